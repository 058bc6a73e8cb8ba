// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// the binder callback apps subclass to hear a QR code reply.
package com.letv.tvos.intermodal.network;

import com.letv.tvos.intermodal.listener.ResponseCallback;

public abstract class ResponseCallbackAdapter extends ResponseCallback.Stub {
}
