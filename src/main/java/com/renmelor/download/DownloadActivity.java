/*
 * init checks the asset folder and asks the downloader whether the expansion file is needed. Only
 * if both say it is missing does init create a client stub and bind to NfsDownloaderService. The
 * service proxy then arrives in onServiceConnected, which hands the stub's messenger back so that
 * state and progress reports reach this object. setAssetPath must run before init, and
 * destroyDownloadActvity unbinds and drops both the stub and the proxy.
 */
package com.renmelor.download;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Messenger;

import com.cp.app.NfsDownloaderService;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

/** Brings the assets into place through the expansion-file downloader; -1 reports success. */
public class DownloadActivity implements IDownloaderClient {
	private final Context context;
	private String assetPath;
	private IDownloadActivity callback;
	private IStub stub;
	private IDownloaderService service;
	private int state = STATE_IDLE;

	public DownloadActivity(Context context) {
		this.context = context;
	}

	/** path is under external storage when external, else absolute. */
	public void setAssetPath(String path, boolean external) {
		// No separator is added: "/data" becomes the storage root followed by "/data", while
		// "data" would be joined without a slash.
		assetPath = (external ? Environment.getExternalStorageDirectory().getPath() : "") + path;
	}

	public void init(Context context, Activity activity, IDownloadActivity callback, GL10 gl) {
		this.callback = callback;
		// list gives null for a missing or unreadable folder, which the check below treats like an
		// empty one.
		String[] assets = new File(assetPath).list();
		try {
			// The folder check short-circuits, so when any file is present the downloader is never
			// asked and no service is started.
			if ((assets != null && assets.length > 0) || DownloaderClientMarshaller.startDownloadServiceIfRequired(context,
					activity.getIntent(), NfsDownloaderService.class) == DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
				onDownloadStateChanged(STATE_COMPLETED);
				return;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package counts as a plain failure, which does reach the callback.
			onDownloadStateChanged(STATE_FAILED);
			return;
		}
		stub = DownloaderClientMarshaller.CreateStub(this, NfsDownloaderService.class);
		stub.connect(context);
	}

	public int getState() {
		return state;
	}

	/** Continues a paused download. */
	public void onResume() {
		// Resumes only the states from STATE_PAUSED_NETWORK_UNAVAILABLE through
		// STATE_PAUSED_SDCARD_UNAVAILABLE, which include a pause the user requested.
		if (service != null && state >= STATE_PAUSED_NETWORK_UNAVAILABLE && state <= STATE_PAUSED_SDCARD_UNAVAILABLE)
			service.requestContinueDownload();
	}

	public void destroyDownloadActvity() {
		if (stub != null)
			stub.disconnect(context);
		stub = null;
		service = null;
	}

	public void onServiceConnected(Messenger m) {
		service = DownloaderServiceMarshaller.CreateProxy(m);
		service.onClientUpdated(stub.getMessenger());
	}

	public void onDownloadStateChanged(int newState) {
		state = newState;
		String msg = context.getString(Helpers.getDownloaderStringResourceIDFromState(newState));
		Logging.DEBUG_OUT(msg);
		// Only completion and failure states (STATE_FAILED_UNLICENSED and above) reach the
		// callback. Running and paused states, such as STATE_PAUSED_BY_REQUEST, are only logged.
		if (newState == STATE_COMPLETED)
			callback.onResult(msg, -1);
		else if (newState >= STATE_FAILED_UNLICENSED)
			callback.onResult(msg, newState);
	}

	public void onDownloadProgress(DownloadProgressInfo progress) {
		Logging.DEBUG_OUT(Helpers.getDownloadProgressString(progress.mOverallProgress, progress.mOverallTotal));
	}
}
