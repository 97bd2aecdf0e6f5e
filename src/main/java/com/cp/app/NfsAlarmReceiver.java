/*
 * Handles the alarm broadcast by asking the downloader library to start NfsDownloaderService again
 * if a download is still needed. A failed package lookup is only printed.
 */
package com.cp.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class NfsAlarmReceiver extends BroadcastReceiver
{
	public void onReceive(Context context, Intent intent)
	{
		try {
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, NfsDownloaderService.class);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
