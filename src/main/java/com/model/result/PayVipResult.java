/*
 * Response type that binds BaseResult's type parameter to a single PayVipInfo object.
 */
package com.model.result;

import com.model.entity.PayVipInfo;
import com.pc.chbase.api.BaseResult;

public class PayVipResult extends BaseResult<PayVipInfo> {
}
