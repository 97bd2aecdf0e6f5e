/*
 * Hosts an Android activity that first shows a GL surface drawn by a download renderer while
 * assets are fetched, then swaps in the parent view of the inherited m_FrameLayout. Download
 * results reach onResult, which forwards the result code to a Handler: -1 shows the game view, any
 * other code finishes the activity and exits the process. A separate licensing path configures
 * LicenseServerActivity; its callbacks either show the same game view or exit.
 */
package com.cp.app;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import com.renmelor.download.DownloadActivity;
import com.renmelor.download.IDownloadActivity;
import com.renmelor.download.Logging;
import com.renmelor.licensing.ILicenseServerActivityCallback;
import com.renmelor.licensing.LicenseServerActivity;
import com.ideaworks3d.airplay.AirplayActivity;

import javax.microedition.khronos.opengles.GL10;

public class MainActivityEU extends AirplayActivity implements IDownloadActivity,ILicenseServerActivityCallback
{	
    private static ContentDownloadRendererEU   renderer;
	private GLSurfaceView					   glSurfaceView;
	/**
	 * Static reference set in onCreate and used by the handler; cleared on the failure path before
	 * the process exits.
	 */
	private static MainActivityEU    m_Activity;
	private DownloadActivity               downloadActivity;
	
	private    static   final   String   BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	private    static   final   byte[]   SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public MainActivityEU()
	{
	}
	/**
	 * Built during construction, so the Handler binds to the looper of the thread creating the
	 * activity and its messages run there, where view changes are allowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// -1 signals a completed asset download
			if (msg.what == -1) {
				Logging.DEBUG_OUT("Asset download is complete. Starting game.");
				// The download helper is torn down before the content view is replaced.
				downloadActivity.destroyDownloadActvity();
				m_Activity.downloadComplete();
			} else {
				Logging.DEBUG_OUT("Asset download failed. Exiting.");
				m_Activity.finish();
				m_Activity = null;
				downloadActivity.destroyDownloadActvity();			
				System.exit(0);
				
			}
		}
	};

	public void downloadComplete() {

		Logging.DEBUG_OUT("downloadComplete");
		// Replaces the GL download surface with the parent of the inherited m_FrameLayout, so the
		// download renderer is no longer shown.
		setContentView(((View) m_FrameLayout.getParent()));

	}

/**
 * onCreate - called at the start of the full lifetime.
 */    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		Logging.DEBUG_OUT("onCreate");
		m_Activity = this;
		
		// Until downloadComplete runs, this surface is the whole screen.
		glSurfaceView = new GLSurfaceView(this);
		renderer = new ContentDownloadRendererEU(this);
		glSurfaceView.setRenderer(renderer);
		setContentView(glSurfaceView);
		downloadActivity = new DownloadActivity(this);
		Logging.DEBUG_OUT("onCreate");
		
		
		// set android file path
		String extra_path = "/Android/data/" + getPackageName() + "/files";
		downloadActivity.setAssetPath(extra_path, true);

    }
	
/**
 * onResume - called at the start of the visible lifetime.
 */
    @Override
    public void onResume()
    {
        super.onResume();
        Logging.DEBUG_OUT("OnResume");
        // Null check guards the activity's download helper.
        if (downloadActivity != null) {
			downloadActivity.onResume();
        }
		// Pairs with glSurfaceView.onPause in onPause so the GL thread resumes rendering.
		glSurfaceView.onResume();

    }
 
/**
 * onPause - called at the end of the visible lifetime.
 */  
    @Override
    public  void onPause()
    {
        super.onPause();
        glSurfaceView.onPause();
        Logging.DEBUG_OUT("onPause");
    }

	@Override
		public void onBackPressed() {
		Logging.DEBUG_OUT("onBackPressed");
		finish();
	}

	@Override
	public void onResult(String msg, int result) {
		Logging.DEBUG_OUT("onResult result=" + result);
		// The result code becomes msg.what: onResult(msg, -1) takes the completion branch, while a
		// code such as 0 finishes and exits.
		handler.sendEmptyMessage(result);
	}

	@Override
		public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Logging.DEBUG_OUT("Focus Changed hasFocus:" + hasFocus);
		// Regaining focus resumes the download helper again, as onResume does.
		if (hasFocus) {
			if (downloadActivity != null) {
			Logging.DEBUG_OUT("Focus Changed hasFocus:" + hasFocus
			+ ", in focus changed getState:"
					+ downloadActivity.getState()
					);
				downloadActivity.onResume();
			}
		}
	}

	public void startDownloadActivity(GL10 gl) {
		Logging.DEBUG_OUT("startDownloadActivity");

		// Needs the GL10 instance, so it can only be called once a renderer has one;
		// downloadActivity must already exist from onCreate.
		downloadActivity.init(this, this, this, gl);
	}


	/* Licensing code */
	public void startLicenseCode() {

		// The device's ANDROID_ID is passed along with the package name, salt and key.
		LicenseServerActivity.getInstance().initLicenseServerActivity(this,this, this, SALT, getPackageName(), BASE64_PUBLIC_KEY,Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID));
	}

	// activity call back
	@Override
	public void onLicenseResultStart() {
		// A passing checkpoint shows the game view; otherwise the process exits.
		if(LicenseServerActivity.getInstance().LastCheckPointCheck())
		{
				LicenseServerActivity.getInstance().destroyLicenseServerActvity();
				setContentView(((View) m_FrameLayout.getParent()));
		}
		else
		{
			LicenseServerActivity.getInstance().destroyLicenseServerActvity();
			System.exit(0);
		}
	}

	@Override
	public void onLicenseResultEnd() {
		// This callback always ends the process.
		LicenseServerActivity.getInstance().destroyLicenseServerActvity();
		System.exit(0);
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	LicenseServerActivity.getInstance().destroyLicenseServerActvity();
    }

}
