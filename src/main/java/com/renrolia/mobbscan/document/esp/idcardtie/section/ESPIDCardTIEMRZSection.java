package com.renrolia.mobbscan.document.esp.idcardtie.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;

/**
 * ESP ID Card TIE MRZ section
 */
public class ESPIDCardTIEMRZSection extends TD1IDCardMRZSectionTesseract {

}
