package com.pc.parentcalendar.model.results;

import com.pc.chbase.api.BaseResult;

/**
 * 测试接口的返回，data按原样解析成Map/List
 */
public class TableInitResult extends BaseResult<Object> {
}
