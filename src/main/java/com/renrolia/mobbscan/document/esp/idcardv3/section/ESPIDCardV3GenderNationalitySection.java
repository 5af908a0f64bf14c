/*
 * Defines the gender and nationality text area of the card as a fixed rectangle at left 360, top
 * 300, 300 wide and 70 high, with the field name "GenderNationalityFields". Only the
 * three-argument constructor passes these values to the base class through its setters.
 * isSectionComplete checks the helper's nationality, and it takes the best gender OCR candidate
 * from the helper's distances. It writes that gender back into the helper as a side effect.
 * configurePreprocessor supplies six binarization parameter sets.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.MobbScanValidationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESPIDCardV3GenderNationalitySection extends IDDocumentTextSection {

    /* Section area */
    int left = 360;
    int top = 300;
    int width = 300;
    int height = 70;

    /**
     * The base class receives this name, like the area fields above, only through the setter calls
     * in the three-argument constructor.
     */
    String fieldName = "GenderNationalityFields";


    /**
     * Calls no setters, so an instance built this way keeps whatever area and field name the base
     * class holds by default.
     */
    public ESPIDCardV3GenderNationalitySection(){

    }


    /**
     * Constructor of ESPIDCardV3GenderNationalitySection
     */
    public ESPIDCardV3GenderNationalitySection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
        // Instance field initializers run right after super(...) returns, so the fields already
        // hold 360, 300, 300 and 70 when these setters read them.
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
        setFieldName(fieldName);
    }

    /**
     * The section is done only when the nationality validates as VALID and the gender candidate's
     * value is at least 2. For example, a candidate whose value is 1 gives false even with a valid
     * nationality. The iteration argument is not used.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // Check document validation (nationality)
        MobbScanValidationState validationNationality = MobbScanValidationUtils.getValidationNationality(helper.getNationality());

        boolean isNationalityComplete = validationNationality == MobbScanValidationState.VALID;
        boolean isGenderComplete = false;

        // Is the gender known and its best OCR value at least 2?
        Map.Entry<String, Integer> genderMapEntry = helper.getDistances().getOcrBestValue1();

        // The null check covers the case where there is no gender candidate yet. The helper's
        // gender is set whenever the threshold is met, even if nationality then fails, so repeated
        // calls can overwrite it.
        if (genderMapEntry != null && genderMapEntry.getValue() >= 2){
            String gender = genderMapEntry.getKey();
            helper.setGender(gender);
            isGenderComplete = true;
        }

        // If all conditions are complete, return true
        return (isNationalityComplete && isGenderComplete);
        
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Builds a new list on each call, and the entries keep the order they are added in.
        List<PreprocessorParameters> arrPreprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters ppParams0 = new BinarizationPreprocessorParameters();
        // Only this first entry uses method 'm'. The five 's' entries that follow all use window
        // size 0 with k values 0.5, 0.3, 0.1, 0.4 and 0.7, which are not sorted.
        ppParams0.method = 'm';
        ppParams0.windowsSize = 0;
        ppParams0.k = 0.1;
        arrPreprocessorParameters.add(ppParams0);

        BinarizationPreprocessorParameters ppParams1 = new BinarizationPreprocessorParameters();
        ppParams1.method = 's';
        ppParams1.windowsSize = 0;
        ppParams1.k = 0.5;
        arrPreprocessorParameters.add(ppParams1);


        BinarizationPreprocessorParameters ppParams2 = new BinarizationPreprocessorParameters();
        ppParams2.method = 's';
        ppParams2.windowsSize = 0;
        ppParams2.k = 0.3;
        arrPreprocessorParameters.add(ppParams2);

        BinarizationPreprocessorParameters ppParams3 = new BinarizationPreprocessorParameters();
        ppParams3.method = 's';
        ppParams3.windowsSize = 0;
        ppParams3.k = 0.1;
        arrPreprocessorParameters.add(ppParams3);

        BinarizationPreprocessorParameters ppParams4 = new BinarizationPreprocessorParameters();
        ppParams4.method = 's';
        ppParams4.windowsSize = 0;
        ppParams4.k = 0.4;
        arrPreprocessorParameters.add(ppParams4);
        
        BinarizationPreprocessorParameters ppParams5 = new BinarizationPreprocessorParameters();
        ppParams5.method = 's';
        ppParams5.windowsSize = 0;
        ppParams5.k = 0.7;
        arrPreprocessorParameters.add(ppParams5);


        return arrPreprocessorParameters;
    }

}
