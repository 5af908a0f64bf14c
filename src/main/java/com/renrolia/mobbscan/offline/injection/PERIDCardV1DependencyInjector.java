/*
 * Builds and caches the object graph used to read one kind of ID card. Each getter creates its
 * product on the first call and wires it with services from the main injector and with other
 * products of this class. It then stores the product in a field and returns that same instance on
 * later calls. Field sections pair a preprocessor, an OCR engine, a parser and OpenCV utilities,
 * while image sections get OpenCV utilities and, for the photo, a face crop. The document service
 * getter pulls in all twelve sections, so one call to it builds the whole graph; other getters may
 * be called in any order because each builds what it depends on.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.PDF417Section;
import com.renrolia.mobbscan.document.per.idcardv1.parser.PERIDCardV1AddressParser;
import com.renrolia.mobbscan.document.per.idcardv1.parser.PERIDCardV1DepartmentParser;
import com.renrolia.mobbscan.document.per.idcardv1.parser.PERIDCardV1DistrictParser;
import com.renrolia.mobbscan.document.per.idcardv1.parser.PERIDCardV1MRZParser;
import com.renrolia.mobbscan.document.per.idcardv1.parser.PERIDCardV1PDF417Parser;
import com.renrolia.mobbscan.document.per.idcardv1.parser.PERIDCardV1PersonalNumberParser;
import com.renrolia.mobbscan.document.per.idcardv1.parser.PERIDCardV1ProvinceParser;
import com.renrolia.mobbscan.document.per.idcardv1.parser.PERIDCardV1SecondSurnameParser;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1AddressSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1DepartmentSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1DistrictSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1FingerprintImageSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1MRZImageSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1MRZSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1PersonalNumberSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1PhotoImageSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1ProvinceSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1SecondSurnameSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1SignatureImageSection;
import com.renrolia.mobbscan.service.per.PERIDCardV1DocumentService;
import com.renrolia.mobbscan.service.per.idcardv1.ocr.PERIDCardV1AddressOCR;
import com.renrolia.mobbscan.service.per.idcardv1.ocr.PERIDCardV1AdministrativeDivisionOCR;
import com.renrolia.mobbscan.service.per.idcardv1.ocr.PERIDCardV1DistrictOCR;
import com.renrolia.mobbscan.service.per.idcardv1.ocr.PERIDCardV1PersonalNumberOCR;

public class PERIDCardV1DependencyInjector {
    /**
     * Cached top-level service; it stays null until getPERIDCardV1DocumentService runs and is not
     * replaced after that.
     */
    private PERIDCardV1DocumentService documentService;

    /**
     * Each field below caches the product of the getter for its type. Null means the product has
     * not been built yet, and the null check in that getter is the only place the field is
     * assigned.
     */
    private PERIDCardV1MRZParser mrzParser;
    private PERIDCardV1MRZSection mrzSection;
    private PERIDCardV1PersonalNumberOCR personalNumberOCR;
    private PERIDCardV1PersonalNumberParser personalNumberParser;
    private PERIDCardV1PersonalNumberSection personalNumberSection;
    private PERIDCardV1DepartmentParser departmentParser;
    private PERIDCardV1DepartmentSection departmentSection;
    private PERIDCardV1AdministrativeDivisionOCR administrativeDivisionOCR;
    private PERIDCardV1ProvinceParser provinceParser;
    private PERIDCardV1ProvinceSection provinceSection;
    private PERIDCardV1DistrictParser districtParser;
    private PERIDCardV1DistrictOCR districtOCR;
    private PERIDCardV1DistrictSection districtSection;
    private PERIDCardV1AddressOCR addressOCR;
    private PERIDCardV1AddressParser addressParser;
    private PERIDCardV1AddressSection addressSection;
    private PERIDCardV1SecondSurnameParser secondSurnameParser;
    private PERIDCardV1SecondSurnameSection secondSurnameSection;
    private PERIDCardV1PDF417Parser pdf417Parser;
    private PDF417Section pdf417Section;
    private PERIDCardV1MRZImageSection mrzImageSection;
    private PERIDCardV1PhotoImageSection photoImageSection;
    private PERIDCardV1SignatureImageSection signatureImageSection;
    private PERIDCardV1FingerprintImageSection fingerprintImageSection;

    /**
     * Source of the shared services: preprocessors, OCR engines, correctors, the detector and
     * OpenCV utilities. It is read only while a product is being built for the first time.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Only stores the main injector and creates nothing, so no service is requested from it until
     * a getter needs one. If it is null, the failure shows up as a NullPointerException in the
     * first getter that builds something from it.
     */
    public PERIDCardV1DependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * OCR wrapper for the address field, backed by the Tesseract service that the main injector
     * returns when this wrapper is first built.
     */
    public PERIDCardV1AddressOCR getPERIDCardV1AddressOCR() {
        if (addressOCR == null) {
            addressOCR = new PERIDCardV1AddressOCR();
            addressOCR.setOCRService(mainInjector.getTesseractService());

        }
        return addressOCR;
    }

    /**
     * The address parser is built with no collaborators. The department, province and district
     * parsers each get an administrative-division corrector instead.
     */
    public PERIDCardV1AddressParser getPERIDCardV1AddressParser() {
        if (addressParser == null) {
            addressParser = new PERIDCardV1AddressParser();
        }
        return addressParser;
    }

    /**
     * The OCR engine and parser come from this class's own getters, so they are built here if
     * missing. They are the same instances that any direct caller of those getters receives.
     */
    public PERIDCardV1AddressSection getPERIDCardV1AddressSection() {
        if (addressSection == null) {
            addressSection = new PERIDCardV1AddressSection();
            addressSection.setPreprocessor(mainInjector.getPreprocessorService());
            addressSection.setOCREngine(getPERIDCardV1AddressOCR());
            addressSection.setParser(getPERIDCardV1AddressParser());
            addressSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return addressSection;
    }

    /**
     * A single instance serves both the department and province sections, since both section
     * getters call this method. Anything that changes this object's state affects both fields.
     */
    public PERIDCardV1AdministrativeDivisionOCR getPERIDCardV1AdministrativeDivisionOCR() {
        if (administrativeDivisionOCR == null) {
            administrativeDivisionOCR = new PERIDCardV1AdministrativeDivisionOCR();
            administrativeDivisionOCR.setOCRService(mainInjector.getTesseractService());
        }
        return administrativeDivisionOCR;
    }

    /**
     * The department parser gets the administrative-division service from the main injector as its
     * corrector, the same kind of collaborator that the province and district parsers receive.
     */
    public PERIDCardV1DepartmentParser getPERIDCardV1DepartmentParser() {
        if (departmentParser == null) {
            departmentParser = new PERIDCardV1DepartmentParser();
            departmentParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }
        return departmentParser;
    }

    /**
     * Wired like the other field sections, with the shared administrative-division OCR as its
     * engine and the department parser for its text.
     */
    public PERIDCardV1DepartmentSection getPERIDCardV1DepartmentSection() {
        if (departmentSection == null) {
            departmentSection = new PERIDCardV1DepartmentSection();
            departmentSection.setPreprocessor(mainInjector.getPreprocessorService());
            departmentSection.setOCREngine(getPERIDCardV1AdministrativeDivisionOCR());
            departmentSection.setParser(getPERIDCardV1DepartmentParser());
            departmentSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return departmentSection;
    }

    /**
     * The district field gets its own OCR type, unlike department and province, which share the
     * administrative-division OCR.
     */
    public PERIDCardV1DistrictOCR getPERIDCardV1DistrictOCR() {
        if (districtOCR == null) {
            districtOCR = new PERIDCardV1DistrictOCR();
            districtOCR.setOCRService(mainInjector.getTesseractService());
        }
        return districtOCR;
    }

    /**
     * Like the department and province parsers, this parser gets the administrative-division
     * service as its corrector.
     */
    public PERIDCardV1DistrictParser getPERIDCardV1DistrictParser() {
        if (districtParser == null) {
            districtParser = new PERIDCardV1DistrictParser();
            districtParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }
        return districtParser;
    }

    /**
     * District section built from its own OCR wrapper and parser, plus the standard preprocessor
     * and OpenCV utilities.
     */
    public PERIDCardV1DistrictSection getPERIDCardV1DistrictSection() {
        if (districtSection == null) {
            districtSection = new PERIDCardV1DistrictSection();
            districtSection.setPreprocessor(mainInjector.getPreprocessorService());
            districtSection.setOCREngine(getPERIDCardV1DistrictOCR());
            districtSection.setParser(getPERIDCardV1DistrictParser());
            districtSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return districtSection;
    }

    /**
     * Obtains every section through its getter and hands each one to the service. Sections built
     * by earlier calls are reused rather than recreated, so the service and any direct caller of a
     * section getter hold the same objects.
     */
    public PERIDCardV1DocumentService getPERIDCardV1DocumentService() {
        if (documentService == null) {
            // The field is set before the setters below run, and later calls see it non-null and
            // go straight to the return, so this wiring happens at most once.
            documentService = new PERIDCardV1DocumentService();
            documentService.setPerIDCardV1MRZSection(getPERIDCardV1MRZSection());
            documentService.setPerIDCardV1PersonalNumberSection(getPERIDCardV1PersonalNumberSection());
            documentService.setPerIDCardV1AddressSection(getPERIDCardV1AddressSection());
            documentService.setPerIDCardV1DepartmentSection(getPERIDCardV1DepartmentSection());
            documentService.setPerIDCardV1ProvinceSection(getPERIDCardV1ProvinceSection());
            documentService.setPerIDCardV1DistrictSection(getPERIDCardV1DistrictSection());
            documentService.setPerIDCardV1SecondSurnameSection(getPERIDCardV1SecondSurnameSection());
            documentService.setPerIDCardV1PhotoImageSection(getPERIDCardV1PhotoImageSection());
            documentService.setPerIDCardV1SignatureImageSection(getPERIDCardV1SignatureImageSection());
            documentService.setPerIDCardV1FingerprintImageSection(getPERIDCardV1FingerprintImageSection());
            documentService.setPerIDCardV1MRZImageSection(getPERIDCardV1MRZImageSection());
            documentService.setPerIDCardV1PDF417Section(getPERIDCardV1PDF417Section());
        }

        return documentService;
    }


    /**
     * Image-only sections such as this one get OpenCV utilities but no preprocessor, OCR engine or
     * parser.
     */
    public PERIDCardV1FingerprintImageSection getPERIDCardV1FingerprintImageSection() {
        if (fingerprintImageSection == null) {
            fingerprintImageSection = new PERIDCardV1FingerprintImageSection();
            fingerprintImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return fingerprintImageSection;
    }

    /**
     * Image section for the MRZ area, separate from the MRZ text section; it is wired with OpenCV
     * utilities only.
     */
    public PERIDCardV1MRZImageSection getPERIDCardV1MRZImageSection() {
        if (mrzImageSection == null) {
            mrzImageSection = new PERIDCardV1MRZImageSection();
            mrzImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzImageSection;
    }

    /**
     * The MRZ parser gets two correction collaborators from the main injector: the ID-card
     * corrections service and the name/surname corrector.
     */
    public PERIDCardV1MRZParser getPERIDCardV1MRZParser() {
        if (mrzParser == null) {
            mrzParser = new PERIDCardV1MRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mrzParser;
    }

    /**
     * The engine is the main injector's MRZ OCR engine, not a field-specific wrapper from this
     * class, while the parser is this class's MRZ parser.
     */
    public PERIDCardV1MRZSection getPERIDCardV1MRZSection() {
        if (mrzSection == null) {
            mrzSection = new PERIDCardV1MRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getPERIDCardV1MRZParser());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzSection;
    }

    /**
     * The parser delegates barcode decoding to the PDF417 decoder supplied by the main injector.
     */
    public PERIDCardV1PDF417Parser getPERIDCardV1PDF417Parser() {
        if (pdf417Parser == null) {
            pdf417Parser = new PERIDCardV1PDF417Parser();
            pdf417Parser.setPdf417Decoder(mainInjector.getPdf417Decoder());
        }
        return pdf417Parser;
    }

    /**
     * The generic PDF417 section is configured here with a fixed region and the detector. It gets
     * the no-action preprocessor instead of the standard preprocessor that the other field
     * sections receive.
     */
    public PDF417Section getPERIDCardV1PDF417Section() {
        if (pdf417Section == null) {
            pdf417Section = new PDF417Section();
            pdf417Section.setOpenCVUtils(mainInjector.getOpenCVUtils());
            pdf417Section.setPreprocessor(mainInjector.getPreprocessorNoActionService());
            pdf417Section.setMobbScanDetector(mainInjector.getMobbScanDetector());
            pdf417Section.setParser(getPERIDCardV1PDF417Parser());
            // The region spans 25 to 505 horizontally (left 25 plus width 480) and 420 to 610
            // vertically (top 420 plus height 190).
            pdf417Section.setLeft(25);
            pdf417Section.setTop(420);
            pdf417Section.setWidth(480);
            pdf417Section.setHeight(190);
        }
        return pdf417Section;
    }

    /**
     * OCR wrapper for the personal number, backed by the same Tesseract service as the other field
     * OCR wrappers.
     */
    public PERIDCardV1PersonalNumberOCR getPERIDCardV1PersonalNumberOCR() {
        if (personalNumberOCR == null) {
            personalNumberOCR = new PERIDCardV1PersonalNumberOCR();
            personalNumberOCR.setOCRService(mainInjector.getTesseractService());
        }
        return personalNumberOCR;
    }

    /**
     * Like the address parser, the personal-number parser is built with no collaborators.
     */
    public PERIDCardV1PersonalNumberParser getPERIDCardV1PersonalNumberParser() {
        if (personalNumberParser == null) {
            personalNumberParser = new PERIDCardV1PersonalNumberParser();
        }
        return personalNumberParser;
    }

    /**
     * Personal-number section combining its own OCR wrapper and parser with the standard
     * preprocessor and OpenCV utilities.
     */
    public PERIDCardV1PersonalNumberSection getPERIDCardV1PersonalNumberSection() {
        if (personalNumberSection == null) {
            personalNumberSection = new PERIDCardV1PersonalNumberSection();
            personalNumberSection.setPreprocessor(mainInjector.getPreprocessorService());
            personalNumberSection.setOCREngine(getPERIDCardV1PersonalNumberOCR());
            personalNumberSection.setParser(getPERIDCardV1PersonalNumberParser());
            personalNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return personalNumberSection;
    }

    /**
     * Besides OpenCV utilities, the photo section gets the face-crop service from the main
     * injector.
     */
    public PERIDCardV1PhotoImageSection getPERIDCardV1PhotoImageSection() {
        if (photoImageSection == null) {
            photoImageSection = new PERIDCardV1PhotoImageSection();
            photoImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            photoImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return photoImageSection;
    }

    /**
     * The province parser gets the administrative-division corrector, like the department and
     * district parsers.
     */
    public PERIDCardV1ProvinceParser getPERIDCardV1ProvinceParser() {
        if (provinceParser == null) {
            provinceParser = new PERIDCardV1ProvinceParser();
            provinceParser.setAdministrativeDivisionCorrector(mainInjector.getAdministrativeDivisionService());
        }
        return provinceParser;
    }

    /**
     * Shares the administrative-division OCR with the department section but uses its own parser.
     */
    public PERIDCardV1ProvinceSection getPERIDCardV1ProvinceSection() {
        if (provinceSection == null) {
            provinceSection = new PERIDCardV1ProvinceSection();
            provinceSection.setPreprocessor(mainInjector.getPreprocessorService());
            provinceSection.setOCREngine(getPERIDCardV1AdministrativeDivisionOCR());
            provinceSection.setParser(getPERIDCardV1ProvinceParser());
            provinceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return provinceSection;
    }

    /**
     * Uses the name/surname corrector, the same collaborator that the MRZ parser receives.
     */
    public PERIDCardV1SecondSurnameParser getPERIDCardV1SecondSurnameParser() {
        if (secondSurnameParser == null) {
            secondSurnameParser = new PERIDCardV1SecondSurnameParser();
            secondSurnameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return secondSurnameParser;
    }

    /**
     * The engine is the main injector's letters OCR engine rather than a wrapper built by this
     * class.
     */
    public PERIDCardV1SecondSurnameSection getPERIDCardV1SecondSurnameSection() {
        if (secondSurnameSection == null) {
            secondSurnameSection = new PERIDCardV1SecondSurnameSection();
            secondSurnameSection.setPreprocessor(mainInjector.getPreprocessorService());
            secondSurnameSection.setOCREngine(mainInjector.getLettersOCREngine());
            secondSurnameSection.setParser(getPERIDCardV1SecondSurnameParser());
            secondSurnameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return secondSurnameSection;
    }

    /**
     * Signature image section, wired only with OpenCV utilities.
     */
    public PERIDCardV1SignatureImageSection getPERIDCardV1SignatureImageSection() {
        if (signatureImageSection == null) {
            signatureImageSection = new PERIDCardV1SignatureImageSection();
            signatureImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return signatureImageSection;
    }


}
