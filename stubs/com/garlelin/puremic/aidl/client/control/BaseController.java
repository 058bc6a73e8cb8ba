// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// the base of its controllers: the context and the partner's private key.
package com.garlelin.puremic.aidl.client.control;

import android.content.Context;

public abstract class BaseController {
    protected Context context;
    protected String privateKey;

    protected BaseController(Context context, String privateKey) {
        this.context = context;
        this.privateKey = privateKey;
    }

    public abstract void init();

    public abstract void deinit();
}
