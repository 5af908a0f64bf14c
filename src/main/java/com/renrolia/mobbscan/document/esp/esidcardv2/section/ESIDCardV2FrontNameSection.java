/*
 * Defines the front name-and-surnames section of the v2 card. It has fourteen binarization
 * settings, a fixed crop of the detected document image and candidate lines from the parser's
 * getLines. Its correct step parses those lines into the card, then fills the name, first surname
 * and second surname from the entry chosen in each of three candidate maps. The boolean it returns
 * depends only on the distances stored with those three entries.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2Front;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESIDCardV2FrontNameSection extends IDDocumentTextSection {

    public ESIDCardV2FrontNameSection() {}

    public ESIDCardV2FrontNameSection(OCREngine ocrEngine,
                                      Preprocessor preprocessor,
                                      Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // There are fourteen settings in insertion order: one 'm' and one 'w' with windowsSize 0,
        // six 's' with windowsSize 0 and k 0.2, 0.5, 0.7, 0.3, 0.1 and 0.4, then six 's' with
        // windows 14, 8, 12, 16, 20 and 16 at k 0.1 or 0.2.
        List<PreprocessorParameters> preprocessorConfigurations = new ArrayList<>();


        BinarizationPreprocessorParameters docps01 = new BinarizationPreprocessorParameters();
        docps01.method = 'm';
        docps01.windowsSize = 0;
        docps01.k = 0.1;
        preprocessorConfigurations.add(docps01);

        BinarizationPreprocessorParameters docps02 = new BinarizationPreprocessorParameters();
        docps02.method = 's';
        docps02.windowsSize = 0;
        docps02.k = 0.2;
        preprocessorConfigurations.add(docps02);

        BinarizationPreprocessorParameters docps03 = new BinarizationPreprocessorParameters();
        docps03.method = 'w';
        docps03.windowsSize = 0;
        docps03.k = 0.5;
        preprocessorConfigurations.add(docps03);

        BinarizationPreprocessorParameters docps04 = new BinarizationPreprocessorParameters();
        docps04.method = 's';
        docps04.windowsSize = 0;
        docps04.k = 0.5;
        preprocessorConfigurations.add(docps04);

        BinarizationPreprocessorParameters docps05 = new BinarizationPreprocessorParameters();
        docps05.method = 's';
        docps05.windowsSize = 0;
        docps05.k = 0.7;
        preprocessorConfigurations.add(docps05);

        BinarizationPreprocessorParameters docps06 = new BinarizationPreprocessorParameters();
        docps06.method = 's';
        docps06.windowsSize = 0;
        docps06.k = 0.3;
        preprocessorConfigurations.add(docps06);

        BinarizationPreprocessorParameters docps07 = new BinarizationPreprocessorParameters();
        docps07.method = 's';
        docps07.windowsSize = 0;
        docps07.k = 0.1;
        preprocessorConfigurations.add(docps07);

        BinarizationPreprocessorParameters docps08 = new BinarizationPreprocessorParameters();
        docps08.method = 's';
        docps08.windowsSize = 0;
        docps08.k = 0.4;
        preprocessorConfigurations.add(docps08);

        BinarizationPreprocessorParameters docps09 = new BinarizationPreprocessorParameters();
        docps09.method = 's';
        docps09.windowsSize = 14;
        docps09.k = 0.1;
        preprocessorConfigurations.add(docps09);

        BinarizationPreprocessorParameters docps10 = new BinarizationPreprocessorParameters();
        docps10.method = 's';
        docps10.windowsSize = 8;
        docps10.k = 0.1;
        preprocessorConfigurations.add(docps10);

        BinarizationPreprocessorParameters docps11 = new BinarizationPreprocessorParameters();
        docps11.method = 's';
        docps11.windowsSize = 12;
        docps11.k = 0.1;
        preprocessorConfigurations.add(docps11);

        BinarizationPreprocessorParameters docps12 = new BinarizationPreprocessorParameters();
        docps12.method = 's';
        docps12.windowsSize = 16;
        docps12.k = 0.1;
        preprocessorConfigurations.add(docps12);

        BinarizationPreprocessorParameters docps13 = new BinarizationPreprocessorParameters();
        docps13.method = 's';
        docps13.windowsSize = 20;
        docps13.k = 0.2;
        preprocessorConfigurations.add(docps13);

        BinarizationPreprocessorParameters docps14 = new BinarizationPreprocessorParameters();
        docps14.method = 's';
        docps14.windowsSize = 16;
        docps14.k = 0.2;
        preprocessorConfigurations.add(docps14);


        return preprocessorConfigurations;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder imagesFactory) {
        IDDocumentRawData firstRawData = ((IDDocumentRawData)documentRawData);
        MobbScanImage firstImage = firstRawData.getDetectedDocumentImage();
        MobbScanImage nameSurnamesImage = imagesFactory.createMobbScanImage(getFieldName());
        // The crop box is the literal x 262, y 62, 412 wide, 178 high. This class does not
        // override getLeft, getTop, getWidth or getHeight, and the crop does not read them.
        Rect rboundingBox = new Rect(262, 62, 412, 178);
        openCVUtils.getCrop().cropImage(firstImage,
                nameSurnamesImage,
                rboundingBox);


        firstRawData.setSectionImage(nameSurnamesImage);
    }

    @Override
    public String getFieldName() {
        return "FrontNameSurname";
    }

    @Override
    public boolean correct(IDDocument document, List<String> candidates, int numberOfRetries) {
        // The result is false for a null or empty candidate list, and in that case the front's
        // fields are left as they were.
        boolean hasUnparsedNames = false;
        if(candidates != null && candidates.size() > 0) {
            ESIDCard2 idCardFront = (ESIDCard2)document;
            // The maps are read only after parse runs on this candidate list, so whatever parse
            // adds to them is visible to the lookups below.
            getParser().parse(candidates,idCardFront);

            ESIDCard2Front front = idCardFront.getFront();
            // Each lookup yields one map entry or null. The key becomes the field text, and the
            // integer value is used as that field's distance in the check below.
            Map.Entry<String, Integer> nameCand    = front.getCandidateFromMap(front.getNamesMap());
            Map.Entry<String, Integer> surname1Cand = front.getCandidateFromMap(front.getFirstSurnamesMap());
            Map.Entry<String, Integer> surname2Cand = front.getCandidateFromMap(front.getSecondSurnamesMap());
            // in order to avoid previous name from previous corrections
            front.setName("");
            front.setFirstSurname("");
            front.setSecondSurname("");
            if(nameCand != null) {
                front.setName(nameCand.getKey());
            }
            if(surname1Cand != null) {
                front.setFirstSurname(surname1Cand.getKey());
            }
            if(surname2Cand != null) {
                front.setSecondSurname(surname2Cand.getKey());
            }

            // Distances are compared only when all three entries exist. If any one is null, the
            // method returns false even though the other fields were set.
            if (nameCand!=null && surname1Cand!=null && surname2Cand!=null) {
                int distanceNames = nameCand.getValue();
                int distanceSurname1 = surname1Cand.getValue();
                int distanceSurname2 = surname2Cand.getValue();
                // The result is true only when every distance is 2 or more: distances 2, 3, 2 give
                // true, 2, 1, 5 give false, and a perfect match with all three at 0 also gives
                // false.
                if (distanceNames >= 2 && distanceSurname1 >= 2 && distanceSurname2 >= 2) {
                    hasUnparsedNames = true;
                }
            }



        }
        // The fields are already updated when this returns, so callers see the new name values
        // whatever the boolean is.
        return hasUnparsedNames;
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        // Candidate lines are the section parser's getLines output for the raw data, unfiltered
        // here.
        return getParser().getLines(documentRawData);
    }
}
