package com.renrolia.mobbscan.document.td2.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;

/**
 * Class that defines the section in which the parser should seek the MRZ.
 *
 */
public class TD2IDCardMRZSection extends TD1IDCardMRZSectionTesseract {

}
