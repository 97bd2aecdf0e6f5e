package com.renvodex.v4_minify.listener;

import com.renvodex.MainActivity;

public class SetupTask implements Runnable {
    public final MainActivity activity;

    public SetupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Messages 0 and 1 bracket the work, so the dialog stays shown until both copy calls
        // return.
        activity.handler.sendEmptyMessage(0);
        activity.makeDirectories();
        MainActivity.copyAssets(activity.getApplicationContext(), "sdcard", true, "/", false);
        // This pass covers the app's own data directory, built from its package name.
        MainActivity.copyAssets(activity.getApplicationContext(), "data_data_package", false, "/data/data/" + activity.getPackageName(), false);
        activity.handler.sendEmptyMessage(1);
    }
}
