/*
 * Every call goes through MainActivity.remoteService, and nothing happens while it returns null.
 * The cellular message therefore stays visible until a service proxy exists.
 */
package com.cp.app;

import android.view.View;

class CellularResumeListener implements View.OnClickListener {
	final MainActivity activity;

	CellularResumeListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (MainActivity.remoteService(activity) != null) {
			MainActivity.remoteService(activity).setDownloadFlags(1);
			MainActivity.remoteService(activity).requestContinueDownload();
			MainActivity.cellMessage(activity).setVisibility(View.GONE);
		}
	}
}
