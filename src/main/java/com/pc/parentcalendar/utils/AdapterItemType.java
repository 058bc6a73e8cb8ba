package com.pc.parentcalendar.utils;

/**
 * 标记列表适配器按条目类型(BaseAdapterModel.getType())创建条目
 */
public interface AdapterItemType {
}
