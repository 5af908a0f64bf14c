/*
 * Reuses the TD1 Tesseract MRZ section behaviour unchanged for this card.
 */
package com.renrolia.mobbscan.document.gtm.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;

public class GTMIDCardMRZSection extends TD1IDCardMRZSectionTesseract {

}
