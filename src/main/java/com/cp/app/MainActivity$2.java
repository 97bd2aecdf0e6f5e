package com.cp.app;

import android.content.Intent;
import android.view.View;

import obfuse.NPStringFog;

class MainActivity$2 implements View.OnClickListener {
	final MainActivity activity;

	MainActivity$2(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.startActivity(new Intent(
				NPStringFog
						.decode("")));
	}
}
