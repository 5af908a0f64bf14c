/*
 * Lazily builds the objects that read another ID card type. Here the document service keeps its
 * sections in a back list and a front list instead of separate setters. The back list gets the MRZ
 * section, and the front list gets a name section, a face image section and a personal number
 * section, added in that order. Each getter creates and configures its object only while the
 * cached field is null, then returns that same instance. Shared services are taken from the
 * MainDependencyInjector given to the constructor.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.gtm.idcard.parser.GTMIDCardMRZParser;
import com.renrolia.mobbscan.document.gtm.idcard.parser.GTMIDCardNameParser;
import com.renrolia.mobbscan.document.gtm.idcard.parser.GTMIDCardPersonalNumberParser;
import com.renrolia.mobbscan.document.gtm.idcard.section.GTMIDCardMRZSection;
import com.renrolia.mobbscan.document.gtm.idcard.section.GTMIDCardNameSection;
import com.renrolia.mobbscan.document.gtm.idcard.section.GTMIDCardPersonalNumberSection;
import com.renrolia.mobbscan.service.gtm.idcard.GTMIDCardDocumentService;
import com.renrolia.mobbscan.service.gtm.idcard.ocr.GTMIDCardNameOCREngineService;
import com.renrolia.mobbscan.service.gtm.idcard.ocr.GTMIDCardPersonalNumberOCREngineService;

public class GTMIDCardDependencyInjector {

    private MainDependencyInjector mainInjector;

    private GTMIDCardDocumentService documentService;

    private GTMIDCardMRZSection mrzSection;
    private GTMIDCardMRZParser mrzParser;

    private IDDocumentImageFaceSection faceImageSection;

    private GTMIDCardNameSection nameSection;
    private GTMIDCardNameOCREngineService nameOCREngineService;
    private GTMIDCardNameParser nameParser;

    private GTMIDCardPersonalNumberSection personalNumberSection;
    private GTMIDCardPersonalNumberOCREngineService personalNumberOCREngineService;
    private GTMIDCardPersonalNumberParser personalNumberParser;

    /**
     * Basic constructor which receives the external bundle of services on which the document depends.
     * These external services are:
     * - ID Card corrections service
     * - Names and surname corrector service
     * - Administrative division corrector service
     * - Preprocessor service
     * - Tesseract OCR service
     * - Mrz OCR Engine
     * - Face Image Crop service
     * - OpenCVUtils
     * - MobbScanDetector instance
     */
    public GTMIDCardDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    public GTMIDCardDocumentService getGTMIDCardDocumentService() {
        if (this.documentService == null) {
            this.documentService = new GTMIDCardDocumentService();

            // The lists are filled only inside the null check, so repeated calls never add the
            // same section twice.
            this.documentService.getBackSections().add(getGTMIDCardMRZSection());

            this.documentService.getFrontSections().add(getGTMIDCardNameSection());
            this.documentService.getFrontSections().add(getIDDocumentImageFaceSection());
            this.documentService.getFrontSections().add(getGTMIDCardPersonalNumberSection());
        }
        return this.documentService;
    }

    public GTMIDCardMRZSection getGTMIDCardMRZSection() {
        if (this.mrzSection == null) {
            this.mrzSection = new GTMIDCardMRZSection();
            // This MRZ section uses the plain preprocessor service, not a deskew variant.
            this.mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            this.mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(getGTMIDCardMRZParser());
            this.mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return this.mrzSection;
    }

    public GTMIDCardMRZParser getGTMIDCardMRZParser() {
        if (mrzParser == null) {
            mrzParser = new GTMIDCardMRZParser();
            // The MRZ parser receives three correctors: corrections, name/surname and
            // administrative division.
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
            mrzParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }
        return mrzParser;
    }

    public GTMIDCardNameSection getGTMIDCardNameSection() {
        if (nameSection == null) {
            nameSection = new GTMIDCardNameSection();
            nameSection.setPreprocessor(mainInjector.getPreprocessorService());
            nameSection.setOCREngine(getGTMIDCardNameOCREngineService());
            nameSection.setParser(getGTMIDCardNameParser());
            // The name region spans 320 to 785 across and 125 to 305 down.
            nameSection.setLeft(320);
            nameSection.setTop(125);
            nameSection.setWidth(465);
            nameSection.setHeight(180);
            nameSection.setFieldName("NameFields");
            nameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return nameSection;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceImageSection == null) {
            faceImageSection = new IDDocumentImageFaceSection();
            // The face region spans 680 to 950 across and 145 to 480 down. It shares columns 680
            // to 785 and rows 145 to 305 with the name region.
            faceImageSection.setLeft(680);
            faceImageSection.setTop(145);
            faceImageSection.setWidth(270);
            faceImageSection.setHeight(335);
            // The face section gets the face crop service and image utilities but no OCR engine or
            // parser.
            faceImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return faceImageSection;
    }

    public GTMIDCardNameParser getGTMIDCardNameParser() {
        if (nameParser == null) {
            nameParser = new GTMIDCardNameParser();
            nameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }

        return nameParser;
    }

    public GTMIDCardPersonalNumberSection getGTMIDCardPersonalNumberSection() {
        if (personalNumberSection == null) {
            personalNumberSection = new GTMIDCardPersonalNumberSection();
            personalNumberSection.setPreprocessor(mainInjector.getPreprocessorService());
            personalNumberSection.setOCREngine(getGTMIDCardPersonalNumberOCREngineService());
            personalNumberSection.setParser(getGTMIDCardPersonalNumberParser());
            // The region spans 5 to 385 across and 140 to 215 down. It shares columns 320 to 385
            // with the name region in those rows.
            personalNumberSection.setLeft(5);
            personalNumberSection.setTop(140);
            personalNumberSection.setWidth(380);
            personalNumberSection.setHeight(75);
            personalNumberSection.setFieldName("PersonalNumberField");
            personalNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return personalNumberSection;
    }

    public GTMIDCardNameOCREngineService getGTMIDCardNameOCREngineService() {
        if (nameOCREngineService == null) {
            nameOCREngineService = new GTMIDCardNameOCREngineService();
            // Wraps the Tesseract service from the main injector; the personal number engine below
            // does the same.
            nameOCREngineService.setOCRService(mainInjector.getTesseractService());
        }

        return nameOCREngineService;
    }

    public GTMIDCardPersonalNumberOCREngineService getGTMIDCardPersonalNumberOCREngineService() {
        if (personalNumberOCREngineService == null) {
            personalNumberOCREngineService = new GTMIDCardPersonalNumberOCREngineService();
            personalNumberOCREngineService.setOCRService(mainInjector.getTesseractService());
        }

        return personalNumberOCREngineService;
    }

    public GTMIDCardPersonalNumberParser getGTMIDCardPersonalNumberParser() {
        if (personalNumberParser == null) {
            personalNumberParser = new GTMIDCardPersonalNumberParser();
            // This parser gets only the administrative division corrector, not the name or
            // corrections services.
            personalNumberParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }

        return personalNumberParser;
    }
}
