/*
 * Builds and caches the objects that read this ID card type: one document service holding sixteen
 * sections, seven on the back list and nine on the front list, each paired where needed with a
 * preprocessor, an OCR engine and a parser. Every getter creates its object on the first call,
 * wires in shared services from the MainDependencyInjector and parsers or engines from sibling
 * getters, stores it in a field and returns that same instance later. getDocumentService is the
 * only getter that is not private, so its first call builds the whole graph. Twelve text sections
 * share a single place-of-birth OCR engine instance, and several parsers receive the same
 * corrector services.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.IDDocumentImageSection;
import com.renrolia.mobbscan.document.PDF417Section;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1AddressParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1CityParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1CityStateOfBirthParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1MRZParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1NITParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1PDF417Parser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1PersonalNumberParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1ProfessionParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1StateParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.dates.SLVIDCardV1DateOfBirthParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.dates.SLVIDCardV1DateOfExpiryParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.dates.SLVIDCardV1DateOfIssuingParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.names.SLVIDCardV1KnownByNameParser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.names.SLVIDCardV1MainNameSurnameParser;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1AddressSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1CitySection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1CityStateOfBirthSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1DateOfBirthSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1DateOfExpirySection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1DateOfIssuingSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1KnownByNameSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1MRZSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1NITSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1NameSurnameSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1PersonalNumberSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1ProfessionSection;
import com.renrolia.mobbscan.document.slv.idcardv1.section.SLVIDCardV1StateSection;
import com.renrolia.mobbscan.service.slv.idcardv1.SLVIDCardV1DocumentService;
import com.renrolia.mobbscan.service.slv.idcardv1.ocr.SLVIDCardV1PlaceOfBirthOCREngineService;

/**
 * Package-private, so only code in this injection package can create it. Every private getter is
 * reached only through the wiring that getDocumentService starts.
 */
class SLVIDCardV1DependencyInjector {
    /**
     * Source of every shared service used below: preprocessors, OCR engines, correctors, the
     * decoder, the detector and OpenCV utilities. It is dereferenced on each first build, so it
     * must be non-null before getDocumentService runs.
     */
    private MainDependencyInjector mainInjector;

    SLVIDCardV1DependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    /* services */
    private SLVIDCardV1PlaceOfBirthOCREngineService placeOfBirthOCREngineService;

    /* parsers */
    private SLVIDCardV1DateOfBirthParser dateOfBirthParser;
    /**
     * Each parser field starts null and is filled once by its getter. A non-null value means the
     * parser is already configured and is reused as is.
     */
    private SLVIDCardV1DateOfExpiryParser dateOfExpiryParser;
    private SLVIDCardV1DateOfIssuingParser dateOfIssuingParser;
    private SLVIDCardV1KnownByNameParser knownByNameParser;
    private SLVIDCardV1MRZParser mrzParser;
    private SLVIDCardV1MainNameSurnameParser mainNameSurnameParser;
    private SLVIDCardV1NITParser nitParser;
    private SLVIDCardV1PersonalNumberParser personalNumberParser;
    private SLVIDCardV1AddressParser addressParser;
    private SLVIDCardV1CityParser cityParser;
    private SLVIDCardV1PDF417Parser pdf417Parser;
    private SLVIDCardV1CityStateOfBirthParser cityStateOfBirthParser;
    private SLVIDCardV1StateParser stateParser;
    private SLVIDCardV1ProfessionParser professionParser;

    /* Document sections */
    private SLVIDCardV1MRZSection mrzSection;
    /**
     * PDF417Section, IDDocumentImageFaceSection and IDDocumentImageSection are shared generic
     * types rather than card-specific ones. The signature uses the plain image section, which gets
     * no OCR engine or parser below.
     */
    private PDF417Section pdf417Section;
    private IDDocumentImageFaceSection faceSection;
    private SLVIDCardV1AddressSection addressSection;
    private SLVIDCardV1CitySection citySection;
    private SLVIDCardV1DateOfBirthSection dateOfBirthSection;
    private SLVIDCardV1DateOfExpirySection dateOfExpirySection;
    private SLVIDCardV1DateOfIssuingSection dateOfIssuingSection;
    private SLVIDCardV1NameSurnameSection nameSurnameSection;
    private SLVIDCardV1CityStateOfBirthSection cityStateOfBirthSection;
    private SLVIDCardV1KnownByNameSection knownByNameSection;
    private SLVIDCardV1PersonalNumberSection personalNumberSection;
    private SLVIDCardV1NITSection nitSection;

    private SLVIDCardV1StateSection stateSection;
    private SLVIDCardV1ProfessionSection professionSection;
    private IDDocumentImageSection signatureSection;

    /* document */
    private SLVIDCardV1DocumentService documentService;

    /* service getters */

    private SLVIDCardV1PlaceOfBirthOCREngineService getPlaceOfBirthOCREngineService() {
        // One engine instance, set up with the main injector's Tesseract service, is handed to all
        // twelve card-specific text sections except the MRZ one, so any change to its setup
        // affects every one of them.
        if (placeOfBirthOCREngineService == null) {
            placeOfBirthOCREngineService = new SLVIDCardV1PlaceOfBirthOCREngineService();
            placeOfBirthOCREngineService.setOCRService(mainInjector.getTesseractService());
        }
        return placeOfBirthOCREngineService;
    }

    /* parsers getters */

    private SLVIDCardV1ProfessionParser getProfessionParser() {
        // The profession, date, NIT and personal number parsers are built with no collaborators.
        // The other parsers each receive at least one corrector from the main injector.
        if (professionParser == null) {
            professionParser = new SLVIDCardV1ProfessionParser();
        }
        return professionParser;
    }

    /* sections getters */

    private SLVIDCardV1ProfessionSection getProfessionSection() {
        if (professionSection == null) {
            professionSection = new SLVIDCardV1ProfessionSection();
            professionSection.setPreprocessor(mainInjector.getPreprocessorService());
            professionSection.setOCREngine(getPlaceOfBirthOCREngineService());
            professionSection.setParser(getProfessionParser());
            // Back-side profession region: x 590 to 950 (590 + 360) and y 395 to 470 (395 + 75).
            professionSection.setLeft(590);
            professionSection.setTop(395);
            professionSection.setWidth(360);
            professionSection.setHeight(75);
            professionSection.setFieldName("profession");
            professionSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return professionSection;
    }

    /**
     * Image-only section with no preprocessor, OCR engine or parser, just bounds, a field name and
     * OpenCV utilities. It spans x 768 to 988 and y 510 to 590 and is added to the front list.
     */
    private IDDocumentImageSection getSignatureSection() {
        if (signatureSection == null) {
            signatureSection = new IDDocumentImageSection();
            signatureSection.setLeft(768);
            signatureSection.setTop(510);
            signatureSection.setWidth(220);
            signatureSection.setHeight(80);
            signatureSection.setFieldName("signature");
            signatureSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return signatureSection;
    }


    private SLVIDCardV1StateParser getStateParser() {
        if (stateParser == null) {
            stateParser = new SLVIDCardV1StateParser();
            // The state, city, address and city-and-state-of-birth parsers all get the same
            // administrative division service from the main injector.
            stateParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }

        return stateParser;
    }

    private SLVIDCardV1StateSection getStateSection() {
        if (stateSection == null) {
            stateSection = new SLVIDCardV1StateSection();
            stateSection.setPreprocessor(mainInjector.getPreprocessorService());
            stateSection.setOCREngine(getPlaceOfBirthOCREngineService());
            stateSection.setParser(getStateParser());
            // Back-side state region: x 370 to 670 and y 225 to 295.
            stateSection.setLeft(370);
            stateSection.setTop(225);
            stateSection.setWidth(300);
            stateSection.setHeight(70);
            stateSection.setFieldName("state");
            stateSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return stateSection;
    }

    private SLVIDCardV1AddressParser getAddressParser() {
        if (addressParser == null) {
            addressParser = new SLVIDCardV1AddressParser();
            addressParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }
        return addressParser;
    }

    private SLVIDCardV1AddressSection getAddressSection() {
        if (addressSection == null) {
            addressSection = new SLVIDCardV1AddressSection();
            addressSection.setPreprocessor(mainInjector.getPreprocessorService());
            addressSection.setOCREngine(getPlaceOfBirthOCREngineService());
            addressSection.setParser(getAddressParser());
            // Back-side address region starting at the left edge: x 0 to 681 and y 140 to 245. Its
            // lower part overlaps the city region, which covers y 200 to 330, between y 200 and
            // 245.
            addressSection.setLeft(0);
            addressSection.setTop(140);
            addressSection.setWidth(681);
            addressSection.setHeight(105);
            addressSection.setFieldName("address");
            addressSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return addressSection;
    }

    private SLVIDCardV1CityParser getCityParser() {
        if (cityParser == null) {
            cityParser = new SLVIDCardV1CityParser();
            cityParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }
        return cityParser;
    }

    private SLVIDCardV1CitySection getCitySection() {
        if (citySection == null) {
            citySection = new SLVIDCardV1CitySection();
            citySection.setPreprocessor(mainInjector.getPreprocessorService());
            citySection.setOCREngine(getPlaceOfBirthOCREngineService());
            citySection.setParser(getCityParser());
            // Back-side city region: x 10 to 310 and y 200 to 330.
            citySection.setLeft(10);
            citySection.setTop(200);
            citySection.setWidth(300);
            citySection.setHeight(130);
            citySection.setFieldName("city");
            citySection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return citySection;
    }

    private SLVIDCardV1CityStateOfBirthParser getCityStateOfBirthParser() {
        if (cityStateOfBirthParser == null) {
            cityStateOfBirthParser = new SLVIDCardV1CityStateOfBirthParser();
            cityStateOfBirthParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }
        return cityStateOfBirthParser;
    }

    private SLVIDCardV1CityStateOfBirthSection getCityStateOfBirthSection() {
        if (cityStateOfBirthSection == null) {
            cityStateOfBirthSection = new SLVIDCardV1CityStateOfBirthSection();
            cityStateOfBirthSection.setPreprocessor(mainInjector.getPreprocessorService());
            cityStateOfBirthSection.setOCREngine(getPlaceOfBirthOCREngineService());
            cityStateOfBirthSection.setParser(getCityStateOfBirthParser());
            // Front-side region: x 435 to 1011 (435 + 576) and y 265 to 410.
            cityStateOfBirthSection.setLeft(435);
            cityStateOfBirthSection.setTop(265);
            cityStateOfBirthSection.setWidth(576);
            cityStateOfBirthSection.setHeight(145);
            // The label is "stateOfBirth" even though the section and parser types are named for
            // city and state of birth.
            cityStateOfBirthSection.setFieldName("stateOfBirth");
            cityStateOfBirthSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return cityStateOfBirthSection;
    }

    private SLVIDCardV1DateOfBirthParser getDateOfBirthParser() {
        if (dateOfBirthParser == null) {
            dateOfBirthParser = new SLVIDCardV1DateOfBirthParser();
        }
        return dateOfBirthParser;
    }

    private SLVIDCardV1DateOfBirthSection getDateOfBirthSection() {
        if (dateOfBirthSection == null) {
            dateOfBirthSection = new SLVIDCardV1DateOfBirthSection();
            dateOfBirthSection.setPreprocessor(mainInjector.getPreprocessorService());
            dateOfBirthSection.setOCREngine(getPlaceOfBirthOCREngineService());
            dateOfBirthSection.setParser(getDateOfBirthParser());
            // Front-side date of birth region: x 280 to 455 and y 330 to 395. It overlaps the date
            // of issuing region (y 365 to 470) by 30 units vertically, from 365 to 395.
            dateOfBirthSection.setLeft(280);
            dateOfBirthSection.setTop(330);
            dateOfBirthSection.setWidth(175);
            dateOfBirthSection.setHeight(65);
            dateOfBirthSection.setFieldName("dateOfBirth");
            dateOfBirthSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return dateOfBirthSection;
    }

    private SLVIDCardV1DateOfExpiryParser getDateOfExpiryParser() {
        if (dateOfExpiryParser == null) {
            dateOfExpiryParser = new SLVIDCardV1DateOfExpiryParser();
        }
        return dateOfExpiryParser;
    }

    private SLVIDCardV1DateOfExpirySection getDateOfExpirySection() {
        if (dateOfExpirySection == null) {
            dateOfExpirySection = new SLVIDCardV1DateOfExpirySection();
            dateOfExpirySection.setPreprocessor(mainInjector.getPreprocessorService());
            dateOfExpirySection.setOCREngine(getPlaceOfBirthOCREngineService());
            dateOfExpirySection.setParser(getDateOfExpiryParser());
            // Front-side date of expiry region: x 380 to 610 and y 460 to 540.
            dateOfExpirySection.setLeft(380);
            dateOfExpirySection.setTop(460);
            dateOfExpirySection.setWidth(230);
            dateOfExpirySection.setHeight(80);
            dateOfExpirySection.setFieldName("dateOfExpiry");
            dateOfExpirySection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return dateOfExpirySection;
    }

    private SLVIDCardV1DateOfIssuingParser getDateOfIssuingParser() {
        if (dateOfIssuingParser == null) {
            dateOfIssuingParser = new SLVIDCardV1DateOfIssuingParser();
        }
        return dateOfIssuingParser;
    }

    private SLVIDCardV1DateOfIssuingSection getDateOfIssuingSection() {
        if (dateOfIssuingSection == null) {
            dateOfIssuingSection = new SLVIDCardV1DateOfIssuingSection();
            dateOfIssuingSection.setPreprocessor(mainInjector.getPreprocessorService());
            dateOfIssuingSection.setOCREngine(getPlaceOfBirthOCREngineService());
            dateOfIssuingSection.setParser(getDateOfIssuingParser());
            // Front-side date of issuing region: x 275 to 455 and y 365 to 470.
            dateOfIssuingSection.setLeft(275);
            dateOfIssuingSection.setTop(365);
            dateOfIssuingSection.setWidth(180);
            dateOfIssuingSection.setHeight(105);
            dateOfIssuingSection.setFieldName("dateOfIssuing");
            dateOfIssuingSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return dateOfIssuingSection;
    }

    private IDDocumentImageFaceSection getFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            // These are the same bounds as the CA4 injector's face section: x 42 to 272 and y 160
            // to 470, on the front list.
            faceSection.setLeft(42);
            faceSection.setTop(160);
            faceSection.setWidth(230);
            faceSection.setHeight(310);
            faceSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return faceSection;
    }

    private SLVIDCardV1KnownByNameParser getKnownByNameParser() {
        if (knownByNameParser == null) {
            knownByNameParser = new SLVIDCardV1KnownByNameParser();
            // The known-by parser, the main name-surname parser and the MRZ parser all share the
            // main injector's name-surname service.
            knownByNameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return knownByNameParser;
    }

    private SLVIDCardV1KnownByNameSection getKnownByNameSection() {
        if (knownByNameSection == null) {
            knownByNameSection = new SLVIDCardV1KnownByNameSection();
            knownByNameSection.setPreprocessor(mainInjector.getPreprocessorService());
            knownByNameSection.setOCREngine(getPlaceOfBirthOCREngineService());
            knownByNameSection.setParser(getKnownByNameParser());
            // Front-side region: x 280 to 795 and y 225 to 350. It overlaps the name region (x 280
            // to 720, y 115 to 305) from y 225 to 305.
            knownByNameSection.setLeft(280);
            knownByNameSection.setTop(225);
            knownByNameSection.setWidth(515);
            knownByNameSection.setHeight(125);
            knownByNameSection.setFieldName("knownBy");
            knownByNameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return knownByNameSection;
    }

    private SLVIDCardV1MRZParser getMRZParser() {
        if (mrzParser == null) {
            mrzParser = new SLVIDCardV1MRZParser();
            // This is the only parser here that gets both the ID card corrections service and the
            // name-surname service.
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }

        return mrzParser;
    }

    private SLVIDCardV1MRZSection getMRZSection() {
        if (mrzSection == null) {
            mrzSection = new SLVIDCardV1MRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            // Unlike the other text sections, this one uses the main MRZ OCR engine plus the
            // detector. It sets no bounds or field name here.
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getMRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzSection;
    }

    private SLVIDCardV1MainNameSurnameParser getMainNameSurnameParser() {
        if (mainNameSurnameParser == null) {
            mainNameSurnameParser = new SLVIDCardV1MainNameSurnameParser();
            mainNameSurnameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mainNameSurnameParser;
    }

    private SLVIDCardV1NITParser getNITParser() {
        if (nitParser == null) {
            // Has no corrector, unlike the address-type parsers.
            nitParser = new SLVIDCardV1NITParser();
        }
        return nitParser;
    }

    private SLVIDCardV1NITSection getNITSection() {
        if (nitSection == null) {
            nitSection = new SLVIDCardV1NITSection();
            nitSection.setPreprocessor(mainInjector.getPreprocessorService());
            nitSection.setOCREngine(getPlaceOfBirthOCREngineService());
            nitSection.setParser(getNITParser());
            // Back-side NIT region: x 645 to 1011 and y 190 to 410, the tallest of the back-side
            // regions at 220 units.
            nitSection.setLeft(645);
            nitSection.setTop(190);
            nitSection.setWidth(366);
            nitSection.setHeight(220);
            nitSection.setFieldName("nit");
            nitSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return nitSection;
    }

    private SLVIDCardV1NameSurnameSection getNameSurnameSection() {
        if (nameSurnameSection == null) {
            nameSurnameSection = new SLVIDCardV1NameSurnameSection();
            nameSurnameSection.setPreprocessor(mainInjector.getPreprocessorService());
            nameSurnameSection.setOCREngine(getPlaceOfBirthOCREngineService());
            // Takes the main name-surname parser. The section type and parser type have different
            // names, so keep these two getters paired when renaming.
            nameSurnameSection.setParser(getMainNameSurnameParser());
            // Front-side name region: x 280 to 720 and y 115 to 305, with field label "name".
            nameSurnameSection.setLeft(280);
            nameSurnameSection.setTop(115);
            nameSurnameSection.setWidth(440);
            nameSurnameSection.setHeight(190);
            nameSurnameSection.setFieldName("name");
            nameSurnameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return nameSurnameSection;
    }

    private SLVIDCardV1PDF417Parser getPDF417Parser() {
        if (pdf417Parser == null) {
            pdf417Parser = new SLVIDCardV1PDF417Parser();
            // Decoding goes through this parser's PDF417 decoder. The PDF417 section itself never
            // gets setOCREngine.
            pdf417Parser.setPdf417Decoder(mainInjector.getPdf417Decoder());
        }
        return pdf417Parser;
    }

    private PDF417Section getPDF417Section() {
        if (pdf417Section == null) {
            pdf417Section = new PDF417Section();
            // Uses the no-action preprocessor instead of the usual one. Bounds are x 80 to 930 and
            // y 20 to 190, and the detector is wired as for the MRZ section.
            pdf417Section.setPreprocessor(mainInjector.getPreprocessorNoActionService());
            pdf417Section.setParser(getPDF417Parser());
            pdf417Section.setLeft(80);
            pdf417Section.setTop(20);
            pdf417Section.setWidth(850);
            pdf417Section.setHeight(170);
            pdf417Section.setOpenCVUtils(mainInjector.getOpenCVUtils());
            pdf417Section.setMobbScanDetector(mainInjector.getMobbScanDetector());
        }

        return pdf417Section;
    }

    private SLVIDCardV1PersonalNumberParser getPersonalNumberParser() {
        if (personalNumberParser == null) {
            personalNumberParser = new SLVIDCardV1PersonalNumberParser();
        }
        return personalNumberParser;
    }

    private SLVIDCardV1PersonalNumberSection getPersonalNumberSection() {
        if (personalNumberSection == null) {
            personalNumberSection = new SLVIDCardV1PersonalNumberSection();
            personalNumberSection.setPreprocessor(mainInjector.getPreprocessorService());
            personalNumberSection.setOCREngine(getPlaceOfBirthOCREngineService());
            personalNumberSection.setParser(getPersonalNumberParser());
            // Front-side personal number region: x 15 to 335 and y 530 to 630, the lowest-placed
            // region on the front.
            personalNumberSection.setLeft(15);
            personalNumberSection.setTop(530);
            personalNumberSection.setWidth(320);
            personalNumberSection.setHeight(100);
            personalNumberSection.setFieldName("personalNumber");
            personalNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return personalNumberSection;
    }

    /**
     * The first call runs every private getter once, through these adds, and builds the full
     * graph. All adds sit inside the null check, so later calls return the cached service without
     * appending sections again.
     */
    SLVIDCardV1DocumentService getDocumentService() {
        if (documentService == null) {
            documentService = new SLVIDCardV1DocumentService();
            // Seven back-side sections, added in this order: PDF417, state, city, MRZ, address,
            // NIT, profession.
            documentService.getBackSections().add(getPDF417Section());
            documentService.getBackSections().add(getStateSection());
            documentService.getBackSections().add(getCitySection());
            documentService.getBackSections().add(getMRZSection());
            documentService.getBackSections().add(getAddressSection());
            documentService.getBackSections().add(getNITSection());
            documentService.getBackSections().add(getProfessionSection());

            // Nine front-side sections, added in this order: face, signature, name, personal
            // number, the three dates, city-and-state of birth, known-by.
            documentService.getFrontSections().add(getFaceSection());
            documentService.getFrontSections().add(getSignatureSection());
            documentService.getFrontSections().add(getNameSurnameSection());
            documentService.getFrontSections().add(getPersonalNumberSection());
            documentService.getFrontSections().add(getDateOfBirthSection());
            documentService.getFrontSections().add(getDateOfExpirySection());
            documentService.getFrontSections().add(getDateOfIssuingSection());
            documentService.getFrontSections().add(getCityStateOfBirthSection());
            documentService.getFrontSections().add(getKnownByNameSection());
        }
        return documentService;
    }
}
