/*
 * Builds, on demand, the objects that read one layout of Mexican ID card and wires them into a
 * single document service. Each region of the card is a section that gets a preprocessor, an OCR
 * engine, a parser and a crop rectangle, and the document service holds these sections in a front
 * list and a back list. Shared services such as Tesseract, the OpenCV helpers and the correction
 * services all come from the main injector. Each getter creates its object on the first call,
 * stores it in a field and returns that same instance on every later call. Getters call one
 * another, so asking for the document service builds the whole graph.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.IDDocumentQRCodeImageSection;
import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDAddressParser;
import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDEBottomParser;
import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDEMRZParser;
import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDENameParser;
import com.renrolia.mobbscan.document.mex.idcardde.section.MEXIDCardDEAddressSection;
import com.renrolia.mobbscan.document.mex.idcardde.section.MEXIDCardDEBottomSection;
import com.renrolia.mobbscan.document.mex.idcardde.section.MEXIDCardDECURPSection;
import com.renrolia.mobbscan.document.mex.idcardde.section.MEXIDCardDEMRZSection;
import com.renrolia.mobbscan.document.mex.idcardde.section.MEXIDCardDENameSection;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardCURPParser;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardHeaderParser;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardQRCodeParser;
import com.renrolia.mobbscan.document.mex.section.MEXIDCardHeaderSection;
import com.renrolia.mobbscan.service.mex.idcardde.MEXIDCardDEDocumentService;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardAddressOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardDEBottomOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardDECURPOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardDENameOCREngineService;

public class MEXIDCardDEDependencyInjector {

    /**
     * Source of every shared service used below; it is stored as given, so a null here surfaces as
     * a NullPointerException in the first getter that calls it.
     */
    private MainDependencyInjector mainInjector;

    //QR CODE
    private IDDocumentQRCodeImageSection qrCodeImageSection;
    private MEXIDCardQRCodeParser qrCodeParser;

    //ADDRESS
    private MEXIDCardAddressOCREngineService addressOCREngine;
    private MEXIDCardDAddressParser addressParser;
    private MEXIDCardDEAddressSection addressSection;

    //CURP
    private MEXIDCardCURPParser curpParser;
    private MEXIDCardDECURPOCREngineService curpOCREngine;
    private MEXIDCardDECURPSection curpSection;

    //BOTTOM
    private MEXIDCardDEBottomOCREngineService bottomOCREngine;
    private MEXIDCardDEBottomParser bottomParser;
    private MEXIDCardDEBottomSection bottomSection;

    //DOCUMENT SERVICE
    private MEXIDCardDEDocumentService documentService;

    //FACE
    private IDDocumentImageFaceSection faceImageSection;

    //MRZ
    private MEXIDCardDEMRZParser mrzParser;
    private MEXIDCardDEMRZSection mrzSection;

    //NAME
    private MEXIDCardDENameOCREngineService nameOCREngine;
    private MEXIDCardDENameParser nameParser;
    private MEXIDCardDENameSection nameSection;

    //HEADER
    private MEXIDCardHeaderParser headerParser;
    private MEXIDCardHeaderSection headerSection;

    public MEXIDCardDEDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    /**
     * The QR code section reuses the main injector's MRZ OCR engine rather than a Tesseract-backed
     * engine. Its rectangle spans x 820 to 1000 and y 50 to 250, so its right edge lines up with
     * the 1000-wide header band.
     */
    public IDDocumentQRCodeImageSection getIDDocumentQRCodeImageSection() {
        if(qrCodeImageSection == null) {
            qrCodeImageSection = new IDDocumentQRCodeImageSection();
            IDDocumentQRCodeImageSection section = qrCodeImageSection;
            section.setPreprocessor(mainInjector.getPreprocessorService());
            section.setOCREngine(mainInjector.getMrzOCREngine());
            section.setParser(getMEXIDCardQRCodeParser());
            section.setLeft(820);
            section.setTop(50);
            section.setWidth(180);
            section.setHeight(200);
            section.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return qrCodeImageSection;
    }

    /**
     * Wraps the main injector's Tesseract service; the address section is the only caller in this
     * class.
     */
    public MEXIDCardAddressOCREngineService getMEXIDCardAddressOCREngineService() {
        if(addressOCREngine == null) {
            addressOCREngine = new MEXIDCardAddressOCREngineService();
            addressOCREngine.setOCRService(mainInjector.getTesseractService());
        }

        return addressOCREngine;
    }

    /**
     * Needs only the MEX document corrections service; the CURP section is its sole user here.
     */
    public MEXIDCardCURPParser getMEXIDCardCURPParser() {
        if(curpParser == null) {
            curpParser = new MEXIDCardCURPParser();
            curpParser.setDocumentCorrectionsMEXID(mainInjector.getDocumentCorrectionsServiceMEXID());
        }

        return curpParser;
    }

    /**
     * Gets two correctors from the main injector, the administrative division service and the MEX
     * document corrections service, both set before the parser is first returned.
     */
    public MEXIDCardDAddressParser getMEXIDCardDAddressParser() {
        if(addressParser == null) {
            addressParser = new MEXIDCardDAddressParser();
            addressParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
            addressParser.setDocumentCorrectionsMEXID(mainInjector.getDocumentCorrectionsServiceMEXID());
        }

        return addressParser;
    }

    /**
     * The rectangle covers x 280 to 840 and y 310 to 420. It overlaps the CURP band, which starts
     * at y 410, and the face box, which reaches x 315, so the regions are not disjoint.
     */
    public MEXIDCardDEAddressSection getMEXIDCardDEAddressSection() {
        if(addressSection == null) {
            addressSection = new MEXIDCardDEAddressSection();
            addressSection.setPreprocessor(mainInjector.getPreprocessorService());
            addressSection.setOCREngine(getMEXIDCardAddressOCREngineService());
            addressSection.setParser(getMEXIDCardDAddressParser());
            addressSection.setLeft(280);
            addressSection.setTop(310);
            addressSection.setWidth(560);
            addressSection.setHeight(110);
            addressSection.setFieldName("Address");
            addressSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return addressSection;
    }

    public MEXIDCardDEBottomOCREngineService getMEXIDCardDEBottomOCREngineService() {
        if(bottomOCREngine == null) {
            bottomOCREngine = new MEXIDCardDEBottomOCREngineService();
            bottomOCREngine.setOCRService(mainInjector.getTesseractService());
        }

        return bottomOCREngine;
    }

    /**
     * Receives the main injector's ESP corrections service, the same one the MRZ parser gets.
     */
    public MEXIDCardDEBottomParser getMEXIDCardDEBottomParser() {
        if(bottomParser == null) {
            bottomParser = new MEXIDCardDEBottomParser();
            bottomParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }

        return bottomParser;
    }

    /**
     * The rectangle covers x 290 to 880 and y 490 to 630, so its top 10 units overlap the CURP
     * band, which ends at y 500.
     */
    public MEXIDCardDEBottomSection getMEXIDCardDEBottomSection() {
        if(bottomSection == null) {
            bottomSection = new MEXIDCardDEBottomSection();
            bottomSection.setPreprocessor(mainInjector.getPreprocessorService());
            bottomSection.setOCREngine(getMEXIDCardDEBottomOCREngineService());
            bottomSection.setParser(getMEXIDCardDEBottomParser());
            bottomSection.setLeft(290);
            bottomSection.setTop(490);
            bottomSection.setWidth(590);
            bottomSection.setHeight(140);
            bottomSection.setFieldName("BottomFields");
            bottomSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return bottomSection;
    }

    /**
     * A separate Tesseract-backed engine, used only by the CURP section in this class.
     */
    public MEXIDCardDECURPOCREngineService getMEXIDCardDECURPOCREngineService() {
        if(curpOCREngine == null) {
            curpOCREngine = new MEXIDCardDECURPOCREngineService();
            curpOCREngine.setOCRService(mainInjector.getTesseractService());
        }

        return curpOCREngine;
    }

    /**
     * The rectangle covers x 300 to 780 and y 410 to 500. It sits between the address and bottom
     * sections and overlaps each of them by 10 units vertically.
     */
    public MEXIDCardDECURPSection getMEXIDCardDECURPSection() {
        if(curpSection == null) {
            curpSection = new MEXIDCardDECURPSection();
            curpSection.setPreprocessor(mainInjector.getPreprocessorService());
            curpSection.setOCREngine(getMEXIDCardDECURPOCREngineService());
            curpSection.setParser(getMEXIDCardCURPParser());
            curpSection.setLeft(300);
            curpSection.setTop(410);
            curpSection.setWidth(480);
            curpSection.setHeight(90);
            curpSection.setFieldName("CURPFields");
            curpSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return curpSection;
    }

    /**
     * Each section is added only once, because the service is cached after the first call. The
     * back list becomes MRZ then QR code, and the front list becomes header, name, address,
     * bottom, face, CURP, in the order of the calls below. If the service processes its lists in
     * order, reordering these lines changes that order.
     */
    public MEXIDCardDEDocumentService getMEXIDCardDEDocumentService() {
        if(documentService == null) {
            documentService = new MEXIDCardDEDocumentService();
            documentService.getBackSections().add(getMEXIDCardDEMRZSection());
            documentService.getFrontSections().add(getMEXIDCardHeaderSection());
            documentService.getFrontSections().add(getMEXIDCardDENameSection());
            documentService.getFrontSections().add(getMEXIDCardDEAddressSection());
            documentService.getFrontSections().add(getMEXIDCardDEBottomSection());
            documentService.getFrontSections().add(getMEXIDCardFaceImageSection());
            documentService.getFrontSections().add(getMEXIDCardDECURPSection());
            documentService.getBackSections().add(getIDDocumentQRCodeImageSection());
        }

        return documentService;
    }

    /**
     * Shares its correctors with other parsers: the ESP corrections service also goes to the
     * bottom parser, and the name-surname service also goes to the name parser.
     */
    public MEXIDCardDEMRZParser getMEXIDCardDEMRZParser() {
        if(mrzParser == null) {
            mrzParser = new MEXIDCardDEMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }

        return mrzParser;
    }

    /**
     * Unlike the other OCR sections, no left, top, width or height is set here. Instead the
     * section is given the main injector's detector, along with the shared MRZ OCR engine.
     */
    public MEXIDCardDEMRZSection getMEXIDCardDEMRZSection() {
        if(mrzSection == null) {
            mrzSection = new MEXIDCardDEMRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getMEXIDCardDEMRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzSection;
    }

    /**
     * A single instance is handed to both the name section and the header section, so any state it
     * holds is shared between them.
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
     * The rectangle covers x 280 to 560 and y 140 to 295, so it overlaps the header band, which
     * ends at y 151, by 11 units.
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
     * This section gets no preprocessor, OCR engine or parser, only a rectangle and the face-crop
     * helper. The box spans x 45 to 315 and y 220 to 550.
     */
    public IDDocumentImageFaceSection getMEXIDCardFaceImageSection() {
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
     * The only parser here built with no injected dependencies.
     */
    public MEXIDCardHeaderParser getMEXIDCardHeaderParser(){
        if(headerParser==null) {
            headerParser = new MEXIDCardHeaderParser();
        }
        return headerParser;
    }

    /**
     * The header is a full-width band from x 1 to 1001 and y 1 to 151. It reuses the name OCR
     * engine instance rather than having its own.
     */
    public MEXIDCardHeaderSection getMEXIDCardHeaderSection() {
        if(headerSection == null) {
            headerSection = new MEXIDCardHeaderSection();
            headerSection.setPreprocessor(mainInjector.getPreprocessorService());
            headerSection.setOCREngine(getMEXIDCardDENameOCREngineService());
            headerSection.setParser(getMEXIDCardHeaderParser());
            headerSection.setLeft(1);
            headerSection.setTop(1);
            headerSection.setWidth(1000);
            headerSection.setHeight(150);
            headerSection.setFieldName("HeaderFields");
            headerSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return headerSection;
    }

    /**
     * Its only dependency is the main injector's QR code decoder.
     */
    public MEXIDCardQRCodeParser getMEXIDCardQRCodeParser() {
        if(qrCodeParser == null) {
            qrCodeParser = new MEXIDCardQRCodeParser();
            qrCodeParser.setQrCodeDecoder(mainInjector.getQrCodeDecoder());
        }

        return qrCodeParser;
    }

}
