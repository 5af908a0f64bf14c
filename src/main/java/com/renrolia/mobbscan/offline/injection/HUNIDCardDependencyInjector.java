/*
 * Builds the HUN ID card processing graph once and reuses it, drawing shared services from a
 * MainDependencyInjector. Each getter creates its object on first call, wires it with services
 * from the main injector or from sibling getters, stores it in a field and returns that same
 * instance afterwards. getHUNIDCardDocumentService sits at the top: its first call pulls in the
 * MRZ section, which in turn pulls in the MRZ parser, plus the face section. No getter has to be
 * called before another.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.hun.idcard.parser.HUNIDCardMRZParser;
import com.renrolia.mobbscan.document.hun.idcard.section.HUNIDCardMRZSection;
import com.renrolia.mobbscan.service.hun.idcard.HUNIDCardDocumentService;

public class HUNIDCardDependencyInjector {
    /**
     * Source of every shared service; nothing checks it for null, so any getter that builds an
     * object throws if the injector was constructed with null.
     */
    private MainDependencyInjector mainInjector;

    private IDDocumentImageFaceSection faceSection;
    private HUNIDCardMRZParser mrzParser;
    private HUNIDCardMRZSection mrzSection;
    private HUNIDCardDocumentService documentService;


    public HUNIDCardDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    public HUNIDCardDocumentService getHUNIDCardDocumentService() {
        // The document service is stored in the field before the sections are added, so the
        // sections are created during this first call and a later call returns the filled service
        // unchanged.
        if (documentService == null) {
            documentService = new HUNIDCardDocumentService();
            // The MRZ section goes into the back sections and the face section into the front
            // sections.
            documentService.getBackSections().add(getHUNIDCardMRZSection());
            documentService.getFrontSections().add(getIDDocumentImageFaceSection());
        }
        return documentService;
    }

    public HUNIDCardMRZParser getHUNIDCardMRZParser() {
        if (mrzParser == null) {
            mrzParser = new HUNIDCardMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            // The parser gets both the getEspCorrectionsService corrections and the name and
            // surname corrector.
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mrzParser;
    }

    public HUNIDCardMRZSection getHUNIDCardMRZSection() {
        if (mrzSection == null) {
            mrzSection = new HUNIDCardMRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            // Goes through the caching getter, so this section and any caller of
            // getHUNIDCardMRZParser share one parser instance.
            mrzSection.setParser(getHUNIDCardMRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzSection;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            // The crop box starts at left 800 and top 200 and is 300 wide and 380 high, so it
            // reaches 1100 across and 580 down; the ITA injector uses the same numbers.
            faceSection.setLeft(800);
            faceSection.setTop(200);
            faceSection.setWidth(300);
            faceSection.setHeight(380);
            faceSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return faceSection;
    }
}
