/*
 * Reads the back of a European driving license. parse hands the image to the parser and returns
 * its text lines. correct runs the parser over the expected lines so that it fills the document,
 * and counts the pass as correct only when the license validity map ends up non-empty. Every
 * correct call logs its elapsed time to the shared Timer, even when empty input skips parsing.
 */
package com.renrolia.mobbscan.document.eur.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.eur.EURDrivingLicense;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EURDrivingLicenseBackSection extends IDDocumentTextSection {

	/**
	 * A plain cast, so a document of any other type throws ClassCastException.
	 */
	public EURDrivingLicense getDocument(IDDocument document) {
		return (EURDrivingLicense) document;
	}

	// Constructors
	public EURDrivingLicenseBackSection() {
		super();
	}

	public EURDrivingLicenseBackSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
		super(ocrEngine, preprocessor, parser);
	}

	// Methods
	@Override
	public List<String> parse(DocumentRawData image) {
		return getParser().getLines(image);
	}

	@Override
	public boolean correct(IDDocument idDocument, List<String> rawDataExpected, int iteration) {

		long initialTime = System.currentTimeMillis();

		boolean isCorrect = false;
		// Null or empty input skips parsing, so the result stays false.
		if (rawDataExpected != null && rawDataExpected.size() > 0) {
			try {
				getParser().parse(rawDataExpected, idDocument);

				// idDocument must be an IDDocumentHelper that wraps an EURDrivingLicense. A failed
				// cast is caught below, and the result then stays false.
				Map<String, List<String>> expirationDates = getDocument(((IDDocumentHelper) idDocument).getDocument())
						.getDrivingLicenseValidity();

				if (expirationDates.size() > 0) {
					isCorrect = true;
				}
			} catch (Exception exception) {
				System.out.println(
						"Unexpected error on EURDrivingLicenseFront back section = " + exception.getMessage());
			}
		}

		long finalTime = System.currentTimeMillis();
		// Each call uses a fresh random key, so each timing is stored under its own key.
		Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), (finalTime - initialTime));

		return isCorrect;
	}

	@Override
	protected List<PreprocessorParameters> configurePreprocessor() {
		return new ArrayList<>();
	}
}
