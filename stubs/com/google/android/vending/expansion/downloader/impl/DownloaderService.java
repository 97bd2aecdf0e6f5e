// Stand-in for the Play APK-expansion downloader library, not served here. The licence server that
// would give the file's address always refuses, so a download ends STATE_FAILED_UNLICENSED.
package com.google.android.vending.expansion.downloader.impl;

import static com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller.*;
import static com.google.android.vending.expansion.downloader.IDownloaderClient.*;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public abstract class DownloaderService extends Service implements LicenseCheckerCallback {
    private int state = STATE_IDLE;
    private Messenger client;
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REQUEST_PAUSE_DOWNLOAD) {
                setState(STATE_PAUSED_BY_REQUEST);
            } else if (msg.what == MSG_REQUEST_CONTINUE_DOWNLOAD) {
                startDownload();
            } else if (msg.what == MSG_REQUEST_CLIENT_UPDATE) {
                client = msg.replyTo;
                setState(state);
            } // MSG_SET_DOWNLOAD_FLAGS changes nothing: no network is chosen here.
        }
    });

    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startDownload();
        return START_NOT_STICKY;
    }

    private void startDownload() {
        setState(STATE_FETCHING_URL);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(getSALT(), getPackageName(), deviceId)),
                getPublicKey()).checkAccess(this);
    }

    private void setState(int newState) {
        state = newState;
        try {
            if (client != null)
                client.send(Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, newState, 0));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** The answer carries no file address here, so fetching it failed: the alarm tries again later. */
    @Override
    public void allow(int reason) {
        setState(STATE_FAILED_FETCHING_URL);
        Intent alarm = new Intent().setClassName(this, getAlarmReceiverClassName());
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,
                PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_IMMUTABLE));
    }

    @Override
    public void dontAllow(int reason) {
        // The reason is ignored here, so a RETRY answer also ends in STATE_FAILED_UNLICENSED in
        // this stub, unlike the library, which reports STATE_FAILED_UNLICENSED only for
        // NOT_LICENSED and STATE_FAILED_FETCHING_URL for RETRY.
        setState(STATE_FAILED_UNLICENSED);
    }

    @Override
    public void applicationError(int errorCode) {
        setState(STATE_FAILED);
    }
}
