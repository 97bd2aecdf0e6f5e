package com.renvodex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import com.renvodex.v4_minify.listener.ProgressHandler;

import supi0.hidden.Hidden0;
import supi0.supi;

public class MainActivity extends Activity {
    public static String authorTag = "by_ABC";

    public static ActivityInfo activityInfo;

    public static String primaryPath;

    public static String secondaryPath;

    /**
     * Shared statically. ProgressHandler shows and dismisses it, so it must be assigned before
     * message 0 or 1 is handled.
     */
    public static ProgressDialog progressDialog;

    public static String[] pathList;

    public static String currentPath;

    // Binds the native method implementations before any other use of the class
    static {
        // Must run before any native method below is called, since none of them has a Java body.
        supi.registerNativesForClass(1, MainActivity.class);
        Hidden0.special_clinit_1_00(MainActivity.class);
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    public native boolean a();

    public native void b();

    public native void a(String[] data);

    public native void a(int el);

    public native void c();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public static native boolean a(Activity activity, int apiVersion, int requestCode);

    public static native void a(Context context, String tree, String currentPath, boolean doBackup);

    public static native void a(Context context, String dirname, boolean check, String tree, boolean doBackup);

    public MainActivity() {
        super();
        // Built in the constructor so SetupTask can post messages once the activity exists.
        this.handler = new ProgressHandler(this);
    }

    public Handler handler;
}
