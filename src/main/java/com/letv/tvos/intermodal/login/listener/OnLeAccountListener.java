/*
 * Callbacks for account logout and change, plus an identifier each implementer supplies.
 */
package com.letv.tvos.intermodal.login.listener;

public interface OnLeAccountListener {

    public String createIdentifier();

    public void onAccountLogout();

    public void onAccountChange();
}
