/*
 * Lazily builds the objects for a further ID card type. The document service's back list holds an
 * MRZ section and its front list holds only a face image section, with no OCR-read front fields.
 * Each getter creates and configures its object once, while the cached field is null, and returns
 * that instance afterwards. Shared services come from the MainDependencyInjector held since
 * construction.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.hrv.idcard.parser.HRVIDCardMRZParser;
import com.renrolia.mobbscan.document.hrv.idcard.section.HRVIDCardMRZSection;
import com.renrolia.mobbscan.service.hrv.idcard.HRVIDCardDocumentService;

public class HRVIDCardDependencyInjector {

    private MainDependencyInjector mainInjector;

    private HRVIDCardDocumentService documentService;

    private HRVIDCardMRZSection mrzSection;
    private HRVIDCardMRZParser mrzParser;

    private IDDocumentImageFaceSection faceImageSection;


    /**
     * Basic constructor which receives the external bundle of services on which the document depends.
     * These external services are:
     * - ID Card corrections service
     * - Names and surname corrector service
     * - Preprocessor service
     * - Mrz OCR Engine
     * - Face Image Crop service
     * - OpenCVUtils
     * - MobbScanDetector instance
     */
    public HRVIDCardDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    public HRVIDCardDocumentService getHRVIDCardDocumentService() {
        if (this.documentService == null) {
            this.documentService = new HRVIDCardDocumentService();

            // Both lists are filled only inside the null check, so later calls return the service
            // without adding sections again.
            this.documentService.getBackSections().add(getHRVIDCardMRZSection());

            this.documentService.getFrontSections().add(getIDDocumentImageFaceSection());
        }
        return this.documentService;
    }

    public HRVIDCardMRZSection getHRVIDCardMRZSection() {
        if (this.mrzSection == null) {
            this.mrzSection = new HRVIDCardMRZSection();
            this.mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            // The MRZ text is read by the shared MRZ OCR engine. Its preprocessor is the plain
            // service, and the MobbScanDetector is set alongside it.
            this.mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(getHRVIDCardMRZParser());
            this.mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return this.mrzSection;
    }

    public HRVIDCardMRZParser getHRVIDCardMRZParser() {
        if (mrzParser == null) {
            mrzParser = new HRVIDCardMRZParser();
            // The parser gets the corrections service and the name/surname corrector, but no
            // administrative division corrector.
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mrzParser;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceImageSection == null) {
            faceImageSection = new IDDocumentImageFaceSection();
            // The face region spans 800 to 1100 across and 200 to 580 down. It is the only area
            // configured for the front of this card.
            faceImageSection.setLeft(800);
            faceImageSection.setTop(200);
            faceImageSection.setWidth(300);
            faceImageSection.setHeight(380);
            faceImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return faceImageSection;
    }
}
