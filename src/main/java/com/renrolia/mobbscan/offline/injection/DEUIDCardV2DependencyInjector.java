/*
 * Builds and caches the components that read a DEU V2 ID card. Each getter creates its object
 * once, wires collaborators from MainDependencyInjector or from other getters here, and returns
 * the cached instance afterward. The address, name and front document number fields each chain an
 * OCR engine service into a section with a fixed crop region and a field name; the engine is
 * backed by the shared Tesseract service. The document service getter gathers five sections: MRZ
 * and address on the back, and name, document number and face on the front. A single call to it
 * builds every component in dependency order.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.deu.idcardv2.parser.DEUIDCardV2AddressParser;
import com.renrolia.mobbscan.document.deu.idcardv2.parser.DEUIDCardV2FrontDocumentNumberParser;
import com.renrolia.mobbscan.document.deu.idcardv2.parser.DEUIDCardV2MRZParser;
import com.renrolia.mobbscan.document.deu.idcardv2.parser.DEUIDCardV2NameParser;
import com.renrolia.mobbscan.document.deu.idcardv2.section.DEUIDCardV2AddressSection;
import com.renrolia.mobbscan.document.deu.idcardv2.section.DEUIDCardV2FrontDocumentNumberSection;
import com.renrolia.mobbscan.document.deu.idcardv2.section.DEUIDCardV2NameSection;
import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.service.deu.idcardv2.DEUIDCardV2DocumentService;
import com.renrolia.mobbscan.service.deu.idcardv2.ocr.DEUIDCardV2AddressOCREngineService;
import com.renrolia.mobbscan.service.deu.idcardv2.ocr.DEUIDCardV2FrontDocumentNumberOCREngineService;
import com.renrolia.mobbscan.service.deu.idcardv2.ocr.DEUIDCardV2NameOCREngineService;

public class DEUIDCardV2DependencyInjector {

    /**
     * Supplies the preprocessor, OCR engines, Tesseract service, correction services, detector and
     * OpenCV helpers that every getter reads.
     */
    private MainDependencyInjector mainInjector;
    /**
     * Each component field stays null until its getter first runs. The null check is the only
     * thing deciding whether a component is built and wired.
     */
    private DEUIDCardV2MRZParser mrzParser;
    private TD1IDCardMRZSectionTesseract mrzSection;
    private DEUIDCardV2AddressOCREngineService addressOCREngineService;
    private DEUIDCardV2AddressParser addressParser;
    private DEUIDCardV2AddressSection addressSection;
    private DEUIDCardV2FrontDocumentNumberOCREngineService frontDocumentNumberOCREngineService;
    private DEUIDCardV2FrontDocumentNumberParser frontDocumentNumberParser;
    private DEUIDCardV2FrontDocumentNumberSection frontDocumentNumberSection;
    private DEUIDCardV2NameOCREngineService nameOCREngineService;
    private DEUIDCardV2NameParser nameParser;
    private DEUIDCardV2NameSection nameSection;
    private IDDocumentImageFaceSection faceImageSection;

    /**
     * Filled from the section getters on the first call to the document service getter.
     */
    private DEUIDCardV2DocumentService documentService;

    public DEUIDCardV2DependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * Wraps the main injector's Tesseract service. The name and front document number engines wrap
     * the same service.
     */
    public DEUIDCardV2AddressOCREngineService getDEUIDCardV2AddressOCREngineService(){
        if (this.addressOCREngineService == null){
            this.addressOCREngineService = new DEUIDCardV2AddressOCREngineService();
            this.addressOCREngineService.setOCRService(this.mainInjector.getTesseractService());
        }

        return this.addressOCREngineService;
    }

    /**
     * The administrative division corrector from the main injector is this parser's only
     * collaborator.
     */
    public DEUIDCardV2AddressParser getDEUIDCardV2AddressParser(){
        if (this.addressParser == null){
            this.addressParser = new DEUIDCardV2AddressParser();
            this.addressParser.setAdministrativeDivisionCorrector(this.mainInjector.getAdministrativeDivisionService());
        }

        return this.addressParser;
    }

    /**
     * Back-side address region spanning 420 to 950 horizontally (420 + 530) and 10 to 195
     * vertically (10 + 185), tagged Address. Its engine and parser come from the getters above.
     */
    public DEUIDCardV2AddressSection getDEUIDCardV2AddressSection(){
        if (this.addressSection == null){
            this.addressSection = new DEUIDCardV2AddressSection();
            this.addressSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.addressSection.setOCREngine(this.getDEUIDCardV2AddressOCREngineService());
            this.addressSection.setParser(this.getDEUIDCardV2AddressParser());
            this.addressSection.setLeft(420);
            this.addressSection.setTop(10);
            this.addressSection.setWidth(530);
            this.addressSection.setHeight(185);
            this.addressSection.setFieldName("Address");
            this.addressSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.addressSection;
    }

    /**
     * Back sections are added in the order MRZ, then address; front sections in the order name,
     * document number, then face. The guard wraps the whole block, so the lists are filled only
     * once and every caller shares the resulting instance.
     */
    public DEUIDCardV2DocumentService getDEUIDCardV2DocumentService(){
        if (this.documentService == null) {
            this.documentService = new DEUIDCardV2DocumentService();
            this.documentService.getBackSections().add(this.getDEUIDCardV2MRZSection());
            this.documentService.getBackSections().add(this.getDEUIDCardV2AddressSection());
            this.documentService.getFrontSections().add(this.getDEUIDCardV2NameSection());
            this.documentService.getFrontSections().add(this.getDEUIDCardV2FrontDocumentNumberSection());
            this.documentService.getFrontSections().add(this.getDEUIDCardV2FaceImageSection());
        }

        return this.documentService;
    }

    /**
     * Front face region spanning 40 to 425 horizontally (40 + 385) and 120 to 615 vertically (120
     * + 495). The crop and OpenCV helpers come from the main injector.
     */
    public IDDocumentImageFaceSection getDEUIDCardV2FaceImageSection() {
        if (this.faceImageSection == null) {
            this.faceImageSection = new IDDocumentImageFaceSection();
            this.faceImageSection.setLeft(40);
            this.faceImageSection.setTop(120);
            this.faceImageSection.setWidth(385);
            this.faceImageSection.setHeight(495);
            this.faceImageSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            this.faceImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.faceImageSection;
    }

    /**
     * Another Tesseract-backed engine, used only by the front document number section.
     */
    public DEUIDCardV2FrontDocumentNumberOCREngineService getDEUIDCardV2FrontDocumentNumberOCREngineService(){
        if (this.frontDocumentNumberOCREngineService == null){
            this.frontDocumentNumberOCREngineService = new DEUIDCardV2FrontDocumentNumberOCREngineService();
            this.frontDocumentNumberOCREngineService.setOCRService(this.mainInjector.getTesseractService());
        }

        return this.frontDocumentNumberOCREngineService;
    }

    /**
     * Has no collaborators, so construction alone completes it. It is cached like the other
     * components.
     */
    public DEUIDCardV2FrontDocumentNumberParser getDEUIDCardV2FrontDocumentNumberParser(){
        if (this.frontDocumentNumberParser == null){
            this.frontDocumentNumberParser = new DEUIDCardV2FrontDocumentNumberParser();
        }

        return this.frontDocumentNumberParser;
    }

    /**
     * Front document number region spanning 690 to 980 horizontally (690 + 290) and 5 to 75
     * vertically (5 + 70), tagged FrontDocumentNumber. Its engine and parser are built on demand
     * by the two getters above.
     */
    public DEUIDCardV2FrontDocumentNumberSection getDEUIDCardV2FrontDocumentNumberSection(){
        if (this.frontDocumentNumberSection == null){
            this.frontDocumentNumberSection = new DEUIDCardV2FrontDocumentNumberSection();
            this.frontDocumentNumberSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.frontDocumentNumberSection.setOCREngine(this.getDEUIDCardV2FrontDocumentNumberOCREngineService());
            this.frontDocumentNumberSection.setParser(this.getDEUIDCardV2FrontDocumentNumberParser());
            this.frontDocumentNumberSection.setLeft(690);
            this.frontDocumentNumberSection.setTop(5);
            this.frontDocumentNumberSection.setWidth(290);
            this.frontDocumentNumberSection.setHeight(70);
            this.frontDocumentNumberSection.setFieldName("FrontDocumentNumber");
            this.frontDocumentNumberSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.frontDocumentNumberSection;
    }

    /**
     * Both the corrections service and the name/surname corrector come from the main injector.
     */
    public DEUIDCardV2MRZParser getDEUIDCardV2MRZParser(){
        if (this.mrzParser == null){
            this.mrzParser = new DEUIDCardV2MRZParser();
            this.mrzParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            this.mrzParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }

        return this.mrzParser;
    }

    /**
     * The generic TD1 Tesseract MRZ section is given this card's parser, which is built first if
     * it is not cached yet.
     */
    public TD1IDCardMRZSectionTesseract getDEUIDCardV2MRZSection(){
        if (this.mrzSection == null) {
            this.mrzSection = new TD1IDCardMRZSectionTesseract();
            this.mrzSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.mrzSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(this.getDEUIDCardV2MRZParser());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.mrzSection;
    }

    /**
     * Backed by the same Tesseract service as the other OCR engines in this class.
     */
    public DEUIDCardV2NameOCREngineService getDEUIDCardV2NameOCREngineService(){
        if (this.nameOCREngineService == null){
            this.nameOCREngineService = new DEUIDCardV2NameOCREngineService();
            this.nameOCREngineService.setOCRService(this.mainInjector.getTesseractService());
        }

        return this.nameOCREngineService;
    }

    /**
     * Receives only the name/surname corrector, unlike the MRZ parser, which also gets the
     * corrections service.
     */
    public DEUIDCardV2NameParser getDEUIDCardV2NameParser(){
        if (this.nameParser == null){
            this.nameParser = new DEUIDCardV2NameParser();
            this.nameParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }

        return this.nameParser;
    }

    /**
     * Front name region spanning 420 to 810 horizontally (420 + 390) and 60 to 270 vertically (60
     * + 210), tagged NameFields. It reads through the name OCR engine and name parser built by the
     * getters above.
     */
    public DEUIDCardV2NameSection getDEUIDCardV2NameSection(){
        if (this.nameSection == null){
            this.nameSection = new DEUIDCardV2NameSection();
            this.nameSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.nameSection.setOCREngine(this.getDEUIDCardV2NameOCREngineService());
            this.nameSection.setParser(this.getDEUIDCardV2NameParser());
            this.nameSection.setLeft(420);
            this.nameSection.setTop(60);
            this.nameSection.setWidth(390);
            this.nameSection.setHeight(210);
            this.nameSection.setFieldName("NameFields");
            this.nameSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.nameSection;
    }
}
