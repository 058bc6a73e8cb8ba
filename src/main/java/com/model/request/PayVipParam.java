/*
 * Two public fields: a long plan id and an int payment type code.
 */
package com.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 购买套餐请求参数。pay_type: 3 支付宝, 2 其他。
 */
public class PayVipParam extends BaseParam {
    public long package_id;
    public int pay_type;
}
