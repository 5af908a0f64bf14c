package com.renrolia.mobbscan.preprocessor;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;

/**
 * Extends of Preprocessor
 *
 * This class doesn't make any processing for any image
 */
public class PreprocessorNoActionService extends Preprocessor {


    public PreprocessorNoActionService() {
        super();
    }

    @Override
    public void preprocess(DocumentRawData rawData, PreprocessorParameters params, MobbScanImageBuilder mobbScanImageBuilder) {

        IDDocumentRawData docData = (IDDocumentRawData)rawData;

        // The preprocessed image in this case is the same as the original section one
        MobbScanImage preprocessedImage = docData.getSectionImage();

        docData.setPreprocessedImage(preprocessedImage);

    }
}
