/*
 * Response type that binds BaseResult's type parameter to a single SpecialSearchInfo object.
 */
package com.model.result;

import com.model.entity.SpecialSearchInfo;
import com.pc.chbase.api.BaseResult;

public class SpecialSearchResult1 extends BaseResult<SpecialSearchInfo> {
}
