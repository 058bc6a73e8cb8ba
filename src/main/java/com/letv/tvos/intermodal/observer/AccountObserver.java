/*
 * Shared Observer that turns AccountStatus notifications into calls on every registered
 * OnLeAccountListener. Listeners sit in a concurrent map keyed by string, and update logs each
 * notification, then loops over all of them for logout or change. Data of any other type is logged
 * and ignored.
 */
package com.letv.tvos.intermodal.observer;

import com.letv.tvos.intermodal.log.Log2;
import com.letv.tvos.intermodal.login.constant.AccountStatus;
import com.letv.tvos.intermodal.login.listener.OnLeAccountListener;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountObserver implements Observer {

    /**
     * A concurrent map lets listeners be added or removed while update iterates, without
     * ConcurrentModificationException.
     */
    public ConcurrentHashMap<String, OnLeAccountListener> listeners = new ConcurrentHashMap<String, OnLeAccountListener>();

    public static AccountObserver getInstance() {
        if (instance == null) {
            synchronized (AccountObserver.class) {
                if (instance == null) {
                    instance = new AccountObserver();
                }
            }
        }
        return instance;
    }

    public static volatile AccountObserver instance;

    @Override
    public void update(Observable observable, Object data) {
        Log2.tag("AccountObserver").debug("update: %s", data);
        // The instanceof test also filters out null data, which would otherwise make the enum
        // switch throw.
        if (data instanceof AccountStatus) {
            AccountStatus status = (AccountStatus) data;
            // Any status other than logout or change reaches no listener.
            switch (status) {
                case ACCOUNT_LOGOUT: {
                    for (OnLeAccountListener listener : listeners.values()) {
                        listener.onAccountLogout();
                    }
                }
                break;
                case ACCOUNT_CHANGE: {
                    for (OnLeAccountListener listener : listeners.values()) {
                        listener.onAccountChange();
                    }
                }
                break;
            }
        }
    }

}
