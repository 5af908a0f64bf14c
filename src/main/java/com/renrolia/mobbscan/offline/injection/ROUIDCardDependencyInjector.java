/*
 * Builds and caches the objects that read this ID card type: a document service whose back-side
 * section list holds an MRZ text section and a face image section. Each getter creates its object
 * on the first call, wires in shared services from the MainDependencyInjector given to the
 * constructor, stores it in a field and returns that same instance afterwards. Getters call one
 * another, so asking for the document service also builds the MRZ section and, through it, the
 * parser.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.rou.idcard.parser.ROUIDCardMRZParser;
import com.renrolia.mobbscan.document.rou.idcard.section.ROUIDCardMRZSection;
import com.renrolia.mobbscan.service.rou.idcard.ROUIDCardDocumentService;

public class ROUIDCardDependencyInjector {
    private ROUIDCardMRZParser mrzParser;
    private ROUIDCardMRZSection mrzSection;
    private IDDocumentImageFaceSection faceSection;
    private ROUIDCardDocumentService documentService;

    private MainDependencyInjector mainInjector;

    public ROUIDCardDependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * Face crop bounds are left 20, top 85, width 290, height 320, so the region spans x 20 to 310
     * and y 85 to 405.
     */
    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            faceSection.setLeft(20);
            faceSection.setTop(85);
            faceSection.setWidth(290);
            faceSection.setHeight(320);
            faceSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return faceSection;
    }

    public ROUIDCardDocumentService getROUIDCardDocumentService() {
        if (documentService == null) {
            documentService = new ROUIDCardDocumentService();
            // Both adds sit inside the null check, so repeated calls return the same service
            // without appending the two sections again.
            documentService.getBackSections().add(getROUIDCardMRZSection());
            documentService.getBackSections().add(getIDDocumentImageFaceSection());
        }
        return documentService;
    }

    public ROUIDCardMRZParser getROUIDCardMRZParser() {
        if (mrzParser == null) {
            mrzParser = new ROUIDCardMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }

        return mrzParser;
    }

    public ROUIDCardMRZSection getROUIDCardMRZSection() {
        if (mrzSection == null) {
            mrzSection = new ROUIDCardMRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            // Goes through the getter, so this section and getROUIDCardMRZParser hand out one
            // shared parser instance.
            mrzSection.setParser(getROUIDCardMRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzSection;
    }






}
