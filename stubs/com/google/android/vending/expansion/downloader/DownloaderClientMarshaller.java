// Stand-in for the Play APK-expansion downloader library, not served here (in-process).
package com.google.android.vending.expansion.downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;

import java.io.File;

public class DownloaderClientMarshaller {
    public static final int NO_DOWNLOAD_REQUIRED = 0, DOWNLOAD_REQUIRED = 2;
    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10, MSG_ONDOWNLOADPROGRESS = 11;

    /** notificationClient: the Intent or PendingIntent to open from a notification. */
    public static int startDownloadServiceIfRequired(Context context, Parcelable notificationClient,
            Class<?> serviceClass) throws NameNotFoundException {
        // This stub only tests whether the main file exists. The library also checks its download
        // records, may return LVL_CHECK_REQUIRED, and passes notificationClient to the service.
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        String fileName = Helpers.getExpansionAPKFileName(context, true, versionCode);
        if (new File(Helpers.generateSaveFileName(context, fileName)).exists())
            return NO_DOWNLOAD_REQUIRED;
        context.startService(new Intent(context, serviceClass));
        return DOWNLOAD_REQUIRED;
    }

    public static IStub CreateStub(IDownloaderClient client, Class<?> serviceClass) {
        return new Stub(client, serviceClass);
    }

    private static class Stub extends Handler implements IStub, ServiceConnection {
        private final IDownloaderClient client;
        private final Class<?> serviceClass;
        private final Messenger messenger = new Messenger(this);
        private boolean bound;

        Stub(IDownloaderClient client, Class<?> serviceClass) {
            super(Looper.getMainLooper());
            this.client = client;
            this.serviceClass = serviceClass;
        }

        @Override
        public void handleMessage(Message msg) {
            // Reads msg.obj and arg1, whereas the library reads both from the message's Bundle.
            if (msg.what == MSG_ONDOWNLOADPROGRESS)
                client.onDownloadProgress((DownloadProgressInfo) msg.obj);
            else if (msg.what == MSG_ONDOWNLOADSTATE_CHANGED)
                client.onDownloadStateChanged(msg.arg1);
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            client.onServiceConnected(new Messenger(service));
        }

        public void onServiceDisconnected(ComponentName name) {
        }

        public Messenger getMessenger() {
            return messenger;
        }

        public void connect(Context c) {
            bound = c.bindService(new Intent(c, serviceClass), this, Context.BIND_AUTO_CREATE);
        }

        public void disconnect(Context c) {
            if (bound)
                c.unbindService(this);
            bound = false;
        }
    }
}
