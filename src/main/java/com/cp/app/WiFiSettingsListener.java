/*
 * On a click, starts an activity whose action comes from NPStringFog.decode, with no data or
 * extras attached.
 */
package com.cp.app;

import android.content.Intent;
import android.view.View;

import obfuse.NPStringFog;

class WiFiSettingsListener implements View.OnClickListener {
	final MainActivity activity;

	WiFiSettingsListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.startActivity(new Intent(
				NPStringFog
						.decode("")));
	}
}
