/*
 * Sends debug messages to the Android log under the tag "Logging".
 */
package com.renmelor.download;

import android.util.Log;

public class Logging {
	public static void DEBUG_OUT(String message) {
		Log.d("Logging", message);
	}
}
