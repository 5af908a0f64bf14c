/*
 * Extracts the name of a MYSIDCard as a text section. The parser splits OCR output into lines, and
 * completion is judged on the helper's name value. It uses the same three binarization settings as
 * the address section: method 's', window size 0, and k values of 0.3, 0.2 and 0.1 in that order.
 */
package com.renrolia.mobbscan.document.mys.idcard.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.mys.MYSIDCard;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class MYSIDCardNameSurnameSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(MYSIDCardNameSurnameSection.class);

    public MYSIDCardNameSurnameSection() {
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int numTries) {
        // Only getName is checked, not any surname value, and numTries is ignored. Because isEmpty
        // does not trim, a name made only of whitespace already marks the section complete.
        return(document.getName() != null && !document.getName().isEmpty());
    }

    public MYSIDCardNameSurnameSection(final OCREngine ocrEngine, final Preprocessor preprocessor, final Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    public MYSIDCard getDocument(final IDDocument document) {
        // A document that is not a MYSIDCard makes this cast throw ClassCastException.
        return (MYSIDCard) document;
    }

    @Override
    public List<String> parse(final DocumentRawData data) {
        // Returns the parser's lines unchanged; this section does no filtering of its own.
        return getParser().getLines(data);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parameters = new ArrayList<>();

        // A fresh object is used for each setting so that changing one entry cannot alter another;
        // the list order goes from the highest k to the lowest.
        BinarizationPreprocessorParameters param = new BinarizationPreprocessorParameters();
        param.method = 's';
        param.windowsSize = 0;
        param.k = 0.3;
        parameters.add(param);

        param = new BinarizationPreprocessorParameters();
        param.method = 's';
        param.windowsSize = 0;
        param.k = 0.2;
        parameters.add(param);

        param = new BinarizationPreprocessorParameters();
        param.method = 's';
        param.windowsSize = 0;
        param.k = 0.1;
        parameters.add(param);

        return parameters;
    }

}
