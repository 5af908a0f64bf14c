/*
 * Holds a Bitmap with an optional name and path behind the MobbScanImage API, and notifies an
 * optional listener on release. setValue casts its argument to Bitmap, so any other type throws
 * ClassCastException. exists only reports whether a bitmap reference is set.
 */
package com.renrolia.mobbscan.utils;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanImage;

public class MobbScanImageImpl extends MobbScanImage {

    public interface ReleaseListener {

        void onRelease(MobbScanImageImpl image);
    }

    private Bitmap image;

    private ReleaseListener listener;

    private String name;

    private String path;

    public MobbScanImageImpl(ReleaseListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getValue() {
        return image;
    }

    @Override
    public void setValue(Object value) {
        this.image = (Bitmap) value;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean exists() {
        return image != null;
    }

    /**
     * The listener is notified whether or not a bitmap was set.
     */
    @Override
    public void release() {
        if (image != null) {
            image.recycle();
        }
        if (listener != null) {
            listener.onRelease(this);
        }
    }

    @Override
    public String toString() {
        return "MobbScanImage with Bitmap: " + image;
    }
}
