package com.cp.app;

import android.content.Context;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Messenger;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.ideaworks3d.marmalade.LoaderActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import obfuse.NPStringFog;

import supi0.hidden.Hidden0;
import supi0.supi;

public class MainActivity extends LoaderActivity implements IDownloaderClient
{
	public static final int ETC  = 0;
	public final static int PVRTC = 1;
	public static final int ATITC = 2;
	public final static int DXTTC = 3;

	static String TAG;

	private static final boolean DEBUG = true;

	private AudioManager audio;
	public static boolean readyToCatchFocusState;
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

	public static native boolean expansionFilesDelivered(boolean downloadDoneOrCancelled, int serviceType);
	public static native String GetDeviceLanguage();
    public static native void Logi(String message1, String message2);
	public static native String getExpansionAPKFilePath(boolean main, int versionCode);
	public static native void enableScreenTimeout();
	public static native void disableScreenTimeout();

	public static native void    focusChanged(boolean _status);
	public native void SetFullScreenMode();

	private native void obbCheking();
	public native void downloadComplete();

	public native void checkLicense();

	public native int getTotalMemory();
	private native void setState(int newState);
	private native void setButtonPausedState(boolean paused);

	private native void initializeDownloadUI();

	private native void displayDialog(int showRetry);

	public native void onResume();
	public native void onPause();
	public native void onDestroy();
	protected native void onStart();
	protected native void onStop();
	public native void onCreate(Bundle icicle);

	public native boolean onKeyDown(int keyCode, KeyEvent event);

	private static native void  kill();


	public native void onWindowFocusChanged(boolean hasFocus);


	public native void onServiceConnected(Messenger m);

	public native void onDownloadStateChanged(int newState);

	public native void onDownloadProgress(DownloadProgressInfo progress);

	// Accessors implemented natively and used by the listener and dialog classes
	static native void access$0(MainActivity activity);

	static native void access$1(MainActivity activity, int showRetry);

	static native IDownloaderService access$2(MainActivity activity);

	static native boolean access$3(MainActivity activity);

	static native void access$4(MainActivity activity, boolean paused);

	static native View access$5(MainActivity activity);

	static native void access$6();

	// Registers the native method implementations and runs the static initialisation
	static
	{
		supi.registerNativesForClass(1, MainActivity.class);
		Hidden0.special_clinit_1_00(MainActivity.class);
	}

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

	public class MyLicenseCheckerCallback implements LicenseCheckerCallback {
		@Override
		public void allow(int reason) {
			if (DEBUG)
				Logi(TAG, new StringBuilder(NPStringFog.decode("")).append(reason).toString());

			if (isFinishing()) {
				return;
			}

			MainActivity.m_Activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					MainActivity.access$0(MainActivity.this);
				}
			});
		}

		@Override
		public void dontAllow(int reason) {
			if (DEBUG)
				Logi(TAG, new StringBuilder(NPStringFog.decode("")).append(reason).toString());

			if (isFinishing()) {
				return;
			}

			class R implements Runnable
			{
				boolean bRetry = false;

				R(boolean _retry)
				{
					bRetry = _retry;
				}

				public void run()
				{
					MainActivity.access$1(MainActivity.this, bRetry ? 1 : 0);
				};
			}

			MainActivity.m_Activity.runOnUiThread(new R(reason == Policy.RETRY));
		}

		@Override
		public void applicationError(int errorCode) {
			if (isFinishing()) {
				return;
			}

			if (DEBUG)
				Logi(TAG, new StringBuilder(NPStringFog.decode("")).append(errorCode).toString());
		}
	}
}
