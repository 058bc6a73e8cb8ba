/*
 * Response type that binds BaseResult's type parameter to a list of DeviceInfo entries.
 */
package com.model.result;

import com.model.entity.DeviceInfo;
import com.pc.chbase.api.BaseResult;

import java.util.List;

public class GetDeviceInfoResult extends BaseResult<List<DeviceInfo>> {
}
