/*
 * Base for capture events. It holds the cropped and uncropped bitmaps, an int result code and a
 * URI string for the stored image. getFile turns that URI into a File only when the file exists on
 * disk.
 */
package com.renrolia.mobbscan.api.event;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public abstract class DetectedEvent {
    protected Bitmap image;
    protected Bitmap uncroppedImage;
    protected int result;
    protected String uri;

    /**
     * Returns null when no URI is set or when the parsed path names no existing file.
     */
    public File getFile() {
        File file = null;
        if (uri != null) {
            // The local uri shadows the field, which is why the field is read as this.uri.
            Uri uri = Uri.parse(this.uri);
            // Uri.getPath drops the scheme, so a file: URI and a bare path both resolve to the
            // same filesystem path.
            File temp = new File(uri.getPath());
            if (temp.exists()) {
                file = temp;
            }
        }
        return file;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getResult() {
        return result;
    }

    public Bitmap getUncroppedImage() {
        return uncroppedImage;
    }

    public String getUri() {
        return uri;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUncroppedImage(Bitmap uncroppedImage) {
        this.uncroppedImage = uncroppedImage;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
