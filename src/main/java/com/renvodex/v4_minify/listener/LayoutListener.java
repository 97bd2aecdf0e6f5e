/*
 * Keeps the content view sized to the visible window and reapplies the chosen system UI flags. It
 * runs on every global layout pass and uses the view, params and last height that MainActivity
 * stores in LayoutHelper.
 */
package com.renvodex.v4_minify.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.renvodex.v4_minify.document.LayoutHelper;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final boolean fullscreen;
    public final int systemUiFlags;

    public LayoutListener(Activity activity, boolean fullscreen, int systemUiFlags) {
        this.activity = activity;
        this.fullscreen = fullscreen;
        this.systemUiFlags = systemUiFlags;
    }

    @Override
    public void onGlobalLayout() {
        if (fullscreen) {
            int offset = LayoutHelper.computeOffset(activity, true);
            Rect r = new Rect();
            LayoutHelper.contentView.getWindowVisibleDisplayFrame(r);
            // For example, a frame from top 0 to bottom 1920 with an offset of 0 gives 1920.
            int visibleHeight = (r.bottom - r.top) + offset;
            // Resize the content only when the visible height changed
            if (visibleHeight != LayoutHelper.lastHeight) {
                LayoutHelper.layoutParams.height = visibleHeight;
                LayoutHelper.contentView.requestLayout();
                LayoutHelper.lastHeight = visibleHeight;
            }
        }

        View decorView = activity.getWindow().getDecorView();
        int currentUiFlags = decorView.getSystemUiVisibility();
        // A value of 0 turns this off; otherwise the flags are set again whenever the decor view's
        // current flags differ from them.
        if (systemUiFlags != 0 && systemUiFlags != currentUiFlags) {
            activity.getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
        }
    }
}
