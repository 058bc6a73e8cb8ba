// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// told whether the app has been paid for.
package com.letv.tvos.intermodal.paid.listener;

public interface LePaidListener {
    void onLePaid(boolean paid);
}
