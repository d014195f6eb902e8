/*
 * Shows one shared loading dialog for the whole app. showProgressDialog builds it on the first
 * call from the dialog_progress layout and the CustomProgressDialog style, and later calls show
 * that same instance again. hideProgressDialog dismisses the dialog and forgets it. Because the
 * instance is static, the cancelable flag and the message take effect only when a new dialog is
 * built, and later calls with other values reuse the old ones. The frame animation in the layout's
 * image starts when the dialog window gains focus.
 */
package com.example.com.hq.xectw.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.com.hq.xectw.R;

/**
 * 自定义加载进度条提示框
 */
public class CustomProgressDialog extends Dialog {
	/**
	 * Only one dialog exists at a time; showProgressDialog reuses it until hideProgressDialog, or a
	 * cancel, sets it back to null.
	 */
	private static CustomProgressDialog customProgressDialog = null;

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 创建加载条对话框的方法
	 */
	private static CustomProgressDialog createDialog(Activity mActivity,
			boolean cancelable) {
		customProgressDialog = new CustomProgressDialog(mActivity,
				R.style.CustomProgressDialog);
		customProgressDialog.setContentView(R.layout.dialog_progress);
		customProgressDialog.setCancelable(cancelable);
		// A dialog cancelled with Back is let go, so the next call builds one on its own activity.
		customProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (customProgressDialog == dialog) {
					customProgressDialog = null;
				}
			}
		});

		return customProgressDialog;
	}

	/**
	 * 启动加载动画
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Skips the animation once the shared instance has been cleared by hide or cancel.
		if (customProgressDialog == null) {
			return;
		}

		// Requires the image's background to be an AnimationDrawable, because any other drawable
		// makes this cast throw.
		ImageView imageView = (ImageView) customProgressDialog
				.findViewById(R.id.iv_loading_image);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();
		animationDrawable.start();
	}

	/**
	 * 设置加载提示信息
	 */
	private CustomProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) customProgressDialog
				.findViewById(R.id.tv_loading_tip);

		// A layout without the tip view just skips the text, and no error is raised.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);

			tvMsg.setVisibility(View.VISIBLE);
		}

		return customProgressDialog;
	}

	/**
	 * 显示自定义的进度加载框 showProgressDialog. 
	 */
	public static void showProgressDialog(Activity mActivity,
			boolean cancelable, String loadindTxt) {
		if (customProgressDialog == null) {
			customProgressDialog = createDialog(mActivity, cancelable);
			// Null or empty text leaves the tip view as the layout defines it.
			if (null != loadindTxt && !"".equals(loadindTxt)) {
				customProgressDialog.setMessage(loadindTxt);
			}
		}
		// If show throws, the exception is only printed, so callers get no sign that the dialog
		// failed to appear.
		try {
			customProgressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭自定义的进度加载框 hideProgressDialog. 
	 */
	public static void hideProgressDialog() {
		if (customProgressDialog != null) {
			customProgressDialog.dismiss();
			// Cleared so that the next show builds a fresh dialog on the calling activity with the
			// new arguments.
			customProgressDialog = null;
		}
	}

}
