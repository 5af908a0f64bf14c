/*
 * Defines a text area named "Parents" at left 280, top 310, 600 wide and 70 high. It sets these
 * values by overriding the getters instead of calling setters, and it declares no constructor, so
 * only the implicit no-arg one exists. Completeness depends only on the helper's name distance.
 * configurePreprocessor supplies seven binarization parameter sets.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardV3ParentsSection extends IDDocumentTextSection {

    /* Section area */
    @Override
    public int getLeft() {
        // Overriding the getter means any call through getLeft gets 280, whatever value the base
        // class holds. The same applies to the other three getters.
        return 280;
    }
    @Override
    public int getTop() {
        return 310;
    }
    @Override
    public int getWidth() {
        return 600;
    }
    @Override
    public int getHeight() {
        return 70;
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // Accepts a name distance of 0 or 1 and ignores the iteration argument.
        return helper.getDistances().getNameDistance() <=1 ;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Seven entries, all with window size 0: 'm' with k 0.1, 's' with k 0.1 to 0.3, and 'w'
        // with k 0.1 to 0.3.
        List<PreprocessorParameters> arrPreprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters ppParams0 = new BinarizationPreprocessorParameters();
        ppParams0.method = 'm';
        ppParams0.windowsSize = 0;
        ppParams0.k = 0.1;
        arrPreprocessorParameters.add(ppParams0);

        BinarizationPreprocessorParameters ppParams1 = new BinarizationPreprocessorParameters();
        ppParams1.method = 's';
        ppParams1.windowsSize = 0;
        ppParams1.k = 0.1;
        arrPreprocessorParameters.add(ppParams1);

        BinarizationPreprocessorParameters ppParams2 = new BinarizationPreprocessorParameters();
        ppParams2.method = 's';
        ppParams2.windowsSize = 0;
        ppParams2.k = 0.2;
        arrPreprocessorParameters.add(ppParams2);

        BinarizationPreprocessorParameters ppParams3 = new BinarizationPreprocessorParameters();
        ppParams3.method = 's';
        ppParams3.windowsSize = 0;
        ppParams3.k = 0.3;
        arrPreprocessorParameters.add(ppParams3);

        // The variable numbering skips ppParams4, but the list itself has no gap; the entries are
        // contiguous.
        BinarizationPreprocessorParameters ppParams5 = new BinarizationPreprocessorParameters();
        ppParams5.method = 'w';
        ppParams5.windowsSize = 0;
        ppParams5.k = 0.1;
        arrPreprocessorParameters.add(ppParams5);

        BinarizationPreprocessorParameters ppParams6 = new BinarizationPreprocessorParameters();
        ppParams6.method = 'w';
        ppParams6.windowsSize = 0;
        ppParams6.k = 0.2;
        arrPreprocessorParameters.add(ppParams6);

        BinarizationPreprocessorParameters ppParams7 = new BinarizationPreprocessorParameters();
        ppParams7.method = 'w';
        ppParams7.windowsSize = 0;
        ppParams7.k = 0.3;
        arrPreprocessorParameters.add(ppParams7);

        return arrPreprocessorParameters;
    }

    @Override
    public String getFieldName() {
        // A constant returned through the getter, in place of the setter the constructor-based
        // sections use.
        return "Parents";
    }
}
