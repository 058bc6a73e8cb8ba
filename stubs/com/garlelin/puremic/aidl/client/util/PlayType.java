// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// the kinds of play the mic app's player offers.
package com.garlelin.puremic.aidl.client.util;

public enum PlayType {
    Original
}
