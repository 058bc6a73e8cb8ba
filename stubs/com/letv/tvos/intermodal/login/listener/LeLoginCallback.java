// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// the login listener. Nothing in the tree calls it back (the service side is not here).
package com.letv.tvos.intermodal.login.listener;

public interface LeLoginCallback {
}
