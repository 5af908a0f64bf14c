/*
 * Builds and caches the passport document service, its MRZ and photo sections and the MRZ parser.
 * Each getter creates its product once from main-injector services and sibling getters, then
 * returns the same instance on later calls.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.passport.parser.PassportMRZParser;
import com.renrolia.mobbscan.document.passport.section.PassportMRZSection;
import com.renrolia.mobbscan.document.passport.section.PassportPhotoSection;
import com.renrolia.mobbscan.service.passport.PassportDocumentService;

public class PassportDependencyInjector {
    private PassportMRZSection mrzSection;
    private PassportPhotoSection photoSection;
    private PassportDocumentService documentService;

    private PassportMRZParser mrzParser;

    private MainDependencyInjector mainInjector;

    public PassportDependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * Both sections go into the back-section list, MRZ first and then photo; this getter adds
     * nothing to the front sections.
     */
    public PassportDocumentService getPassportDocumentService() {
        if(documentService == null) {
            documentService = new PassportDocumentService();
            documentService.getBackSections().add(getPassportMRZSection());
            documentService.getBackSections().add(getPassportPhotoSection());
        }
        return documentService;
    }

    /**
     * The MRZ parser gets the ID-card corrections service and the name/surname corrector.
     */
    public PassportMRZParser getPassportMRZParser() {
        if(mrzParser == null) {
            mrzParser = new PassportMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mrzParser;
    }

    /**
     * The MRZ section uses the deskew preprocessor with the shared MRZ OCR engine and this class's
     * parser.
     */
    public PassportMRZSection getPassportMRZSection() {
        if( mrzSection == null) {
            mrzSection = new PassportMRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorDeskewService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getPassportMRZParser());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzSection;
    }

    /**
     * The photo section gets the face-crop service and OpenCV utilities.
     */
    public PassportPhotoSection getPassportPhotoSection() {
        if( photoSection ==  null ) {
            photoSection = new PassportPhotoSection();
            photoSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            photoSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return photoSection;
    }

}
