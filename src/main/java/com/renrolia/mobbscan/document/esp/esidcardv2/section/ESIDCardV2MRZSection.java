/*
 * Accepts or rejects each OCR attempt on the card's MRZ. correct parses the lines into an
 * ESIDCard2, then combines the MRZ validity flag, the name and surname distances and the attempt
 * count to decide whether reading can stop. configurePreprocessor supplies eight binarization
 * settings for the attempts. Parsing errors are logged as warnings and count as a failed attempt
 * rather than being propagated.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class ESIDCardV2MRZSection extends IDDocumentMRZSection {

    final static Logger LOG = LoggerFactory.getLogger(ESIDCardV2MRZSection.class);

    /**
     * Instantiates a new ESID card v 2 mrz section.
     */
    public ESIDCardV2MRZSection() {
        super();
    }

    /**
     * Instantiates a new ESID card v 2 mrz section.
     *
     * @param ocrEngine    the ocr engine
     * @param preProcessor the pre processor
     * @param parser       the parser
     */
    public ESIDCardV2MRZSection(OCREngine ocrEngine, Preprocessor preProcessor, Parser parser) {
        super(ocrEngine, preProcessor, parser);
    }

    @Override
    public boolean correct(IDDocument idDocument, List<String> lines, int tries) {
        boolean result = false;
        // Name plus surname distance may be at most 3 for the read to be accepted at all.
        final int NAME_SURNAME_DISTANCE_TRESHOLD_LEVEL = 3;
        // After 5 tries any distance within that limit is accepted.
        final int END_ITERATION_TRESHOLD = 5;
        // Up to try 4 only a perfect name match is accepted; try 5 falls between the two
        // thresholds and never returns true.
        final int MIN_ITERATION_TRESHOLD = 4;
        // Null or empty lines return false without parsing or logging.
        if(lines != null && lines.size() > 0) {
            try {
                ESIDCard2 documentNew = (ESIDCard2) idDocument;
                // Parsing sets the MRZ validity flag and the name and surname distances read just
                // below.
                getParser().parse(lines, documentNew);

                // The sum lets a small error in one field pass only if the other is close; for
                // example, name 2 and surname 1 give 3 and stay within the limit, while 2 and 2
                // give 4.
                int nameDistance = documentNew.getNameDistance() + documentNew.getSurnameDistance();

                // For example, a valid MRZ with distance 2 gives false at tries 3 or 5 and true at
                // tries 6, while distance 0 gives true at tries 1 to 4 and from 6 on.
                if (documentNew.isMzrValid() && nameDistance <= NAME_SURNAME_DISTANCE_TRESHOLD_LEVEL) {
                    if (tries > END_ITERATION_TRESHOLD) {
                        result = true;
                    } else if (tries <= MIN_ITERATION_TRESHOLD) {
                        if (nameDistance == 0) {
                            result = true;
                        }
                    }
                }

            } catch (Exception ex){
                // The exception is swallowed, so a parse failure or a document of another type
                // costs one attempt and yields false.
                LOG.warn("Error parsing " + getFieldName() + " section of " + idDocument.getDocumentType().toString() + " document. Cause = " + ex.getMessage());
            }
        }
        return result;
    }

    /**
     * Configure preprocessor.
     *
     * @return the pre processor instances
     */
    @Override
    public List<PreprocessorParameters> configurePreprocessor() {

        // Eight settings, all with window size 0: method 's' with k 0.5, 0.1, 0.2 and 0.3, then
        // method 'w' with k 0.1, 0.2, 0.3 and 0.5, returned in that order.
        List<PreprocessorParameters> preprocessorList = new ArrayList<PreprocessorParameters>();
        BinarizationPreprocessorParameters preprocessorBin2 = new BinarizationPreprocessorParameters();
        preprocessorBin2.method = 's';
        preprocessorBin2.windowsSize = 0;
        preprocessorBin2.k = 0.5;
        preprocessorList.add(preprocessorBin2);

        BinarizationPreprocessorParameters preprocessorBin3 = new BinarizationPreprocessorParameters();
        preprocessorBin3.method = 's';
        preprocessorBin3.windowsSize = 0;
        preprocessorBin3.k = 0.1;
        preprocessorList.add(preprocessorBin3);

        BinarizationPreprocessorParameters preprocessorBin4 = new BinarizationPreprocessorParameters();
        preprocessorBin4.method = 's';
        preprocessorBin4.windowsSize = 0;
        preprocessorBin4.k = 0.2;
        preprocessorList.add(preprocessorBin4);

        BinarizationPreprocessorParameters preprocessorBin5 = new BinarizationPreprocessorParameters();
        preprocessorBin5.method = 's';
        preprocessorBin5.windowsSize = 0;
        preprocessorBin5.k = 0.3;
        preprocessorList.add(preprocessorBin5);

        BinarizationPreprocessorParameters preprocessorBin6 = new BinarizationPreprocessorParameters();
        preprocessorBin6.method = 'w';
        preprocessorBin6.windowsSize = 0;
        preprocessorBin6.k = 0.1;
        preprocessorList.add(preprocessorBin6);

        BinarizationPreprocessorParameters preprocessorBin7 = new BinarizationPreprocessorParameters();
        preprocessorBin7.method = 'w';
        preprocessorBin7.windowsSize = 0;
        preprocessorBin7.k = 0.2;
        preprocessorList.add(preprocessorBin7);

        BinarizationPreprocessorParameters preprocessorBin8 = new BinarizationPreprocessorParameters();
        preprocessorBin8.method = 'w';
        preprocessorBin8.windowsSize = 0;
        preprocessorBin8.k = 0.3;
        preprocessorList.add(preprocessorBin8);

        BinarizationPreprocessorParameters preprocessorBin9 = new BinarizationPreprocessorParameters();
        preprocessorBin9.method = 'w';
        preprocessorBin9.windowsSize = 0;
        preprocessorBin9.k = 0.5;
        preprocessorList.add(preprocessorBin9);

        return preprocessorList;
    }
}
