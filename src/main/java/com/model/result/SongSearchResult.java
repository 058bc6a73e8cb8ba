/*
 * Response type that binds BaseResult's type parameter to a single SongSearchInfo object.
 */
package com.model.result;

import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.BaseResult;

public class SongSearchResult extends BaseResult<SongSearchInfo> {
}
