/*
 * Reuses the inherited CURP section behavior unchanged, adding no members of its own.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.section;

import com.renrolia.mobbscan.document.mex.idcardf.section.MEXIDCardFCURPSection;

public class MEXIDCardGHCURPSection extends MEXIDCardFCURPSection {
}
