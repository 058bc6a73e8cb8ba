package com.model.result;

import com.pc.chbase.api.BaseResult;

import java.util.List;

/**
 * 本地歌曲服务器探测结果，data 为该服务器上的歌曲列表。
 */
public class DeviceServerResult extends BaseResult<List<String>> {
}
