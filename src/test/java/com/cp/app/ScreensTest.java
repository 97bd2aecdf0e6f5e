/*
 * Drives each screen with Robolectric's buildActivity().setup() and runs main-looper work through
 * dialog() before any dialog or text is read. Licence answers are injected through
 * mLicenseCheckerCallback and download states through onDownloadStateChanged. A real
 * NfsDownloaderService binder is registered so that binding works in-process. Process exits are
 * caught by assertExits.
 */
package com.cp.app;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.*;
import android.provider.DocumentsContract;
import android.view.*;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.licensing.Policy;
import com.renmelor.nfsshift_na_wf.R;
import com.renvodex.v4_minify.document.LayoutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.security.Permission;

/** The setup screen, the game screen and the EU version's game screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Dialogs appear from posted work, so the looper is idled before the newest alert is read.
     */
    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String text(int id) {
        return app.getString(id);
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private static View content(Activity activity) {
        return activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }

    private void assertServiceStarted() {
        assertEquals(new ComponentName(app, NfsDownloaderService.class), shadowOf(app).getNextStartedService().getComponent());
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private void bindDownloadService() {
        NfsDownloaderService service = Robolectric.buildService(NfsDownloaderService.class).create().get();
        // Registering the binder lets a later bindService for this component connect in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NfsDownloaderService.class), service.onBind(null));
    }

    private MainActivity allowed() {
        bindDownloadService();
        MainActivity activity = start(MainActivity.class);
        // An allowed answer, injected directly; dialog() then runs the work it posted.
        activity.mLicenseCheckerCallback.allow(0);
        dialog();
        return activity;
    }

    /** What the GL thread calls; Robolectric has none. */
    private static void surfaceCreated() {
        ReflectionHelpers.<ContentDownloadRendererEU>getStaticField(MainActivityEU.class, "renderer").onSurfaceCreated(null, null);
    }

    @SuppressWarnings("removal")
    private static void assertExits(Runnable r) {
        // Everything is permitted except exit, which throws. A System.exit inside r therefore
        // unwinds to the catch below instead of stopping the JVM.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                throw new SecurityException();
            }
        });
        try {
            r.run();
            fail("did not exit");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so a failed assertion does not leave exits blocked for later
            // tests.
            System.setSecurityManager(previous);
        }
    }

    /** Lets the setup thread finish, then checks what it left behind. */
    private void assertSetupRan(com.renvodex.MainActivity setup) throws InterruptedException {
        Intent next = null;
        // Up to 500 rounds of 10 ms, about five seconds. Each round idles the looper so that work
        // posted by the setup thread runs.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            dialog();
            next = shadowOf(setup).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The progress dialog must be the last dialog shown and must already be closed.
        assertSame(com.renvodex.MainActivity.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(com.renvodex.MainActivity.progressDialog.isShowing());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "readme.txt").isFile());
        // delete returns true only if the copy exists in the app's data folder.
        assertTrue(new File("/data/data/" + app.getPackageName(), "readme.txt").delete());
    }

    @Test
    public void setupWithPermissionCopiesTheFilesAndStartsTheGame() throws Exception {
        // With the permission granted up front, no permission request is expected before the copy.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertSetupRan(start(com.renvodex.MainActivity.class));
    }

    @Test
    public void setupWithoutPermissionAsksForADocumentTreeAndGoesOn() throws Exception {
        com.renvodex.MainActivity setup = start(com.renvodex.MainActivity.class);
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(setup).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 is answered with -1, PackageManager.PERMISSION_DENIED.
        setup.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        // The denial must lead to a document-tree picker, which is answered next with the primary
        // storage root.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(setup).getNextStartedActivityForResult().intent.getAction());
        setup.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:")));
        assertSetupRan(setup);
    }

    @Test
    public void setupLayoutListenerFitsTheContentToTheVisibleFrame() {
        Activity setup = start(com.renvodex.MainActivity.class);
        View decor = setup.getWindow().getDecorView();
        // Fires the global-layout listeners by hand so the layout listener has run before the
        // checks.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // The expected height is the visible frame plus the status bar; for example, a 1000 px
        // frame with a 50 px bar gives 1050.
        assertEquals(frame.height() + LayoutHelper.computeOffset(setup, true), LayoutHelper.layoutParams.height);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                decor.getSystemUiVisibility());
    }

    @Test
    public void refusedLicenceOffersBuyOrRetryAndQuit() {
        MainActivity activity = start(MainActivity.class);
        // Before any answer is injected, the unlicensed dialog is already up, with Buy as its
        // positive button.
        AlertDialog buy = dialog();
        assertEquals(text(R.string.unlicensed_dialog_title), shadowOf(buy).getTitle().toString());
        assertEquals(text(R.string.buy_button), buy.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // A refusal with Policy.RETRY is expected to switch the positive button to Retry.
        activity.mLicenseCheckerCallback.dontAllow(Policy.RETRY);
        AlertDialog retry = dialog();
        assertEquals(text(R.string.retry_button), retry.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Retry must rerun the check and show a new dialog rather than the same one.
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog again = dialog();
        assertNotSame(retry, again);
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        dialog();
        // Quit has to finish the activity and kill the process.
        assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void expansionFilePresentHandsOverToTheEngine() throws Exception {
        MainActivity activity = start(MainActivity.class);
        // Creating the main expansion file for version 1 before the licence answer makes the game
        // skip the download and show the engine's frame.
        File obb = new File(MainActivity.getExpansionAPKFilePath(true, 1));
        assertTrue(obb.getParentFile().mkdirs() && obb.createNewFile());
        activity.mLicenseCheckerCallback.allow(0);
        assertSame(activity.m_FrameLayout.getParent(), content(activity));
    }

    @Test
    public void downloadScreenShowsStatesAndProgressAndPausesTheService() {
        MainActivity activity = allowed();
        assertServiceStarted();
        assertEquals(text(R.string.state_idle), text(activity, R.id.statusText));
        // The first click pauses; dialog() lets the posted state update reach the texts.
        activity.findViewById(R.id.pauseButton).performClick();
        dialog();
        assertEquals(text(R.string.state_paused_by_request), text(activity, R.id.statusText));
        assertEquals(text(R.string.text_button_resume), text(activity, R.id.pauseButton));
        // 1 MiB total, 512 KiB done, 90000 ms left and 2.048 bytes per ms give 50%, 0.50MB /
        // 1.00MB, 2.048 × 1000 / 1024 = 2.00 KB/s, and 1:30.
        activity.onDownloadProgress(new DownloadProgressInfo(1 << 20, 1 << 19, 90000, 2.048f));
        assertEquals("50% 0.50MB / 1.00MB 2.00 KB/s Time left: 1:30", text(activity, R.id.progressAsPercentage) + " "
                + text(activity, R.id.progressAsFraction) + " " + text(activity, R.id.progressAverageSpeed) + " "
                + text(activity, R.id.progressTimeRemaining));
        // The second click resumes, after which the test expects an unlicensed-failure dialog and
        // status.
        activity.findViewById(R.id.pauseButton).performClick();
        assertEquals(text(R.string.unlicensed_dialog_title), shadowOf(dialog()).getTitle().toString());
        assertEquals(text(R.string.state_failed_unlicensed), text(activity, R.id.statusText));
    }

    @Test
    public void fullStorageShowsNotEnoughSpace() {
        // Injects the full-storage state directly; its dialog must carry the not-enough-space
        // message.
        allowed().onDownloadStateChanged(IDownloaderClient.STATE_FAILED_SDCARD_FULL);
        assertEquals(text(R.string.not_enough_space_dialog_title), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void screenStaysOnWhileShownAndVolumeKeysAreTaken() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A wake lock is held while the screen is resumed and released on pause.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // A true result from onKeyDown means the activity consumes the volume key.
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(0, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void alarmRestartsTheServiceWhileTheFileIsMissing() {
        // On fresh test storage no expansion file exists, so the alarm receiver must start the
        // service.
        new NfsAlarmReceiver().onReceive(app, new Intent());
        assertServiceStarted();
    }

    @Test
    public void euSurfaceCreatedDownloadsTheAssetsOrShowsTheEngineLayout() throws Exception {
        bindDownloadService();
        MainActivityEU activity = start(MainActivityEU.class);
        // Until a surface exists, only the GLSurfaceView is shown.
        assertTrue(content(activity) instanceof GLSurfaceView);
        // With no asset folder yet, the first surface creation starts the download service.
        surfaceCreated();
        assertServiceStarted();
        File assets = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/files");
        // One file in the asset folder makes the second surface creation report completion and
        // show the engine's frame.
        assertTrue(assets.mkdirs() && new File(assets, "data").createNewFile());
        surfaceCreated();
        dialog();
        assertSame(activity.m_FrameLayout.getParent(), content(activity));
    }

    @Test
    public void euFailingResultEndsTheScreen() {
        MainActivityEU activity = start(MainActivityEU.class);
        activity.onResult("failed", IDownloaderClient.STATE_FAILED);
        // STATE_FAILED is passed straight to onResult, and the reaction it posts must exit the
        // process.
        assertExits(ScreensTest::dialog);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void euRefusedLicenceEnds() {
        MainActivityEU activity = start(MainActivityEU.class);
        // Both starting the licence code and an allowed licence result are expected to exit here.
        assertExits(activity::startLicenseCode);
        assertExits(activity::onLicenseResultStart);
    }
}
