/*
 * Shared Observable for status changes. Observable notifies observers only after its changed flag
 * is set, so setChanged is made public for outside callers to call before notifyObservers.
 */
package com.letv.tvos.intermodal.observer;

import java.util.Observable;

public final class StatusNotifier extends Observable {

    public static StatusNotifier getInstance() {

        if (instance == null) {
            synchronized (StatusNotifier.class) {
                if (instance == null) {
                    instance = new StatusNotifier();
                }
            }
        }
        return instance;
    }

    public static volatile StatusNotifier instance;

    @Override
    public synchronized void setChanged() {
        // Synchronized, matching Observable's own methods, so the flag update does not race with
        // notifyObservers.
        super.setChanged();
    }

}
