/*
 * Runs setup progress on the main thread. Message 0 shows the shared dialog, and message 1 closes
 * it and passes both storage paths to onSetupDone. Any other message is ignored.
 */
package com.renvodex.v4_minify.listener;

import android.os.Handler;
import android.os.Message;

import com.renvodex.MainActivity;

public class ProgressHandler extends Handler {
    public final MainActivity activity;

    public ProgressHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                MainActivity.progressDialog.show();
                break;
            case 1:
                MainActivity.progressDialog.dismiss();
                activity.onSetupDone(new String[]{MainActivity.primaryPath, MainActivity.secondaryPath});
                break;
            default:
                /* do nothing */
                break;
        }
    }
}
