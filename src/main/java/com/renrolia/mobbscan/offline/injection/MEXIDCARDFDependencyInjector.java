/*
 * Builds the MEX ID card processing graph once and reuses it, on top of a MainDependencyInjector.
 * Each getter creates its object on first call, wires it with main-injector services or sibling
 * getters, caches it in a field and returns that instance afterwards.
 * getMEXIDCardDEDocumentService is the entry point: it pulls in six front sections and two back
 * sections, each of which pulls in its own parser and OCR engine. Text areas are fixed boxes set
 * by left, top, width and height. The MRZ and QR code sections reuse the main injector's MRZ OCR
 * engine, and the header reuses the name OCR engine.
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

public class MEXIDCARDFDependencyInjector {
    private MainDependencyInjector mainInjector;

    /**
     * Each field stays null until its getter first runs and is then reused; fields are grouped by
     * card area, each with its parser, OCR engine and section.
     */
    private MEXIDCardHeaderParser headerParser;
    private MEXIDCardHeaderSection headerSection;

    private MEXIDCardQRCodeParser qrCodeParser;
    private IDDocumentQRCodeImageSection qrCodeSection;

    private MEXIDCardCURPParser curpParser;
    private MEXIDCardDECURPOCREngineService curpOcrEngine;
    private MEXIDCardDECURPSection curpSection;

    private MEXIDCardDEBottomParser bottomParser;
    private MEXIDCardDEBottomOCREngineService bottomOcrEngine;
    private MEXIDCardDEBottomSection bottomSection;

    private MEXIDCardDAddressParser addressParser;
    private MEXIDCardAddressOCREngineService addressOcrEngine;
    private MEXIDCardDEAddressSection addressSection;

    private MEXIDCardDENameSection nameSection;
    private MEXIDCardDENameParser nameParser;
    private MEXIDCardDENameOCREngineService nameOcrEngine;

    private IDDocumentImageFaceSection faceSection;

    private MEXIDCardDEMRZParser deMrzParser;
    private MEXIDCardDEMRZSection deMrzSection;

    private MEXIDCardDEDocumentService documentService;

    public MEXIDCARDFDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            // Face crop box from 45 to 315 across and 220 to 550 down, on the left side of the
            // layout, unlike the box at 800 used by the HUN and ITA injectors.
            faceSection.setLeft(45);
            faceSection.setTop(220);
            faceSection.setWidth(270);
            faceSection.setHeight(330);
            faceSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return faceSection;
    }

    public IDDocumentQRCodeImageSection getIDDocumentQRCodeImageSection() {
        if (qrCodeSection == null) {
            qrCodeSection = new IDDocumentQRCodeImageSection();
            // Reuses the main injector's preprocessor and MRZ OCR engine; its box runs from 820 to
            // 1000 across and 50 to 250 down.
            qrCodeSection.setPreprocessor(mainInjector.getPreprocessorService());
            qrCodeSection.setOCREngine(mainInjector.getMrzOCREngine());
            qrCodeSection.setParser(getMEXIDCardQRCodeParser());
            qrCodeSection.setLeft(820);
            qrCodeSection.setTop(50);
            qrCodeSection.setWidth(180);
            qrCodeSection.setHeight(200);
            qrCodeSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return qrCodeSection;
    }

    public MEXIDCardAddressOCREngineService getMEXIDCardAddressOCREngineService() {
        if (addressOcrEngine == null) {
            addressOcrEngine = new MEXIDCardAddressOCREngineService();
            // Each of the four text areas has its own OCR engine object, but address, bottom, CURP
            // and name all wrap the same getTesseractService result.
            addressOcrEngine.setOCRService(mainInjector.getTesseractService());
        }
        return addressOcrEngine;
    }

    public MEXIDCardCURPParser getMEXIDCardCURPParser() {
        if (curpParser == null) {
            curpParser = new MEXIDCardCURPParser();
            // The CURP and address parsers both take getDocumentCorrectionsServiceMEXID, while the
            // bottom and MRZ parsers take getEspCorrectionsService instead.
            curpParser.setDocumentCorrectionsMEXID(mainInjector.getDocumentCorrectionsServiceMEXID());
        }
        return curpParser;
    }

    public MEXIDCardDAddressParser getMEXIDCardDAddressParser() {
        if (addressParser == null) {
            addressParser = new MEXIDCardDAddressParser();
            // The address parser is the only one here that also gets the administrative division
            // corrector.
            addressParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
            addressParser.setDocumentCorrectionsMEXID(mainInjector.getDocumentCorrectionsServiceMEXID());
        }
        return addressParser;
    }

    public MEXIDCardDEAddressSection getMEXIDCardDEAddressSection() {
        if (addressSection == null) {
            addressSection = new MEXIDCardDEAddressSection();
            addressSection.setPreprocessor(mainInjector.getPreprocessorService());
            addressSection.setOCREngine(getMEXIDCardAddressOCREngineService());
            addressSection.setParser(getMEXIDCardDAddressParser());
            // Address box from 280 to 840 across and 310 to 420 down; its lowest 10 rows overlap
            // the CURP box, which starts at 410.
            addressSection.setLeft(280);
            addressSection.setTop(310);
            addressSection.setWidth(560);
            addressSection.setHeight(110);
            // Each text section gets its own field name string: Address, BottomFields, CURPFields,
            // NameFields and HeaderFields.
            addressSection.setFieldName("Address");
            addressSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return addressSection;
    }

    public MEXIDCardDEBottomOCREngineService getMEXIDCardDEBottomOCREngineService() {
        if (bottomOcrEngine == null) {
            bottomOcrEngine = new MEXIDCardDEBottomOCREngineService();
            bottomOcrEngine.setOCRService(mainInjector.getTesseractService());
        }
        return bottomOcrEngine;
    }

    public MEXIDCardDEBottomParser getMEXIDCardDEBottomParser() {
        if (bottomParser == null) {
            bottomParser = new MEXIDCardDEBottomParser();
            // Uses the same getEspCorrectionsService corrections as the MRZ parser.
            bottomParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }
        return bottomParser;
    }

    public MEXIDCardDEBottomSection getMEXIDCardDEBottomSection() {
        if (bottomSection == null) {
            bottomSection = new MEXIDCardDEBottomSection();
            bottomSection.setPreprocessor(mainInjector.getPreprocessorService());
            bottomSection.setOCREngine(getMEXIDCardDEBottomOCREngineService());
            bottomSection.setParser(getMEXIDCardDEBottomParser());
            // Bottom box from 290 to 880 across and 490 to 630 down; its top 10 rows overlap the
            // CURP box, which ends at 500.
            bottomSection.setLeft(290);
            bottomSection.setTop(490);
            bottomSection.setWidth(590);
            bottomSection.setHeight(140);
            bottomSection.setFieldName("BottomFields");
            bottomSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return bottomSection;
    }

    public MEXIDCardDECURPOCREngineService getMEXIDCardDECURPOCREngineService() {
        if (curpOcrEngine == null) {
            curpOcrEngine = new MEXIDCardDECURPOCREngineService();
            curpOcrEngine.setOCRService(mainInjector.getTesseractService());
        }
        return curpOcrEngine;
    }

    public MEXIDCardDECURPSection getMEXIDCardDECURPSection() {
        if (curpSection == null) {
            curpSection = new MEXIDCardDECURPSection();
            curpSection.setPreprocessor(mainInjector.getPreprocessorService());
            curpSection.setOCREngine(getMEXIDCardDECURPOCREngineService());
            curpSection.setParser(getMEXIDCardCURPParser());
            // CURP box from 300 to 780 across and 410 to 500 down, between the address and bottom
            // boxes.
            curpSection.setLeft(300);
            curpSection.setTop(410);
            curpSection.setWidth(480);
            curpSection.setHeight(90);
            curpSection.setFieldName("CURPFields");
            curpSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return curpSection;
    }

    public MEXIDCardDEDocumentService getMEXIDCardDEDocumentService() {
        if (documentService == null) {
            // The service is cached before any section is added, so every section is built only
            // during this first call.
            documentService = new MEXIDCardDEDocumentService();
            // The adds run in the order written: the back list gets MRZ, then QR code, and the
            // front list gets header, name, address, bottom, face and CURP.
            documentService.getBackSections().add(getMEXIDCardDEMRZSection());
            documentService.getFrontSections().add(getMEXIDCardHeaderSection());
            documentService.getFrontSections().add(getMEXIDCardDENameSection());
            documentService.getFrontSections().add(getMEXIDCardDEAddressSection());
            documentService.getFrontSections().add(getMEXIDCardDEBottomSection());
            documentService.getFrontSections().add(getIDDocumentImageFaceSection());
            documentService.getFrontSections().add(getMEXIDCardDECURPSection());
            documentService.getBackSections().add(getIDDocumentQRCodeImageSection());
        }
        return documentService;
    }


    public MEXIDCardDEMRZParser getMEXIDCardDEMRZParser() {
        if (deMrzParser == null) {
            deMrzParser = new MEXIDCardDEMRZParser();
            // Gets both correctors, as the HUN and ITA MRZ parsers do.
            deMrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            deMrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return deMrzParser;
    }

    public MEXIDCardDEMRZSection getMEXIDCardDEMRZSection() {
        if (deMrzSection == null) {
            deMrzSection = new MEXIDCardDEMRZSection();
            // Wired like the HUN and ITA MRZ sections, with the shared preprocessor, the main MRZ
            // OCR engine and the MobbScan detector, and no box set here.
            deMrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            deMrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            deMrzSection.setParser(getMEXIDCardDEMRZParser());
            deMrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            deMrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return deMrzSection;
    }

    public MEXIDCardDENameOCREngineService getMEXIDCardDENameOCREngineService() {
        if (nameOcrEngine == null) {
            nameOcrEngine = new MEXIDCardDENameOCREngineService();
            nameOcrEngine.setOCRService(mainInjector.getTesseractService());
        }
        return nameOcrEngine;
    }

    public MEXIDCardDENameParser getMEXIDCardDENameParser() {
        if (nameParser == null) {
            nameParser = new MEXIDCardDENameParser();
            // The name parser gets only the name and surname corrector.
            nameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return nameParser;
    }

    public MEXIDCardDENameSection getMEXIDCardDENameSection() {
        if (nameSection == null) {
            nameSection = new MEXIDCardDENameSection();
            nameSection.setPreprocessor(mainInjector.getPreprocessorService());
            nameSection.setOCREngine(getMEXIDCardDENameOCREngineService());
            nameSection.setParser(getMEXIDCardDENameParser());
            // Name box from 280 to 560 across and 140 to 295 down; the header box ends at 151, so
            // the two overlap by 11 rows.
            nameSection.setLeft(280);
            nameSection.setTop(140);
            nameSection.setWidth(280);
            nameSection.setHeight(155);
            nameSection.setFieldName("NameFields");
            nameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return nameSection;
    }

    public MEXIDCardHeaderParser getMEXIDCardHeaderParser() {
        if (headerParser == null) {
            // The only parser in this injector that is created with no collaborators set.
            headerParser = new MEXIDCardHeaderParser();

        }
        return headerParser;
    }

    public MEXIDCardHeaderSection getMEXIDCardHeaderSection() {
        if (headerSection == null) {
            headerSection = new MEXIDCardHeaderSection();
            headerSection.setPreprocessor(mainInjector.getPreprocessorService());
            // Calls the caching name engine getter, so the header and name sections share one OCR
            // engine instance.
            headerSection.setOCREngine(getMEXIDCardDENameOCREngineService());
            headerSection.setParser(getMEXIDCardHeaderParser());
            // Header box from 1 to 1001 across and 1 to 151 down, covering the full width of the
            // top of the layout.
            headerSection.setLeft(1);
            headerSection.setTop(1);
            headerSection.setWidth(1000);
            headerSection.setHeight(150);
            headerSection.setFieldName("HeaderFields");
            headerSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return headerSection;
    }

    public MEXIDCardQRCodeParser getMEXIDCardQRCodeParser() {
        if (qrCodeParser == null) {
            qrCodeParser = new MEXIDCardQRCodeParser();
            // The QR code parser gets only the main injector's QR code decoder.
            qrCodeParser.setQrCodeDecoder(mainInjector.getQrCodeDecoder());
        }
        return qrCodeParser;
    }
}
