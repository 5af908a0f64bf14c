/*
 * Wraps a SurfaceView that it adds to the given parent at construction, and records the surface
 * size reported by the holder's callbacks. Each surfaceChanged stores the new width and height and
 * then tells the registered Callback. surfaceDestroyed resets the size to zero. isReady therefore
 * holds only between a size change and the next destroy.
 */
package com.renrolia.android.cameraview;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The surface the camera draws its preview on: a SurfaceView added to the camera view.
 */
class PreviewImpl {

    /**
     * Runs on every surfaceChanged, after the new size is stored. A callback set later hears only
     * later changes, so check isReady first.
     */
    interface Callback {
        void onSurfaceChanged();
    }

    private final SurfaceView surfaceView;
    private Callback callback;
    private int width;
    private int height;

    PreviewImpl(Context context, ViewGroup parent) {
        surfaceView = new SurfaceView(context);
        parent.addView(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                width = w;
                height = h;
                // Null until setCallback is called; the size is still recorded.
                if (callback != null) {
                    callback.onSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Zero size makes isReady false until the next surfaceChanged.
                width = 0;
                height = 0;
            }
        });
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    View getView() {
        return surfaceView;
    }

    SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }

    Surface getSurface() {
        return surfaceView.getHolder().getSurface();
    }

    /**
     * Sets the size of the surface's buffer, which Camera2 fills at the preview size.
     */
    void setBufferSize(int width, int height) {
        surfaceView.getHolder().setFixedSize(width, height);
    }

    boolean isReady() {
        return width != 0 && height != 0;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
