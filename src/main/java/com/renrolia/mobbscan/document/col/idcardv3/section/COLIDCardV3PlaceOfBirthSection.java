/*
 * Fixes the place-of-birth text region at x 370 to 870 and y 70 to 170, and judges completion from
 * two distances held in the shared helper.
 */
package com.renrolia.mobbscan.document.col.idcardv3.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Section region:
 * Origin X	370
 * Origin Y	70
 * Width	500
 * Height	100
 *
 */
public class COLIDCardV3PlaceOfBirthSection extends IDDocumentTextSection {
    static final Logger logger = LoggerFactory.getLogger(COLIDCardV3PlaceOfBirthSection.class);

    public COLIDCardV3PlaceOfBirthSection() {
    }

    /**
     * The first-level distance may be up to 4 and the second-level distance up to 2, and both must
     * hold. So 4 and 2 pass, but 3 and 3 fail because the second-level distance is too large.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        return ((helper.getDistances().getAdFirstLevelDistance() <= 4) &&
                (helper.getDistances().getAdSecondLevelDistance() <= 2));
    }

    @Override
    public String getFieldName() {
        return "PlaceOfBirth";
    }

    @Override
    public int getWidth() {
        return 500;
    }

    @Override
    public int getHeight() {
        return 100;
    }

    @Override
    public int getLeft() {
        return 370;
    }

    @Override
    public int getTop() {
        return 70;
    }
}
