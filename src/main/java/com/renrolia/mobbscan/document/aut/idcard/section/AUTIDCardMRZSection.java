/*
 * Austrian ID card MRZ section that reuses the TD1 Tesseract section unchanged.
 */
package com.renrolia.mobbscan.document.aut.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;

public class AUTIDCardMRZSection extends TD1IDCardMRZSectionTesseract {

}
