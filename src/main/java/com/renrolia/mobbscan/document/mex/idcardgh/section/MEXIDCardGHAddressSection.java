/*
 * Reuses the inherited address section behavior unchanged, adding no members of its own.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.section;

import com.renrolia.mobbscan.document.mex.idcardf.section.MEXIDCardFAddressSection;

public class MEXIDCardGHAddressSection extends MEXIDCardFAddressSection {
}
