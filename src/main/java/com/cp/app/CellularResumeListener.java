package com.cp.app;

import android.view.View;

class CellularResumeListener implements View.OnClickListener {
	final MainActivity activity;

	CellularResumeListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (MainActivity.access$2(activity) != null) {
			MainActivity.access$2(activity).setDownloadFlags(1);
			MainActivity.access$2(activity).requestContinueDownload();
			MainActivity.access$5(activity).setVisibility(View.GONE);
		}
	}
}
