/*
 * Builds the AUT ID card objects on first request and caches them, taking shared services from the
 * main injector. The document service gets the MRZ section among its back sections and the face
 * section among its front sections, so its first call also creates both sections and the MRZ
 * parser. Each getter builds its object once and then returns that same instance. A section
 * fetched directly is therefore the one held by the document service.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.aut.idcard.parser.AUTIDCardMRZParser;
import com.renrolia.mobbscan.document.aut.idcard.section.AUTIDCardMRZSection;
import com.renrolia.mobbscan.service.aut.idcard.AUTIDCardDocumentService;

public class AUTIDCardDependencyInjector {

    private MainDependencyInjector mainInjector;
    private AUTIDCardDocumentService documentService;
    private AUTIDCardMRZParser mrzParser;
    private AUTIDCardMRZSection mrzSection;
    private IDDocumentImageFaceSection faceSection;

    public AUTIDCardDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    public AUTIDCardDocumentService getAUTIDCardDocumentService() {
        if (this.documentService == null) {
            this.documentService = new AUTIDCardDocumentService();
            this.documentService.getBackSections().add(getAUTIDCardMRZSection());
            this.documentService.getFrontSections().add(getIDDocumentImageFaceSection());
        }
        return this.documentService;
    }

    public AUTIDCardMRZParser getAUTIDCardMRZParser() {
        // The parser takes its correction and name services from the main injector, and the MRZ
        // section below reuses this same parser.
        if (this.mrzParser == null) {
            this.mrzParser = new AUTIDCardMRZParser();
            this.mrzParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            this.mrzParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.mrzParser;
    }

    public AUTIDCardMRZSection getAUTIDCardMRZSection() {
        if (this.mrzSection == null) {
            // The section shares the main injector's preprocessor, MRZ OCR engine, detector and
            // OpenCV utilities.
            this.mrzSection = new AUTIDCardMRZSection();
            this.mrzSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.mrzSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(this.getAUTIDCardMRZParser());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.mrzSection;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            // Fixed face box: left 680, top 145, 270 wide and 335 high, so it spans x 680 to 950
            // and y 145 to 480.
            faceSection.setLeft(680);
            faceSection.setTop(145);
            faceSection.setWidth(270);
            faceSection.setHeight(335);
            faceSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return faceSection;
    }
}
