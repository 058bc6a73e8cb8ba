// Stand-in for the sample app's second video view (IjkVideoView2), used by the home screen's
// small player. Same behaviour as IjkVideoView.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.util.AttributeSet;

public class IjkVideoView2 extends IjkVideoView {
    public IjkVideoView2(Context context) {
        super(context);
    }

    public IjkVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
