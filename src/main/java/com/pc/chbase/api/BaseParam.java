/*
 * Request parameter base; its Authorization field, marked @ApiHeader, is "Bearer " plus
 * BaseConfig.TOKEN, read when each instance is built.
 */
package com.pc.chbase.api;

import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.annotation.ApiHeader;

public class BaseParam {
     @ApiHeader
     public String Authorization = "Bearer " + BaseConfig.TOKEN;
}
