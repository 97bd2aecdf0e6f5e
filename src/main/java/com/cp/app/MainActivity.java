/*
 * Starts on a blank GL surface, asks the licensing library whether this user may run the app, and
 * on approval checks for the main expansion file. If no download is needed it shows the parent of
 * m_FrameLayout; otherwise it shows a progress dashboard and connects to the downloader service
 * through a client stub. The service reports back through onServiceConnected,
 * onDownloadStateChanged and onDownloadProgress, which update the dashboard until the completed
 * state leads to the same switch. Static helpers share the wake lock, the OBB version and
 * m_Activity from the superclass, so onCreate must run before they are called.
 */
package com.cp.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.renmelor.nfsshift_na_wf.R;

import java.io.File;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import obfuse.NPStringFog;

import supi0.hidden.Hidden0;
import supi0.supi;

public class MainActivity extends LoaderActivity implements IDownloaderClient
{
	/**
	 * Four distinct codes, 0 to 3, one per texture compression family named here.
	 */
	public static final int ETC  = 0;
	public final static int PVRTC = 1;
	public static final int ATITC = 2;
	public final static int DXTTC = 3;

	static String TAG;

	private static final boolean DEBUG = true;

	private AudioManager audio;
	/**
	 * Stays false until downloadComplete sets it, so focus events before that never touch the
	 * system UI flags.
	 */
	public static boolean readyToCatchFocusState;
	/**
	 * Holds the package versionCode read in onCreate; if that lookup throws it stays 0, and every
	 * expansion file name built from it uses 0.
	 */
	private static int OBB_FILE_VERSION;
	private static PowerManager m_powerManager;

	private static PowerManager.WakeLock m_wakeLock;
	private static ContentDownloadRenderer renderer;

	protected LicenseChecker mChecker;
	protected MyLicenseCheckerCallback mLicenseCheckerCallback;
	public static String obbFilePath;
	public static int totalMemoryAvailable;
	public int compressionType;

	protected NfsDownloaderService nfs;
	private boolean mLockProgressBar = false;

	private IStub mDownloaderClientStub;

	private TextView mStatusText;
	private TextView mProgressFraction;
	private TextView mProgressPercent;
	private TextView mAverageSpeed;
	private TextView mTimeRemaining;
	private ProgressBar mPB;
	private View mDashboard;
	private View mCellMessage;
	private Button mPauseButton;
	private Button mWiFiSettingsButton;
	private GLSurfaceView glSurfaceView;

	private int mState;
	private boolean mStatePaused;

	private IDownloaderService mRemoteService;

	/**
	 * Both parameters are ignored: the result depends only on whether the main expansion file for
	 * OBB_FILE_VERSION exists at its save path.
	 */
	public static boolean expansionFilesDelivered(boolean downloadDoneOrCancelled, int serviceType) {
		return new File(getExpansionAPKFilePath(true, OBB_FILE_VERSION)).exists();
	}
	public static String GetDeviceLanguage() {
		return Locale.getDefault().getLanguage();
	}
    public static void Logi(String message1, String message2) {
		Log.i(message1, message2);
	}
	/**
	 * Builds the expected file name from the main flag and the version, then resolves it against
	 * the downloader's save location; both calls need m_Activity to be set.
	 */
	public static String getExpansionAPKFilePath(boolean main, int versionCode) {
		return Helpers.generateSaveFileName(m_Activity, Helpers.getExpansionAPKFileName(m_Activity, main, versionCode));
	}
	/**
	 * The isHeld checks keep acquire and release paired, because the wake lock counts acquisitions
	 * by default and releasing one that is not held throws.
	 */
	public static void enableScreenTimeout() {
		if (m_wakeLock.isHeld())
			m_wakeLock.release();
	}
	public static void disableScreenTimeout() {
		if (!m_wakeLock.isHeld())
			m_wakeLock.acquire();
	}

	/**
	 * Acts only when focus is gained, and only on the MainActivity that m_Activity refers to.
	 */
	public static void    focusChanged(boolean _status) {
		if (_status)
			((MainActivity) m_Activity).SetFullScreenMode();
	}
	/**
	 * Sticky immersive mode lets a swipe show the bars for a moment and then hides them again.
	 */
	public void SetFullScreenMode() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * obbFilePath is set first so it holds a value on both paths. If the package lookup throws,
	 * the code falls through to the download UI. That UI must be built before connect, because it
	 * creates the stub.
	 */
	private void obbCheking() {
		obbFilePath = getExpansionAPKFilePath(true, OBB_FILE_VERSION);
		try {
			if (DownloaderClientMarshaller.startDownloadServiceIfRequired(this, getIntent(),
					NfsDownloaderService.class) == DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
				downloadComplete();
				return;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		initializeDownloadUI();
		mDownloaderClientStub.connect(this);
	}

	/**
	 * Replaces whatever content is showing with the view that holds m_FrameLayout, then lets focus
	 * changes reapply full screen.
	 */
	public void downloadComplete() {
		setContentView((View) m_FrameLayout.getParent());
		readyToCatchFocusState = true;
	}

	public void checkLicense() {
		if (mChecker == null) {
			String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			mLicenseCheckerCallback = new MyLicenseCheckerCallback();
			mChecker = new LicenseChecker(this, new ServerManagedPolicy(this,
					new AESObfuscator(nfs.getSALT(), getPackageName(), deviceId)), nfs.getPublicKey());
		}
		mChecker.checkAccess(mLicenseCheckerCallback);
	}

	/**
	 * Converts bytes to MiB by dividing by 1,048,576; for example, 3,221,225,472 bytes gives 3072.
	 */
	public int getTotalMemory() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(info);
		return (int) (info.totalMem / (1024 * 1024));
	}
	/**
	 * Skips the text update when the downloader repeats the state it last reported.
	 */
	private void setState(int newState) {
		if (mState != newState) {
			mState = newState;
			mStatusText.setText(Helpers.getDownloaderStringResourceIDFromState(newState));
		}
	}
	/**
	 * The label names the action a tap would take: Resume while paused, Pause otherwise.
	 */
	private void setButtonPausedState(boolean paused) {
		mStatePaused = paused;
		mPauseButton.setText(paused ? R.string.text_button_resume : R.string.text_button_pause);
	}

	private void initializeDownloadUI() {
		mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, NfsDownloaderService.class);
		setContentView(R.layout.main);
		mPB = findViewById(R.id.progressBar);
		mStatusText = findViewById(R.id.statusText);
		mProgressFraction = findViewById(R.id.progressAsFraction);
		mProgressPercent = findViewById(R.id.progressAsPercentage);
		mAverageSpeed = findViewById(R.id.progressAverageSpeed);
		mTimeRemaining = findViewById(R.id.progressTimeRemaining);
		mDashboard = findViewById(R.id.downloaderDashboard);
		mCellMessage = findViewById(R.id.approveCellular);
		mPauseButton = findViewById(R.id.pauseButton);
		mWiFiSettingsButton = findViewById(R.id.wifiSettingsButton);
		mPauseButton.setOnClickListener(new PauseButtonListener(this));
		mWiFiSettingsButton.setOnClickListener(new WiFiSettingsListener(this));
		findViewById(R.id.resumeOverCellular).setOnClickListener(new CellularResumeListener(this));
	}

	/**
	 * Posted to the UI thread because callers include licence callbacks. Codes used at the call
	 * sites are 0 for unlicensed, 1 for retry and 2 for a full SD card.
	 */
	private void displayDialog(int showRetry) {
		runOnUiThread(new DialogRunnable(this, showRetry));
	}

	/**
	 * A GLSurfaceView must be told about resume and pause so that it starts and stops its render
	 * thread. The screen is kept on only while the activity is in the foreground.
	 */
	public void onResume() {
		super.onResume();
		glSurfaceView.onResume();
		SetFullScreenMode();
		disableScreenTimeout();
	}
	public void onPause() {
		super.onPause();
		glSurfaceView.onPause();
		enableScreenTimeout();
	}
	public void onDestroy() {
		super.onDestroy();
		if (mChecker != null)
			mChecker.onDestroy();
	}
	/**
	 * The stub exists only after initializeDownloadUI has run, so connecting here happens only
	 * once the download UI is present.
	 */
	protected void onStart() {
		super.onStart();
		if (mDownloaderClientStub != null)
			mDownloaderClientStub.connect(this);
	}
	protected void onStop() {
		super.onStop();
		if (mDownloaderClientStub != null)
			mDownloaderClientStub.disconnect(this);
	}
	/**
	 * The wake lock and version code are set up before checkLicense, because the approval path
	 * calls obbCheking, which uses OBB_FILE_VERSION. nfs must exist before checkLicense, which
	 * reads its key and salt.
	 */
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		m_powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		m_wakeLock = m_powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getPackageName());
		totalMemoryAvailable = getTotalMemory();
		try {
			OBB_FILE_VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		glSurfaceView = new GLSurfaceView(this);
		renderer = new ContentDownloadRenderer(this);
		glSurfaceView.setRenderer(renderer);
		setContentView(glSurfaceView);
		nfs = new NfsDownloaderService();
		checkLicense();
	}

	/**
	 * The volume keys adjust the music stream, show the system volume UI and consume the event;
	 * every other key goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_VOLUME_UP
					? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finishes the shared activity, then ends the app's own process.
	 */
	private static void  kill() {
		m_Activity.finish();
		Process.killProcess(Process.myPid());
	}


	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (readyToCatchFocusState)
			focusChanged(hasFocus);
	}


	/**
	 * Builds a proxy to the service, then hands over this client's messenger so the service can
	 * send state and progress updates back.
	 */
	public void onServiceConnected(Messenger m) {
		mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
		mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
	}

	/**
	 * Completion leaves at once. Otherwise the dashboard is hidden for cellular-permission pauses
	 * and for every state numbered from STATE_FAILED_UNLICENSED upward. The bar is indeterminate
	 * for states before downloading, and states above downloading show the button as paused.
	 */
	public void onDownloadStateChanged(int newState) {
		setState(newState);
		if (newState == STATE_COMPLETED) {
			downloadComplete();
			return;
		}
		if (newState == STATE_FAILED_SDCARD_FULL)
			displayDialog(2);
		else if (newState == STATE_FAILED_UNLICENSED)
			displayDialog(0);
		boolean showCellMessage = newState == STATE_PAUSED_NEED_CELLULAR_PERMISSION
				|| newState == STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION;
		mDashboard.setVisibility(showCellMessage || newState >= STATE_FAILED_UNLICENSED ? View.GONE : View.VISIBLE);
		mCellMessage.setVisibility(showCellMessage ? View.VISIBLE : View.GONE);
		mPB.setIndeterminate(newState < STATE_DOWNLOADING);
		setButtonPausedState(newState > STATE_DOWNLOADING);
	}

	/**
	 * Shifting right by 8 divides by 256 so large byte counts fit an int; 3,000,000,000 becomes
	 * 11,718,750. The percent is computed in long, so 750,000,000 of 3,000,000,000 gives 25%. A
	 * total of 0 would throw on the division.
	 */
	public void onDownloadProgress(DownloadProgressInfo progress) {
		mAverageSpeed.setText(getString(R.string.kilobytes_per_second, Helpers.getSpeedString(progress.mCurrentSpeed)));
		mTimeRemaining.setText(getString(R.string.time_remaining, Helpers.getTimeRemaining(progress.mTimeRemaining)));
		mPB.setMax((int) (progress.mOverallTotal >> 8));
		mPB.setProgress((int) (progress.mOverallProgress >> 8));
		mProgressPercent.setText(progress.mOverallProgress * 100 / progress.mOverallTotal + "%");
		mProgressFraction.setText(Helpers.getDownloadProgressString(progress.mOverallProgress, progress.mOverallTotal));
	}

	// Accessors used by the listener and dialog classes
	static void checkObb(MainActivity activity) {
		activity.obbCheking();
	}

	static void displayDialog(MainActivity activity, int showRetry) {
		activity.displayDialog(showRetry);
	}

	static IDownloaderService remoteService(MainActivity activity) {
		return activity.mRemoteService;
	}

	static boolean isPaused(MainActivity activity) {
		return activity.mStatePaused;
	}

	static void setPaused(MainActivity activity, boolean paused) {
		activity.setButtonPausedState(paused);
	}

	static View cellMessage(MainActivity activity) {
		return activity.mCellMessage;
	}

	static void quit() {
		kill();
	}

	// Hands the class to the obfuscator's runtime, which has nothing native left to bind
	static
	{
		supi.registerNativesForClass(1, MainActivity.class);
		Hidden0.special_clinit_1_00(MainActivity.class);
	}

	/**
	 * Every callback is empty, so the surface draws nothing of its own until other content
	 * replaces it.
	 */
	class ContentDownloadRenderer implements GLSurfaceView.Renderer {
		public ContentDownloadRenderer(Context context) {

		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		}

		public void onSurfaceChanged(GL10 gl, int w, int h) {

		}

		public void onDrawFrame(GL10 gl) {
		}
	}

	/**
	 * Each callback returns early if the activity is finishing, and hands any UI work to the UI
	 * thread.
	 */
	public class MyLicenseCheckerCallback implements LicenseCheckerCallback {
		@Override
		public void allow(int reason) {
			if (DEBUG)
				Logi(TAG, NPStringFog.decode("") + reason);

			if (isFinishing()) {
				return;
			}

			// Approval moves on to the expansion file check on the UI thread.
			MainActivity.m_Activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					MainActivity.checkObb(MainActivity.this);
				}
			});
		}

		@Override
		public void dontAllow(int reason) {
			if (DEBUG)
				Logi(TAG, NPStringFog.decode("") + reason);

			if (isFinishing()) {
				return;
			}

			// Maps the retry flag to dialog code 1; any other refusal gets code 0.
			class ShowDialog implements Runnable
			{
				boolean bRetry = false;

				ShowDialog(boolean _retry)
				{
					bRetry = _retry;
				}

				public void run()
				{
					MainActivity.displayDialog(MainActivity.this, bRetry ? 1 : 0);
				}
			}

			// Only a reason equal to Policy.RETRY gets the retry variant.
			MainActivity.m_Activity.runOnUiThread(new ShowDialog(reason == Policy.RETRY));
		}

		@Override
		public void applicationError(int errorCode) {
			// Only logs: no dialog is shown and no download is started.
			if (isFinishing()) {
				return;
			}

			if (DEBUG)
				Logi(TAG, NPStringFog.decode("") + errorCode);
		}
	}
}
