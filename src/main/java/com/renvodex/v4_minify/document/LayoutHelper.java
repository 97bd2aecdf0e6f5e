package com.renvodex.v4_minify.document;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** The content view that LayoutListener resizes, its layout parameters and the last height given. */
public class LayoutHelper {
    public static View contentView;
    public static ViewGroup.LayoutParams layoutParams;
    public static int lastHeight;

    /** The status bar's height when statusBar is true, else 0. */
    public static int computeOffset(Activity activity, boolean statusBar) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return statusBar && id != 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
