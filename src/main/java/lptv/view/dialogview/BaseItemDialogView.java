package lptv.view.dialogview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

/**
 * Full-screen overlay above the home video: loading spinner and speed, the phone-connect QR code,
 * the shortcut hint, the free-songs-left notice, the current and next song names and the logo.
 * The owner looks the parts up by id and drives them.
 * <p/>
 * It only shows information, so nothing in it can take focus: keys keep going to the player
 * underneath.
 */
public class BaseItemDialogView extends BaseLinearLayout {

    public BaseItemDialogView(Context context) {
        super(context);
    }

    public BaseItemDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_item_dialog_view;
    }

    @Override
    protected void initView(Context context) {
        setFocusable(false);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Context context) {
    }
}
