/*
 * Defines a fixed 400×180 text region at left 180, top 180 that is tied to the second-level and
 * fourth-level address fields. Reading it counts as complete once both of those distances in the
 * helper are at most 1.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

public class ESPIDCardV1ADSecondFourthLevelSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int iterations) {
        // Both distances must meet the limit; for example, 0 and 2 keeps the section open.
        return documentHelper.getDistances().getAdSecondLevelDistance() <= 1 &&
                documentHelper.getDistances().getAdFourthLevelDistance() <= 1;
    }

    @Override
    public int getLeft() {
        return 180;
    }

    @Override
    public int getTop() {
        return 180;
    }

    @Override
    public int getWidth() {
        return 400;
    }

    @Override
    public int getHeight() {
        return 180;
    }

    @Override
    public String getFieldName() {
        return "SecondFourthLevel";
    }

}
