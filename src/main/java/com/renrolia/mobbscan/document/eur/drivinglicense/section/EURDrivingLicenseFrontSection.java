/*
 * Reads the front of a European driving license. parse returns the parser's lines for an image.
 * correct parses the expected lines into the document and passes only when name, surname and at
 * least one license type are set. Unlike the back sections, this one sends failures to the class
 * logger, and it configures a single binarization setting.
 */
package com.renrolia.mobbscan.document.eur.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.eur.EURDrivingLicense;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EURDrivingLicenseFrontSection extends IDDocumentTextSection {
	/**
	 * Shared by all instances, this logger receives the message of any exception raised while
	 * correcting.
	 */
	static final Logger LOG = LoggerFactory.getLogger(EURDrivingLicenseFrontSection.class);

	/**
	 * A plain cast, so any other document type throws ClassCastException.
	 */
	public EURDrivingLicense getDocument(IDDocument document) {
		return (EURDrivingLicense) document;
	}

	// Constructors
	public EURDrivingLicenseFrontSection() {
		super();
	}

	public EURDrivingLicenseFrontSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
		super(ocrEngine, preprocessor, parser);
	}

	// Methods
	@Override
	public List<String> parse(DocumentRawData image) {
		return getParser().getLines(image);
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean correct(IDDocument idDocument, List<String> rawDataExpected, int iteration) {
		
		long initialTime = System.currentTimeMillis();
		
		boolean isCorrect = false;
		// Null or empty input skips parsing and returns false, but the elapsed time is still
		// recorded.
		if (rawDataExpected != null && rawDataExpected.size() > 0) {
			try {
				getParser().parse(rawDataExpected, idDocument);
				IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
				
				// getDocument casts the wrapped document, so a document that is not a license
				// throws here and is logged as an error instead of passing.
				if (!StringUtils.isEmpty(idDocumentHelper.getName())
						&& !StringUtils.isEmpty(idDocumentHelper.getSurname())
						&& getDocument(idDocumentHelper.getDocument()).getDrivingLicenseTypes().size() > 0) {
					isCorrect = true;
				}
			} catch (Exception exception) {
				LOG.error("Unexpected error on EURDrivingLicenseFront MRZ section = " + exception.getMessage());
			}
		}
		
		long finalTime = System.currentTimeMillis();
		// Each call's duration goes to the Timer under a new random key.
		Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), (finalTime - initialTime));

		return isCorrect;
	}

	@Override
	public List<PreprocessorParameters> configurePreprocessor() { 
        // A single setting: method 's', window size 0, k 0.3.
        List<PreprocessorParameters> list = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.3d;
        list.add(binarizationPreprocessorParameters);

        return list;
    }
}
