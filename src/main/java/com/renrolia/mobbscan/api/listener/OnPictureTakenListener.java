/*
 * Declares a one-method callback that receives an Android Bitmap and an int rotation.
 */
package com.renrolia.mobbscan.api.listener;

import android.graphics.Bitmap;

public interface OnPictureTakenListener {
    void onPictureTaken(Bitmap bitmap, int rotation);
}
