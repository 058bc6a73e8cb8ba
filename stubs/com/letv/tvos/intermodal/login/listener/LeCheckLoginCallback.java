// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// told whether the user is signed in to the LeEco account service.
package com.letv.tvos.intermodal.login.listener;

import com.letv.tvos.intermodal.login.model.UserInfo;

public interface LeCheckLoginCallback {
    void onCheckLogin(boolean isLogin, UserInfo userInfo);
}
