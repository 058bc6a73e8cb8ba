package com.model.result;

import com.model.entity.TopicNewInfo;
import com.pc.chbase.api.BaseResult;

import java.util.ArrayList;

/**
 * 首页模块专题结果。SongControl.setHotData/setSortData 把 data 当作 ArrayList&lt;TopicNewInfo&gt;。
 */
public class TopicNewResult extends BaseResult<ArrayList<TopicNewInfo>> {
}
