package com.cp.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import obfuse.NPStringFog;

class MainActivity$4$2 implements DialogInterface.OnClickListener {
	final MainActivity$4 dialogRunnable;
	boolean bRetry;

	MainActivity$4$2(MainActivity$4 dialogRunnable, boolean retry) {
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
			MainActivity.access$6();
		}
	}
}
