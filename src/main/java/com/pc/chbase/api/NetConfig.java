/*
 * Keeps a list of IApiErroHandle handlers for each integer error code and runs them when
 * handleError receives an APIStatus with that code. Registering a handler already listed for the
 * same code has no effect. After a call, a handler is dropped only when it returned true and also
 * reports isDisposable. Handlers can be removed for one code, from every code, or all at once for
 * a code, and isSuccessCode counts only 0 as success.
 */
package com.pc.chbase.api;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 网络的配置
 * <p/>
 * <p/>
 */
public class NetConfig {

    // Key: int(code), Value: List<IApiErroHandle>
    private SparseArray<ArrayList<IApiErroHandle>> mErrorHandle = new SparseArray<ArrayList<IApiErroHandle>>(4);

    public NetConfig() {
    }

    public void registerErrorHandle(int code, IApiErroHandle handle) {
        ArrayList<IApiErroHandle> handleList = mErrorHandle.get(code);
        if (handleList == null) {
            handleList = new ArrayList<IApiErroHandle>();
        }
        if (!handleList.contains(handle)) {
            handleList.add(handle);
        }
        // The put matters only for a new list; for an existing one it stores the same reference
        // again.
        mErrorHandle.put(code, handleList);
    }

    public void handleError(APIStatus status) {
        synchronized (mErrorHandle) {
            ArrayList<IApiErroHandle> handleList = mErrorHandle.get(status.getCode());
            if (handleList != null) {
                // iterate over a copy, handlers may be removed from the list meanwhile
                for (IApiErroHandle handle : new ArrayList<IApiErroHandle>(handleList)) {
                    // Every handler for the code runs, even when an earlier one returned true.
                    if (handle.handleError(status)) {// 是否是一次性的.
                        if (handle.isDisposable()) {
                            unreisterErrorHandle(status.getCode(), handle);
                        }
                    }
                }
            }
        }
    }

    public void unreisterErrorHandle(int code, IApiErroHandle handle) {
        ArrayList<IApiErroHandle> handleList = mErrorHandle.get(code);
        if (handleList != null && handleList.contains(handle)) {
            // The list can end up empty but stays stored under its code.
            handleList.remove(handle);
        }
    }

    public void unreisterErrorHandle(IApiErroHandle handle) {
        for (int i = 0; i < mErrorHandle.size(); i++) {
            ArrayList<IApiErroHandle> list = mErrorHandle.valueAt(i);
            if (list != null && list.contains(handle)) {
                list.remove(handle);
            }
        }

    }

    public void unreisterErrorHandle(int code) {
        mErrorHandle.remove(code);
    }

    public boolean isSuccessCode(int code) {
        if (code == 0){
            return true;
        }
        return false;
    }

}
