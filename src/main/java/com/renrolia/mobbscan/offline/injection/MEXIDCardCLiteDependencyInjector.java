/*
 * Builds and caches a reduced set of objects for reading a MEX ID card type C: the back OCR strip,
 * plus gender, name, face and CURP sections on the front. Each getter creates its object on the
 * first call from services of the MainDependencyInjector given to the constructor, stores it and
 * returns it afterwards. The rectangles and field names match the full type C injector. The name
 * and CURP sections take lite parser types, while the other parsers and all the engines are the
 * same types. getMEXIDCardCLiteDocumentService sits at the top, and calling it runs every other
 * getter in this class.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCGenderParser;
import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCOcrParser;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCCURPSection;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCGenderSection;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCNameSection;
import com.renrolia.mobbscan.document.mex.idcardc.section.MEXIDCardCOcrSection;
import com.renrolia.mobbscan.document.mex.idcardclite.parser.MEXIDCardCLiteNameParser;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardLiteCURPParser;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCCURPOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCGenderOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCNameOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardc.ocr.MEXIDCardCOcrOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardcLite.MEXIDCardCLiteDocumentService;

/**
 * Keeps its own fields, so it never shares sections, parsers or engines with a
 * MEXIDCardCDependencyInjector built on the same main injector.
 */
public class MEXIDCardCLiteDependencyInjector {

    private MEXIDCardCGenderParser genderParser;
    private MEXIDCardCGenderOCREngineService genderOcrEngineService;
    private MEXIDCardCGenderSection genderSection;

    private MEXIDCardCLiteNameParser liteNameParser;
    private MEXIDCardCNameOCREngineService nameOcrEngineService;
    private MEXIDCardCNameSection nameSection;

    /**
     * Holds the lite CURP parser type under the same field name the full injector uses for its
     * CURP parser.
     */
    private MEXIDCardLiteCURPParser curpParser;
    private MEXIDCardCCURPOCREngineService curpOcrEngineService;
    private MEXIDCardCCURPSection curpSection;

    private MEXIDCardCOcrParser ocrParser;
    private MEXIDCardCOcrOCREngineService ocrOcrEngineService;
    private MEXIDCardCOcrSection ocrSection;

    private IDDocumentImageFaceSection faceSection;

    /**
     * Root object, filled with its section lists when it is created.
     */
    private MEXIDCardCLiteDocumentService liteDocumentService;

    /**
     * Read only when an object is first built; if it is null, the first getter that reaches it
     * throws NullPointerException.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Stores the reference only; nothing is built until a getter is called.
     */
    public MEXIDCardCLiteDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    /**
     * Same face rectangle as the full injector, x 650 to 950 and y 200 to 600, with the face-crop
     * helper from the main injector.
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
     * Each engine getter here wraps whatever getTesseractService returns, exactly as in the full
     * injector.
     */
    public MEXIDCardCCURPOCREngineService getMEXIDCardCCURPOCREngineService() {
        if (this.curpOcrEngineService == null) {
            this.curpOcrEngineService = new MEXIDCardCCURPOCREngineService();
            this.curpOcrEngineService.setOCRService(mainInjector.getTesseractService());
        }
        return this.curpOcrEngineService;
    }

    /**
     * Same rectangle as the full injector, x 10 to 520 and y 430 to 540, but it parses with
     * MEXIDCardLiteCURPParser.
     */
    public MEXIDCardCCURPSection getMEXIDCardCCURPSection() {
        if (this.curpSection == null) {
            this.curpSection = new MEXIDCardCCURPSection();
            this.curpSection.setPreprocessor(mainInjector.getPreprocessorService());
            this.curpSection.setOCREngine(this.getMEXIDCardCCURPOCREngineService());
            this.curpSection.setParser(this.getMEXIDCardLiteCURPParser());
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
     * The same parser type and EspCorrections collaborator as the full injector's gender parser.
     */
    public MEXIDCardCGenderParser getMEXIDCardCGenderParser() {
        if (this.genderParser == null) {
            this.genderParser = new MEXIDCardCGenderParser();
            this.genderParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
        }
        return this.genderParser;
    }

    /**
     * Spans x 500 to 670 and y 200 to 280; its right 20 units overlap the face rectangle.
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
     * Adds one back section and four front sections, in the order gender, name, face, CURP. There
     * is no header, address, bottom or issue-number section, so unlike the full injector no engine
     * is shared between two sections.
     */
    public MEXIDCardCLiteDocumentService getMEXIDCardCLiteDocumentService() {
        if (this.liteDocumentService == null) {
            this.liteDocumentService = new MEXIDCardCLiteDocumentService();
            this.liteDocumentService.getBackSections().add(this.getMEXIDCardCOcrSection());
            this.liteDocumentService.getFrontSections().add(this.getMEXIDCardCGenderSection());
            this.liteDocumentService.getFrontSections().add(this.getMEXIDCardCNameSection());
            this.liteDocumentService.getFrontSections().add(this.getIDDocumentImageFaceSection());
            this.liteDocumentService.getFrontSections().add(this.getMEXIDCardCCURPSection());
        }
        return this.liteDocumentService;
    }

    /**
     * Gets the name-surname corrector, the same collaborator the full injector gives its name
     * parser.
     */
    public MEXIDCardCLiteNameParser getMEXIDCardCLiteNameParser() {
        if (this.liteNameParser == null) {
            this.liteNameParser = new MEXIDCardCLiteNameParser();
            this.liteNameParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.liteNameParser;
    }

    /**
     * Used only by the name section in this injector.
     */
    public MEXIDCardCNameOCREngineService getMEXIDCardCNameOCREngineService() {
        if (this.nameOcrEngineService == null) {
            this.nameOcrEngineService = new MEXIDCardCNameOCREngineService();
            this.nameOcrEngineService.setOCRService(this.mainInjector.getTesseractService());
        }
        return this.nameOcrEngineService;
    }

    /**
     * Spans x 40 to 500 and y 180 to 320; it differs from the full injector's name section only in
     * its parser.
     */
    public MEXIDCardCNameSection getMEXIDCardCNameSection() {
        if (this.nameSection == null) {
            this.nameSection = new MEXIDCardCNameSection();
            this.nameSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.nameSection.setOCREngine(this.getMEXIDCardCNameOCREngineService());
            this.nameSection.setParser(this.getMEXIDCardCLiteNameParser());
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
     * The only back-side section, a strip spanning x 20 to 95 and y 175 to 520.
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
     * Only the MEX document corrections are set, as in the full injector's CURP parser.
     */
    public MEXIDCardLiteCURPParser getMEXIDCardLiteCURPParser() {
        if (this.curpParser == null) {
            this.curpParser = new MEXIDCardLiteCURPParser();
            this.curpParser.setDocumentCorrectionsMEXID(this.mainInjector.getDocumentCorrectionsServiceMEXID());
        }
        return this.curpParser;
    }

}
