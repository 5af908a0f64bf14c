/*
 * Builds, on demand, the objects that read one ID card type: a document service holding eight
 * text-field sections and three image sections. Each text section gets a preprocessor, an OCR
 * engine, a parser and image utilities. Every getter checks its cached field, creates and
 * configures the object only while that field is null, and afterwards returns the same instance,
 * so repeated calls share one object. Low-level services come from the MainDependencyInjector
 * passed to the constructor, while this class's own getters build the per-field OCR engines and
 * parsers. Calling getESPIDCardV3DocumentService first creates every section, together with the
 * parsers and OCR engines those sections need, through nested getter calls.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3DateOfBirthParser;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3DocumentNumberDOEParser;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3FullAddressParser;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3GenderNationalityParser;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3MRZParser;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3NameSurnameParser;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3ParentsParser;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3PersonalNumberParser;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3DateOfBirthSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3DocumentNumberDOESection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3FaceImageSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3FullAddressSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3GenderNationalitySection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3MRZImageSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3MRZSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3NameSurnameSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3ParentsSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3PersonalNumberSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3SignatureImageSection;
import com.renrolia.mobbscan.service.esp.idcardv3.ESPIDCardV3DocumentService;
import com.renrolia.mobbscan.service.esp.idcardv3.ocr.ESPIDCardV3DateOfBirthOCREngineService;
import com.renrolia.mobbscan.service.esp.idcardv3.ocr.ESPIDCardV3DateOfExpiryOCREngineService;
import com.renrolia.mobbscan.service.esp.idcardv3.ocr.ESPIDCardV3DocumentNumberOCREngineService;
import com.renrolia.mobbscan.service.esp.idcardv3.ocr.ESPIDCardV3GenderNationalityOCREngineService;
import com.renrolia.mobbscan.service.esp.idcardv3.ocr.ESPIDCardV3NameOCREngineService;
import com.renrolia.mobbscan.service.esp.idcardv3.ocr.ESPIDCardV3ParentsOCRService;
import com.renrolia.mobbscan.service.esp.idcardv3.ocr.ESPIDCardV3PersonalNumberOCRService;

public class ESPIDCardV3DependencyInjector {

    /**
     * Cached instance. It starts null and is set by its getter on the first call; every later call
     * returns that object unchanged. The other cached fields below follow the same rule.
     */
    private ESPIDCardV3DocumentService documentService;

    private ESPIDCardV3MRZSection mrzSection;
    private ESPIDCardV3MRZParser mrzParser;

    private ESPIDCardV3MRZImageSection mrzImageSection;
    private ESPIDCardV3FaceImageSection faceImageSection;
    private ESPIDCardV3SignatureImageSection signatureImageSection;

    private ESPIDCardV3FullAddressSection fullAddressSection;
    private ESPIDCardV3FullAddressParser fullAddressParser;

    private ESPIDCardV3ParentsSection parentsSection;
    private ESPIDCardV3ParentsOCRService parentsOCRService;
    private ESPIDCardV3ParentsParser parentsParser;

    private ESPIDCardV3PersonalNumberSection personalNumberSection;
    private ESPIDCardV3PersonalNumberOCRService personalNumberOCRService;
    private ESPIDCardV3PersonalNumberParser personalNumberParser;

    private ESPIDCardV3NameSurnameSection nameSurnameSection;
    private ESPIDCardV3NameOCREngineService nameOCREngineService;
    private ESPIDCardV3NameSurnameParser nameSurnameParser;

    private ESPIDCardV3GenderNationalitySection genderNationalitySection;
    private ESPIDCardV3GenderNationalityOCREngineService genderNationalityOCREngineService;
    private ESPIDCardV3GenderNationalityParser genderNationalityParser;

    private ESPIDCardV3DateOfBirthSection dateOfBirthSection;
    private ESPIDCardV3DateOfBirthOCREngineService dateOfBirthOCREngineService;
    private ESPIDCardV3DateOfBirthParser dateOfBirthParser;

    private ESPIDCardV3DateOfExpiryOCREngineService dateOfExpiryOCREngineService;

    private ESPIDCardV3DocumentNumberDOESection documentNumberDOESection;
    private ESPIDCardV3DocumentNumberOCREngineService documentNumberOCREngineService;
    private ESPIDCardV3DocumentNumberDOEParser documentNumberDOEParser;

    /**
     * Source of the shared services. A null here makes any getter that calls into it throw
     * NullPointerException at first use, not at construction.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Basic constructor which receives the external bundle of services on which the document depends.
     */
    public ESPIDCardV3DependencyInjector(MainDependencyInjector mainInjector) {
        // Nothing is built here; every object is created later, when its getter is first called.
        this.mainInjector = mainInjector;
    }

    // Document Service

    public ESPIDCardV3DocumentService getESPIDCardV3DocumentService() {
        // The null check makes the whole configuration block run at most once, so sections are set
        // exactly once even if this getter is called many times.
        if (documentService == null) {
            documentService = new ESPIDCardV3DocumentService();

            // Each setter receives the result of a getter, so this first call also creates that
            // section and, through the section's own getter, its parser and OCR engine if they do
            // not exist yet.
            documentService.setEspIDCardV3MRZSection(getESPIDCardV3MRZSection());

            documentService.setEspIDCardV3FullAddressSection(getESPIDCardV3FullAddressSection());

            documentService.setEspIDCardV3ParentsSection(getESPIDCardV3ParentsSection());

            documentService.setEspIDCardV3PersonalNumberSection(getESPIDCardV3PersonalNumberSection());

            documentService.setEspIDCardV3NameSurnameSection(getESPIDCardV3NameSurnameSection());

            documentService.setEspIDCardV3GenderNationalitySection(getESPIDCardV3GenderNationalitySection());

            documentService.setEspIDCardV3DateOfBirthSection(getESPIDCardV3DateOfBirthSection());

            documentService.setEspIDCardV3DocumentNumberDOESection(getESPIDCardV3DocumentNumberDOESection());

            // The three image sections are set last and get no OCR engine or parser; their getters
            // give them only image helpers from the main injector.
            documentService.setEspIDCardV3MRZImageSection(getESPIDCardV3MRZImageSection());
            documentService.setEspIDCardV3FaceImageSection(getESPIDCardV3FaceImageSection());
            documentService.setEspIDCardV3SignatureImageSection(getESPIDCardV3SignatureImageSection());
        }
        return documentService;
    }

    // MRZ Section

    public ESPIDCardV3MRZSection getESPIDCardV3MRZSection() {
        if (mrzSection == null) {
            mrzSection = new ESPIDCardV3MRZSection();
            // The MRZ section uses the deskew preprocessor, while the other text sections here use
            // getPreprocessorService. It also takes the MRZ OCR engine from the main injector
            // instead of an engine built in this class.
            mrzSection.setPreprocessor(mainInjector.getPreprocessorDeskewService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            // Uses the cached parser from getESPIDCardV3MRZParser, so this section and any direct
            // caller of that getter share one parser object.
            mrzSection.setParser(getESPIDCardV3MRZParser());
            // The MRZ section is the only section in this class that receives the
            // MobbScanDetector.
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzSection;
    }

    public ESPIDCardV3MRZImageSection getESPIDCardV3MRZImageSection() {
        if (mrzImageSection == null) {
            mrzImageSection = new ESPIDCardV3MRZImageSection();
            // Only the OpenCV utilities are set; no crop box or OCR is configured for this image
            // section here.
            mrzImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzImageSection;
    }

    public ESPIDCardV3FaceImageSection getESPIDCardV3FaceImageSection() {
        if (faceImageSection == null) {
            faceImageSection = new ESPIDCardV3FaceImageSection();
            // Unlike the text sections, the face section gets the face crop service instead of an
            // OCR engine and parser, and no box coordinates are set for it here.
            faceImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return faceImageSection;
    }

    public ESPIDCardV3SignatureImageSection getESPIDCardV3SignatureImageSection() {
        if (signatureImageSection == null) {
            signatureImageSection = new ESPIDCardV3SignatureImageSection();
            signatureImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return signatureImageSection;
    }

    // MRZ Parser

    public ESPIDCardV3MRZParser getESPIDCardV3MRZParser() {
        if (mrzParser == null) {
            mrzParser = new ESPIDCardV3MRZParser();
            // The MRZ parser gets both the corrections service and the name/surname corrector from
            // the main injector.
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }

        return mrzParser;
    }

    // Full Address Section

    public ESPIDCardV3FullAddressSection getESPIDCardV3FullAddressSection() {
        if (fullAddressSection == null) {
            fullAddressSection = new ESPIDCardV3FullAddressSection();
            fullAddressSection.setPreprocessor(mainInjector.getPreprocessorService());
            // Uses the letters OCR engine shared through the main injector, not one of the
            // Tesseract-backed engines built by this class.
            fullAddressSection.setOCREngine(mainInjector.getLettersOCREngine());
            fullAddressSection.setParser(getESPIDCardV3FullAddressParser());
            fullAddressSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return fullAddressSection;
    }

    // Full Address Parser

    public ESPIDCardV3FullAddressParser getESPIDCardV3FullAddressParser() {
        if (fullAddressParser == null) {
            fullAddressParser = new ESPIDCardV3FullAddressParser();
            fullAddressParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            // Gives the address parser the administrative division corrector as well as the
            // corrections service; no other parser in this class receives that corrector.
            fullAddressParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }
        return fullAddressParser;
    }

    // Parents Section

    public ESPIDCardV3ParentsSection getESPIDCardV3ParentsSection() {
        if (parentsSection == null) {
            parentsSection = new ESPIDCardV3ParentsSection();
            parentsSection.setPreprocessor(mainInjector.getPreprocessorService());
            // The OCR engine comes from this class's getter, which wraps the Tesseract service, so
            // the section and any direct caller share that engine.
            parentsSection.setOCREngine(getESPIDCardV3ParentsOCRService());
            parentsSection.setParser(getESPIDCardV3ParentsParser());
            parentsSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return parentsSection;
    }

    //  Personal Number Section

    public ESPIDCardV3PersonalNumberSection getESPIDCardV3PersonalNumberSection() {
        if (personalNumberSection == null) {
            personalNumberSection = new ESPIDCardV3PersonalNumberSection();
            personalNumberSection.setPreprocessor(mainInjector.getPreprocessorService());
            // Same wiring pattern as the parents section: plain preprocessor, a Tesseract-backed
            // engine built here, and a parser with no extra collaborators.
            personalNumberSection.setOCREngine(getESPIDCardV3PersonalNumberOCRService());
            personalNumberSection.setParser(getESPIDCardV3PersonalNumberParser());
            personalNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return personalNumberSection;
    }

    // Name Surname Section

    public ESPIDCardV3NameSurnameSection getESPIDCardV3NameSurnameSection() {
        if (nameSurnameSection == null) {
            nameSurnameSection = new ESPIDCardV3NameSurnameSection();
            nameSurnameSection.setPreprocessor(mainInjector.getPreprocessorService());
            nameSurnameSection.setOCREngine(getESPIDCardV3NameOCREngineService());
            nameSurnameSection.setParser(getESPIDCardV3NameSurnameParser());
            // These four values describe the region for this section. With left 350 and width 400
            // it spans 350 to 750 across, and with top 140 and height 170 it spans 140 to 310
            // down.
            nameSurnameSection.setLeft(350);
            nameSurnameSection.setTop(140);
            nameSurnameSection.setWidth(400);
            nameSurnameSection.setHeight(170);
            // Label string stored on the section; each text section here is given a different one.
            nameSurnameSection.setFieldName("NameSurnameFields");
            nameSurnameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return nameSurnameSection;
    }

    // Gender Nationality Section

    public ESPIDCardV3GenderNationalitySection getESPIDCardV3GenderNationalitySection() {
        if (genderNationalitySection == null) {
            genderNationalitySection = new ESPIDCardV3GenderNationalitySection();
            genderNationalitySection.setPreprocessor(mainInjector.getPreprocessorService());
            genderNationalitySection.setOCREngine(getESPIDCardV3GenderNationalityOCREngineService());
            genderNationalitySection.setParser(getESPIDCardV3GenderNationalityParser());
            // The region spans 380 to 660 across and 300 to 370 down. Its top edge at 300 is 10
            // above the name region's bottom edge at 310, so the two regions share a thin band.
            genderNationalitySection.setLeft(380);
            genderNationalitySection.setTop(300);
            genderNationalitySection.setWidth(280);
            genderNationalitySection.setHeight(70);
            genderNationalitySection.setFieldName("GenderNationalityFields");
            genderNationalitySection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return genderNationalitySection;
    }

    // Date of Birth Section

    public ESPIDCardV3DateOfBirthSection getESPIDCardV3DateOfBirthSection() {
        if (dateOfBirthSection == null) {
            dateOfBirthSection = new ESPIDCardV3DateOfBirthSection();
            dateOfBirthSection.setPreprocessor(mainInjector.getPreprocessorService());
            dateOfBirthSection.setOCREngine(getESPIDCardV3DateOfBirthOCREngineService());
            dateOfBirthSection.setParser(getESPIDCardV3DateOfBirthParser());
            // The region spans 360 to 600 across and 360 to 430 down, starting 10 above the
            // gender/nationality region's bottom edge at 370.
            dateOfBirthSection.setLeft(360);
            dateOfBirthSection.setTop(360);
            dateOfBirthSection.setWidth(240);
            dateOfBirthSection.setHeight(70);
            dateOfBirthSection.setFieldName("DateOfBirthFields");
            dateOfBirthSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return dateOfBirthSection;
    }

    // Document Number and Date of Expiry Section

    public ESPIDCardV3DocumentNumberDOESection getESPIDCardV3DocumentNumberDOESection() {
        if (documentNumberDOESection == null) {
            documentNumberDOESection = new ESPIDCardV3DocumentNumberDOESection();
            documentNumberDOESection.setPreprocessor(mainInjector.getPreprocessorService());
            documentNumberDOESection.setOCREngine(getESPIDCardV3DocumentNumberOCREngineService());
            documentNumberDOESection.setParser(getESPIDCardV3DocumentNumberDOEParser());
            // The region spans 370 to 790 across and 415 to 505 down, starting 15 above the
            // date-of-birth region's bottom edge at 430. It is the lowest of the four boxed
            // sections.
            documentNumberDOESection.setLeft(370);
            documentNumberDOESection.setTop(415);
            documentNumberDOESection.setWidth(420);
            documentNumberDOESection.setHeight(90);
            documentNumberDOESection.setFieldName("DocumentNumberDOEFields");
            documentNumberDOESection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return documentNumberDOESection;
    }

    // Date of Expiry OCR Engine

    public ESPIDCardV3DateOfExpiryOCREngineService getESPIDCardV3DateOfExpiryOCREngineService() {
        if (dateOfExpiryOCREngineService == null) {
            dateOfExpiryOCREngineService = new ESPIDCardV3DateOfExpiryOCREngineService();
            // Like the other OCR engine getters in this class, it wraps the single Tesseract
            // service obtained from the main injector.
            dateOfExpiryOCREngineService.setOCRService(mainInjector.getTesseractService());
        }
        return dateOfExpiryOCREngineService;
    }


    // Parents OCR Engine

    public ESPIDCardV3ParentsOCRService getESPIDCardV3ParentsOCRService() {
        if (parentsOCRService == null) {
            parentsOCRService = new ESPIDCardV3ParentsOCRService();
            // The parents engine is created only once; the parents section receives this same
            // instance through getESPIDCardV3ParentsSection.
            parentsOCRService.setOCRService(mainInjector.getTesseractService());
        }

        return parentsOCRService;
    }

    // Parents Parser

    public ESPIDCardV3ParentsParser getESPIDCardV3ParentsParser() {
        if (parentsParser == null) {
            parentsParser = new ESPIDCardV3ParentsParser();
            // The same name/surname corrector getter also feeds the MRZ parser and the name
            // parser.
            parentsParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return parentsParser;
    }

    // Personal Number OCR Engine

    public ESPIDCardV3PersonalNumberOCRService getESPIDCardV3PersonalNumberOCRService() {
        if (personalNumberOCRService == null) {
            personalNumberOCRService = new ESPIDCardV3PersonalNumberOCRService();
            personalNumberOCRService.setOCRService(mainInjector.getTesseractService());
        }

        return personalNumberOCRService;
    }

    // Personal Number Parser

    public ESPIDCardV3PersonalNumberParser getESPIDCardV3PersonalNumberParser() {
        if (personalNumberParser == null) {
            // Built with no collaborators; nothing from the main injector is set on this parser.
            personalNumberParser = new ESPIDCardV3PersonalNumberParser();
        }
        return personalNumberParser;
    }

    // Name OCR Engine

    public ESPIDCardV3NameOCREngineService getESPIDCardV3NameOCREngineService() {
        if (nameOCREngineService == null) {
            nameOCREngineService = new ESPIDCardV3NameOCREngineService();
            nameOCREngineService.setOCRService(mainInjector.getTesseractService());
        }

        return nameOCREngineService;
    }

    // Name Parser

    public ESPIDCardV3NameSurnameParser getESPIDCardV3NameSurnameParser() {
        if (nameSurnameParser == null) {
            nameSurnameParser = new ESPIDCardV3NameSurnameParser();
            // Gets only the name/surname corrector, unlike the MRZ parser, which also gets the
            // corrections service.
            nameSurnameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return nameSurnameParser;
    }

    // Gender Nationality OCR Engine

    public ESPIDCardV3GenderNationalityOCREngineService getESPIDCardV3GenderNationalityOCREngineService() {
        if (genderNationalityOCREngineService == null) {
            genderNationalityOCREngineService = new ESPIDCardV3GenderNationalityOCREngineService();
            genderNationalityOCREngineService.setOCRService(mainInjector.getTesseractService());
        }

        return genderNationalityOCREngineService;
    }

    // Gender Nationality Parser

    public ESPIDCardV3GenderNationalityParser getESPIDCardV3GenderNationalityParser() {
        if (genderNationalityParser == null) {
            // Built with no collaborators, like the personal number and date parsers.
            genderNationalityParser = new ESPIDCardV3GenderNationalityParser();
        }
        return genderNationalityParser;
    }

    // Date of Birth OCR Engine

    public ESPIDCardV3DateOfBirthOCREngineService getESPIDCardV3DateOfBirthOCREngineService() {
        if (dateOfBirthOCREngineService == null) {
            dateOfBirthOCREngineService = new ESPIDCardV3DateOfBirthOCREngineService();
            dateOfBirthOCREngineService.setOCRService(mainInjector.getTesseractService());
        }
        return dateOfBirthOCREngineService;
    }

    // Date of Birth Parser

    public ESPIDCardV3DateOfBirthParser getESPIDCardV3DateOfBirthParser() {
        if (dateOfBirthParser == null) {
            dateOfBirthParser = new ESPIDCardV3DateOfBirthParser();
        }
        return dateOfBirthParser;
    }

    // Document Number and Date of Expiry Parser

    public ESPIDCardV3DocumentNumberDOEParser getESPIDCardV3DocumentNumberDOEParser() {
        if (documentNumberDOEParser == null) {
            // Built with no collaborators. The section that uses it reads both the document number
            // and the expiry date through a single region.
            documentNumberDOEParser = new ESPIDCardV3DocumentNumberDOEParser();
        }

        return documentNumberDOEParser;
    }

    // Document Number OCR Engine

    public ESPIDCardV3DocumentNumberOCREngineService getESPIDCardV3DocumentNumberOCREngineService() {
        if (documentNumberOCREngineService == null) {
            documentNumberOCREngineService = new ESPIDCardV3DocumentNumberOCREngineService();
            // Wraps the Tesseract service. This engine is the one the document number and expiry
            // section is given.
            documentNumberOCREngineService.setOCRService(mainInjector.getTesseractService());
        }
        return documentNumberOCREngineService;
    }

}
