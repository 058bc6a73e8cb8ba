package lptv.view.dialogview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lptv.bean.VideoHintBean;

/**
 * Remote-key hint line of the full-screen player overlay. It follows the VideoHintBean posted for
 * each new song and shows the keys that work for that kind of item:
 * a VIP preview ("45") only OK to buy; a karaoke song (type "0", or any song from the home play
 * list) the song keys (menu, next song, back); other videos ("1", "2") the video keys.
 * <p/>
 * It listens from creation until unregister(), which the owner calls when it is destroyed. The
 * newest hint is kept for all instances, so an overlay built later starts with the current one.
 */
public class HintShortcutsView extends BaseLinearLayout {
    private static final String TYPE_VIP_PREVIEW = "45";
    private static VideoHintBean sLastHint;

    private View hintSong;
    private View hintVideo;
    private View hintVip;

    public HintShortcutsView(Context context) {
        super(context);
    }

    public HintShortcutsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hint_shortcuts_view;
    }

    @Override
    protected void initView(Context context) {
        hintSong = findViewById(R.id.hint_song_shortcuts);
        hintVideo = findViewById(R.id.hint_video_shortcuts);
        hintVip = findViewById(R.id.hint_vip_shortcuts);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Context context) {
        showHint(sLastHint);
    }

    /**
     * Stops following song changes.
     */
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoHintBean hint) {
        sLastHint = hint;
        showHint(hint);
    }

    private void showHint(VideoHintBean hint) {
        String type = hint == null ? null : hint.getVideoType();
        boolean vip = TYPE_VIP_PREVIEW.equals(type);
        boolean video = !vip && hint != null && !hint.isaBoolean()
                && ("1".equals(type) || "2".equals(type));
        hintVip.setVisibility(vip ? View.VISIBLE : View.GONE);
        hintVideo.setVisibility(video ? View.VISIBLE : View.GONE);
        hintSong.setVisibility(!vip && !video ? View.VISIBLE : View.GONE);
    }
}
