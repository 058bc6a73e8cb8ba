// Stand-in for the Funshion TV SDK's init callback (com.funshion.sdk.api.callback).
package com.funshion.sdk.api.callback;

public interface IFunInitCallback {
    void onInitSuccess(String msg);

    void onInitFailed(int code, String msg);
}
