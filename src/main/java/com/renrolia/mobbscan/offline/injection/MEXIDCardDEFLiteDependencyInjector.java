/*
 * Builds, on demand, a reduced set of readers for a lighter card variant and wires them into its
 * own document service. That service gets the MRZ section on the back and only the name, CURP and
 * face sections on the front. Each getter creates its object on the first call, stores it in a
 * field of this class and returns that instance afterwards. Objects built here are therefore
 * separate from those built by the other injector, even where the classes and settings match. The
 * shared services still come from the main injector.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDENameParser;
import com.renrolia.mobbscan.document.mex.idcardde.section.MEXIDCardDENameSection;
import com.renrolia.mobbscan.document.mex.idcarddeflite.parser.MEXIDCardDEFLiteMRZParser;
import com.renrolia.mobbscan.document.mex.idcarddeflite.section.MEXIDCardDEFLiteCURPSection;
import com.renrolia.mobbscan.document.mex.idcarddeflite.section.MEXIDCardDEFLiteMRZSection;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardLiteCURPParser;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardDECURPOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardDENameOCREngineService;
import com.renrolia.mobbscan.service.mex.idcarddefLite.MEXIDCardDEFLiteDocumentService;

public class MEXIDCardDEFLiteDependencyInjector {

    /**
     * Every shared service comes from this reference; a null here fails at the first getter that
     * uses it.
     */
    private MainDependencyInjector mainInjector;

    //CURP
    private MEXIDCardLiteCURPParser liteCurpParser;
    private MEXIDCardDECURPOCREngineService curpOCREngine;
    private MEXIDCardDEFLiteCURPSection liteCurpSection;

    //DOCUMENT SERVICE
    private MEXIDCardDEFLiteDocumentService liteDocumentService;

    //FACE
    private IDDocumentImageFaceSection faceImageSection;

    //MRZ
    private MEXIDCardDEFLiteMRZParser liteMrzParser;
    private MEXIDCardDEFLiteMRZSection liteMrzSection;

    //NAME
    private MEXIDCardDENameOCREngineService nameOCREngine;
    private MEXIDCardDENameParser nameParser;
    private MEXIDCardDENameSection nameSection;

    public MEXIDCardDEFLiteDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    /**
     * Same rectangle as the face section of the full variant, x 45 to 315 and y 220 to 550, with
     * the face-crop helper and no OCR or parser.
     */
    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if(faceImageSection == null) {
            faceImageSection = new IDDocumentImageFaceSection();
            faceImageSection.setLeft(45);
            faceImageSection.setTop(220);
            faceImageSection.setWidth(270);
            faceImageSection.setHeight(330);
            faceImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return faceImageSection;
    }

    /**
     * This engine class is also used by the full variant, but here it is a distinct instance with
     * its own Tesseract wiring.
     */
    public MEXIDCardDECURPOCREngineService getMEXIDCardDECURPOCREngineService() {
        if(curpOCREngine == null) {
            curpOCREngine = new MEXIDCardDECURPOCREngineService();
            curpOCREngine.setOCRService(mainInjector.getTesseractService());
        }

        return curpOCREngine;
    }

    /**
     * The rectangle and field name match the full variant's CURP section (x 300 to 780, y 410 to
     * 500). What differs is the section class and the lite CURP parser.
     */
    public MEXIDCardDEFLiteCURPSection getMEXIDCardDEFLiteCURPSection() {
        if(liteCurpSection == null) {
            liteCurpSection = new MEXIDCardDEFLiteCURPSection();
            liteCurpSection.setPreprocessor(mainInjector.getPreprocessorService());
            liteCurpSection.setOCREngine(getMEXIDCardDECURPOCREngineService());
            liteCurpSection.setParser(getMEXIDCardLiteCURPParser());
            liteCurpSection.setLeft(300);
            liteCurpSection.setTop(410);
            liteCurpSection.setWidth(480);
            liteCurpSection.setHeight(90);
            liteCurpSection.setFieldName("CURPFields");
            liteCurpSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return liteCurpSection;
    }

    /**
     * The lists are filled once, because the service is cached. Back gets only the MRZ section.
     * Front gets name, then CURP, then face, whereas the other injector adds face before CURP.
     */
    public MEXIDCardDEFLiteDocumentService getMEXIDCardDEFLiteDocumentService() {
        if(liteDocumentService == null) {
            liteDocumentService = new MEXIDCardDEFLiteDocumentService();
            liteDocumentService.getBackSections().add(getMEXIDCardDEFLiteMRZSection());
            liteDocumentService.getFrontSections().add(getMEXIDCardDENameSection());
            liteDocumentService.getFrontSections().add(getMEXIDCardDEFLiteCURPSection());
            liteDocumentService.getFrontSections().add(getIDDocumentImageFaceSection());
        }

        return liteDocumentService;
    }

    /**
     * Gets the same two correctors as the full MRZ parser, the ESP corrections service and the
     * name-surname service.
     */
    public MEXIDCardDEFLiteMRZParser getMEXIDCardDEFLiteMRZParser() {
        if(liteMrzParser == null) {
            liteMrzParser = new MEXIDCardDEFLiteMRZParser();
            liteMrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            liteMrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }

        return liteMrzParser;
    }

    /**
     * No crop rectangle is set here; the section relies on the detector and the shared MRZ OCR
     * engine from the main injector.
     */
    public MEXIDCardDEFLiteMRZSection getMEXIDCardDEFLiteMRZSection() {
        if(liteMrzSection == null) {
            liteMrzSection = new MEXIDCardDEFLiteMRZSection();
            liteMrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            liteMrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            liteMrzSection.setParser(getMEXIDCardDEFLiteMRZParser());
            liteMrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            liteMrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return liteMrzSection;
    }

    /**
     * Here only the name section uses this engine, since this variant has no header section.
     */
    public MEXIDCardDENameOCREngineService getMEXIDCardDENameOCREngineService() {
        if(nameOCREngine == null) {
            nameOCREngine = new MEXIDCardDENameOCREngineService();
            nameOCREngine.setOCRService(mainInjector.getTesseractService());
        }

        return nameOCREngine;
    }

    public MEXIDCardDENameParser getMEXIDCardDENameParser() {
        if(nameParser == null) {
            nameParser = new MEXIDCardDENameParser();
            nameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }

        return nameParser;
    }

    /**
     * Configured exactly like the full variant's name section, x 280 to 560 and y 140 to 295, with
     * the field name "NameFields".
     */
    public MEXIDCardDENameSection getMEXIDCardDENameSection() {
        if(nameSection == null) {
            nameSection = new MEXIDCardDENameSection();
            nameSection.setPreprocessor(mainInjector.getPreprocessorService());
            nameSection.setOCREngine(getMEXIDCardDENameOCREngineService());
            nameSection.setParser(getMEXIDCardDENameParser());
            nameSection.setLeft(280);
            nameSection.setTop(140);
            nameSection.setWidth(280);
            nameSection.setHeight(155);
            nameSection.setFieldName("NameFields");
            nameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return nameSection;
    }

    /**
     * Needs only the MEX document corrections service, the same dependency the full CURP parser
     * takes.
     */
    public MEXIDCardLiteCURPParser getMEXIDCardLiteCURPParser() {
        if(liteCurpParser == null) {
            liteCurpParser = new MEXIDCardLiteCURPParser();
            liteCurpParser.setDocumentCorrectionsMEXID(mainInjector.getDocumentCorrectionsServiceMEXID());
        }

        return liteCurpParser;
    }

}
