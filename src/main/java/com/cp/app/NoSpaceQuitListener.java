/*
 * Quit button of the not-enough-space dialog: any click ends the app through MainActivity.quit.
 */
package com.cp.app;

import android.content.DialogInterface;

class NoSpaceQuitListener implements DialogInterface.OnClickListener {
	NoSpaceQuitListener(DialogRunnable dialogRunnable) {
	}

	public void onClick(DialogInterface dialog, int id) {
		MainActivity.quit();
	}
}
