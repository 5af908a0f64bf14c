/*
 * Builds and caches the components that read a DEU V1 ID card; each is created on its getter's
 * first call and returned unchanged afterward. The document service getter registers the MRZ
 * section and the face image section, both in the back list. The MRZ section pulls in its parser,
 * and all shared services come from MainDependencyInjector.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.deu.idcardv1.parser.DEUIDCardV1MRZParser;
import com.renrolia.mobbscan.document.deu.idcardv1.section.DEUIDCardV1MRZSection;
import com.renrolia.mobbscan.service.deu.idcardv1.DEUIDCardV1DocumentService;

public class DEUIDCardV1DependencyInjector {

    /**
     * Shared service source. Every getter depends on the constructor having set it.
     */
    private MainDependencyInjector mainInjector;
    private DEUIDCardV1MRZParser mrzParser;
    private DEUIDCardV1MRZSection mrzSection;
    private IDDocumentImageFaceSection faceImageSection;

    private DEUIDCardV1DocumentService documentService;

    public DEUIDCardV1DependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * Adds the MRZ section and then the face section, both to the back list; this getter adds
     * nothing to the front list. The guard wraps the block, so the additions happen only on the
     * first call.
     */
    public DEUIDCardV1DocumentService getDEUIDCardV1DocumentService(){
        if (this.documentService == null) {
            this.documentService = new DEUIDCardV1DocumentService();
            this.documentService.getBackSections().add(this.getDEUIDCardV1MRZSection());
            this.documentService.getBackSections().add(this.getIDDocumentImageFaceSection());
        }

        return this.documentService;
    }

    /**
     * Both correction services come from the main injector. The cached instance is the one the MRZ
     * section receives.
     */
    public DEUIDCardV1MRZParser getDEUIDCardV1MRZParser(){
        if (this.mrzParser == null){
            this.mrzParser = new DEUIDCardV1MRZParser();
            this.mrzParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            this.mrzParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }

        return this.mrzParser;
    }

    /**
     * Uses a card-specific MRZ section class, where the AF and V2 injectors use the generic TD1
     * Tesseract one. It gets its parser from the getter above.
     */
    public DEUIDCardV1MRZSection getDEUIDCardV1MRZSection(){
        if (this.mrzSection == null) {
            this.mrzSection = new DEUIDCardV1MRZSection();
            this.mrzSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.mrzSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(this.getDEUIDCardV1MRZParser());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.mrzSection;
    }

    /**
     * Face region spanning 5 to 355 horizontally (5 + 350) and 45 to 455 vertically (45 + 410).
     * The crop and OpenCV helpers come from the main injector.
     */
    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (this.faceImageSection == null) {
            this.faceImageSection = new IDDocumentImageFaceSection();
            this.faceImageSection.setLeft(5);
            this.faceImageSection.setTop(45);
            this.faceImageSection.setWidth(350);
            this.faceImageSection.setHeight(410);
            this.faceImageSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            this.faceImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.faceImageSection;
    }
}
