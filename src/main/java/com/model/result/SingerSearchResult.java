/*
 * Response type that binds BaseResult's type parameter to a single SingerSearchInfo object.
 */
package com.model.result;

import com.model.entity.SingerSearchInfo;
import com.pc.chbase.api.BaseResult;

public class SingerSearchResult extends BaseResult<SingerSearchInfo> {
}
