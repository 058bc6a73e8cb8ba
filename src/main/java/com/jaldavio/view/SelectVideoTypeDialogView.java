/*
 * Both options of the parent dialog are rewired to go through save. save writes the shared
 * preference first and then tells the listener the option's code.
 */
package com.jaldavio.view;

import android.content.Context;
import android.view.View;

import com.pc.chbase.utils.sharedPreferences.PreferencesManager;

/**
 * 首次播放时的画质选择提示框。界面同 SettingPlayTypeDialogView（高清 / 标清），
 * 选择后记下 VIDEO_TYPE_SHOW_TIPS，之后不再提示，并把选择交给调用方：0 高清，1 标清。
 */
public class SelectVideoTypeDialogView extends SettingPlayTypeDialogView {

    public interface SelectedSaveClickListener {
        void onSaveResponse(int code);
    }

    public SelectVideoTypeDialogView(Context context) {
        super(context);
    }

    /**
     * Call this after the parent constructor has created HD_video and Standard_video. It replaces
     * any click handlers already set on them.
     */
    public void setSelectedSaveClickListener(final SelectedSaveClickListener listener) {
        HD_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save(0, listener);
            }
        });
        Standard_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save(1, listener);
            }
        });
    }

    private void save(int code, SelectedSaveClickListener listener) {
        // The flag is written before the callback, so it is stored even when listener is null.
        PreferencesManager.getInstance().putInt("VIDEO_TYPE_SHOW_TIPS", 1);
        if (listener != null) {
            listener.onSaveResponse(code);
        }
    }
}
