/*
 * Builds and caches the components that read a DEU AF ID card, each created on its getter's first
 * call and reused afterward. The address and name fields each chain two parts into a section with
 * a fixed crop region: an OCR engine service backed by the main injector's Tesseract service, and
 * a parser with a correction service. The MRZ uses the generic TD1 Tesseract section, and this
 * card's MRZ parser gives it its card-specific behavior. The document service getter gathers the
 * sections into its back and front lists, so calling it builds the whole graph.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.deu.idcardaf.parser.DEUIDCardAFAddressParser;
import com.renrolia.mobbscan.document.deu.idcardaf.parser.DEUIDCardAFMRZParser;
import com.renrolia.mobbscan.document.deu.idcardaf.parser.DEUIDCardAFNameParser;
import com.renrolia.mobbscan.document.deu.idcardaf.section.DEUIDCardAFAddressSection;
import com.renrolia.mobbscan.document.deu.idcardaf.section.DEUIDCardAFNameSection;
import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.service.deu.idcardaf.DEUIDCardAFDocumentService;
import com.renrolia.mobbscan.service.deu.idcardaf.ocr.DEUIDCardAFAddressOCREngineService;
import com.renrolia.mobbscan.service.deu.idcardaf.ocr.DEUIDCardAFNameOCREngineService;

public class DEUIDCardAFDependencyInjector {

    /**
     * Source of every shared service used below. It is set once in the constructor and read by
     * each getter.
     */
    private MainDependencyInjector mainInjector;
    /**
     * Component fields stay null until their getters first run. Each getter checks for null, so
     * the first call is the only place a component is wired.
     */
    private DEUIDCardAFMRZParser mrzParser;
    private TD1IDCardMRZSectionTesseract mrzSection;
    private DEUIDCardAFAddressOCREngineService addressOCREngineService;
    private DEUIDCardAFAddressParser addressParser;
    private DEUIDCardAFAddressSection addressSection;
    private DEUIDCardAFNameOCREngineService nameOCREngineService;
    private DEUIDCardAFNameParser nameParser;
    private DEUIDCardAFNameSection nameSection;
    private IDDocumentImageFaceSection faceImageSection;

    /**
     * Assembled from the section getters on the first call to the document service getter.
     */
    private DEUIDCardAFDocumentService documentService;

    public DEUIDCardAFDependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * Wraps the main injector's Tesseract service. The name OCR engine below wraps the same
     * service.
     */
    public DEUIDCardAFAddressOCREngineService getDEUIDCardAFAddressOCREngineService(){
        if (this.addressOCREngineService == null){
            this.addressOCREngineService = new DEUIDCardAFAddressOCREngineService();
            this.addressOCREngineService.setOCRService(this.mainInjector.getTesseractService());
        }

        return this.addressOCREngineService;
    }

    /**
     * The administrative division corrector comes from the main injector and is the parser's only
     * collaborator here.
     */
    public DEUIDCardAFAddressParser getDEUIDCardAFAddressParser(){
        if (this.addressParser == null){
            this.addressParser = new DEUIDCardAFAddressParser();
            this.addressParser.setAdministrativeDivisionCorrector(this.mainInjector.getAdministrativeDivisionService());
        }

        return this.addressParser;
    }

    /**
     * Back-side address region spanning 420 to 780 horizontally (420 + 360) and 10 to 140
     * vertically (10 + 130), tagged with the field name Address. Its OCR engine and parser come
     * from their own getters, which build them if needed.
     */
    public DEUIDCardAFAddressSection getDEUIDCardAFAddressSection(){
        if (this.addressSection == null){
            this.addressSection = new DEUIDCardAFAddressSection();
            this.addressSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.addressSection.setOCREngine(this.getDEUIDCardAFAddressOCREngineService());
            this.addressSection.setParser(this.getDEUIDCardAFAddressParser());
            this.addressSection.setLeft(420);
            this.addressSection.setTop(10);
            this.addressSection.setWidth(360);
            this.addressSection.setHeight(130);
            this.addressSection.setFieldName("Address");
            this.addressSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.addressSection;
    }

    /**
     * Back sections are added in the order MRZ, then address. Front sections are filled from the
     * name and face getters. Because the guard wraps the whole block, the lists are populated only
     * on the first call.
     */
    public DEUIDCardAFDocumentService getDEUIDCardAFDocumentService(){
        if (this.documentService == null) {
            this.documentService = new DEUIDCardAFDocumentService();
            this.documentService.getBackSections().add(this.getDEUIDCardAFMRZSection());
            this.documentService.getBackSections().add(this.getDEUIDCardAFAddressSection());
            this.documentService.getFrontSections().add(this.getDEUIDCardAFNameSection());
            this.documentService.getFrontSections().add(this.getDEUIDCardAFNameSection());
            this.documentService.getFrontSections().add(this.getDEUIDCardAFFaceImageSection());
        }

        return this.documentService;
    }

    /**
     * Front face region spanning 40 to 305 horizontally (40 + 265) and 250 to 575 vertically (250
     * + 325). The face crop and OpenCV helpers come from the main injector.
     */
    public IDDocumentImageFaceSection getDEUIDCardAFFaceImageSection() {
        if (this.faceImageSection == null) {
            this.faceImageSection = new IDDocumentImageFaceSection();
            this.faceImageSection.setLeft(40);
            this.faceImageSection.setTop(250);
            this.faceImageSection.setWidth(265);
            this.faceImageSection.setHeight(325);
            this.faceImageSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            this.faceImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.faceImageSection;
    }

    /**
     * Gets both the corrections service and the name/surname corrector from the main injector.
     */
    public DEUIDCardAFMRZParser getDEUIDCardAFMRZParser(){
        if (this.mrzParser == null){
            this.mrzParser = new DEUIDCardAFMRZParser();
            this.mrzParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            this.mrzParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }

        return this.mrzParser;
    }

    /**
     * The shared TD1 Tesseract MRZ section class is configured here with this card's parser, which
     * its getter builds first if needed.
     */
    public TD1IDCardMRZSectionTesseract getDEUIDCardAFMRZSection(){
        if (this.mrzSection == null) {
            this.mrzSection = new TD1IDCardMRZSectionTesseract();
            this.mrzSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.mrzSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(this.getDEUIDCardAFMRZParser());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.mrzSection;
    }

    /**
     * Backed by the same Tesseract service as the address OCR engine.
     */
    public DEUIDCardAFNameOCREngineService getDEUIDCardAFNameOCREngineService(){
        if (this.nameOCREngineService == null){
            this.nameOCREngineService = new DEUIDCardAFNameOCREngineService();
            this.nameOCREngineService.setOCRService(this.mainInjector.getTesseractService());
        }

        return this.nameOCREngineService;
    }

    /**
     * Receives only the name/surname corrector. The MRZ parser above also gets the corrections
     * service.
     */
    public DEUIDCardAFNameParser getDEUIDCardAFNameParser(){
        if (this.nameParser == null){
            this.nameParser = new DEUIDCardAFNameParser();
            this.nameParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }

        return this.nameParser;
    }

    /**
     * Front name region spanning 310 to 690 horizontally (310 + 380) and 75 to 165 vertically (75
     * + 90), tagged NameFields. It reads through the name OCR engine and name parser from the
     * getters above.
     */
    public DEUIDCardAFNameSection getDEUIDCardAFNameSection(){
        if (this.nameSection == null){
            this.nameSection = new DEUIDCardAFNameSection();
            this.nameSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.nameSection.setOCREngine(this.getDEUIDCardAFNameOCREngineService());
            this.nameSection.setParser(this.getDEUIDCardAFNameParser());
            this.nameSection.setLeft(310);
            this.nameSection.setTop(75);
            this.nameSection.setWidth(380);
            this.nameSection.setHeight(90);
            this.nameSection.setFieldName("NameFields");
            this.nameSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.nameSection;
    }
}
