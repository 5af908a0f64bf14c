/*
 * Defines the name and surname text area as a fixed rectangle at left 380, top 150, 400 wide and
 * 160 high, with the field name "NameSurnameFields". The base class receives these values only
 * through the setters in the three-argument constructor. Completeness depends only on the helper's
 * OCR distances for the name and both surnames. configurePreprocessor supplies eight binarization
 * parameter sets.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardV3NameSurnameSection extends IDDocumentTextSection {

    /* Section area */
    int left = 380;
    int top = 150;
    int width = 400;
    int height = 160;


    /**
     * Passed to the base class only by setFieldName in the three-argument constructor.
     */
    String fieldName = "NameSurnameFields";


    /**
     * Leaves the base area and field name as they are, because none of the setters is called.
     */
    public ESPIDCardV3NameSurnameSection(){

    }

    /**
     * Constructor of ESPIDCardV3NameSurnameSection
     */
    public ESPIDCardV3NameSurnameSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser){
        super(ocrEngine, preprocessor, parser);
        // The field initializers have already run after super(...), so these setters pass 380,
        // 150, 400 and 160.
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
        setFieldName(fieldName);
    }

    /**
     * Return true if the read name and surnames are correct, false otherwise
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // The iteration argument is ignored. Unlike the MRZ section, this check uses the separate
        // first and second surname distances.
        IDDocumentHelperDistances distances = helper.getDistances();
        // Allows at most one edit across all three fields. For example, distances of 0, 1 and 0
        // sum to 1 and pass, while 1, 1 and 0 sum to 2 and fail.
        return ((distances.getNameDistance() + distances.getFirstSurnameDistance() + distances.getSecondSurnameDistance()) <= 1);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Eight entries, all with window size 0: 's' with k 0.2 and 0.3, then 'm' with k 0.1, then
        // 's' with k 0.1 and 0.5, then 'w' with k 0.1, 0.2 and 0.3.
        List<PreprocessorParameters> arrPreprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters ppParams0 = new BinarizationPreprocessorParameters();
        ppParams0.method = 's';
        ppParams0.windowsSize = 0;
        ppParams0.k = 0.2;
        arrPreprocessorParameters.add(ppParams0);

        BinarizationPreprocessorParameters ppParams1 = new BinarizationPreprocessorParameters();
        ppParams1.method = 's';
        ppParams1.windowsSize = 0;
        ppParams1.k = 0.3;
        arrPreprocessorParameters.add(ppParams1);

        BinarizationPreprocessorParameters ppParams2 = new BinarizationPreprocessorParameters();
        ppParams2.method = 'm';
        ppParams2.windowsSize = 0;
        ppParams2.k = 0.1;
        arrPreprocessorParameters.add(ppParams2);

        BinarizationPreprocessorParameters ppParams3 = new BinarizationPreprocessorParameters();
        ppParams3.method = 's';
        ppParams3.windowsSize = 0;
        ppParams3.k = 0.1;
        arrPreprocessorParameters.add(ppParams3);

        BinarizationPreprocessorParameters ppParams4 = new BinarizationPreprocessorParameters();
        ppParams4.method = 's';
        ppParams4.windowsSize = 0;
        ppParams4.k = 0.5;
        arrPreprocessorParameters.add(ppParams4);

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
}
