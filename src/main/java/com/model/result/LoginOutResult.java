/*
 * Response type that binds BaseResult's type parameter to a single LoginOutInfo object.
 */
package com.model.result;

import com.model.entity.LoginOutInfo;
import com.pc.chbase.api.BaseResult;

public class LoginOutResult extends BaseResult<LoginOutInfo> {
}
