/*
 * Handles the positive button of the licence dialog that DialogRunnable builds. A retry dialog
 * reruns the licence check. Any other starts an activity for a URI ending in the package name,
 * then quits.
 */
package com.cp.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import obfuse.NPStringFog;

class BuyOrRetryListener implements DialogInterface.OnClickListener {
	final DialogRunnable dialogRunnable;
	boolean bRetry;

	BuyOrRetryListener(DialogRunnable dialogRunnable, boolean retry) {
		this.dialogRunnable = dialogRunnable;
		bRetry = retry;
	}

	public void onClick(DialogInterface dialog, int id) {
		if (bRetry) {
			dialogRunnable.activity.checkLicense();
		} else {
			Intent i = new Intent(
					NPStringFog
							.decode(
									""),
					Uri.parse(NPStringFog.decode("") + dialogRunnable.activity.getPackageName()));
			dialogRunnable.activity.startActivity(i);
			MainActivity.quit();
		}
	}
}
