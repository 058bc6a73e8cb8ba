// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// the pay listener. Nothing in the tree calls it back (the service side is not here).
package com.letv.tvos.intermodal.pay.listener;

public interface LePayListener {
}
