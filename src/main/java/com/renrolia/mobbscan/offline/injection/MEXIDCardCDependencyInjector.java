/*
 * Builds and caches the objects that read the front and back of a MEX ID card type C. Most are
 * field sections, each given a preprocessor, an OCR engine, a parser, a rectangle and a field
 * name. The face, signature and fingerprint sections get only a rectangle, a field name and OpenCV
 * helpers. Every getter creates its object on the first call from services of the
 * MainDependencyInjector passed to the constructor, stores it in a field and returns that same
 * object afterwards. Section getters call the engine and parser getters themselves, so callers
 * need no particular call order. Asking getMEXIDCardCDocumentService for the root builds every
 * section it lists.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.IDDocumentImageSection;
import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCAddressParser;
import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCBottomParser;
import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCGenderParser;
import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCIssueNumberParser;
import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCNameParser;
import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCOcrParser;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCAddressSection;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCBottomSection;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCCURPSection;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCGenderSection;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCIssueNumberSection;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCNameSection;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCOcrSection;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardCURPParser;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardHeaderParser;
import com.renrolia.mobbscan.document.mex.section.MEXIDCardHeaderSection;
import com.renrolia.mobbscan.service.mex.idcardc.MEXIDCardCDocumentService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCAddressOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCBottomOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCCURPOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCGenderOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCIssueNumberOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCNameOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCOcrOCREngineService;

/**
 * The fields below belong to this instance, so two injectors built on the same
 * MainDependencyInjector each make their own sections, parsers and engines.
 */
public class MEXIDCardCDependencyInjector {

    /**
     * Each field stays null until its getter's first call and is never reset, so once set it holds
     * the same object for the life of this injector.
     */
    private MEXIDCardHeaderParser headerParser;
    private MEXIDCardHeaderSection headerSection;

    /**
     * Root object, filled with its front and back section lists when it is created.
     */
    private MEXIDCardCDocumentService documentService;

    private MEXIDCardCGenderParser genderParser;
    private MEXIDCardCGenderOCREngineService genderOcrEngineService;
    private MEXIDCardCGenderSection genderSection;

    private MEXIDCardCNameParser nameParser;
    private MEXIDCardCNameOCREngineService nameOcrEngineService;
    private MEXIDCardCNameSection nameSection;

    private MEXIDCardCAddressParser addressParser;
    private MEXIDCardCAddressOCREngineService addressOcrEngineService;
    private MEXIDCardCAddressSection addressSection;

    private MEXIDCardCIssueNumberParser issueNumberParser;
    private MEXIDCardCIssueNumberOCREngineService issueNumberOcrEngineService;
    private MEXIDCardCIssueNumberSection issueNumberSection;

    private MEXIDCardCBottomParser bottomParser;
    private MEXIDCardCBottomOCREngineService bottomOcrEngineService;
    private MEXIDCardCBottomSection bottomSection;

    /**
     * The CURP parser type comes from the mex parser package rather than idcardc; the lite
     * injector gives the same section type a different parser type.
     */
    private MEXIDCardCURPParser curpParser;
    private MEXIDCardCCURPOCREngineService curpOcrEngineService;
    private MEXIDCardCCURPSection curpSection;

    private MEXIDCardCOcrParser ocrParser;
    private MEXIDCardCOcrOCREngineService ocrOcrEngineService;
    private MEXIDCardCOcrSection ocrSection;

    /**
     * The face section and the three image sections below carry no preprocessor, engine or parser.
     */
    private IDDocumentImageFaceSection faceSection;

    private IDDocumentImageSection signatureFrontSection;
    private IDDocumentImageSection signatureBackSection;
    private IDDocumentImageSection fingerPrintSection;

    /**
     * Source of every shared service, read only when an object is first built; if it is null, the
     * first getter that reaches it throws NullPointerException.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Stores the reference only; nothing is built until a getter is called.
     */
    public MEXIDCardCDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    /**
     * The rectangle spans x 650 to 950 and y 200 to 600 (left plus width, top plus height). Unlike
     * the other image sections it gets a face-crop helper and no field name.
     */
    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (this.faceSection == null) {
            this.faceSection = new IDDocumentImageFaceSection();
            this.faceSection.setLeft(650);
            this.faceSection.setTop(200);
            this.faceSection.setWidth(300);
            this.faceSection.setHeight(400);
            this.faceSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            this.faceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.faceSection;
    }

    /**
     * Spans x 670 to 970 and y 190 to 510, nearly the same area as the face rectangle. Its right
     * edge of 970 is the furthest of any rectangle here except the header's.
     */
    public IDDocumentImageSection getIDDocumentImageFingerPrintSection() {
        if (this.fingerPrintSection == null) {
            this.fingerPrintSection = new IDDocumentImageSection();
            this.fingerPrintSection.setLeft(670);
            this.fingerPrintSection.setTop(190);
            this.fingerPrintSection.setWidth(300);
            this.fingerPrintSection.setHeight(320);
            this.fingerPrintSection.setFieldName("fingerPrint");
            this.fingerPrintSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.fingerPrintSection;
    }

    /**
     * Spans x 90 to 650 and y 390 to 510.
     */
    public IDDocumentImageSection getIDDocumentImageSignatureBackSection() {
        if (this.signatureBackSection == null) {
            this.signatureBackSection = new IDDocumentImageSection();
            this.signatureBackSection.setLeft(90);
            this.signatureBackSection.setTop(390);
            this.signatureBackSection.setWidth(560);
            this.signatureBackSection.setHeight(120);
            this.signatureBackSection.setFieldName("signatureBack");
            this.signatureBackSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.signatureBackSection;
    }

    /**
     * Spans x 440 to 650 and y 490 to 570; both signature rectangles end at x 650, where the face
     * rectangle begins.
     */
    public IDDocumentImageSection getIDDocumentImageSignatureFrontSection() {
        if (this.signatureFrontSection == null) {
            this.signatureFrontSection = new IDDocumentImageSection();
            this.signatureFrontSection.setLeft(440);
            this.signatureFrontSection.setTop(490);
            this.signatureFrontSection.setWidth(210);
            this.signatureFrontSection.setHeight(80);
            this.signatureFrontSection.setFieldName("signatureFront");
            this.signatureFrontSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.signatureFrontSection;
    }

    /**
     * Wraps whatever getTesseractService returns; every OCR engine getter in this class passes the
     * result of that same call.
     */
    public MEXIDCardCAddressOCREngineService getMEXIDCardCAddressOCREngineService() {
        if (this.addressOcrEngineService == null) {
            this.addressOcrEngineService = new MEXIDCardCAddressOCREngineService();
            this.addressOcrEngineService.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.addressOcrEngineService;
    }

    /**
     * Gets the administrative-division corrector and the MEX document corrections, the same pair
     * the bottom parser receives along with a third corrector.
     */
    public MEXIDCardCAddressParser getMEXIDCardCAddressParser() {
        if (this.addressParser == null) {
            this.addressParser = new MEXIDCardCAddressParser();
            this.addressParser.setAdministrativeDivisionCorrector(this.mainInjector.getAdministrativeDivisionService());
            this.addressParser.setDocumentCorrectionsMEXID(this.mainInjector.getDocumentCorrectionsServiceMEXID());
        }
        return this.addressParser;
    }

    /**
     * Builds the address engine and parser if they are not cached yet. The rectangle spans x 40 to
     * 500 and y 330 to 430; its bottom edge equals the CURP section's top of 430, so the two meet
     * without overlapping.
     */
    public MEXIDCardCAddressSection getMEXIDCardCAddressSection() {
        if (this.addressSection == null) {
            this.addressSection = new MEXIDCardCAddressSection();
            this.addressSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.addressSection.setOCREngine(this.getMEXIDCardCAddressOCREngineService());
            this.addressSection.setParser(this.getMEXIDCardCAddressParser());
            this.addressSection.setLeft(40);
            this.addressSection.setTop(330);
            this.addressSection.setWidth(460);
            this.addressSection.setHeight(100);
            this.addressSection.setFieldName("Address");
            this.addressSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.addressSection;
    }

    /**
     * Same Tesseract service as the other engines, wrapped in the bottom-field engine type.
     */
    public MEXIDCardCBottomOCREngineService getMEXIDCardCBottomOCREngineService() {
        if (this.bottomOcrEngineService == null) {
            this.bottomOcrEngineService = new MEXIDCardCBottomOCREngineService();
            this.bottomOcrEngineService.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.bottomOcrEngineService;
    }

    /**
     * With three correction services, the EspCorrections, MEX document and administrative-division
     * ones, this parser receives more collaborators than any other parser here.
     */
    public MEXIDCardCBottomParser getMEXIDCardCBottomParser() {
        if (this.bottomParser == null) {
            this.bottomParser = new MEXIDCardCBottomParser();
            this.bottomParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            this.bottomParser.setDocumentCorrectionsMEXID(this.mainInjector.getDocumentCorrectionsServiceMEXID());
            this.bottomParser.setAdministrativeDivisionCorrector(this.mainInjector.getAdministrativeDivisionService());
        }
        return this.bottomParser;
    }

    /**
     * Spans x 40 to 420 and y 510 to 635; its top 30 rows, 510 to 540, overlap the CURP rectangle.
     */
    public MEXIDCardCBottomSection getMEXIDCardCBottomSection() {
        if (this.bottomSection == null) {
            this.bottomSection = new MEXIDCardCBottomSection();
            this.bottomSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.bottomSection.setOCREngine(getMEXIDCardCBottomOCREngineService());
            this.bottomSection.setParser(getMEXIDCardCBottomParser());
            this.bottomSection.setLeft(40);
            this.bottomSection.setTop(510);
            this.bottomSection.setWidth(380);
            this.bottomSection.setHeight(125);
            this.bottomSection.setFieldName("BottomFields");
            this.bottomSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.bottomSection;
    }

    /**
     * Engine for the CURP section, built on the shared Tesseract service.
     */
    public MEXIDCardCCURPOCREngineService getMEXIDCardCCURPOCREngineService() {
        if (this.curpOcrEngineService == null) {
            this.curpOcrEngineService = new MEXIDCardCCURPOCREngineService();
            this.curpOcrEngineService.setOCRService(mainInjector.getTesseractService());
        }
        return this.curpOcrEngineService;
    }

    /**
     * The parser comes from getMEXIDCardCURPParser. The rectangle spans x 10 to 520 and y 430 to
     * 540, the widest field rectangle after the header.
     */
    public MEXIDCardCCURPSection getMEXIDCardCCURPSection() {
        if (this.curpSection == null) {
            this.curpSection = new MEXIDCardCCURPSection();
            this.curpSection.setPreprocessor(mainInjector.getPreprocessorService());
            this.curpSection.setOCREngine(this.getMEXIDCardCCURPOCREngineService());
            this.curpSection.setParser(this.getMEXIDCardCURPParser());
            this.curpSection.setLeft(10);
            this.curpSection.setTop(430);
            this.curpSection.setWidth(510);
            this.curpSection.setHeight(110);
            this.curpSection.setFieldName("CURPFields");
            this.curpSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.curpSection;
    }

    /**
     * Adds one back section, the OCR strip, and eight front sections in this order: header,
     * gender, name, address, bottom, face, issue number, CURP. Each add runs the matching getter,
     * so a section requested earlier is reused rather than rebuilt. Reordering these lines changes
     * the order of the lists the service holds.
     */
    public MEXIDCardCDocumentService getMEXIDCardCDocumentService() {
        if (this.documentService == null) {
            this.documentService = new MEXIDCardCDocumentService();
            this.documentService.getBackSections().add(this.getMEXIDCardCOcrSection());
            this.documentService.getFrontSections().add(this.getMEXIDCardHeaderSection());
            this.documentService.getFrontSections().add(this.getMEXIDCardCGenderSection());
            this.documentService.getFrontSections().add(this.getMEXIDCardCNameSection());
            this.documentService.getFrontSections().add(this.getMEXIDCardCAddressSection());
            this.documentService.getFrontSections().add(this.getMEXIDCardCBottomSection());
            this.documentService.getFrontSections().add(this.getIDDocumentImageFaceSection());
            this.documentService.getFrontSections().add(this.getMEXIDCardCIssueNumberSection());
            this.documentService.getFrontSections().add(this.getMEXIDCardCCURPSection());
        }
        return this.documentService;
    }

    /**
     * Engine for the gender section, built on the shared Tesseract service.
     */
    public MEXIDCardCGenderOCREngineService getMEXIDCardCGenderOCREngineService() {
        if (this.genderOcrEngineService == null) {
            this.genderOcrEngineService = new MEXIDCardCGenderOCREngineService();
            this.genderOcrEngineService.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.genderOcrEngineService;
    }

    /**
     * The only correction source set is the EspCorrections service from the main injector.
     */
    public MEXIDCardCGenderParser getMEXIDCardCGenderParser() {
        if (this.genderParser == null) {
            this.genderParser = new MEXIDCardCGenderParser();
            this.genderParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
        }
        return this.genderParser;
    }

    /**
     * Spans x 500 to 670 and y 200 to 280; its right 20 units overlap the face rectangle, which
     * starts at x 650.
     */
    public MEXIDCardCGenderSection getMEXIDCardCGenderSection() {
        if (this.genderSection == null) {
            this.genderSection = new MEXIDCardCGenderSection();
            this.genderSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.genderSection.setOCREngine(this.getMEXIDCardCGenderOCREngineService());
            this.genderSection.setParser(this.getMEXIDCardCGenderParser());
            this.genderSection.setLeft(500);
            this.genderSection.setTop(200);
            this.genderSection.setWidth(170);
            this.genderSection.setHeight(80);
            this.genderSection.setFieldName("GenderFields");
            this.genderSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.genderSection;
    }

    /**
     * Engine for the issue-number section, built on the shared Tesseract service.
     */
    public MEXIDCardCIssueNumberOCREngineService getMEXIDCardCIssueNumberOCREngineService() {
        if (this.issueNumberOcrEngineService == null) {
            this.issueNumberOcrEngineService = new MEXIDCardCIssueNumberOCREngineService();
            this.issueNumberOcrEngineService.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.issueNumberOcrEngineService;
    }

    /**
     * Built with no collaborators set.
     */
    public MEXIDCardCIssueNumberParser getMEXIDCardCIssueNumberParser() {
        if (this.issueNumberParser == null) {
            this.issueNumberParser = new MEXIDCardCIssueNumberParser();
        }
        return this.issueNumberParser;
    }

    /**
     * The smallest rectangle here, 60 by 50, spanning x 560 to 620 and y 415 to 465. It lies
     * wholly inside the signatureBack rectangle (x 90 to 650, y 390 to 510).
     */
    public MEXIDCardCIssueNumberSection getMEXIDCardCIssueNumberSection() {
        if (this.issueNumberSection == null) {
            this.issueNumberSection = new MEXIDCardCIssueNumberSection();
            this.issueNumberSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.issueNumberSection.setOCREngine(this.getMEXIDCardCIssueNumberOCREngineService());
            this.issueNumberSection.setParser(this.getMEXIDCardCIssueNumberParser());
            this.issueNumberSection.setLeft(560);
            this.issueNumberSection.setTop(415);
            this.issueNumberSection.setWidth(60);
            this.issueNumberSection.setHeight(50);
            this.issueNumberSection.setFieldName("IssueNumber");
            this.issueNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.issueNumberSection;
    }

    /**
     * Shared by two sections: getMEXIDCardHeaderSection also takes this engine, so both hold the
     * same instance and any state it keeps is seen by both.
     */
    public MEXIDCardCNameOCREngineService getMEXIDCardCNameOCREngineService() {
        if (this.nameOcrEngineService == null) {
            this.nameOcrEngineService = new MEXIDCardCNameOCREngineService();
            this.nameOcrEngineService.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.nameOcrEngineService;
    }

    /**
     * Gets the name-surname corrector from the main injector, its only collaborator.
     */
    public MEXIDCardCNameParser getMEXIDCardCNameParser() {
        if (this.nameParser == null) {
            this.nameParser = new MEXIDCardCNameParser();
            this.nameParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.nameParser;
    }

    /**
     * Spans x 40 to 500 and y 180 to 320. It starts 29 units below the header's bottom edge of 151
     * and ends 10 units above the address section's top of 330.
     */
    public MEXIDCardCNameSection getMEXIDCardCNameSection() {
        if (this.nameSection == null) {
            this.nameSection = new MEXIDCardCNameSection();
            this.nameSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.nameSection.setOCREngine(this.getMEXIDCardCNameOCREngineService());
            this.nameSection.setParser(this.getMEXIDCardCNameParser());
            this.nameSection.setLeft(40);
            this.nameSection.setTop(180);
            this.nameSection.setWidth(460);
            this.nameSection.setHeight(140);
            this.nameSection.setFieldName("NameFields");
            this.nameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.nameSection;
    }

    /**
     * Engine for the back-side OCR section, built on the shared Tesseract service.
     */
    public MEXIDCardCOcrOCREngineService getMEXIDCardCOcrOCREngineService() {
        if (this.ocrOcrEngineService == null) {
            this.ocrOcrEngineService = new MEXIDCardCOcrOCREngineService();
            this.ocrOcrEngineService.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.ocrOcrEngineService;
    }

    /**
     * Built with no collaborators set.
     */
    public MEXIDCardCOcrParser getMEXIDCardCOcrParser() {
        if (this.ocrParser == null) {
            this.ocrParser = new MEXIDCardCOcrParser();
        }
        return this.ocrParser;
    }

    /**
     * The only back-side section in the document service, a tall strip 75 wide and 345 high
     * spanning x 20 to 95 and y 175 to 520.
     */
    public MEXIDCardCOcrSection getMEXIDCardCOcrSection() {
        if (this.ocrSection == null) {
            this.ocrSection = new MEXIDCardCOcrSection();
            this.ocrSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.ocrSection.setOCREngine(this.getMEXIDCardCOcrOCREngineService());
            this.ocrSection.setParser(this.getMEXIDCardCOcrParser());
            this.ocrSection.setLeft(20);
            this.ocrSection.setTop(175);
            this.ocrSection.setWidth(75);
            this.ocrSection.setHeight(345);
            this.ocrSection.setFieldName("OcrFields");
            this.ocrSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.ocrSection;
    }

    /**
     * Only the MEX document corrections are set.
     */
    public MEXIDCardCURPParser getMEXIDCardCURPParser() {
        if (this.curpParser == null) {
            this.curpParser = new MEXIDCardCURPParser();
            this.curpParser.setDocumentCorrectionsMEXID(this.mainInjector.getDocumentCorrectionsServiceMEXID());
        }
        return this.curpParser;
    }

    /**
     * Built with no collaborators set.
     */
    public MEXIDCardHeaderParser getMEXIDCardHeaderParser() {
        if (this.headerParser == null) {
            this.headerParser = new MEXIDCardHeaderParser();
        }
        return this.headerParser;
    }

    /**
     * Takes the name OCR engine instead of one of its own, so requesting the header also creates
     * the name engine. The rectangle spans x 1 to 1001 and y 1 to 151, wider than every other
     * rectangle here, whose furthest right edge is 970.
     */
    public MEXIDCardHeaderSection getMEXIDCardHeaderSection() {
        if (this.headerSection == null) {

            this.headerSection = new MEXIDCardHeaderSection();
            this.headerSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.headerSection.setOCREngine(this.getMEXIDCardCNameOCREngineService());
            this.headerSection.setParser(this.getMEXIDCardHeaderParser());
            this.headerSection.setLeft(1);
            this.headerSection.setTop(1);
            this.headerSection.setWidth(1000);
            this.headerSection.setHeight(150);
            this.headerSection.setFieldName("HeaderFields");
            this.headerSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return this.headerSection;
    }

}
