/*
 * Builds and caches the object graph for the CHL IDCardE document. The top of the graph is a
 * document service wired with section objects, and each text section is wired with a preprocessor,
 * an OCR engine, a parser and OpenCV utilities. Every getter creates its object on the first call,
 * stores it in a field and returns that same instance afterwards, so one section or parser is
 * shared by every caller of this injector. Getters pull their own prerequisites through sibling
 * getters, so they can be called in any order. Shared services such as the Tesseract,
 * preprocessor, corrections and OpenCV objects come from the MainDependencyInjector passed to the
 * constructor.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentQRCodeImageSection;
import com.renrolia.mobbscan.document.chl.idcarde.parser.CHLIDCardEGenderParser;
import com.renrolia.mobbscan.document.chl.idcarde.parser.CHLIDCardEMRZParser;
import com.renrolia.mobbscan.document.chl.idcarde.parser.CHLIDCardENameSurnameParser;
import com.renrolia.mobbscan.document.chl.idcarde.parser.CHLIDCardENationalityParser;
import com.renrolia.mobbscan.document.chl.idcarde.parser.CHLIDCardEPersonalNumberParser;
import com.renrolia.mobbscan.document.chl.idcarde.parser.CHLIDCardQRCodeParser;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardEGenderSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardEMRZSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardENameSurnameSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardENationalitySection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardEPersonalNumberSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardEPhotoImageSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardESignatureImageSection;
import com.renrolia.mobbscan.service.chl.idcarde.CHLIDCardEDocumentService;
import com.renrolia.mobbscan.service.chl.idcarde.ocr.CHLIDCardEGenderOCR;
import com.renrolia.mobbscan.service.chl.idcarde.ocr.CHLIDCardENameSurnameOCR;
import com.renrolia.mobbscan.service.chl.idcarde.ocr.CHLIDCardEPersonalNumberOCR;

public class CHLIDCardEDependencyInjector {

    /**
     * Null until getCHLIDCardEDocumentService first runs. Every cached field below follows the
     * same rule and is assigned only inside its own getter.
     */
    private CHLIDCardEDocumentService documentService;

    private CHLIDCardEMRZParser mrzParser;
    private CHLIDCardEMRZSection mrzSection;

    private CHLIDCardQRCodeParser qrCodeParser;
    private IDDocumentQRCodeImageSection qrCodeImageSection;

    private CHLIDCardENameSurnameParser nameSurnameParser;
    private CHLIDCardENameSurnameOCR nameSurnameOCR;
    private CHLIDCardENameSurnameSection nameSurnameSection;

    private CHLIDCardEGenderParser genderParser;
    private CHLIDCardEGenderOCR genderOCR;
    private CHLIDCardEGenderSection genderSection;

    private CHLIDCardENationalityParser nationalityParser;
    private CHLIDCardENationalitySection nationalitySection;

    private CHLIDCardEPersonalNumberParser personalNumberParser;
    private CHLIDCardEPersonalNumberOCR personalNumberOCR;
    private CHLIDCardEPersonalNumberSection personalNumberSection;

    private CHLIDCardEPhotoImageSection photoImageSection;

    private CHLIDCardESignatureImageSection signatureImageSection;

    /**
     * Every getter dereferences this reference, so it must be non-null before any getter is
     * called.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Only stores the reference; no object is built until a getter is called.
     */
    public CHLIDCardEDependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * On the first call this creates the service and injects eight sections through its setters:
     * MRZ, name and surname, gender, nationality, personal number, photo, signature and QR code.
     * Later calls skip the block and return the already wired instance.
     */
    public CHLIDCardEDocumentService getCHLIDCardEDocumentService(){
        if (this.documentService == null) {
            this.documentService = new CHLIDCardEDocumentService();

            // The field is set before these setters run, and each section getter builds its own
            // OCR engine and parser on demand, so this one call fills the whole graph.
            this.documentService.setChlIDCardEMRZSection(this.getCHLIDCardEMRZSection());
            this.documentService.setChlIDCardENameSurnameSection(this.getCHLIDCardENameSurnameSection());
            this.documentService.setChlIDCardEGenderSection(this.getCHLIDCardEGenderSection());
            this.documentService.setChlIDCardENationalitySection(this.getCHLIDCardENationalitySection());
            this.documentService.setChlIDCardEPersonalNumberSection(this.getCHLIDCardEPersonalNumberSection());
            this.documentService.setChlIDCardEPhotoImageSection(this.getCHLIDCardEPhotoImageSection());
            this.documentService.setChlIDCardESignatureImageSection(this.getCHLIDCardESignatureImageSection());
            this.documentService.setChlIDCardEQRCodeImageSection(this.getIDDocumentQRCodeImageSection());
        }
        return this.documentService;
    }

    /**
     * The gender, name-surname and personal-number OCR wrappers are each given the Tesseract
     * service from the main injector. The MRZ, nationality and QR sections instead take their
     * engines straight from the main injector.
     */
    public CHLIDCardEGenderOCR getCHLIDCardEGenderOCR(){
        if (this.genderOCR == null) {
            this.genderOCR = new CHLIDCardEGenderOCR();
            this.genderOCR.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.genderOCR;
    }

    public CHLIDCardEGenderParser getCHLIDCardEGenderParser(){
        if (this.genderParser == null) {
            this.genderParser = new CHLIDCardEGenderParser();
            // The MRZ and nationality parsers also take the corrections service from this same
            // main-injector getter.
            this.genderParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
        }
        return this.genderParser;
    }

    public CHLIDCardEGenderSection getCHLIDCardEGenderSection(){
        if (this.genderSection == null) {
            this.genderSection = new CHLIDCardEGenderSection();
            // Every text section here is wired the same way: preprocessor, OCR engine, parser,
            // then OpenCV utilities. Only the OCR engine and the parser differ from field to
            // field.
            this.genderSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.genderSection.setOCREngine(this.getCHLIDCardEGenderOCR());
            this.genderSection.setParser(this.getCHLIDCardEGenderParser());
            this.genderSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.genderSection;
    }

    public CHLIDCardEMRZParser getCHLIDCardEMRZParser(){
        if (this.mrzParser == null) {
            this.mrzParser = new CHLIDCardEMRZParser();
            this.mrzParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            // The MRZ parser is the only parser in this class that gets both the corrections
            // service and the name-surname corrector.
            this.mrzParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.mrzParser;
    }

    public CHLIDCardEMRZSection getCHLIDCardEMRZSection(){
        if (this.mrzSection == null) {
            this.mrzSection = new CHLIDCardEMRZSection();
            this.mrzSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            // Uses the main injector's MRZ OCR engine rather than a wrapper built here. The QR
            // code section below takes the same engine.
            this.mrzSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(this.getCHLIDCardEMRZParser());
            this.mrzSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.mrzSection;
    }

    public CHLIDCardENameSurnameOCR getCHLIDCardENameSurnameOCR(){
        if (this.nameSurnameOCR == null) {
            this.nameSurnameOCR = new CHLIDCardENameSurnameOCR();
            this.nameSurnameOCR.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.nameSurnameOCR;
    }

    public CHLIDCardENameSurnameParser getCHLIDCardENameSurnameParser(){
        if (this.nameSurnameParser == null) {
            this.nameSurnameParser = new CHLIDCardENameSurnameParser();
            this.nameSurnameParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.nameSurnameParser;
    }

    public CHLIDCardENameSurnameSection getCHLIDCardENameSurnameSection(){
        if (this.nameSurnameSection == null) {
            this.nameSurnameSection = new CHLIDCardENameSurnameSection();
            this.nameSurnameSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.nameSurnameSection.setOCREngine(this.getCHLIDCardENameSurnameOCR());
            this.nameSurnameSection.setParser(this.getCHLIDCardENameSurnameParser());
            this.nameSurnameSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.nameSurnameSection;
    }

    public CHLIDCardENationalityParser getCHLIDCardENationalityParser(){
        if (this.nationalityParser == null) {
            this.nationalityParser = new CHLIDCardENationalityParser();
            this.nationalityParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
        }
        return this.nationalityParser;
    }

    public CHLIDCardENationalitySection getCHLIDCardENationalitySection(){
        if (this.nationalitySection == null) {
            this.nationalitySection = new CHLIDCardENationalitySection();
            this.nationalitySection.setPreprocessor(this.mainInjector.getPreprocessorService());
            // The nationality field is read with the main injector's letters engine, not with a
            // Tesseract wrapper built in this class.
            this.nationalitySection.setOCREngine(this.mainInjector.getLettersOCREngine());
            this.nationalitySection.setParser(this.getCHLIDCardENationalityParser());
            this.nationalitySection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.nationalitySection;
    }

    public CHLIDCardEPersonalNumberOCR getCHLIDCardEPersonalNumberOCR(){
        if (this.personalNumberOCR == null) {
            this.personalNumberOCR = new CHLIDCardEPersonalNumberOCR();
            this.personalNumberOCR.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.personalNumberOCR;
    }

    /**
     * Unlike the other parsers here, no collaborator is injected, so this one is ready as soon as
     * it is constructed.
     */
    public CHLIDCardEPersonalNumberParser getCHLIDCardEPersonalNumberParser(){
        if (this.personalNumberParser == null) {
            this.personalNumberParser = new CHLIDCardEPersonalNumberParser();
        }
        return this.personalNumberParser;
    }

    public CHLIDCardEPersonalNumberSection getCHLIDCardEPersonalNumberSection(){
        if (this.personalNumberSection == null) {
            this.personalNumberSection = new CHLIDCardEPersonalNumberSection();
            this.personalNumberSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.personalNumberSection.setOCREngine(this.getCHLIDCardEPersonalNumberOCR());
            this.personalNumberSection.setParser(this.getCHLIDCardEPersonalNumberParser());
            this.personalNumberSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.personalNumberSection;
    }

    /**
     * Image sections get no OCR engine or parser. The photo section receives the face cropper and
     * OpenCV utilities.
     */
    public CHLIDCardEPhotoImageSection getCHLIDCardEPhotoImageSection(){
        if (this.photoImageSection == null) {
            this.photoImageSection = new CHLIDCardEPhotoImageSection();
            this.photoImageSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            this.photoImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.photoImageSection;
    }

    /**
     * Gives the QR parser the main injector's QR decoder. It is reached through the QR image
     * section getter.
     */
    public CHLIDCardQRCodeParser getCHLIDCardEQRCodeParser() {
        if (this.qrCodeParser == null) {
            this.qrCodeParser = new CHLIDCardQRCodeParser();
            this.qrCodeParser.setQrCodeDecoder(this.mainInjector.getQrCodeDecoder());
        }
        return this.qrCodeParser;
    }

    /**
     * The signature section needs only the OpenCV utilities.
     */
    public CHLIDCardESignatureImageSection getCHLIDCardESignatureImageSection(){
        if (this.signatureImageSection == null) {
            this.signatureImageSection = new CHLIDCardESignatureImageSection();
            this.signatureImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.signatureImageSection;
    }

    /**
     * Wires the generic QR image section with this card's QR parser.
     */
    public IDDocumentQRCodeImageSection getIDDocumentQRCodeImageSection() {
        if (this.qrCodeImageSection == null) {
            this.qrCodeImageSection = new IDDocumentQRCodeImageSection();
            this.qrCodeImageSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.qrCodeImageSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.qrCodeImageSection.setParser(this.getCHLIDCardEQRCodeParser());
            // The region is fixed at left 0, top 0, width 250 and height 250, so its right and
            // bottom edges lie at 250. These values are set once, when the section is first
            // created.
            this.qrCodeImageSection.setLeft(0);
            this.qrCodeImageSection.setTop(0);
            this.qrCodeImageSection.setWidth(250);
            this.qrCodeImageSection.setHeight(250);
            this.qrCodeImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.qrCodeImageSection;
    }
}
