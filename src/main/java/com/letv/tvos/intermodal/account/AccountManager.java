/*
 * Holds one shared AccountManager, created lazily, whose public AccountReceiver field callers set
 * and read directly.
 */
package com.letv.tvos.intermodal.account;

import com.letv.tvos.intermodal.login.receiver.AccountReceiver;

public final class AccountManager {

    public AccountReceiver accountReceiver;

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
     */
    public static volatile AccountManager instance;

}
