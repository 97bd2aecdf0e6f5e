/*
 * Prepares storage and then hands off to the game activity. onCreate creates the progress dialog,
 * records the two target paths and primes LayoutHelper's shared fields for LayoutListener. It then
 * checks the storage permission. If the permission is granted, startSetup runs SetupTask on a
 * worker thread. SetupTask reports through the handler, whose message 1 leads to onSetupDone and
 * then startGame. If the permission is refused, the user is asked to pick a document tree instead,
 * and a usable pick also starts setup. The dialog, paths and layout fields are static and shared
 * with the listener classes.
 */
package com.renvodex;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.renvodex.v4_minify.document.DocumentTree;
import com.renvodex.v4_minify.document.LayoutHelper;
import com.renvodex.v4_minify.listener.LayoutListener;
import com.renvodex.v4_minify.listener.ProgressHandler;
import com.renvodex.v4_minify.listener.SetupTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import supi0.hidden.Hidden0;
import supi0.supi;

public class MainActivity extends Activity {
    /**
     * Tag used by every Log.e call in this class.
     */
    public static String authorTag = "by_ABC";

    /**
     * Stays null if the lookup in onCreate fails.
     */
    public static ActivityInfo activityInfo;

    /**
     * External storage root; copyAssets prefixes it when its check flag is true.
     */
    public static String primaryPath;

    public static String secondaryPath;

    /**
     * Created in onCreate before any setup thread starts, so ProgressHandler always finds it when
     * message 0 arrives.
     */
    public static ProgressDialog progressDialog;

    public static String[] pathList;

    public static String currentPath;

    // Hands the class to the obfuscator's runtime, which has nothing native left to bind
    static {
        supi.registerNativesForClass(1, MainActivity.class);
        Hidden0.special_clinit_1_00(MainActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the user cannot dismiss it while assets are still copying.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        try {
            // A failed lookup is only logged, and onCreate carries on.
            activityInfo = getPackageManager().getActivityInfo(getComponentName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(authorTag, "activity info", e);
        }
        primaryPath = Environment.getExternalStorageDirectory().getPath();
        secondaryPath = getApplicationInfo().dataDir;
        LayoutHelper.contentView = findViewById(android.R.id.content);
        LayoutHelper.layoutParams = LayoutHelper.contentView.getLayoutParams();
        // Starting from 0 makes the first layout pass resize the content for any nonzero visible
        // height.
        LayoutHelper.lastHeight = 0;
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, true,
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        // Below API 23, or when the permission is already held, setup starts at once; otherwise it
        // waits for onRequestPermissionsResult.
        if (checkStoragePermission(this, Build.VERSION.SDK_INT, 1)) {
            startSetup();
        }
    }

    public boolean makeDirectories() {
        File primary = new File(primaryPath);
        File secondary = new File(secondaryPath);
        // The non-short-circuit & still tries the second directory when the first fails; the
        // result is true only if both exist.
        return (primary.isDirectory() || primary.mkdirs()) & (secondary.isDirectory() || secondary.mkdirs());
    }

    public void startSetup() {
        // Copying runs off the main thread, and progress comes back through handler messages.
        new Thread(new SetupTask(this)).start();
    }

    public void onSetupDone(String[] data) {
        pathList = data;
        startGame();
    }

    public void requestDocumentTree(int requestCode) {
        // Opens the system directory picker; its result comes back to onActivityResult with the
        // same requestCode.
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), requestCode);
    }

    public void startGame() {
        // finish removes this activity, so Back does not return to setup.
        startActivity(new Intent(this, com.cp.app.MainActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, and fromTreeUri returns null below API 21, so there a pick
        // never starts setup.
        if (resultCode == RESULT_OK && data != null && DocumentTree.fromTreeUri(this, data.getData()) != null) {
            startSetup();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as on an interrupted request, counts as a refusal and leads to
        // the tree picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startSetup();
        } else {
            requestDocumentTree(requestCode);
        }
    }

    public static boolean checkStoragePermission(Activity activity, int apiVersion, int requestCode) {
        if (apiVersion < Build.VERSION_CODES.M
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returning false tells the caller to wait for the permission callback.
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    /**
     * Asset paths with children are copied as directories, recursing with "/" + child on both
     * sides; anything else is opened as a file. An empty asset directory therefore fails in open
     * and is only logged.
     */
    public static void copyAssets(Context context, String tree, String currentPath, boolean doBackup) {
        try {
            String[] children = context.getAssets().list(tree);
            if (children != null && children.length > 0) {
                new File(currentPath).mkdirs();
                for (String child : children) {
                    copyAssets(context, tree + "/" + child, currentPath + "/" + child, doBackup);
                }
                return;
            }
            File file = new File(currentPath);
            // With doBackup set, an existing target is renamed to name + ".bak" before a new file
            // is written.
            if (doBackup && file.exists()) {
                file.renameTo(new File(currentPath + ".bak"));
            }
            try (InputStream in = context.getAssets().open(tree); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the 8 KB copy loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // Each recursive call catches its own errors, so one failed file does not stop its
            // siblings.
            Log.e(authorTag, tree, e);
        }
    }

    public static void copyAssets(Context context, String dirname, boolean check, String tree, boolean doBackup) {
        // For example, check true with tree "/" targets primaryPath + "/"; with check false, tree
        // is used as given, such as "/data/data/" plus the package name.
        copyAssets(context, dirname, (check ? primaryPath : "") + tree, doBackup);
    }

    public MainActivity() {
        super();
        // Built on the main thread, so the handler is bound to its Looper, and SetupTask's
        // messages are handled there.
        this.handler = new ProgressHandler(this);
    }

    public Handler handler;
}
