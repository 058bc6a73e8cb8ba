/*
 * Subclasses DefaultSDKSupport and overrides its progress, tip and error hooks. Each override only
 * forwards to the parent implementation, so this class is the one place to change how the app
 * shows these.
 */
package com.support;

import android.content.Context;

import com.pc.chui.support.custom.DefaultSDKSupport;

public class AppSupport extends DefaultSDKSupport {
    @Override
    public void showProgress(Context context) {
        super.showProgress(context);
    }

    @Override
    public void hideProgress(Context context) {
        super.hideProgress(context);
    }

    @Override
    public void showTip(Context context, String s) {
        super.showTip(context, s);
    }

    @Override
    public void showError(Context context, String s) {
        super.showError(context, s);
    }
}
