package lptv.view.dialogview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

/**
 * Play-control panel shown in a focusable popup over the home video: progress bar with played and
 * total time, and the buttons (original/accompaniment, restart, sing, pause, next, favourite, sound
 * console, selected songs, add songs, picture quality). The owner binds the buttons by id.
 * <p/>
 * The owner's OnKeyListener gets BACK always, and DOWN when no button lies below the focused one,
 * even though focus sits on a button and not on the panel itself.
 */
public class PlayerDialogView extends BaseLinearLayout {
    private OnKeyListener mOnKeyListener;

    public PlayerDialogView(Context context) {
        super(context);
    }

    public PlayerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.player_dialog_view;
    }

    @Override
    protected void initView(Context context) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        // View keeps its key listener private, so a copy is kept for dispatchKeyEvent.
        mOnKeyListener = l;
        super.setOnKeyListener(l);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (mOnKeyListener != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return mOnKeyListener.onKey(this, keyCode, event);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !hasFocusBelow()) {
                return mOnKeyListener.onKey(this, keyCode, event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean hasFocusBelow() {
        View focused = findFocus();
        return focused != null
                && FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_DOWN) != null;
    }
}
