/*
 * Lazily builds and caches the objects used to read TD2 ID cards, and takes the shared helpers
 * from the main injector. Each getter creates its object on the first call and then returns that
 * same instance. Asking for the document service builds the whole graph: the MRZ section (which
 * pulls in the parser) and the face section. Later calls to those getters therefore return the
 * very objects the service holds.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.td2.parser.TD2IDCardMRZParser;
import com.renrolia.mobbscan.document.td2.section.TD2IDCardMRZSection;
import com.renrolia.mobbscan.service.td2.idcard.TD2IDCardDocumentService;

public class TD2IDCardDependencyInjector {

    private TD2IDCardMRZParser mrzParser;
    private TD2IDCardMRZSection mrzSection;
    private IDDocumentImageFaceSection faceSection;
    private TD2IDCardDocumentService documentService;
    /**
     * Supplies every shared helper. It must be non-null before any getter first builds its object,
     * or that call fails with a NullPointerException.
     */
    private MainDependencyInjector mainInjector;

    public TD2IDCardDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    /**
     * The face crop is a fixed rectangle. From left 40 and top 110 with width 300 and height 350,
     * it spans x 40 to 340 and y 110 to 460.
     */
    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            faceSection.setLeft(40);
            faceSection.setTop(110);
            faceSection.setWidth(300);
            faceSection.setHeight(350);
            faceSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
            faceSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
        }
        return faceSection;
    }

    /**
     * Front sections are appended in this order, MRZ first and face second. Both come from the
     * cached getters, so the service shares those instances.
     */
    public TD2IDCardDocumentService getTD2IDCardDocumentService() {
        if (documentService == null) {
            documentService = new TD2IDCardDocumentService();
            documentService.getFrontSections().add(getTD2IDCardMRZSection());
            documentService.getFrontSections().add(getIDDocumentImageFaceSection());
        }
        return documentService;
    }

    public TD2IDCardMRZParser getTD2IDCardMRZParser() {
        if (mrzParser == null) {
            mrzParser = new TD2IDCardMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mrzParser;
    }

    /**
     * The parser comes from getTD2IDCardMRZParser, so this section and any direct caller of that
     * getter use one parser instance.
     */
    public TD2IDCardMRZSection getTD2IDCardMRZSection() {
        if (mrzSection == null) {
            mrzSection = new TD2IDCardMRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getTD2IDCardMRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
        }
        return mrzSection;
    }
}
