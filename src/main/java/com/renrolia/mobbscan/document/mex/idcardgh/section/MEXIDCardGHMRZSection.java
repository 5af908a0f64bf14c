/*
 * Keeps the inherited MRZ section behavior, changing only the top value it reports.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.section;

import com.renrolia.mobbscan.document.mex.idcardf.section.MEXIDCardFMRZSection;

public class MEXIDCardGHMRZSection extends MEXIDCardFMRZSection {


    @Override
    public int getTop() {
        // Fixed value that replaces whatever the parent returns.
        return 400;
    }
}
