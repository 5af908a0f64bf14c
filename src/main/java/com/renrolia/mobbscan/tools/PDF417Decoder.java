package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanImage;

/**
 * Interface used to retrieve text from a PDF417 barcode inside an image
 */
public interface PDF417Decoder {
    /**
     * Decode a MobbScanImage passed as argument like a PDF417 barcode
     * @param pdf417 MobbScanImage containing a PDF417 barcode
     * @return String with the data of the PDF417 barcode
     */
    String decode(MobbScanImage pdf417);
}
