/*
 * Shows one non-cancelable dialog on MainActivity.m_Activity, chosen by showRetry: either a
 * not-enough-space dialog with only Quit, or the unlicensed dialog whose positive button buys or
 * retries.
 */
package com.cp.app;

import android.app.AlertDialog;

import com.renmelor.nfsshift_na_wf.R;

class DialogRunnable implements Runnable {
	final MainActivity activity;
	private final int showRetry;

	DialogRunnable(MainActivity activity,
			int showRetry) {
		this.activity = activity;
		this.showRetry = showRetry;
	}

	public void run() {
		// For example, 2 gives the space dialog, 1 the Retry variant, and 0 or any negative value
		// the Buy variant.
		if (showRetry > 1) {
			new AlertDialog.Builder(
					MainActivity.m_Activity).setCancelable(false)
					.setTitle(R.string.error_dialog_title)
					.setMessage(R.string.not_enough_space_dialog_title)
					.setNegativeButton(R.string.quit_button,
							new NoSpaceQuitListener(this)).show();
		} else {
			boolean bRetry = showRetry == 1;

			new AlertDialog.Builder(MainActivity.m_Activity)
					.setCancelable(false)
					.setTitle(R.string.unlicensed_dialog_title)
					.setMessage(
							bRetry ? R.string.unlicensed_dialog_retry_body
									: R.string.unlicensed_dialog_body)
					.setPositiveButton(
							bRetry ? R.string.retry_button
									: R.string.buy_button,
							new BuyOrRetryListener(this, bRetry))
					.setNegativeButton(R.string.quit_button,
							new QuitListener(this)).show();
		}
	}
}
