package com.renrolia.mobbscan.document.td1.section;

import com.renrolia.mobbscan.document.IDDocumentMRZSection;

/**
 * TD1 MRZ section read with Calamari: the section scan hands it to the Calamari engine without
 * cropping, and each prediction is parsed until the MRZ is valid.
 */
public class TD1IDCardMRZSectionCalamari extends IDDocumentMRZSection {
}
