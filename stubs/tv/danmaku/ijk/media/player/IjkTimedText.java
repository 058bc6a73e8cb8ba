// Stand-in for ijkplayer's IjkTimedText: one subtitle cue, which the app's listener is handed.
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
}
