package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.che.idcard.parser.CHEIDCardMRZParser;
import com.renrolia.mobbscan.document.che.idcard.section.CHEIDCardMRZSection;
import com.renrolia.mobbscan.service.che.idcard.CHEIDCardDocumentService;

/**
 * Builds the CHE ID card objects lazily and caches them, with shared services supplied by the main
 * injector. The first request for the document service creates the MRZ section, added to the back
 * sections, and the face section, added to the front sections. Creating the MRZ section also
 * creates its parser. Every getter builds its object once and returns the same instance after
 * that, so objects fetched separately match those the document service holds.
 */
public class CHEIDCardDependencyInjector {

    private MainDependencyInjector mainInjector;
    private CHEIDCardDocumentService documentService;
    private CHEIDCardMRZParser mrzParser;
    private CHEIDCardMRZSection mrzSection;
    private IDDocumentImageFaceSection faceSection;

    public CHEIDCardDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    public CHEIDCardDocumentService getCHEIDCardDocumentService() {
        if (this.documentService == null) {
            this.documentService = new CHEIDCardDocumentService();
            this.documentService.getBackSections().add(getCHEIDCardMRZSection());
            this.documentService.getFrontSections().add(getIDDocumentImageFaceSection());
        }
        return this.documentService;
    }

    public CHEIDCardMRZParser getCHEIDCardMRZParser() {
        if (this.mrzParser == null) {
            this.mrzParser = new CHEIDCardMRZParser();
            // The parser uses the main injector's correction and name services, and
            // getCHEIDCardMRZSection hands this same parser to the section.
            this.mrzParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            this.mrzParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.mrzParser;
    }

    public CHEIDCardMRZSection getCHEIDCardMRZSection() {
        if (this.mrzSection == null) {
            this.mrzSection = new CHEIDCardMRZSection();
            // The section reuses the main injector's preprocessor, MRZ OCR engine, detector and
            // OpenCV utilities.
            this.mrzSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.mrzSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(this.getCHEIDCardMRZParser());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.mrzSection;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            // Fixed face box: left 800, top 200, 300 wide and 380 high, so it covers x 800 to 1100
            // and y 200 to 580.
            faceSection.setLeft(800);
            faceSection.setTop(200);
            faceSection.setWidth(300);
            faceSection.setHeight(380);
            faceSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return faceSection;
    }

}
