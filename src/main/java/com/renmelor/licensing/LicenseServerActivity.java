package com.renmelor.licensing;

import android.app.Activity;
import android.content.Context;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

/** The app's licence check: an allowed answer calls onLicenseResultStart, any other onLicenseResultEnd. */
public class LicenseServerActivity implements LicenseCheckerCallback {
	private static LicenseServerActivity instance;
	private LicenseChecker checker;
	private ILicenseServerActivityCallback callback;
	/**
	 * False until allow runs; each later answer overwrites it.
	 */
	private boolean allowed;

	public static LicenseServerActivity getInstance() {
		if (instance == null)
			instance = new LicenseServerActivity();
		return instance;
	}

	public void initLicenseServerActivity(Context context, Activity activity, ILicenseServerActivityCallback callback,
			byte[] salt, String packageName, String publicKey, String deviceId) {
		this.callback = callback;
		checker = new LicenseChecker(context,
				new ServerManagedPolicy(context, new AESObfuscator(salt, packageName, deviceId)), publicKey);
		checker.checkAccess(this);
	}

	public boolean LastCheckPointCheck() {
		return allowed;
	}

	public void destroyLicenseServerActvity() {
		if (checker != null)
			checker.onDestroy();
		checker = null;
		callback = null;
	}

	public void allow(int reason) {
		allowed = true;
		callback.onLicenseResultStart();
	}

	public void dontAllow(int reason) {
		allowed = false;
		callback.onLicenseResultEnd();
	}

	public void applicationError(int errorCode) {
		// An application error counts as a refusal: allowed becomes false and onLicenseResultEnd
		// runs.
		dontAllow(errorCode);
	}
}
