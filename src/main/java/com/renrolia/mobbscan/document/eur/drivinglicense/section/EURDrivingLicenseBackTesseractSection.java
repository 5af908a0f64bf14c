/*
 * Reads the back of a European driving license using three binarization settings. parse returns
 * the parser's text lines for an image. correct re-parses the expected lines into the document and
 * accepts them only when name, surname and at least one license type were filled in. Any exception
 * during parsing is printed and counts as a failed pass. Each correct call records its elapsed
 * time with the shared Timer.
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
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EURDrivingLicenseBackTesseractSection extends IDDocumentTextSection {

	// Constructors
	public EURDrivingLicenseBackTesseractSection() {
		super();
	}

	public EURDrivingLicenseBackTesseractSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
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
		// Null or empty input is rejected without parsing, but the elapsed time is still recorded.
		if (rawDataExpected != null && rawDataExpected.size() > 0) {
			try {
				getParser().parse(rawDataExpected, idDocument);

				// Both casts require an IDDocumentHelper that wraps an EURDrivingLicense. Any
				// other type throws ClassCastException, which the catch below turns into a false
				// result.
				IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
				EURDrivingLicense eurDrivingLicense = (EURDrivingLicense) idDocumentHelper.getDocument();

				// All three conditions must hold, so an empty name or surname fails even when
				// license types were found.
				if (!StringUtils.isEmpty(idDocumentHelper.getName())
						&& !StringUtils.isEmpty(idDocumentHelper.getSurname())
						&& eurDrivingLicense.getDrivingLicenseTypes().size() > 0) {
					isCorrect = true;
				}
			} catch (Exception exception) {
				System.out.println(
						"Unexpected error on EURDrivingLicenseFront back section = " + exception.getMessage());
			}
		}

		long finalTime = System.currentTimeMillis();
		// Elapsed time is logged under a new random key on every call, including failed and
		// rejected ones.
		Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), (finalTime - initialTime));

		return isCorrect;
	}

	@Override
	public List<PreprocessorParameters> configurePreprocessor() {
		// The three settings share method 's' and window size 0 and differ only in k, which is
		// listed as 0.2, then 0.3, then 0.1.
		List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

		BinarizationPreprocessorParameters otsuGlobalBinarizationParameters = new BinarizationPreprocessorParameters();
		otsuGlobalBinarizationParameters.method = 's';
		otsuGlobalBinarizationParameters.windowsSize = 0;
		otsuGlobalBinarizationParameters.k = 0.2;
		preprocessorParameters.add(otsuGlobalBinarizationParameters);

		BinarizationPreprocessorParameters otsuGlobalBinarizationParameters2 = new BinarizationPreprocessorParameters();
		otsuGlobalBinarizationParameters2.method = 's';
		otsuGlobalBinarizationParameters2.windowsSize = 0;
		otsuGlobalBinarizationParameters2.k = 0.3;
		preprocessorParameters.add(otsuGlobalBinarizationParameters2);

		BinarizationPreprocessorParameters otsuGlobalBinarizationParameters3 = new BinarizationPreprocessorParameters();
		otsuGlobalBinarizationParameters3.method = 's';
		otsuGlobalBinarizationParameters3.windowsSize = 0;
		otsuGlobalBinarizationParameters3.k = 0.1;
		preprocessorParameters.add(otsuGlobalBinarizationParameters3);

		return preprocessorParameters;
	}
}
