/*
 * Carries a login flag and an Android Context, both stored as given in public fields.
 */
package com.jaldavio.EventBus;

import android.content.Context;

public class EventShowReSongs {
    public boolean isLogin;
    public Context mContent;
    public EventShowReSongs(boolean login,Context mContext){
        this.isLogin=login;
        this.mContent=mContext;
    }
}
