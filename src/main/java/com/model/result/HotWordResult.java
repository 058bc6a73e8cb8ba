package com.model.result;

import com.pc.chbase.api.BaseResult;

import java.util.ArrayList;

/**
 * 热搜词结果，data 为热词列表。
 */
public class HotWordResult extends BaseResult<ArrayList<String>> {
}
