// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// told the two LeEco VIP states (family TV VIP, film VIP).
package com.letv.tvos.intermodal.vip.listener;

public interface LeVipListener {
    void onLeVip(boolean jtVip, boolean cyVip);
}
