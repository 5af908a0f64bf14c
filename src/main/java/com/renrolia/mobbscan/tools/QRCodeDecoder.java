package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanImage;

/**
 * Interface used to retrieve text from a QR code inside an image
 */
public interface QRCodeDecoder {
    /**
     * Decode a MobbScanImage passed as argument like a QR code
     * @param qrCode MobbScanImage containing a QR code
     * @return String with the data of the QR code
     */
    String decode(MobbScanImage qrCode);
}
