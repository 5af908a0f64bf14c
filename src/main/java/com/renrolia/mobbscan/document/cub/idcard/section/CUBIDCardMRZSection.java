/*
 * Reuses the TD1 Tesseract MRZ section unchanged, through its no-argument constructor.
 */
package com.renrolia.mobbscan.document.cub.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;

public class CUBIDCardMRZSection extends TD1IDCardMRZSectionTesseract {
    public CUBIDCardMRZSection() {
        super();
    }
}
