/*
 * Reuses the inherited name section behavior unchanged, adding no members of its own.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.section;

import com.renrolia.mobbscan.document.mex.idcardf.section.MEXIDCardFNameSection;

public class MEXIDCardGHNameSection extends MEXIDCardFNameSection {
}
