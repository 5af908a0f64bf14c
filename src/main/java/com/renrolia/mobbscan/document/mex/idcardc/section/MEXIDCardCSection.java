/*
 * Text section of this card, complete only when getAdFirstLevelDistance and
 * getAdSecondLevelDistance on the helper's distances are both zero; its preprocessing is
 * inherited.
 */
package com.renrolia.mobbscan.document.mex.idcardc.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

public class MEXIDCardCSection extends IDDocumentTextSection {
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {

        return helper.getDistances().getAdFirstLevelDistance() == 0 && helper.getDistances().getAdSecondLevelDistance() == 0;
    }
}
