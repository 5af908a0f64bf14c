package com.renrolia.mobbscan.document.idn;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * Indonesian ID Card
 */
public class IDNIDCard extends IDDocument {
}
