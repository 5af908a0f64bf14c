/*
 * Front-side section of a driving license that turns OCR data into text lines, fills the document
 * from them, and reports whether the fill succeeded. parse hands line extraction to the parser.
 * correct then feeds those lines back to the same parser, which writes fields into the document,
 * and judges the result by name, surname and license types. configurePreprocessor supplies the
 * single binarization parameter set used for preprocessing.
 */
package com.renrolia.mobbscan.document.isr.drivinglicense.section;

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

public class ISRDrivingLicenseFrontSection extends IDDocumentTextSection {
	static final Logger LOG = LoggerFactory
			.getLogger(ISRDrivingLicenseFrontSection.class);

	public ISRDrivingLicenseFrontSection() {
		super();
	}

	public ISRDrivingLicenseFrontSection(OCREngine ocrEngine,
			Preprocessor pre_processor, Parser parser) {
		super(ocrEngine, pre_processor, parser);
	}

    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        return getParser().getLines(documentRawData);
    }

	@Override
	public boolean correct(IDDocument idDocument, List<String> lines, int idx) {

		long timeBeforeCorrection = System.currentTimeMillis();

		boolean mrz = false;

		// Null or empty input skips parsing, so the method returns false but still records its
		// time.
		if (lines != null && lines.size() > 0) {
			try {
                getParser().parse(lines, idDocument);
				// Both casts assume the document is an IDDocumentHelper wrapping an
				// EURDrivingLicense. A ClassCastException falls into the catch below and yields
				// false.
				IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
				EURDrivingLicense document = (EURDrivingLicense) idDocumentHelper
						.getDocument();

				// Success needs a non-empty name, a non-empty surname and at least one license
				// type; if any one is missing, mrz stays false.
				if (!StringUtils.isEmpty(idDocumentHelper.getName()) &&
					!StringUtils.isEmpty(idDocumentHelper.getSurname()) && 
					document.getDrivingLicenseTypes().size() > 0) {

					mrz = true;
				}
			} catch (Exception e) {
				LOG.error("Unexpected error on ISRDrivingLicenseFront section = " + e.getMessage());
			}
		}
		// A fresh random UUID is the key, so each call adds its own separate timing entry.
		Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(),
				System.currentTimeMillis() - timeBeforeCorrection);

		return mrz;
	}

	@Override
	public List<PreprocessorParameters> configurePreprocessor() {
		List<PreprocessorParameters> preprocessors = new ArrayList<PreprocessorParameters>();

        BinarizationPreprocessorParameters front_binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();

        front_binarizationPreprocessorParameters.method = 's';
        front_binarizationPreprocessorParameters.windowsSize = 0;
        front_binarizationPreprocessorParameters.k = 0.3;

        preprocessors.add(front_binarizationPreprocessorParameters);

		return preprocessors;
	}

}
