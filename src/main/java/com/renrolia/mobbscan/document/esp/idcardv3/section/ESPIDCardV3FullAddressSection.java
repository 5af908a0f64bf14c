/*
 * Handles the address region, which spans a 700 by 420 area from the origin. Here parse hands back
 * the parser's unparsed lines, and correct runs the parser's full parse on the document
 * afterwards. Completion does not depend on validation states. The section is complete only when
 * the document is an ESPIDCardV3 and all five address and birthplace fields are non-null. correct
 * times the parse with the shared Timer and then reports completion.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.idcardv3.ESPIDCardV3;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ESPIDCardV3FullAddressSection extends IDDocumentTextSection {

    public ESPIDCardV3FullAddressSection(){
        super();
    }

    public ESPIDCardV3FullAddressSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    // Returns the raw lines as they are, leaving the address parsing to correct()
    @Override
    public List<String> parse(DocumentRawData rawData){
        Parser p = getParser();
        return p.getLines(rawData);
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        // Any other document type always counts as incomplete. Otherwise address, region, region
        // of birth, city and city of birth must all be set; a single null field keeps the section
        // incomplete.
        if(idDocumentHelper.getDocument() instanceof ESPIDCardV3) {
            ESPIDCardV3 document = (ESPIDCardV3) idDocumentHelper.getDocument();
            if(null != document.getAddress() &&
                    null != document.getRegion() && null != document.getRegionOfBirth() &&
                    null != document.getCity() && null != document.getCityOfBirth()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean correct(IDDocument document, List<String> lines, int iteration) {
        long start = System.currentTimeMillis();
        Parser p = getParser();
        p.parse(lines, document);
        long end = System.currentTimeMillis();
        Timer.getInstance().addTimeCorrectionBack(UUID.randomUUID().toString(), end - start);
        // A helper document goes through the field checks above. Any other document falls back to
        // the base class's no-argument completion check.
        return document instanceof IDDocumentHelper ? isSectionComplete((IDDocumentHelper)document, iteration) : isSectionComplete();
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters param1 = new BinarizationPreprocessorParameters();
        param1.method = 'm';
        param1.windowsSize = 0;
        param1.k = 0.1;
        preprocessorParameters.add(param1);

        BinarizationPreprocessorParameters param2 = new BinarizationPreprocessorParameters();
        param2.method = 's';
        param2.windowsSize = 0;
        param2.k = 0.1;
        preprocessorParameters.add(param2);

        BinarizationPreprocessorParameters param3 = new BinarizationPreprocessorParameters();
        param3.method = 's';
        param3.windowsSize = 0;
        param3.k = 0.2;
        preprocessorParameters.add(param3);

        BinarizationPreprocessorParameters param4 = new BinarizationPreprocessorParameters();
        param4.method = 's';
        param4.windowsSize = 0;
        param4.k = 0.3;
        preprocessorParameters.add(param4);

        BinarizationPreprocessorParameters param5 = new BinarizationPreprocessorParameters();
        param5.method = 'w';
        param5.windowsSize = 0;
        param5.k = 0.1;
        preprocessorParameters.add(param5);

        BinarizationPreprocessorParameters param6 = new BinarizationPreprocessorParameters();
        param6.method = 'w';
        param6.windowsSize = 0;
        param6.k = 0.2;
        preprocessorParameters.add(param6);

        BinarizationPreprocessorParameters param7 = new BinarizationPreprocessorParameters();
        param7.method = 'w';
        param7.windowsSize = 0;
        param7.k = 0.3;
        preprocessorParameters.add(param7);

        return preprocessorParameters;
    }

    @Override
    public int getLeft() {
        return 0;
    }

    @Override
    public int getTop() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 700;
    }

    @Override
    public int getHeight() {
        return 420;
    }

    @Override
    public String getFieldName() {
        return "FullAddress";
    }

}
