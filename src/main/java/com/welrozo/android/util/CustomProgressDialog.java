/*
 * Provides a non-cancelable, indeterminate progress dialog whose content is an animated image that
 * starts on show and stops on dismiss.
 */
package com.welrozo.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.akshardham.R;

public class CustomProgressDialog extends ProgressDialog {

	/**
	 * A single static instance: each getDialog call replaces it. Show and dismiss check this
	 * dialog's own state.
	 */
	private static CustomProgressDialog dialog;
	private AnimationDrawable animation;

	/**
	 * Each call builds a fresh dialog and overwrites the static reference.
	 */
	public static ProgressDialog getDialog(Context context) {
		dialog = new CustomProgressDialog(context);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		return dialog;
	}

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rubix_processing);
		ImageView imageView = (ImageView) findViewById(R.id.progress_img);
		imageView.setBackgroundResource(R.drawable.custom_dialog_animation);
		// The cast requires the drawable to be an AnimationDrawable. The field is set only once
		// onCreate runs, which super.show triggers before animation.start.
		animation = (AnimationDrawable) imageView.getBackground();
	}

	@Override
	public void show() {
		// The guards make repeated show or dismiss calls do nothing, so the animation is started
		// or stopped only on a real change.
		if (!isShowing()) {
			super.show();
			animation.start();
		}
	}

	@Override
	public void dismiss() {
		if (isShowing()) {
			super.dismiss();
			animation.stop();
		}
	}
}
