// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// the play parameters handed to the mic app's player. The tree never fills one in.
package com.garlelin.puremic.aidl.client.entity;

public class ScoreViewButton {
}
