/*
 * Describes the document-number area on the card's front. The section counts as complete once
 * document-number validation is VALID, and it uses the same four binarization presets as the
 * address section.
 */
package com.renrolia.mobbscan.document.deu.idcardv2.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class DEUIDCardV2FrontDocumentNumberSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iterationNumber) {
        // Completion depends only on the document-number validation state; the iteration number
        // passed in is not used.
        return document.getValidationDocumentNumber().equals(MobbScanValidationState.VALID);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // This list matches the address section's, but it is built separately, so changing one
        // does not change the other. It holds 'm' with window 30 and k 0.1, then 's' with window 0
        // and k 0.2, 0.1 and 0.3.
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
