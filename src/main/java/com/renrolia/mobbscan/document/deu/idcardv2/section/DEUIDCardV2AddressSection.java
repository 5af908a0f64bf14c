/*
 * Supplies the preprocessing presets for the card's address area: four binarization parameter sets
 * in a fixed order.
 */
package com.renrolia.mobbscan.document.deu.idcardv2.section;

import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class DEUIDCardV2AddressSection extends IDDocumentTextSection {

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // The first preset uses method 'm' with window size 30 and k 0.1. The three 's' presets
        // that follow all use window size 0 and differ only in k: 0.2, 0.1 and 0.3 in that order.
        List<PreprocessorParameters> presets = new ArrayList<>();
        BinarizationPreprocessorParameters niblack = new BinarizationPreprocessorParameters();
        niblack.method = 'm';
        niblack.windowsSize = 30;
        niblack.k = 0.1;
        presets.add(niblack);

        BinarizationPreprocessorParameters sauvola = new BinarizationPreprocessorParameters();
        sauvola.method = 's';
        sauvola.windowsSize = 0;
        sauvola.k = 0.2;
        presets.add(sauvola);

        BinarizationPreprocessorParameters sauvola2 = new BinarizationPreprocessorParameters();
        sauvola2.method = 's';
        sauvola2.windowsSize = 0;
        sauvola2.k = 0.1;
        presets.add(sauvola2);

        BinarizationPreprocessorParameters sauvola3 = new BinarizationPreprocessorParameters();
        sauvola3.method = 's';
        sauvola3.windowsSize = 0;
        sauvola3.k = 0.3;
        presets.add(sauvola3);

        return presets;
    }
}
