/*
 * Lazily builds and caches the objects used to read one ID card layout. Most of them are image
 * sections that pair a crop rectangle with a preprocessor, an OCR engine and a parser. The rest
 * are the parsers and OCR engine services those sections need, and a document service that holds
 * the sections in a front list and a back list. Shared services come from the injector passed to
 * the constructor: the preprocessor, the Tesseract-backed OCR, the OpenCV helpers and the
 * correction services. Each getter builds its object on the first call and returns the same
 * instance afterward. Getters call one another to get their dependencies, so no call order is
 * required.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.IDDocumentQRCodeImageSection;
import com.renrolia.mobbscan.document.mex.idcardgh.parser.MEXIDCardGHAddressParser;
import com.renrolia.mobbscan.document.mex.idcardgh.parser.MEXIDCardGHCURPParser;
import com.renrolia.mobbscan.document.mex.idcardgh.parser.MEXIDCardGHDateOfBirthParser;
import com.renrolia.mobbscan.document.mex.idcardgh.parser.MEXIDCardGHGenderParser;
import com.renrolia.mobbscan.document.mex.idcardgh.parser.MEXIDCardGHMRZParser;
import com.renrolia.mobbscan.document.mex.idcardgh.parser.MEXIDCardGHNameParser;
import com.renrolia.mobbscan.document.mex.idcardgh.parser.MEXIDCardGHRegistrationValidityParser;
import com.renrolia.mobbscan.document.mex.idcardgh.section.MEXIDCardGHAddressSection;
import com.renrolia.mobbscan.document.mex.idcardgh.section.MEXIDCardGHCURPSection;
import com.renrolia.mobbscan.document.mex.idcardgh.section.MEXIDCardGHDateOfBirthSection;
import com.renrolia.mobbscan.document.mex.idcardgh.section.MEXIDCardGHGenderSection;
import com.renrolia.mobbscan.document.mex.idcardgh.section.MEXIDCardGHMRZSection;
import com.renrolia.mobbscan.document.mex.idcardgh.section.MEXIDCardGHNameSection;
import com.renrolia.mobbscan.document.mex.idcardgh.section.MEXIDCardGHRegistrationValiditySection;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardHeaderParser;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardQRCodeParser;
import com.renrolia.mobbscan.document.mex.section.MEXIDCardHeaderSection;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardAddressOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardDEBottomOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardDECURPOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardde.ocr.MEXIDCardDENameOCREngineService;
import com.renrolia.mobbscan.service.mex.idcardgh.MEXIDCardGHDocumentService;

/**
 * One instance owns one copy of each component. Two injectors built from the same main injector
 * therefore produce separate sections and parsers, while both take their shared services from that
 * main injector.
 */
public class MEXIDCardGHDependencyInjector {

    /**
     * Every field below starts null and is filled by its getter on first use. Later calls return
     * the cached object, so a component fetched and adjusted through its getter is the same one
     * the document service holds.
     */
    private MEXIDCardGHMRZParser mrzParser;
    private MEXIDCardGHMRZSection mrzSection;
    private MEXIDCardQRCodeParser qrCodeParser;
    private IDDocumentQRCodeImageSection qrCodeImageSection;
    private MEXIDCardGHAddressParser addressParser;
    private MEXIDCardGHAddressSection addressSection;
    private MEXIDCardAddressOCREngineService addressOcrEngineService;
    private IDDocumentImageFaceSection faceImageSection;
    private MEXIDCardDENameOCREngineService nameOcrEngineService;
    private MEXIDCardGHNameParser nameParser;
    private MEXIDCardGHNameSection nameSection;
    private MEXIDCardGHCURPParser curpParser;
    private MEXIDCardGHCURPSection curpSection;
    private MEXIDCardDECURPOCREngineService curpOcrEngineService;
    private MEXIDCardGHGenderParser genderParser;
    private MEXIDCardGHGenderSection genderSection;
    private MEXIDCardDEBottomOCREngineService bottomOcrEngineService;
    private MEXIDCardGHDateOfBirthParser dateOfBirthParser;
    private MEXIDCardGHDateOfBirthSection dateOfBirthSection;
    private MEXIDCardGHRegistrationValidityParser registrationValidityParser;
    private MEXIDCardGHRegistrationValiditySection registrationValiditySection;
    private MEXIDCardHeaderParser headerParser;
    private MEXIDCardHeaderSection headerSection;

    /**
     * Its getter calls every section getter, so the first call to it builds the whole graph of
     * sections, parsers and OCR engines.
     */
    private MEXIDCardGHDocumentService documentService;

    /**
     * Source of all shared services. It is only read inside getters, so nothing is requested from
     * it until a component is first built.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Stores the main injector without building anything. A null argument is accepted here and
     * would surface as a NullPointerException only when a getter first reaches into it.
     */
    public MEXIDCardGHDependencyInjector(MainDependencyInjector mainDependencyInjector) {
        mainInjector = mainDependencyInjector;
    }

    /**
     * The QR code region is read with the main injector's MRZ OCR engine rather than one of this
     * class's OCR services, and its parser decodes through the main injector's QR decoder.
     */
    public IDDocumentQRCodeImageSection getIDDocumentQRCodeImageSection() {
        if (qrCodeImageSection == null) {
            qrCodeImageSection = new IDDocumentQRCodeImageSection();
            qrCodeImageSection.setPreprocessor(mainInjector.getPreprocessorService());
            qrCodeImageSection.setOCREngine(mainInjector.getMrzOCREngine());
            qrCodeImageSection.setParser(getMEXIDCardQRCodeParser());
            // Left plus width gives 740 + 175 = 915 and top plus height gives 100 + 175 = 275, a
            // square region. The same 915 right edge is used by the registration validity section.
            qrCodeImageSection.setLeft(740);
            qrCodeImageSection.setTop(100);
            qrCodeImageSection.setWidth(175);
            qrCodeImageSection.setHeight(175);
            qrCodeImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return qrCodeImageSection;
    }


    /**
     * Each OCR engine service getter wraps the main injector's Tesseract service. The engine types
     * are imported from the idcardde package and used here unchanged.
     */
    public MEXIDCardAddressOCREngineService getMEXIDCardAddressOCREngineService() {

        if (addressOcrEngineService == null) {
            addressOcrEngineService = new MEXIDCardAddressOCREngineService();
            addressOcrEngineService.setOCRService(mainInjector.getTesseractService());
        }

        return addressOcrEngineService;
    }

    /**
     * Only the CURP section uses this engine instance.
     */
    public MEXIDCardDECURPOCREngineService getMEXIDCardCURPOCREngineService() {

        if (curpOcrEngineService == null) {
            curpOcrEngineService = new MEXIDCardDECURPOCREngineService();
            curpOcrEngineService.setOCRService(mainInjector.getTesseractService());
        }

        return curpOcrEngineService;
    }

    /**
     * Depends on getMEXIDCardGCURPParser, which is declared further down; because every getter
     * builds on demand, declaration order has no effect.
     */
    public MEXIDCardGHCURPSection getMEXIDCardCURPSection() {
        if (curpSection == null) {
            curpSection = new MEXIDCardGHCURPSection();
            curpSection.setPreprocessor(mainInjector.getPreprocessorService());
            curpSection.setOCREngine(getMEXIDCardCURPOCREngineService());
            curpSection.setParser(getMEXIDCardGCURPParser());
            // Spans 320 to 805 horizontally and 440 to 550 vertically. It overlaps the address
            // region (310 to 445) by 5 and the date-of-birth region (525 to 637) by 25, so
            // neighbouring sections can read some of the same text.
            curpSection.setLeft(320);
            curpSection.setTop(440);
            curpSection.setWidth(485);
            curpSection.setHeight(110);
            // Each text section gets its own field name label; the face and MRZ sections are given
            // none here.
            curpSection.setFieldName("CURPFields");
            curpSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return curpSection;
    }

    /**
     * The only front section with no preprocessor, OCR engine or parser; it relies on the main
     * injector's face-crop component instead.
     */
    public IDDocumentImageFaceSection getMEXIDCardFaceImageSection() {
        if (faceImageSection == null) {
            faceImageSection = new IDDocumentImageFaceSection();
            // Spans 55 to 340 horizontally and 165 to 485 vertically. Its right edge at 340 passes
            // the left edges of the name (330), address (325), CURP (320) and date-of-birth (320)
            // regions.
            faceImageSection.setLeft(55);
            faceImageSection.setTop(165);
            faceImageSection.setWidth(285);
            faceImageSection.setHeight(320);
            faceImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return faceImageSection;
    }

    /**
     * Takes two correction components from the main injector, one for administrative divisions and
     * one for document corrections. The CURP parser is given that same document-corrections
     * service getter.
     */
    public MEXIDCardGHAddressParser getMEXIDCardGAddressParser() {

        if (addressParser == null) {
            addressParser = new MEXIDCardGHAddressParser();
            addressParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
            addressParser.setDocumentCorrectionsMEXID(mainInjector.getDocumentCorrectionsServiceMEXID());
        }
        return addressParser;
    }

    public MEXIDCardGHAddressSection getMEXIDCardGAddressSection() {

        if (addressSection == null) {
            addressSection = new MEXIDCardGHAddressSection();
            addressSection.setPreprocessor(mainInjector.getPreprocessorService());
            addressSection.setOCREngine(getMEXIDCardAddressOCREngineService());
            addressSection.setParser(getMEXIDCardGAddressParser());
            // Spans 325 to 785 horizontally and 310 to 445 vertically. Its top edge equals the
            // name region's bottom, 170 + 140 = 310.
            addressSection.setLeft(325);
            addressSection.setTop(310);
            addressSection.setWidth(460);
            addressSection.setHeight(135);
            addressSection.setFieldName("Address");
            addressSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return addressSection;
    }

    /**
     * One bottom OCR engine instance is shared by the date-of-birth and registration validity
     * sections, so anything it keeps between reads is shared by both.
     */
    public MEXIDCardDEBottomOCREngineService getMEXIDCardGBottomOCREngine() {

        if (bottomOcrEngineService == null) {
            bottomOcrEngineService = new MEXIDCardDEBottomOCREngineService();
            bottomOcrEngineService.setOCRService(mainInjector.getTesseractService());
        }
        return bottomOcrEngineService;
    }

    public MEXIDCardGHCURPParser getMEXIDCardGCURPParser() {

        if (curpParser == null) {
            curpParser = new MEXIDCardGHCURPParser();
            curpParser.setDocumentCorrectionsMEXID(mainInjector.getDocumentCorrectionsServiceMEXID());
        }
        return curpParser;
    }

    /**
     * The date-of-birth, registration validity, header and gender parsers get no injected
     * services, so their getters only construct and cache.
     */
    public MEXIDCardGHDateOfBirthParser getMEXIDCardGDateOfBirthParser() {

        if (dateOfBirthParser == null) {
            dateOfBirthParser = new MEXIDCardGHDateOfBirthParser();
        }

        return dateOfBirthParser;
    }

    public MEXIDCardGHDateOfBirthSection getMEXIDCardGDateOfBirthSection() {
        if (dateOfBirthSection == null) {
            dateOfBirthSection = new MEXIDCardGHDateOfBirthSection();
            dateOfBirthSection.setPreprocessor(mainInjector.getPreprocessorService());
            dateOfBirthSection.setOCREngine(getMEXIDCardGBottomOCREngine());
            dateOfBirthSection.setParser(getMEXIDCardGDateOfBirthParser());
            // 320 + 385 = 705 and 525 + 112 = 637. The registration validity region starts at 685
            // and also ends at 637, so the two share a strip 20 wide.
            dateOfBirthSection.setLeft(320);
            dateOfBirthSection.setTop(525);
            dateOfBirthSection.setWidth(385);
            dateOfBirthSection.setHeight(112);
            dateOfBirthSection.setFieldName("DateOfBirthFields");
            dateOfBirthSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return dateOfBirthSection;
    }

    /**
     * The gender, name and header sections all receive the single cached name OCR engine instance.
     */
    public MEXIDCardGHGenderSection getMEXIDCardGGenderSection() {

        if (genderSection == null) {
            genderSection = new MEXIDCardGHGenderSection();
            genderSection.setPreprocessor(mainInjector.getPreprocessorService());
            genderSection.setOCREngine(getMEXIDCardNameOCREngineService());
            genderSection.setParser(getMEXIDCardGGenderParser());
            // Spans 840 to 1011 horizontally and 170 to 240 vertically. 1011 is the largest right
            // edge set in this class, past the header's 1 + 1000 = 1001.
            genderSection.setLeft(840);
            genderSection.setTop(170);
            genderSection.setWidth(171);
            genderSection.setHeight(70);
            genderSection.setFieldName("Gender");
            genderSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return genderSection;
    }

    /**
     * The first call builds each section through its getter and adds it. Sections already built by
     * earlier getter calls are added as those same instances. The null check also keeps later
     * calls from adding duplicate entries to the lists.
     */
    public MEXIDCardGHDocumentService getMEXIDCardGHDocumentService() {
        if (documentService == null) {
            documentService = new MEXIDCardGHDocumentService();
            // The back list receives the QR code region first and then the MRZ section.
            documentService.getBackSections().add(getIDDocumentQRCodeImageSection());
            documentService.getBackSections().add(getMEXIDCardGMRZSection());

            // The front list receives, in this order: header, gender, address, name, face, CURP,
            // date of birth, registration validity. The list order is exactly the order of these
            // add calls.
            documentService.getFrontSections().add(getMEXIDCardHeaderSection());
            documentService.getFrontSections().add(getMEXIDCardGGenderSection());
            documentService.getFrontSections().add(getMEXIDCardGAddressSection());
            documentService.getFrontSections().add(getMEXIDCardGNameSection());
            documentService.getFrontSections().add(getMEXIDCardFaceImageSection());
            documentService.getFrontSections().add(getMEXIDCardCURPSection());
            documentService.getFrontSections().add(getMEXIDCardGDateOfBirthSection());
            documentService.getFrontSections().add(getMEXIDCardGRegistrationValiditySection());
        }

        return documentService;
    }

    /**
     * Receives the main injector's Esp corrections service and its name and surname corrector. The
     * name parser is given that same corrector getter.
     */
    public MEXIDCardGHMRZParser getMEXIDCardGHMRZParser() {
        if (mrzParser == null) {
            mrzParser = new MEXIDCardGHMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }

        return mrzParser;
    }

    /**
     * Unlike the other text sections, gets no crop rectangle or field name here. It is given the
     * main injector's detector instead, and it shares the MRZ OCR engine getter with the QR code
     * section.
     */
    public MEXIDCardGHMRZSection getMEXIDCardGMRZSection() {
        if (mrzSection == null) {
            mrzSection = new MEXIDCardGHMRZSection();

            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getMEXIDCardGHMRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzSection;
    }

    /**
     * Only the name and surname corrector is injected; the MRZ parser receives the result of the
     * same main injector getter.
     */
    public MEXIDCardGHNameParser getMEXIDCardGNameParser() {
        if (nameParser == null) {
            nameParser = new MEXIDCardGHNameParser();
            nameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return nameParser;
    }

    public MEXIDCardGHNameSection getMEXIDCardGNameSection() {
        if ((nameSection) == null) {
            nameSection = new MEXIDCardGHNameSection();
            nameSection.setPreprocessor(mainInjector.getPreprocessorService());
            nameSection.setOCREngine(getMEXIDCardNameOCREngineService());
            nameSection.setParser(getMEXIDCardGNameParser());
            // Spans 330 to 545 horizontally and 170 to 310 vertically. Its top matches the gender
            // region's top at 170, and its bottom meets the address region's top.
            nameSection.setLeft(330);
            nameSection.setTop(170);
            nameSection.setWidth(215);
            nameSection.setHeight(140);
            nameSection.setFieldName("NameFields");
            nameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return nameSection;
    }

    public MEXIDCardGHRegistrationValidityParser getMEXIDCardGRegistrationValidityParser() {
        if (registrationValidityParser == null) {
            registrationValidityParser = new MEXIDCardGHRegistrationValidityParser();
        }

        return registrationValidityParser;
    }

    public MEXIDCardGHRegistrationValiditySection getMEXIDCardGRegistrationValiditySection() {
        if (registrationValiditySection == null) {
            registrationValiditySection = new MEXIDCardGHRegistrationValiditySection();
            registrationValiditySection.setPreprocessor(mainInjector.getPreprocessorService());
            registrationValiditySection.setOCREngine(getMEXIDCardGBottomOCREngine());
            registrationValiditySection.setParser(getMEXIDCardGRegistrationValidityParser());
            // Spans 685 to 915 horizontally and 460 to 637 vertically. It shares its bottom edge
            // with the date-of-birth region and its right edge with the QR code region.
            registrationValiditySection.setLeft(685);
            registrationValiditySection.setTop(460);
            registrationValiditySection.setWidth(230);
            registrationValiditySection.setHeight(177);
            registrationValiditySection.setFieldName("RegistrationValidityFields");
            registrationValiditySection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return registrationValiditySection;
    }

    public MEXIDCardHeaderParser getMEXIDCardHeaderParser() {
        if (headerParser == null) {
            headerParser = new MEXIDCardHeaderParser();
        }

        return headerParser;
    }

    public MEXIDCardHeaderSection getMEXIDCardHeaderSection() {
        if (headerSection == null) {
            headerSection = new MEXIDCardHeaderSection();
            headerSection.setPreprocessor(mainInjector.getPreprocessorService());
            headerSection.setOCREngine(getMEXIDCardNameOCREngineService());
            headerSection.setParser(getMEXIDCardHeaderParser());
            // Starts at 1 on both axes and runs 1000 wide and 150 high, so it ends at 151, above
            // the gender and name regions, which start at 170.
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
     * Created on first use by whichever of the header, gender or name section getters runs first.
     */
    public MEXIDCardDENameOCREngineService getMEXIDCardNameOCREngineService() {

        if (nameOcrEngineService == null) {
            nameOcrEngineService = new MEXIDCardDENameOCREngineService();
            nameOcrEngineService.setOCRService(mainInjector.getTesseractService());
        }

        return nameOcrEngineService;
    }

    /**
     * Wires in the main injector's QR decoder; the QR code image section is the only consumer in
     * this class.
     */
    public MEXIDCardQRCodeParser getMEXIDCardQRCodeParser() {
        if (qrCodeParser == null) {
            qrCodeParser = new MEXIDCardQRCodeParser();
            qrCodeParser.setQrCodeDecoder(mainInjector.getQrCodeDecoder());
        }
        return qrCodeParser;
    }

    public MEXIDCardGHGenderParser getMEXIDCardGGenderParser() {

        if (genderParser == null) {
            genderParser = new MEXIDCardGHGenderParser();
        }
        return genderParser;
    }
}
