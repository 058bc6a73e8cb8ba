// Stand-in for the ijkplayer sample app's TracksFragment (tv.danmaku.ijk.media.example), never
// published. The app only implements its holder interface: the player screen that lists and
// switches the source's tracks.
package tv.danmaku.ijk.media.example.fragments;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class TracksFragment {
    public interface ITrackHolder {
        ITrackInfo[] getTrackInfo();

        int getSelectedTrack(int trackType);

        void selectTrack(int stream);

        void deselectTrack(int stream);
    }
}
