package com.cp.app;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Draws the EU screen while its assets download, which start once a GL context exists. */
public class ContentDownloadRendererEU implements GLSurfaceView.Renderer {
	private final MainActivityEU activity;

	public ContentDownloadRendererEU(MainActivityEU activity) {
		this.activity = activity;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		activity.startDownloadActivity(gl);
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		gl.glViewport(0, 0, w, h);
	}

	public void onDrawFrame(GL10 gl) {
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
