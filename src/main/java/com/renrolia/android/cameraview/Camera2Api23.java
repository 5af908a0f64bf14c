package com.renrolia.android.cameraview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

/**
 * A class extending Camera2 to collect high-resolution output sizes.
 */
@TargetApi(Build.VERSION_CODES.M)
class Camera2Api23 extends Camera2 {

    /**
     * The listener-less constructor mirrors the two Camera2 constructors.
     */
    Camera2Api23(PreviewImpl preview, Context context) {
        super(preview, context);
    }

    Camera2Api23(PreviewImpl preview, Context context, CameraStatusListener cameraStatusListener) {
        super(preview, context, cameraStatusListener);
    }

    /**
     * Overrides Camera2.collectPictureSizes to include high resolution output sizes.
     */
    @Override
    protected void collectPictureSizes(SizeMap sizes, StreamConfigurationMap map) {
        // Try to get high resolution output sizes
        if (map.getHighResolutionOutputSizes(ImageFormat.JPEG) != null) {
            // The high-resolution list is fetched a second time here; both calls query the same
            // map.
            for (android.util.Size size : map.getHighResolutionOutputSizes(ImageFormat.JPEG)) {
                sizes.add(new Size(size.getWidth(), size.getHeight()));
            }
        }

        // Default to regular output sizes
        if (sizes.isEmpty()) {
            super.collectPictureSizes(sizes, map);
        }
    }
}
