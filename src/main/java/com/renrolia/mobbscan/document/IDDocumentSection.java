package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.ocr.OCREngineCalamariService;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorNoActionService;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVUtils;

import java.util.HashMap;
import java.util.List;

/**
 * This class represents a section of the document, like Front, Back, MRZ or
 * reverse.
 */
public abstract class IDDocumentSection {

	/**
	 * The logger is registered under IDCardService, so messages from every section appear under
	 * that class name.
	 */
	private Logger LOG = LoggerFactory.getLogger(IDCardService.class);

	// The OCR engine (can be null)
	private OCREngine OCREngine;

	// The preprocessor to apply to the image in order to improve the
	// recognition result
	private Preprocessor preprocessor;

	// The parser used to correct the errors in the recognition
	private Parser parser;

	// The flag that indicates if the section data has been completely
	// retrieved and there is no need to process it more times.
	private boolean sectionComplete = false;

	// The boolean that indicates if the section has been served by Google.
	private boolean googleSection = false;

	// Object for handling OpenCV operations.
	protected OpenCVUtils openCVUtils;

	// MobbScanDetector service
    protected MobbScanDetectorInterface mobbScanDetector;

	/**
	 * Default constructor.
	 */
	public IDDocumentSection() {
		super();
	}

	/**
	 * Constructor
	 */
	public IDDocumentSection(OCREngine OCREngine, Preprocessor preprocessor,
			Parser parser) {
		setOCREngine(OCREngine);
		setPreprocessor(preprocessor);
		setParser(parser);
	}

	/**
	 * Gets the OCREngine used to retrieve the text in the document section.
	 * 
	 * @return The OCREngine that has been configured to retrieve the text in
	 *         this section.
	 */
	public OCREngine getOCREngine() {
		return OCREngine;
	}

	/**
	 * Sets the @OCREngine used to retrieve the text in the document section.
	 * 
	 * @param OCREngine
	 *            The OCREngine to use in the section.
	 */
	public void setOCREngine(OCREngine OCREngine) {
		this.OCREngine = OCREngine;
	}

	/**
	 * Indicates if the OCR engine for the section is retrieved by Google.
	 * 
	 * @return true if the OCR engine for the section is retrieved by Google.
	 */
	public boolean isGoogleSection() {
		return googleSection;
	}

	/**
	 * Sets the flag that indicates if the OCR engine for the section is
	 * retrieved by Google.
	 * 
	 * @param googleSectionFlag
	 *            The flag indicating if the OCR engine for the section is
	 *            retrieved by Google.
	 */
	public void setGoogleSection(boolean googleSectionFlag) {
		this.googleSection = googleSectionFlag;
	}

	/**
	 * Gets the preprocessor used in the section.
	 * 
	 * @return The preprocessor used in the section.
	 */
	public Preprocessor getPreprocessor() {
		return preprocessor;
	}

	/**
	 * Configures the preprocessor used in the section.
	 * 
	 * @param preprocessor
	 *            The preprocessor used in the section.
	 */
	public void setPreprocessor(Preprocessor preprocessor) {
		this.preprocessor = preprocessor;
	}

	/**
	 * Gets the parser used in the section.
	 * 
	 * @return The parser used in the section.
	 */
	public Parser getParser() {
		return parser;
	}

	/**
	 * Sets the parser used in the section.
	 * 
	 * @param parser
	 *            The parser used in the section.
	 */
	public void setParser(Parser parser) {
		this.parser = parser;
	}
	
    /**
	 * Sets the MobbScan Detector
	 * 
	 * @param mobbScanDetector
	 *            MobbScan Detector service.
	 */
	public void setMobbScanDetector(MobbScanDetectorInterface mobbScanDetector) {
		this.mobbScanDetector = mobbScanDetector;
	}

	/**
	 * Crops the section, preprocesses it, performs the OCR and corrects the
	 * result.
	 * 
	 * @param idDocument
	 *            The document object.
	 * @param documentRawData
	 *            The raw data of the document to retrieve.
	 * @param mobbScanImageBuilder
	 *            The MobbScanImageBuilder object used to create MobbScanImage objects.
	 */
	public void scan(IDDocument idDocument,
			DocumentRawData documentRawData,
			MobbScanImageBuilder mobbScanImageBuilder) {

		OCREngine ocrEngine = getOCREngine();
		Preprocessor preprocessor = getPreprocessor();

		long time = System.currentTimeMillis();

		boolean result = false;

		boolean isOCRCalamari = false;
		// The Calamari engine receives the section itself and does not use a cropped image, so the
		// crop step is skipped for it.
		if (ocrEngine instanceof OCREngineCalamariService) {
			isOCRCalamari = true;
		}
		if (!isOCRCalamari) {
			cropSection(documentRawData, mobbScanImageBuilder);
		}
		// Measures only the crop step; with Calamari the crop is skipped, so the logged time is
		// close to zero.
		time = (System.currentTimeMillis()) - time;
		LOG.debug("Crop section tooks " + time + " ms.");

		List<PreprocessorParameters> preprocessorParametersList = configurePreprocessor();
		// Resets the per-scan OCR value map so values from a previous section or attempt are not
		// mixed in.
		if (idDocument instanceof IDDocumentHelper) {
			((IDDocumentHelper) idDocument).getDistances().setOcrValue1(new HashMap<>());
		}

		// With the no-action preprocessor there is one attempt with null parameters, and the
		// result of correct is ignored.
		if (preprocessor instanceof PreprocessorNoActionService) {
			// Without an OCR engine, parse still runs on whatever data the raw data already holds.
			if (ocrEngine != null) {
				preprocessor
						.preprocess(documentRawData, null, mobbScanImageBuilder);
				if (isOCRCalamari) {
					ocrEngine.scan(documentRawData, idDocument, this,
							mobbScanImageBuilder);
				} else {
					ocrEngine.scan(documentRawData, idDocument,
							mobbScanImageBuilder);
				}
			}
			List<String> ocrResultLines = parse(documentRawData);
			correct(idDocument, ocrResultLines, 0);
		} else {
			// Each parameter set is one attempt; the loop stops at the first attempt that correct
			// accepts. Example: with three parameter sets and success on the second, the third is
			// never run.
			for (int i = 0; i < preprocessorParametersList.size(); i++) {
				// Redundant with the break below, but it also keeps later sets from running once
				// result is true.
				if (!result) {

					PreprocessorParameters preprocessorParameters = preprocessorParametersList
							.get(i);
					preprocessor.preprocess(documentRawData,
							preprocessorParameters, mobbScanImageBuilder);
					if (ocrEngine != null) {
						if (isOCRCalamari) {
							ocrEngine.scan(documentRawData, idDocument, this,
									mobbScanImageBuilder);
						} else {
							ocrEngine.scan(documentRawData, idDocument,
									mobbScanImageBuilder);
						}
					}
					List<String> ocrResultLines = parse(documentRawData);
					// The loop index is passed as the iteration so correct can tell which
					// parameter set produced these lines.
					result = correct(idDocument, ocrResultLines, i);
					if (result) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Flag that indicates if the section is complete and no further iterations
	 * are necessary.
	 * 
	 * @return true if the section is completely recognized, false otherwise.
	 */
	public boolean isSectionComplete() {
		return sectionComplete;
	}

	/**
	 * Sets the flag to specify if the section is completed.
	 * 
	 * @param sectionComplete
	 *            true in order to specify that all the necessary information
	 *            has been retrieved in this section, false otherwise.
	 */
	public void setSectionComplete(boolean sectionComplete) {
		this.sectionComplete = sectionComplete;
	}

	/**
	 * Sets the OpenCVUtils.
	 * 
	 * @param openCVUtils OpenCVUtils object
	 */
	public void setOpenCVUtils(OpenCVUtils openCVUtils) {
		this.openCVUtils = openCVUtils;
	}

	/**
	 * Gets a list of the set of parameters to analyze the section.
	 * 
	 * @return The list of parameters and operations to apply to the section
	 *         before OCR.
	 */
	protected abstract List<PreprocessorParameters> configurePreprocessor();

	/**
	 * Parses the OCR result of the section.
	 * 
	 * @param documentRawData
	 *            The raw data of the document to retrieve.
	 * @return string list with the lines of the document.
	 */
	public abstract List<String> parse(DocumentRawData documentRawData);

	/**
	 * Corrects the section based on the parse result.
	 * 
	 * @param idDocument
	 *            The document object.
	 * @param ocrResultLines
	 *            The OCR and parse result.
	 * @param iteration
	 *            Iteration time.
	 * @return It returns true if the document section is correctly corrected
	 *         and false in the opposite way.
	 */
	public abstract boolean correct(IDDocument idDocument,
			List<String> ocrResultLines, int iteration);

	/**
	 * Crops the section.
	 * 
	 * @param documentRawData The raw data of the document to retrieve.
	 * @param mobbScanImageBuilder The MobbScanImageBuilder object used to create MobbScanImage objects.
	 */
	protected abstract void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder);
}
