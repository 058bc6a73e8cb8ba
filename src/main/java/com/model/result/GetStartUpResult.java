package com.model.result;

import com.model.entity.StartUp;
import com.pc.chbase.api.BaseResult;

import java.util.List;

/**
 * 开机画面（common/config/startup_screen）结果。
 */
public class GetStartUpResult extends BaseResult<List<StartUp>> {
}
