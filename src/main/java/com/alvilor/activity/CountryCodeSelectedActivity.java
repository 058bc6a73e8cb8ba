/*
 * Fetches the telephone country codes from the server, flattens them into one list and shows each
 * entry in a grid. Tapping an entry posts it on the default EventBus as an EventSelectPrefix and
 * closes the screen. onCreate binds the grid and starts the request, and the success callback
 * passes the response text through toListMap and then to initGridView. Grid labels use the Chinese
 * or the English name depending on the stored "gugan0" language choice.
 */
package com.alvilor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.boosoo.kcktv.R;
import com.github.dalveto.base.BaseActivity;
import lptv.auxiliaryclass.LogUtil;
import lptv.bean.CountryCodeInfo;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import com.jaldavio.EventBus.EventSelectPrefix;
import com.pc.parentcalendar.PcApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CountryCodeSelectedActivity extends BaseActivity {

    /**
     * Bound in onCreate before the request starts; initGridView fills it once data arrives.
     */
    private GridView gridview_country_code;

    private void initGridView(final List<CountryCodeInfo> listCountry) {
        List<Map<String, String>> listDate = new ArrayList<>();
        // This is the same "gugan0" value LanguageChangeActivity stores, where 0 is zh-CN, 1 is
        // en-US and 2 is zh-TW. Values 0 and 2 show the Chinese name, and any other value shows
        // the English name. The value is 0 when nothing has been saved.
        int area = PcApplication.getHelper().getInt("gugan0", 0);
        for (int i = 0; i < listCountry.size(); i++) {
            Map<String, String> map = new HashMap<>();
            if (area == 0 || area == 2) {
                map.put("item_title", listCountry.get(i).getChname() + "(" + listCountry.get(i).getPrefixcode() + ")");
            } else {
                map.put("item_title", listCountry.get(i).getEngname() + "(" + listCountry.get(i).getPrefixcode() + ")");
            }
            // Concatenating with "" turns the prefix into text. For example, a prefix of 86 gives
            // item_code "86" and a title such as "name(86)".
            map.put("item_code", listCountry.get(i).getPrefixcode() + "");
            listDate.add(map);
        }

        // With no entries the grid gets no adapter and no click listener, and only a toast is
        // shown.
        if (listDate.size() > 0) {
            String[] froms = {"item_title", "item_code"};
            int[] tos = {R.id.tv_gridview_item_title, R.id.tv_gridview_item_code};
            SimpleAdapter adapter = new SimpleAdapter(this, listDate, R.layout.item_gridview_countrycode, froms, tos);
            gridview_country_code.setAdapter(adapter);

            gridview_country_code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                    // listDate was built in the same order as listCountry, so the clicked position
                    // indexes straight back into the original entry.
                    EventBus.getDefault().post(new EventSelectPrefix(listCountry.get(position)));
                    finish();
                }
            });
        } else {
            Toast.makeText(getApplication(), "数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_selected);

        gridview_country_code = findViewById(R.id.gridview_country_code);

        requestPHONE_COUNTRY();
    }

    /**
     * 服务器返回字符串转对应集合
     */
    public List<CountryCodeInfo> toListMap(String info) {
        List<CountryCodeInfo> tArrayList = new ArrayList<CountryCodeInfo>();

        // Expects a JSON object whose values are JSON arrays of CountryCodeInfo, such as
        // {"a":[...],"b":[...]}. The arrays are appended into one list and the keys themselves are
        // ignored.
        Map<String, Object> maps = JSON.parseObject(info);
        for (Object key : maps.keySet()) {
            LogUtil.e("toListMap key为：" + key + "值为：" + maps.get(key));
            List<CountryCodeInfo> infoList = JSON.parseArray(maps.get(key).toString(), CountryCodeInfo.class);
            // A value that parses to null or to an empty array adds nothing to the result.
            if (infoList != null && infoList.size() > 0) {
                tArrayList.addAll(infoList);
            }
        }
        return tArrayList;
    }

    /**
     * 请求国家区号
     */
    private void requestPHONE_COUNTRY() {
        CommonInterface.requestPHONE_COUNTRY(new ReqInterface() {
            @Override
            public void dispose(String tag, Object response, Object parameters) {
                LogUtil.e("requestPHONE_COUNTRY dispose " + response.toString());

                // The result goes straight to initGridView, which shows the empty-data toast when
                // the list is empty.
                List<CountryCodeInfo> codeInfos = toListMap(response.toString());

                initGridView(codeInfos);
            }

            @Override
            public void fail(String tag, Object response, Object parameters) {
                LogUtil.e("requestPHONE_COUNTRY fail " + parameters.toString());

                // On failure only a toast appears; the grid stays empty and the screen stays open.
                Toast.makeText(getApplication(), "请求失败：" + parameters, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
