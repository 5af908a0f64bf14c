/*
 * Builds and caches the object graph for the COL IDCardV3 document. One document service holds
 * front and back section lists. Text sections are wired to a preprocessor, a Tesseract-backed OCR
 * wrapper, a parser and OpenCV utilities; image sections are wired to OpenCV utilities; and a
 * PDF417 section is wired to a barcode parser. Each getter constructs its object once, stores it
 * in its field and returns the stored instance on every later call. Getters fetch their
 * prerequisites through sibling getters, so any of them can be called first, and shared services
 * come from the MainDependencyInjector given to the constructor.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.PDF417Section;
import com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3DateOfBirthParser;
import com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3FrontParser;
import com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3GenderParser;
import com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3NameSurnameParser;
import com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3PDF417Parser;
import com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3PlaceOfBirthParser;
import com.renrolia.mobbscan.document.col.idcardv3.section.COLIDCardV3DateOfBirthSection;
import com.renrolia.mobbscan.document.col.idcardv3.section.COLIDCardV3FingerprintImageSection;
import com.renrolia.mobbscan.document.col.idcardv3.section.COLIDCardV3FrontSection;
import com.renrolia.mobbscan.document.col.idcardv3.section.COLIDCardV3GenderSection;
import com.renrolia.mobbscan.document.col.idcardv3.section.COLIDCardV3NameSurnameSection;
import com.renrolia.mobbscan.document.col.idcardv3.section.COLIDCardV3PhotoImageSection;
import com.renrolia.mobbscan.document.col.idcardv3.section.COLIDCardV3PlaceOfBirthSection;
import com.renrolia.mobbscan.document.col.idcardv3.section.COLIDCardV3SignatureImageSection;
import com.renrolia.mobbscan.service.col.idcardv3.COLIDCardV3DocumentService;
import com.renrolia.mobbscan.service.col.idcardv3.ocr.COLIDCardV3DateOfBirthOCR;
import com.renrolia.mobbscan.service.col.idcardv3.ocr.COLIDCardV3FrontOCR;
import com.renrolia.mobbscan.service.col.idcardv3.ocr.COLIDCardV3GenderOCR;
import com.renrolia.mobbscan.service.col.idcardv3.ocr.COLIDCardV3NameSurnameOCR;
import com.renrolia.mobbscan.service.col.idcardv3.ocr.COLIDCardV3PlaceOfBirthOCR;

public class COLIDCardV3DependencyInjector {

    /**
     * Null until the document service getter runs. Like every cached field here, it is assigned
     * only inside its own getter.
     */
    private COLIDCardV3DocumentService documentService;

    private COLIDCardV3FrontParser frontParser;
    private COLIDCardV3FrontOCR frontOCR;
    private COLIDCardV3FrontSection frontSection;

    private COLIDCardV3NameSurnameParser nameSurnameParser;
    private COLIDCardV3NameSurnameOCR nameSurnameOCR;
    private COLIDCardV3NameSurnameSection nameSurnameSection;

    private COLIDCardV3GenderParser genderParser;
    private COLIDCardV3GenderOCR genderOCR;
    private COLIDCardV3GenderSection genderSection;

    private COLIDCardV3DateOfBirthParser dateOfBirthParser;
    private COLIDCardV3DateOfBirthOCR dateOfBirthOCR;
    private COLIDCardV3DateOfBirthSection dateOfBirthSection;

    private COLIDCardV3PlaceOfBirthParser placeOfBirthParser;
    private COLIDCardV3PlaceOfBirthOCR placeOfBirthOCR;
    private COLIDCardV3PlaceOfBirthSection placeOfBirthSection;

    private COLIDCardV3PhotoImageSection photoImageSection;
    private COLIDCardV3SignatureImageSection signatureImageSection;
    private COLIDCardV3FingerprintImageSection fingerprintImageSection;

    private PDF417Section pdf417Section;
    private COLIDCardV3PDF417Parser pdf417Parser;

    /**
     * Every getter dereferences this reference, so it must be non-null.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Only stores the reference; nothing is built until a getter is called.
     */
    public COLIDCardV3DependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * Every OCR wrapper in this class (date of birth, front, gender, name-surname and place of
     * birth) is given the main injector's Tesseract service and nothing else.
     */
    public COLIDCardV3DateOfBirthOCR getCOLIDCardV3DateOfBirthOCR(){
        if (this.dateOfBirthOCR == null) {
            this.dateOfBirthOCR = new COLIDCardV3DateOfBirthOCR();
            this.dateOfBirthOCR.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.dateOfBirthOCR;
    }

    /**
     * No collaborator is injected, so this parser is usable straight after construction.
     */
    public COLIDCardV3DateOfBirthParser getCOLIDCardV3DateOfBirthParser(){
        if (this.dateOfBirthParser == null) {
            this.dateOfBirthParser = new COLIDCardV3DateOfBirthParser();
        }
        return this.dateOfBirthParser;
    }

    /**
     * Wired in the order preprocessor, OCR wrapper, parser, OpenCV utilities. The front,
     * name-surname, gender and place-of-birth sections share this pattern.
     */
    public COLIDCardV3DateOfBirthSection getCOLIDCardV3DateOfBirthSection(){
        if (this.dateOfBirthSection == null) {
            this.dateOfBirthSection = new COLIDCardV3DateOfBirthSection();
            this.dateOfBirthSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.dateOfBirthSection.setOCREngine(this.getCOLIDCardV3DateOfBirthOCR());
            this.dateOfBirthSection.setParser(this.getCOLIDCardV3DateOfBirthParser());
            this.dateOfBirthSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.dateOfBirthSection;
    }

    /**
     * Builds the service once and fills the lists it already holds. The resulting front list is
     * front, name-surname, photo, signature, and the back list is gender, date of birth, place of
     * birth, fingerprint, PDF417.
     */
    public COLIDCardV3DocumentService getCOLIDCardV3DocumentService(){
        if (this.documentService == null) {
            this.documentService = new COLIDCardV3DocumentService();

            // Text sections are added to both lists first and the image and barcode sections
            // afterwards, so within each list the text sections come before the others.
            this.documentService.getFrontSections().add(this.getCOLIDCardV3FrontSection());
            this.documentService.getFrontSections().add(this.getCOLIDCardV3NameSurnameSection());

            this.documentService.getBackSections().add(this.getCOLIDCardV3GenderSection());
            this.documentService.getBackSections().add(this.getCOLIDCardV3DateOfBirthSection());
            this.documentService.getBackSections().add(this.getCOLIDCardV3PlaceOfBirthSection());

            // These adds append to lists that already hold the text sections, so the photo lands
            // third and the signature fourth in the front list.
            this.documentService.getFrontSections().add(this.getCOLIDCardV3PhotoImageSection());
            this.documentService.getFrontSections().add(this.getCOLIDCardV3SignatureImageSection());
            this.documentService.getBackSections().add(this.getCOLIDCardV3FingerprintImageSection());
            this.documentService.getBackSections().add(this.getCOLIDCardV3PDF417Section());
        }
        return this.documentService;
    }

    /**
     * Image sections get only the OpenCV utilities, except the photo section, which also gets the
     * face cropper.
     */
    public COLIDCardV3FingerprintImageSection getCOLIDCardV3FingerprintImageSection(){
        if (this.fingerprintImageSection == null) {
            this.fingerprintImageSection = new COLIDCardV3FingerprintImageSection();
            this.fingerprintImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.fingerprintImageSection;
    }

    public COLIDCardV3FrontOCR getCOLIDCardV3FrontOCR(){
        if (this.frontOCR == null) {
            this.frontOCR = new COLIDCardV3FrontOCR();
            this.frontOCR.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.frontOCR;
    }

    /**
     * The front parser receives the name-surname corrector from the same main-injector getter used
     * for the name-surname parser.
     */
    public COLIDCardV3FrontParser getCOLIDCardV3FrontParser(){
        if (this.frontParser == null) {
            this.frontParser = new COLIDCardV3FrontParser();
            this.frontParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.frontParser;
    }

    /**
     * The front section and the name-surname section are separate entries in the front list, each
     * with its own OCR wrapper and parser.
     */
    public COLIDCardV3FrontSection getCOLIDCardV3FrontSection(){
        if (this.frontSection == null) {
            this.frontSection = new COLIDCardV3FrontSection();
            this.frontSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.frontSection.setOCREngine(this.getCOLIDCardV3FrontOCR());
            this.frontSection.setParser(this.getCOLIDCardV3FrontParser());
            this.frontSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.frontSection;
    }

    public COLIDCardV3GenderOCR getCOLIDCardV3GenderOCR(){
        if (this.genderOCR == null) {
            this.genderOCR = new COLIDCardV3GenderOCR();
            this.genderOCR.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.genderOCR;
    }

    public COLIDCardV3GenderParser getCOLIDCardV3GenderParser(){
        if (this.genderParser == null) {
            this.genderParser = new COLIDCardV3GenderParser();
            // The gender parser is the only parser in this class that gets the corrections
            // service.
            this.genderParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
        }
        return this.genderParser;
    }

    public COLIDCardV3GenderSection getCOLIDCardV3GenderSection(){
        if (this.genderSection == null) {
            this.genderSection = new COLIDCardV3GenderSection();
            this.genderSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.genderSection.setOCREngine(this.getCOLIDCardV3GenderOCR());
            this.genderSection.setParser(this.getCOLIDCardV3GenderParser());
            this.genderSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.genderSection;
    }

    public COLIDCardV3NameSurnameOCR getCOLIDCardV3NameSurnameOCR(){
        if (this.nameSurnameOCR == null) {
            this.nameSurnameOCR = new COLIDCardV3NameSurnameOCR();
            this.nameSurnameOCR.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.nameSurnameOCR;
    }

    public COLIDCardV3NameSurnameParser getCOLIDCardV3NameSurnameParser(){
        if (this.nameSurnameParser == null) {
            this.nameSurnameParser = new COLIDCardV3NameSurnameParser();
            this.nameSurnameParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.nameSurnameParser;
    }

    public COLIDCardV3NameSurnameSection getCOLIDCardV3NameSurnameSection(){
        if (this.nameSurnameSection == null) {
            this.nameSurnameSection = new COLIDCardV3NameSurnameSection();
            this.nameSurnameSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.nameSurnameSection.setOCREngine(this.getCOLIDCardV3NameSurnameOCR());
            this.nameSurnameSection.setParser(this.getCOLIDCardV3NameSurnameParser());
            this.nameSurnameSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.nameSurnameSection;
    }

    public COLIDCardV3PDF417Parser getCOLIDCardV3PDF417Parser(){
        if (this.pdf417Parser == null) {
            this.pdf417Parser = new COLIDCardV3PDF417Parser();
            // The PDF417 parser gets only the main injector's PDF417 decoder.
            this.pdf417Parser.setPdf417Decoder(this.mainInjector.getPdf417Decoder());
        }
        return this.pdf417Parser;
    }

    /**
     * Unlike the text sections, this one uses the no-action preprocessor and the detector, and it
     * is given no OCR engine.
     */
    public PDF417Section getCOLIDCardV3PDF417Section() {
        if (this.pdf417Section == null) {
            this.pdf417Section = new PDF417Section();
            this.pdf417Section.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
            this.pdf417Section.setPreprocessor(this.mainInjector.getPreprocessorNoActionService());
            this.pdf417Section.setMobbScanDetector(this.mainInjector.getMobbScanDetector());

            this.pdf417Section.setParser(this.getCOLIDCardV3PDF417Parser());

            // Barcode region: left 65, top 380, width 880, height 200, spanning x from 65 to 945
            // and y from 380 to 580. The values are fixed when the section is first built.
            this.pdf417Section.setLeft(65);
            this.pdf417Section.setTop(380);
            this.pdf417Section.setWidth(880);
            this.pdf417Section.setHeight(200);
        }
        return this.pdf417Section;
    }

    /**
     * The photo section gets the main injector's face cropper and OpenCV utilities; no region is
     * set on it here.
     */
    public COLIDCardV3PhotoImageSection getCOLIDCardV3PhotoImageSection(){
        if (this.photoImageSection == null) {
            this.photoImageSection = new COLIDCardV3PhotoImageSection();
            this.photoImageSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            this.photoImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.photoImageSection;
    }

    public COLIDCardV3PlaceOfBirthOCR getCOLIDCardV3PlaceOfBirthOCR(){
        if (this.placeOfBirthOCR == null) {
            this.placeOfBirthOCR = new COLIDCardV3PlaceOfBirthOCR();
            this.placeOfBirthOCR.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.placeOfBirthOCR;
    }

    public COLIDCardV3PlaceOfBirthParser getCOLIDCardV3PlaceOfBirthParser(){
        if (this.placeOfBirthParser == null) {
            this.placeOfBirthParser = new COLIDCardV3PlaceOfBirthParser();
            // The place-of-birth parser is the only one in this class given the administrative
            // division corrector.
            this.placeOfBirthParser.setAdministrativeDivisionCorrector(this.mainInjector.getAdministrativeDivisionService());
        }
        return this.placeOfBirthParser;
    }

    public COLIDCardV3PlaceOfBirthSection getCOLIDCardV3PlaceOfBirthSection(){
        if (this.placeOfBirthSection == null) {
            this.placeOfBirthSection = new COLIDCardV3PlaceOfBirthSection();
            this.placeOfBirthSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.placeOfBirthSection.setOCREngine(this.getCOLIDCardV3PlaceOfBirthOCR());
            this.placeOfBirthSection.setParser(this.getCOLIDCardV3PlaceOfBirthParser());
            this.placeOfBirthSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.placeOfBirthSection;
    }

    /**
     * The signature section gets only the OpenCV utilities, with no preprocessor or region set
     * here.
     */
    public COLIDCardV3SignatureImageSection getCOLIDCardV3SignatureImageSection(){
        if (this.signatureImageSection == null) {
            this.signatureImageSection = new COLIDCardV3SignatureImageSection();
            this.signatureImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }
        return this.signatureImageSection;
    }
}
