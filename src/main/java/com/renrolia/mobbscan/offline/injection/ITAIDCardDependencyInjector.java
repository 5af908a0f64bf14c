/*
 * Builds the ITA ID card processing graph once and reuses it, drawing shared services from a
 * MainDependencyInjector. Each getter creates its object on first call, wires it with
 * main-injector services or sibling getters, stores it in a field and returns that same instance
 * afterwards. getITAIDCardDocumentService is the entry point: its first call pulls in the MRZ
 * section with its parser and the face section. No getter has to be called before another.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.ita.idcard.parser.ITAIDCardMRZParser;
import com.renrolia.mobbscan.document.ita.idcard.section.ITAIDCardMRZSection;
import com.renrolia.mobbscan.service.ita.idcard.ITAIDCardDocumentService;

public class ITAIDCardDependencyInjector {
    /**
     * Every getter reads services from this injector without a null check, so constructing with
     * null makes the first build throw.
     */
    private MainDependencyInjector mainInjector;

    private IDDocumentImageFaceSection faceSection;
    private ITAIDCardMRZParser mrzParser;
    private ITAIDCardMRZSection mrzSection;
    private ITAIDCardDocumentService documentService;


    public ITAIDCardDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            // The crop box starts at left 800 and top 200 and is 300 wide and 380 high, so it
            // spans 800 to 1100 across and 200 to 580 down.
            faceSection.setLeft(800);
            faceSection.setTop(200);
            faceSection.setWidth(300);
            faceSection.setHeight(380);
            faceSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return faceSection;
    }

    public ITAIDCardDocumentService getITAIDCardDocumentService() {
        // The service is cached before sections are added, so they are built only once.
        if (documentService == null) {
            documentService = new ITAIDCardDocumentService();
            // Both sections go into the front list, MRZ first and face second; unlike the HUN
            // injector, nothing is put in the back sections.
            documentService.getFrontSections().add(getITAIDCardMRZSection());
            documentService.getFrontSections().add(getIDDocumentImageFaceSection());
        }
        return documentService;
    }

    public ITAIDCardMRZParser getITAIDCardMRZParser() {
        if (mrzParser == null) {
            mrzParser = new ITAIDCardMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            // Gets both correctors, like the HUN and MEX MRZ parsers.
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mrzParser;
    }

    public ITAIDCardMRZSection getITAIDCardMRZSection() {
        if (mrzSection == null) {
            mrzSection = new ITAIDCardMRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            // Uses the caching getter, so this section shares its parser instance with any direct
            // caller of getITAIDCardMRZParser.
            mrzSection.setParser(getITAIDCardMRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzSection;
    }

}
