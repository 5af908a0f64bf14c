/*
 * Fixes the gender text region at x 740 to 830 and y 150 to 290, and treats it as done once the
 * shared helper holds a gender. No preprocessor list is configured here.
 */
package com.renrolia.mobbscan.document.col.idcardv3.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Section region:
 * Origin X	740
 * Origin Y	150
 * Width	90
 * Height	140
 *
 */
public class COLIDCardV3GenderSection extends IDDocumentTextSection {
    static final Logger logger = LoggerFactory.getLogger(COLIDCardV3GenderSection.class);

    public COLIDCardV3GenderSection() {
    }

    /**
     * Any non-null gender counts, and the iteration number plays no part.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        return helper.getGender() != null;
    }

    @Override
    public String getFieldName() {
        return "Gender";
    }

    @Override
    public int getWidth() {
        return 90;
    }

    @Override
    public int getHeight() {
        return 140;
    }

    @Override
    public int getLeft() {
        return 740;
    }

    @Override
    public int getTop() {
        return 150;
    }
}
