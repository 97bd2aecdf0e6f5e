// Stand-in for the Play APK-expansion downloader library, not served here.
package com.google.android.vending.expansion.downloader;

import static com.renmelor.nfsshift_na_wf.R.string.*;

import android.content.Context;
import android.os.Environment;

import java.util.Locale;

public class Helpers {
    /** By IDownloaderClient's STATE_* values; 0 and the rest are unknown. */
    private static final int[] STATE_TEXT = {state_unknown, state_idle, state_fetching_url, state_connecting,
            state_downloading, state_completed, state_paused_network_unavailable, state_paused_by_request,
            state_paused_wifi_disabled, state_paused_wifi_unavailable, state_paused_wifi_disabled,
            state_paused_wifi_unavailable, state_paused_roaming, state_paused_network_setup_failure,
            state_paused_sdcard_unavailable, state_failed_unlicensed, state_failed_fetching_url,
            state_failed_sdcard_full, state_failed_cancelled, state_failed};

    public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
    }

    public static String generateSaveFileName(Context c, String fileName) {
        return Environment.getExternalStorageDirectory() + "/Android/obb/" + c.getPackageName() + "/" + fileName;
    }

    public static int getDownloaderStringResourceIDFromState(int state) {
        return state > 0 && state < STATE_TEXT.length ? STATE_TEXT[state] : STATE_TEXT[0];
    }

    public static String getDownloadProgressString(long overallProgress, long overallTotal) {
        return String.format(Locale.US, "%.2fMB / %.2fMB", overallProgress / 1048576f, overallTotal / 1048576f);
    }

    public static String getSpeedString(float bytesPerMillisecond) {
        return String.format(Locale.US, "%.2f", bytesPerMillisecond * 1000 / 1024);
    }

    /**
     * Always gives minutes and zero-padded seconds: 90000 ms gives 1:30 and two hours gives
     * 120:00. The library uses SimpleDateFormat and switches to hours and minutes beyond an hour.
     */
    public static String getTimeRemaining(long timeRemainingMillis) {
        return String.format(Locale.US, "%d:%02d", timeRemainingMillis / 60000, timeRemainingMillis / 1000 % 60);
    }
}
