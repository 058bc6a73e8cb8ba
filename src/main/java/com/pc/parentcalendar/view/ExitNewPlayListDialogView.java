/*
 * Content view for a dialog that lists songs and offers OK and cancel. The caller supplies the
 * hosting CustomDialog through setDialog and the OK callback through setOnclickListener. OK only
 * calls that callback, while cancel dismisses the dialog itself. The list adapter is created on
 * the first adapterinit call and refreshed on later ones.
 */
package com.pc.parentcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.zensaTra.model.SongInfo;

import java.util.List;

import lptv.adapter.SongItemAdapter1;

public class ExitNewPlayListDialogView extends BaseLinearLayout implements View.OnClickListener {
    ListView playlist;
    TextView mBtnOk, mBtnCancle;
    DialogOnClickListener mListener;
    CustomDialog mDialog;

    SongItemAdapter1 songAdapter;

    public ExitNewPlayListDialogView(Context context) {
        super(context);
    }

    public ExitNewPlayListDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initView(Context context) {
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mBtnCancle = (TextView) findViewById(R.id.btn_cancle);
        playlist= (ListView) findViewById(R.id.playlist);
        // The list is made non-focusable so key focus stays on the two buttons; OK takes focus
        // first.
        playlist.setItemsCanFocus(false);
        playlist.setFocusable(false);
        playlist.setFocusableInTouchMode(false);
        mBtnOk.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
        mBtnOk.requestFocus();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Needs initView to have run so playlist exists. The first call creates the adapter and
     * attaches it; later calls pass the new list to the same adapter rather than replacing it.
     */
    public void adapterinit(List<SongInfo> mySong)
    {
        if(songAdapter==null) {
            songAdapter = new SongItemAdapter1(mySong, mContext);
            playlist.setAdapter(songAdapter);
        }
        else
        {
            songAdapter.updateData(mySong);
        }
    }

    @Override
    public void onClick(View view) {
        // OK does not close the dialog; the listener must do that if wanted. Nothing happens when
        // no listener is set.
        if (view == mBtnOk) {
            if (mListener != null) {
                mListener.onOk();
            }
        } else if (view == mBtnCancle) {
            dismissDialog();
        }
    }

    public void setDialog(CustomDialog dialog) {
        mDialog = dialog;
    }

    public void dismissDialog() {
        // Does nothing if setDialog was never called.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setOnclickListener(DialogOnClickListener l) {
        mListener = l;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.exit_newplaylist_dialog;
    }

    public interface DialogOnClickListener {
        void onOk();
    }
}
