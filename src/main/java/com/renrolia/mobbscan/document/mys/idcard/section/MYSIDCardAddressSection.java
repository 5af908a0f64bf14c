/*
 * Extracts the address text of a MYSIDCard as a text section. The section's parser splits raw OCR
 * data into lines. The section counts as complete once the helper holds a non-empty address.
 * configurePreprocessor supplies three binarization settings in a fixed order, all using method
 * 's' with a zero window size, with k stepping down from 0.3 to 0.1.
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

public class MYSIDCardAddressSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(MYSIDCardAddressSection.class);

    public MYSIDCardAddressSection() {
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int numTries) {
        // numTries is ignored, so completion depends only on the address. A null or empty string
        // keeps the section incomplete, but an address made only of spaces counts as complete
        // because isEmpty does not trim.
        return(document.getAddress() != null && !document.getAddress().isEmpty());
    }

    public MYSIDCardAddressSection(final OCREngine ocrEngine, final Preprocessor preprocessor, final Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    public MYSIDCard getDocument(final IDDocument document) {
        // The cast is unchecked, so passing any IDDocument that is not a MYSIDCard throws
        // ClassCastException.
        return (MYSIDCard) document;
    }

    @Override
    public List<String> parse(final DocumentRawData data) {
        // Line splitting is delegated to the section's parser, so the returned list is whatever
        // that parser builds.
        return getParser().getLines(data);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parameters = new ArrayList<>();

        // Each entry is a new object, so the three settings share no state; only k differs between
        // them.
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
