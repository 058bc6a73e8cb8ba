package com.pc.chbase.utils;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 歌曲/歌星列表接口的过滤参数
 * <p/>
 * Each filter is sent as three query keys, filter[i].matchType, filter[i].matchName and
 * filter[i].matchValue, numbered from 0 in the order they are added; empty values add nothing.
 */
public class FilterUtil {
    //按笔画搜索时的matchName
    private static final String MATCH_STROKES = "strokes";

    /**
     * @param singerName   歌星名,精确匹配
     * @param namePY       拼音首字母(或笔画数字),前缀匹配
     * @param nameLength   歌名字数
     * @param songFilter   歌名,模糊匹配
     * @param matchName    "strokes"时namePY按笔画匹配,其它按拼音匹配
     * @param singerType   歌星分类1-8,只在没有指定歌星时使用
     */
    public static Map<String, String> getFilterAsSongerFilter(String singerName, String namePY, String nameLength,
                                                             String songFilter, String matchName, int singerType) {
        Map<String, String> filters = new LinkedHashMap<>();
        if (TextUtils.isEmpty(singerName)) {
            addSingerTypeFilter(filters, singerType);
        }
        addCommonFilter(filters, singerName, namePY, nameLength, songFilter, matchName);
        return filters;
    }

    /**
     * 综艺歌曲/歌星列表的过滤参数
     * <p/>
     * The singer-list request passes its category number in place of a singer name; a bare number
     * adds no singer filter, since that list is already the variety one.
     */
    public static Map<String, String> getFilterAsSongerFilter_zongyi(String singerName, String namePY, String nameLength,
                                                                    String songFilter, String matchName) {
        Map<String, String> filters = new LinkedHashMap<>();
        if (singerName != null && TextUtils.isDigitsOnly(singerName)) {
            singerName = null;
        }
        addCommonFilter(filters, singerName, namePY, nameLength, songFilter, matchName);
        return filters;
    }

    private static void addCommonFilter(Map<String, String> filters, String singerName, String namePY,
                                        String nameLength, String songFilter, String matchName) {
        addFilter(filters, "=", "singer", singerName);
        addFilter(filters, "right_like", MATCH_STROKES.equals(matchName) ? MATCH_STROKES : "pinyin_code", namePY);
        addFilter(filters, "=", "name_length", nameLength);
        addFilter(filters, "like", "name", songFilter);
    }

    /**
     * 歌星分类:1-3内地,4-6港台,类型依次为男、女、组合;7-8只按地区
     */
    private static void addSingerTypeFilter(Map<String, String> filters, int singerType) {
        switch (singerType) {
            case 1:
            case 2:
            case 3:
                addFilter(filters, "=", "area_type", "1");
                addFilter(filters, "=", "type", singerKind(singerType));
                break;
            case 4:
            case 5:
            case 6:
                addFilter(filters, "in", "area_type", "2,3");
                addFilter(filters, "=", "type", singerKind(singerType - 3));
                break;
            case 7:
                addFilter(filters, "in", "area_type", "4");
                break;
            case 8:
                addFilter(filters, "in", "area_type", "5,6");
                break;
            default:
                break;
        }
    }

    private static String singerKind(int index) {
        switch (index) {
            case 1:
                return "1";
            case 2:
                return "2";
            default:
                return "4";
        }
    }

    private static void addFilter(Map<String, String> filters, String matchType, String matchName, String matchValue) {
        if (TextUtils.isEmpty(matchValue) || "null".equals(matchValue)) {
            return;
        }
        int index = filters.size() / 3;
        filters.put("filter[" + index + "].matchType", matchType);
        filters.put("filter[" + index + "].matchName", matchName);
        filters.put("filter[" + index + "].matchValue", matchValue);
    }
}
