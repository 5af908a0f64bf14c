/*
 * Defines the text region holding the holder's names on the front, 515×225 at left 380, top 80. It
 * counts as complete when the name, first-surname and second-surname distances add up to at most
 * 1. configurePreprocessor gives seven binarization settings with window size 0: three with method
 * 's' and k 0.1, 0.2 and 0.3, then four with method 'w' and k 0.1, 0.2, 0.3 and 0.5. cropSection
 * cuts the fixed rectangle straight out of the detected document image and stores it on the raw
 * data as the section image.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardV1FrontNameSection extends IDDocumentTextSection {

    private static final int TOP = 80;
    private static final int LEFT = 380;
    private static final int HEIGHT = 225;
    private static final int WIDTH = 515;
    private static final String FIELD_NAME = "FrontName";

    public ESPIDCardV1FrontNameSection() {
        super();
    }

    public ESPIDCardV1FrontNameSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int iterations) {
        IDDocumentHelperDistances distances = documentHelper.getDistances();
        // The sum allows one small error across the three fields. For example, 0+1+0 passes, but
        // 1+1+0 or 0+0+2 does not.
        return distances.getNameDistance() + distances.getFirstSurnameDistance() + distances.getSecondSurnameDistance() <= 1;
    }

    @Override
    public int getTop() {
        return TOP;
    }

    @Override
    public int getLeft() {
        return LEFT;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public String getFieldName() {
        return FIELD_NAME;
    }

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        // The numeric suffixes of the variables below do not follow list order; the order is the
        // order in which entries are added.
        List<PreprocessorParameters> preprocessorsParameters = new ArrayList<PreprocessorParameters>();

        BinarizationPreprocessorParameters binarizationPreprocessorParameters3 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters3.method = 's';
        binarizationPreprocessorParameters3.windowsSize = 0;
        binarizationPreprocessorParameters3.k = .1;
        preprocessorsParameters.add(binarizationPreprocessorParameters3);
        BinarizationPreprocessorParameters binarizationPreprocessorParameters5 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters5.method = 's';
        binarizationPreprocessorParameters5.windowsSize = 0;
        binarizationPreprocessorParameters5.k = .2;
        preprocessorsParameters.add(binarizationPreprocessorParameters5);
        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = .3;
        preprocessorsParameters.add(binarizationPreprocessorParameters);
        BinarizationPreprocessorParameters binarizationPreprocessorParameters1 = new BinarizationPreprocessorParameters();
        // From here on every entry uses method 'w', repeating the 's' k values and then adding
        // 0.5.
        binarizationPreprocessorParameters1.method = 'w';
        binarizationPreprocessorParameters1.windowsSize = 0;
        binarizationPreprocessorParameters1.k = .1;
        preprocessorsParameters.add(binarizationPreprocessorParameters1);
        BinarizationPreprocessorParameters binarizationPreprocessorParameters2 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters2.method = 'w';
        binarizationPreprocessorParameters2.windowsSize = 0;
        binarizationPreprocessorParameters2.k = .2;
        preprocessorsParameters.add(binarizationPreprocessorParameters2);
        BinarizationPreprocessorParameters binarizationPreprocessorParameters6 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters6.method = 'w';
        binarizationPreprocessorParameters6.windowsSize = 0;
        binarizationPreprocessorParameters6.k = .3;
        preprocessorsParameters.add(binarizationPreprocessorParameters6);
        BinarizationPreprocessorParameters binarizationPreprocessorParameters4 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters4.method = 'w';
        binarizationPreprocessorParameters4.windowsSize = 0;
        binarizationPreprocessorParameters4.k = .5;
        preprocessorsParameters.add(binarizationPreprocessorParameters4);
        return preprocessorsParameters;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        // The cast requires IDDocumentRawData, and any other DocumentRawData type fails with a
        // ClassCastException.
        IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;
        MobbScanImage device = idDocumentRawData.getDetectedDocumentImage();
        // The rectangle is built as left, top, width, height, taken from this section's fixed
        // geometry.
        Rect sectionBounds = new Rect(this.getLeft(), this.getTop(), this.getWidth(), this.getHeight());
        // A new image named after the field is created and then filled by cropping the detected
        // document image.
        MobbScanImage sectionImage = mobbScanImageBuilder.createMobbScanImage(this.getFieldName());
        openCVUtils.getCrop().cropImage(device, sectionImage, sectionBounds);
        // From here on the raw data carries this crop as its section image.
        idDocumentRawData.setSectionImage(sectionImage);
    }

}
