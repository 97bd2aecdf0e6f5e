package com.cp.app;

import android.content.DialogInterface;

class MainActivity$4$3 implements DialogInterface.OnClickListener {
	MainActivity$4$3(MainActivity$4 dialogRunnable) {
	}

	public void onClick(DialogInterface dialog, int id) {
		MainActivity.access$6();
	}
}
