/*
 * Describes the fixed area where the ID card QR code image is cut. It spans from 820 to 1000
 * across and from 50 to 250 down, and is stored under the QRCode image type's name.
 */
package com.renrolia.mobbscan.document.mex.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentQRCodeImageSection;

/**
 * MEX ID Card's QRCode Section
 */
public class MEXIDCardQRCodeSection extends IDDocumentQRCodeImageSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.QRCode.toString();
    }

    @Override
    public int getHeight() {
        return 200;
    }

    @Override
    public int getLeft() {
        return 820;
    }

    @Override
    public int getTop() {
        return 50;
    }

    @Override
    public int getWidth() {
        return 180;
    }
}
