/*
 * Response type that binds BaseResult's type parameter to a single SongSearchRecommendInfo object.
 */
package com.model.result;

import com.model.entity.SongSearchRecommendInfo;
import com.pc.chbase.api.BaseResult;

public class SongSearchRecommendResult extends BaseResult<SongSearchRecommendInfo> {
}
