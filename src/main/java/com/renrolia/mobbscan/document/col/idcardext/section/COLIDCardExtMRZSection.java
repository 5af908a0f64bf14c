package com.renrolia.mobbscan.document.col.idcardext.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;

/**
 * Represents a MRZ section in Colombia IDCards, based on the TD1 section.
 */ 
public class COLIDCardExtMRZSection extends TD1IDCardMRZSectionTesseract {

}
