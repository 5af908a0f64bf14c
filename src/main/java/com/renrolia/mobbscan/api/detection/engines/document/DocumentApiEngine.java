/*
 * Contract for document engines: set the side and type, feed camera frames with orientation and
 * preview size, and pass the screen rectangles for the document and MRZ areas used when cropping.
 */
package com.renrolia.mobbscan.api.detection.engines.document;

import android.graphics.RectF;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.detection.engines.ApiEngine;
import com.renrolia.mobbscan.tools.Size;

public interface DocumentApiEngine extends ApiEngine {

    void initialize(MobbScanDocumentSide documentSide, MobbScanDocumentType documentType);

    void onFrame(byte[] data, int width, int height,
        int orientation, Size size);

    void setDocumentBounds(RectF rectF);

    void setMrzBounds(RectF mrzBounds);

}
