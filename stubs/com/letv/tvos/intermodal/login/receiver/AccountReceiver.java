// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// turns the system account broadcasts into AccountStatus notices for AccountObserver.
package com.letv.tvos.intermodal.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.tvos.intermodal.login.constant.AccountStatus;
import com.letv.tvos.intermodal.observer.StatusNotifier;

public class AccountReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AccountStatus status;
        if ("com.letv.tvos.intermodal.account.change".equals(intent.getAction())) {
            status = AccountStatus.ACCOUNT_CHANGE;
        } else if ("com.letv.tvos.intermodal.account.logout".equals(intent.getAction())) {
            status = AccountStatus.ACCOUNT_LOGOUT;
        } else {
            return;
        }
        StatusNotifier notifier = StatusNotifier.getInstance();
        notifier.setChanged();
        notifier.notifyObservers(status);
    }
}
