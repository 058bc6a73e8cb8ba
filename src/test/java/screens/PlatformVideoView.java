package screens;

import android.widget.VideoView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part for the hardware player: Robolectric's own VideoView shadow only records the
 * source; with this one the platform VideoView runs as on a device, over Robolectric's MediaPlayer.
 */
@Implements(VideoView.class)
public class PlatformVideoView extends ShadowSurfaceView {
}
