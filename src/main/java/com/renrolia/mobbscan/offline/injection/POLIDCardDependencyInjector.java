/*
 * Builds and caches the sections and document service used to read an ID card whose service keeps
 * one list of sections for each side. Each getter creates its product once, wires it from the main
 * injector and from sibling getters, and returns the cached instance afterwards. The field
 * sections here also receive a fixed crop rectangle and a field name from this class.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.pol.idcard.parser.POLIDCardFrontNameParser;
import com.renrolia.mobbscan.document.pol.idcard.parser.POLIDCardMRZParser;
import com.renrolia.mobbscan.document.pol.idcard.parser.POLIDCardPersonalNumberParser;
import com.renrolia.mobbscan.document.pol.idcard.section.POLIDCardFrontNameSection;
import com.renrolia.mobbscan.document.pol.idcard.section.POLIDCardMRZSection;
import com.renrolia.mobbscan.document.pol.idcard.section.POLIDCardPersonalNumberSection;
import com.renrolia.mobbscan.service.pol.idcard.POLIDCardDocumentService;
import com.renrolia.mobbscan.service.pol.idcard.ocr.POLIDCardFrontNameOCREngineService;
import com.renrolia.mobbscan.service.pol.idcard.ocr.POLIDCardPersonalNumberOCREngineService;

public class POLIDCardDependencyInjector {
    private IDDocumentImageFaceSection faceImageSection;
    private POLIDCardDocumentService documentService;

    private POLIDCardFrontNameOCREngineService frontNameOCREngine;
    private POLIDCardFrontNameParser frontNameParser;
    private POLIDCardFrontNameSection frontNameSection;
    private POLIDCardPersonalNumberOCREngineService personalNumberOCREngine;
    private POLIDCardPersonalNumberParser personalNumberParser;
    private POLIDCardPersonalNumberSection personalNumberSection;
    private POLIDCardMRZParser mrzParser;
    private POLIDCardMRZSection mrzSection;

    /**
     * Shared services are pulled from this injector only while a product is first being built.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Only stores the main injector; nothing is created until a getter is called.
     */
    public POLIDCardDependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * The back list gets the MRZ and personal-number sections, and the front list gets the face
     * image and front-name sections; the order of the add calls sets the order within each list.
     * The adds run only when the service is first created, so repeated calls never add duplicates.
     */
    public POLIDCardDocumentService getPOLIDCardDocumentService() {
        if(documentService == null) {
            documentService = new POLIDCardDocumentService();

            documentService.getBackSections().add(getPOLIDCardMRZSection());
            documentService.getBackSections().add(getPOLIDCardPersonalNumberSection());

            documentService.getFrontSections().add(getPOLIDCardFaceImageSection());
            documentService.getFrontSections().add(getPOLIDCardFrontNameSection());
        }

        return documentService;
    }

    /**
     * Face region: left 800 plus width 300 spans 800 to 1100, and top 200 plus height 380 spans
     * 200 to 580.
     */
    public IDDocumentImageFaceSection getPOLIDCardFaceImageSection() {
        if(faceImageSection == null) {
            faceImageSection = new IDDocumentImageFaceSection();
            faceImageSection .setLeft(800);
            faceImageSection .setTop(200);
            faceImageSection .setWidth(300);
            faceImageSection .setHeight(380);

            // The face-crop service and OpenCV utilities are set after the region.
            faceImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return faceImageSection;
    }

    /**
     * OCR wrapper for the front name, backed by the Tesseract service from the main injector.
     */
    public POLIDCardFrontNameOCREngineService getPOLIDCardFrontNameOCREngineService() {
        if(frontNameOCREngine == null) {
            frontNameOCREngine = new POLIDCardFrontNameOCREngineService();
            frontNameOCREngine.setOCRService(mainInjector.getTesseractService());
        }
        return frontNameOCREngine;
    }

    /**
     * The front-name parser corrects its output with the name/surname service.
     */
    public POLIDCardFrontNameParser getPOLIDCardFrontNameParser() {
        if(frontNameParser == null) {
            frontNameParser = new POLIDCardFrontNameParser();
            frontNameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return frontNameParser;
    }

    /**
     * The front-name region spans 360 to 910 horizontally (360 + 550) and 160 to 360 vertically
     * (160 + 200). The field name "FrontName" is set alongside it.
     */
    public POLIDCardFrontNameSection getPOLIDCardFrontNameSection() {
        if(frontNameSection == null) {
            frontNameSection = new POLIDCardFrontNameSection();
            frontNameSection.setPreprocessor(mainInjector.getPreprocessorService());
            frontNameSection.setOCREngine(getPOLIDCardFrontNameOCREngineService());
            frontNameSection.setParser(getPOLIDCardFrontNameParser());
            frontNameSection.setLeft(360);
            frontNameSection.setTop(160);
            frontNameSection.setWidth(550);
            frontNameSection.setHeight(200);
            frontNameSection.setFieldName("FrontName");
            frontNameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return frontNameSection;
    }

    /**
     * The MRZ parser gets both the ID-card corrections service and the name/surname corrector.
     */
    public POLIDCardMRZParser getPOLIDCardMRZParser() {
        if(mrzParser == null) {
            mrzParser = new POLIDCardMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mrzParser;
    }

    /**
     * Unlike the other field sections in this class, the MRZ section receives the detector from
     * the main injector, and no region is set on it here.
     */
    public POLIDCardMRZSection getPOLIDCardMRZSection() {
        if(mrzSection == null) {
            mrzSection = new POLIDCardMRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getPOLIDCardMRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzSection;
    }

    /**
     * OCR wrapper for the personal number, backed by the shared Tesseract service.
     */
    public POLIDCardPersonalNumberOCREngineService getPOLIDCardPersonalNumberOCREngineService() {
        if(personalNumberOCREngine == null) {
            personalNumberOCREngine = new POLIDCardPersonalNumberOCREngineService();
            personalNumberOCREngine.setOCRService(mainInjector.getTesseractService());
        }
        return personalNumberOCREngine;
    }

    /**
     * The personal-number parser is built with no collaborators.
     */
    public POLIDCardPersonalNumberParser getPOLIDCardPersonalNumberParser() {
        if(personalNumberParser == null) {
            personalNumberParser = new POLIDCardPersonalNumberParser();
        }
        return personalNumberParser;
    }

    /**
     * The personal-number region spans 700 to 970 horizontally (700 + 270) and 70 to 140
     * vertically (70 + 70), and it is tagged with the field name "PersonalNumber".
     */
    public POLIDCardPersonalNumberSection getPOLIDCardPersonalNumberSection() {
        if(personalNumberSection == null) {
            personalNumberSection = new POLIDCardPersonalNumberSection();
            personalNumberSection.setPreprocessor(mainInjector.getPreprocessorService());
            personalNumberSection.setOCREngine(getPOLIDCardPersonalNumberOCREngineService());
            personalNumberSection.setParser(getPOLIDCardPersonalNumberParser());
            personalNumberSection.setLeft(700);
            personalNumberSection.setTop(70);
            personalNumberSection.setWidth(270);
            personalNumberSection.setHeight(70);
            personalNumberSection.setFieldName("PersonalNumber");
            personalNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return personalNumberSection;
    }
}
