/*
 * Builds and caches the objects that read this ID card type: a document service with an MRZ text
 * section on its back-side list and a face image section on its front-side list. Each getter
 * creates its object on the first call from services of the MainDependencyInjector given to the
 * constructor, stores it in a field and returns that same instance afterwards. Getters call one
 * another, so building the document service also builds the MRZ section and its parser.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.slv.idcardca4.parser.SLVIDCardCA4MRZParser;
import com.renrolia.mobbscan.document.slv.idcardca4.section.SLVIDCardCA4MRZSection;
import com.renrolia.mobbscan.service.slv.idcardca4.SLVIDCardCA4DocumentService;

public class SLVIDCardCA4DependencyInjector {
    private SLVIDCardCA4MRZParser mrzParser;
    private SLVIDCardCA4MRZSection mrzSection;
    private IDDocumentImageFaceSection faceSection;
    private SLVIDCardCA4DocumentService documentService;

    private MainDependencyInjector mainInjector;

    public SLVIDCardCA4DependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            // Face crop bounds are left 42, top 160, width 230, height 310, so the region spans x
            // 42 to 272 and y 160 to 470.
            faceSection.setLeft(42);
            faceSection.setTop(160);
            faceSection.setWidth(230);
            faceSection.setHeight(310);
            faceSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return faceSection;
    }

    public SLVIDCardCA4DocumentService getSLVIDCardCA4DocumentService() {
        if (documentService == null) {
            documentService = new SLVIDCardCA4DocumentService();
            // The MRZ section goes on the back list and the face section on the front list. Both
            // adds run only inside the null check, so later calls never add duplicates.
            documentService.getBackSections().add(getSLVIDCardCA4MRZSection());
            documentService.getFrontSections().add(getIDDocumentImageFaceSection());
        }
        return documentService;
    }

    public SLVIDCardCA4MRZParser getSLVIDCardCA4MRZParser() {
        if (mrzParser == null) {
            mrzParser = new SLVIDCardCA4MRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }

        return mrzParser;
    }

    public SLVIDCardCA4MRZSection getSLVIDCardCA4MRZSection() {
        if (mrzSection == null) {
            mrzSection = new SLVIDCardCA4MRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            // Goes through the getter, so the section and getSLVIDCardCA4MRZParser share one
            // parser instance.
            mrzSection.setParser(getSLVIDCardCA4MRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzSection;
    }






}
