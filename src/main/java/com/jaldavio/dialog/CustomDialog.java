/*
 * Dialog subclass whose Builder chooses a window style for a given content view. Its key handling
 * first closes the shared welcome-VIP dialog held in MyUtil, then passes the key to an optional
 * listener. Detaching from the window clears that shared reference.
 */
package com.jaldavio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.boosoo.kcktv.R;
import com.utils.MyUtil;

public class CustomDialog extends Dialog {

	private DialogInterface.OnKeyListener mKeyEventListener;

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog(Context context) {
		super(context);
	}

	public void setKeyDownListener(DialogInterface.OnKeyListener keyEventListener) {
		this.mKeyEventListener = keyEventListener;
	}

	/**
	 * Any key press closes the welcome dialog if it is showing, even when the listener goes on to
	 * consume the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		//-----进入vip提示语-----
		if (MyUtil.welcomeVipDialog!= null && MyUtil.welcomeVipDialog.isShowing()) {
			MyUtil.welcomeVipDialog.dismiss();
		}

		// The listener sees the key first; if it returns true the key is consumed, otherwise
		// normal Dialog handling runs, so Back still closes the dialog.
		if (mKeyEventListener != null && mKeyEventListener.onKey(this, keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the static field drops the stored welcome dialog, so later key presses skip it.
		MyUtil.welcomeVipDialog = null;
		dismiss();
	}

	public static class Builder {
		private Context context;
		public View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContentView(View v) {
			contentView = v;
			return this;
		}

		/**
		 * create, createDim and createFull differ only in theme; setContentView should be called
		 * before any of them.
		 */
		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			dialog.setContentView(contentView);
			return dialog;
		}

		public CustomDialog createDim() {
			CustomDialog dialog = new CustomDialog(context, R.style.DimDialog);
			dialog.setContentView(contentView);
			return dialog;
		}

		public CustomDialog createFull() {
			CustomDialog dialog = new CustomDialog(context, R.style.Transparent);
			dialog.setContentView(contentView);
			return dialog;
		}

		/**
		 * Like createFull, but the window fills the screen over a dark translucent background.
		 */
		public CustomDialog createFullWithBG() {
			CustomDialog dialog = new CustomDialog(context, R.style.Transparent);
			dialog.setContentView(contentView);
			// ARGB colour: black with alpha 0xB3, which is 179 of 255, about 70% opaque.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xB3000000));
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			return dialog;
		}
	}

}
