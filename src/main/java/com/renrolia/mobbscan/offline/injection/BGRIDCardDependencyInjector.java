package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.bgr.idcard.parser.BGRIDCardMRZParser;
import com.renrolia.mobbscan.document.bgr.idcard.section.BGRIDCardMRZSection;
import com.renrolia.mobbscan.service.bgr.idcard.BGRIDCardDocumentService;

/**
 * Builds the BGR ID card objects on first request and caches them, drawing shared services from
 * the main injector. The document service's first call creates the MRZ section for the back and
 * the face image section for the front, and the MRZ section in turn creates the parser. Each
 * getter makes its object once and returns that same object afterwards. A section fetched on its
 * own is therefore the one inside the document service.
 */
public class BGRIDCardDependencyInjector {

    private MainDependencyInjector mainInjector;
    private BGRIDCardDocumentService documentService;
    private BGRIDCardMRZParser mrzParser;
    private BGRIDCardMRZSection mrzSection;
    private IDDocumentImageFaceSection faceSection;

    public BGRIDCardDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    public BGRIDCardDocumentService getBGRIDCardDocumentService() {
        if (this.documentService == null) {
            this.documentService = new BGRIDCardDocumentService();
            this.documentService.getBackSections().add(getBGRIDCardMRZSection());
            this.documentService.getFrontSections().add(getBGRIDCardFaceImageSection());
        }
        return this.documentService;
    }

    public IDDocumentImageFaceSection getBGRIDCardFaceImageSection() {
        if (this.faceSection == null) {
            this.faceSection = new IDDocumentImageFaceSection();
            // Fixed face box: left 800, top 200, 300 wide and 380 high, so it covers x 800 to 1100
            // and y 200 to 580.
            faceSection.setLeft(800);
            faceSection.setTop(200);
            faceSection.setWidth(300);
            faceSection.setHeight(380);
            faceSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.faceSection;
    }

    public BGRIDCardMRZParser getBGRIDCardMRZParser() {
        if (this.mrzParser == null) {
            // The correction and name services come from the main injector, and the MRZ section
            // below is given this same parser.
            this.mrzParser = new BGRIDCardMRZParser();
            this.mrzParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            this.mrzParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.mrzParser;
    }

    public BGRIDCardMRZSection getBGRIDCardMRZSection() {
        if (this.mrzSection == null) {
            this.mrzSection = new BGRIDCardMRZSection();
            // The preprocessor, MRZ OCR engine, detector and OpenCV utilities are shared from the
            // main injector.
            this.mrzSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.mrzSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(this.getBGRIDCardMRZParser());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.mrzSection;
    }

}
