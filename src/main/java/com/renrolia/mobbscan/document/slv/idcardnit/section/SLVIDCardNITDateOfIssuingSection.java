/*
 * Empty subclass of IDDocumentTextSection that inherits everything and adds no fields or methods.
 */
package com.renrolia.mobbscan.document.slv.idcardnit.section;

import com.renrolia.mobbscan.document.IDDocumentTextSection;

public class SLVIDCardNITDateOfIssuingSection extends IDDocumentTextSection { }
