// Stand-in for ijkplayer's ITrackInfo (tv.danmaku.ijk.media.player.misc): one track of the
// source. Type values match android.media.MediaPlayer.TrackInfo.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    int MEDIA_TRACK_TYPE_AUDIO = 2;

    int getTrackType();
}
