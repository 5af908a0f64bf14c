/*
 * Builds the graph for MRZ-only ID documents once and reuses it, on top of a
 * MainDependencyInjector. Each getter creates its object on first call, stores it in a field and
 * returns that instance afterwards. getIDDocumentMRZDocumentService pulls in the MRZ section,
 * which pulls in the parser and this file's own OCR engine. Unlike the card injectors, this graph
 * has no face section, no MobbScan detector and no front sections.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.iddocumentmrz.parser.IDDocumentMRZMRZParser;
import com.renrolia.mobbscan.document.iddocumentmrz.section.IDDocumentMRZMRZSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.service.iddocumentmrz.IDDocumentMRZDocumentService;
import com.renrolia.mobbscan.service.iddocumentmrz.ocr.IDDocumentMRZOCREngineService;

public class IDDocumentMRZDependencyInjector {
    private MainDependencyInjector mainInjector;


    private IDDocumentMRZMRZSection mrzSection;
    private IDDocumentMRZMRZParser mrzParser;
    private IDDocumentMRZOCREngineService ocrEngineService;
    private IDDocumentMRZDocumentService documentService;



    public IDDocumentMRZDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    public IDDocumentMRZDocumentService getIDDocumentMRZDocumentService() {
        // The service is cached before its single back section is added, so only the first call
        // builds the section.
        if (documentService == null) {
            documentService = new IDDocumentMRZDocumentService();
            documentService.getBackSections().add(getIDDocumentMRZMRZSection());
        }
        return documentService;
    }

    public IDDocumentMRZMRZParser getIDDocumentMRZMRZParser() {
        if (mrzParser == null) {
            mrzParser = new IDDocumentMRZMRZParser();
            // Only the getEspCorrectionsService corrections are set here; no name and surname
            // corrector is wired in.
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }
        return mrzParser;
    }

    public IDDocumentMRZMRZSection getIDDocumentMRZMRZSection() {
        if (mrzSection == null) {
            mrzSection = new IDDocumentMRZMRZSection();
            // Uses getPreprocessorMRZService rather than the getPreprocessorService used by the
            // card injectors.
            mrzSection.setPreprocessor(mainInjector.getPreprocessorMRZService());
            // The OCR engine comes from this injector, not from the main injector's
            // getMrzOCREngine.
            mrzSection.setOCREngine(getIDDocumentMRZOCREngine());
            mrzSection.setParser(getIDDocumentMRZMRZParser());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzSection;
    }

    /**
     * Declared as OCREngine but caches the concrete IDDocumentMRZOCREngineService, which wraps the
     * main injector's Tesseract service.
     */
    public OCREngine getIDDocumentMRZOCREngine() {
        if (ocrEngineService == null) {
            ocrEngineService = new IDDocumentMRZOCREngineService();
            ocrEngineService.setOCRService(mainInjector.getTesseractService());
        }
        return ocrEngineService;
    }
}
