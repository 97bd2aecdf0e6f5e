// Stand-in for the game engine's activity: it builds the engine's view in a parent layout, which the
// app shows.
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class LoaderActivity extends Activity {
    public static LoaderActivity m_Activity;
    public FrameLayout m_FrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_Activity = this;
        m_FrameLayout = new FrameLayout(this);
        new FrameLayout(this).addView(m_FrameLayout);
    }
}
