/*
 * Treats this section as complete only when getAdFirstLevelDistance and getAdSecondLevelDistance
 * are both zero, and leaves preprocessing to IDDocumentTextSection.
 */
package com.renrolia.mobbscan.document.mex.idcardde.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

public class MEXIDCardDESection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper,
                                     int iterationNumber) {
        return helper.getDistances().getAdFirstLevelDistance() == 0 &&
                helper.getDistances().getAdSecondLevelDistance() == 0;
    }
}
