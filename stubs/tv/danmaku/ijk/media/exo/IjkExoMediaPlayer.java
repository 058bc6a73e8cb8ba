// Stand-in for ijkplayer's ExoPlayer-backed player (tv.danmaku.ijk.media.exo). ExoPlayer v1 as
// used there is not on the class path, so this is the platform MediaPlayer as well.
package tv.danmaku.ijk.media.exo;

import android.content.Context;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

public class IjkExoMediaPlayer extends AndroidMediaPlayer {
    public IjkExoMediaPlayer(Context context) {
        super();
    }
}
