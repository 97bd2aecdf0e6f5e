/*
 * Quit button of the unlicensed dialog: any click ends the app through MainActivity.quit.
 */
package com.cp.app;

import android.content.DialogInterface;

class QuitListener implements DialogInterface.OnClickListener {
	QuitListener(DialogRunnable dialogRunnable) {
	}

	public void onClick(DialogInterface dialog, int id) {
		MainActivity.quit();
	}
}
