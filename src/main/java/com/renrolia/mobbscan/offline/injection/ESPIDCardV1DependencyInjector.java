/*
 * Builds the V1 ID card objects on demand. Each getter creates its object on the first call, wires
 * it with services from the main injector or with objects from sibling getters, stores it in a
 * field, and returns that same instance on every later call. Text-reading sections are each
 * assembled from a preprocessor, an OCR engine, a parser and OpenCV utilities. Image sections get
 * only OpenCV utilities, plus a face crop helper for the face image. getESPIDCardV1DocumentService
 * sits at the top and calls every section getter, which in turn call the parser getters, so one
 * call builds the whole graph.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.esp.idcardv1.parser.ESPIDCardV1ADSecondFourthLevelParser;
import com.renrolia.mobbscan.document.esp.idcardv1.parser.ESPIDCardV1DateOfExpiryParser;
import com.renrolia.mobbscan.document.esp.idcardv1.parser.ESPIDCardV1FrontNameParser;
import com.renrolia.mobbscan.document.esp.idcardv1.parser.ESPIDCardV1MRZParser;
import com.renrolia.mobbscan.document.esp.idcardv1.parser.ESPIDCardV1PersonalNumberParser;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1ADSecondFourthLevelSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1DateOfExpirySection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1FaceImageSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1FrontNameSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1MRZImageSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1MRZSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1PersonalNumberSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1SignatureImageSection;
import com.renrolia.mobbscan.service.esp.idcardv1.ESPIDCardV1DocumentService;

/**
 * Dependency injector for ESP ID card v1 sdk classes.
 */
public class ESPIDCardV1DependencyInjector {

    /**
     * Stays null until getESPIDCardV1DocumentService first runs; it is the one object that holds
     * all eight sections.
     */
    private ESPIDCardV1DocumentService documentService;

    /**
     * Each cached section below starts null and is filled by its getter; a null field is the only
     * sign that the object has not been built yet.
     */
    private ESPIDCardV1MRZSection mrzSection;
    private ESPIDCardV1ADSecondFourthLevelSection adSecondFourthLevelSection;
    private ESPIDCardV1PersonalNumberSection personalNumberSection;
    private ESPIDCardV1MRZImageSection mrzImageSection;
    private ESPIDCardV1FaceImageSection faceImageSection;
    private ESPIDCardV1SignatureImageSection signatureImageSection;
    private ESPIDCardV1DateOfExpirySection dateOfExpirySection;
    private ESPIDCardV1FrontNameSection frontNameSection;

    /**
     * Parsers are shared because the section getters fetch them through the parser getters, so a
     * caller of a parser getter gets the very instance the matching section uses.
     */
    private ESPIDCardV1MRZParser mrzParser;
    private ESPIDCardV1ADSecondFourthLevelParser adSecondFourthLevelParser;
    private ESPIDCardV1PersonalNumberParser personalNumberParser;
    private ESPIDCardV1DateOfExpiryParser dateOfExpiryParser;
    private ESPIDCardV1FrontNameParser frontNameParser;

    /**
     * Source of the preprocessing, OCR, correction and OpenCV services; every getter that builds
     * something dereferences it, so a null here fails with a NullPointerException on first use
     * rather than at construction.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Only stores the reference; nothing is built until a getter is called.
     */
    public ESPIDCardV1DependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    /**
     * Uses the letters-only OCR engine and a parser that carries the administrative division
     * corrector; the parser comes through its own getter, so both references point to one
     * instance.
     */
    public ESPIDCardV1ADSecondFourthLevelSection getESPIDCardV1ADSecondFourthLevelSection() {
        if (adSecondFourthLevelSection == null) {
            adSecondFourthLevelSection = new ESPIDCardV1ADSecondFourthLevelSection();
            adSecondFourthLevelSection.setPreprocessor(mainInjector.getPreprocessorService());
            adSecondFourthLevelSection.setOCREngine(mainInjector.getLettersOCREngine());
            adSecondFourthLevelSection.setParser(getESPIDCardV1ADSecondFourthLevelParser());
            adSecondFourthLevelSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return adSecondFourthLevelSection;
    }

    /**
     * The corrector is read from the main injector once, at creation; if the main injector later
     * returns a different object, this cached parser keeps the one it was given.
     */
    public ESPIDCardV1ADSecondFourthLevelParser getESPIDCardV1ADSecondFourthLevelParser() {
        if (adSecondFourthLevelParser == null) {
            adSecondFourthLevelParser = new ESPIDCardV1ADSecondFourthLevelParser();
            adSecondFourthLevelParser.setAdministrativeDivisionCorrector(
                    mainInjector.getAdministrativeDivisionService()
            );
        }
        return adSecondFourthLevelParser;
    }

    /**
     * Uses the letters-and-numbers OCR engine, whereas the name and AD sections use the
     * letters-only engine.
     */
    public ESPIDCardV1PersonalNumberSection getESPIDCardV1PersonalNumberSection() {
        if (personalNumberSection == null) {
            personalNumberSection = new ESPIDCardV1PersonalNumberSection();
            personalNumberSection.setPreprocessor(mainInjector.getPreprocessorService());
            personalNumberSection.setOCREngine(mainInjector.getLettersNumbersOCREngine());
            personalNumberSection.setParser(getESPIDCardV1PersonalNumberParser());
            personalNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return personalNumberSection;
    }

    public ESPIDCardV1PersonalNumberParser getESPIDCardV1PersonalNumberParser() {
        if (personalNumberParser == null) {
            personalNumberParser = new ESPIDCardV1PersonalNumberParser();
        }
        return personalNumberParser;
    }

    /**
     * The only V1 section that gets the deskew preprocessor and the MRZ OCR engine; the other text
     * sections use the plain preprocessor.
     */
    public ESPIDCardV1MRZSection getESPIDCardV1MRZSection() {
        if (mrzSection == null) {
            mrzSection = new ESPIDCardV1MRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorDeskewService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getESPIDCardV1MRZParser());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzSection;
    }

    /**
     * Receives two correctors, the ESP corrections service and the name/surname service; the front
     * name parser takes the latter from the same main injector getter.
     */
    public ESPIDCardV1MRZParser getESPIDCardV1MRZParser() {
        if (mrzParser == null) {
            mrzParser = new ESPIDCardV1MRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mrzParser;
    }

    /**
     * Wired like the personal number section: plain preprocessor, letters-and-numbers OCR, and its
     * parser from getESPIDCardV1DateOfExpiryParser.
     */
    public ESPIDCardV1DateOfExpirySection getESPIDCardV1DateOfExpirySection() {
        if (dateOfExpirySection == null) {
            dateOfExpirySection = new ESPIDCardV1DateOfExpirySection();
            dateOfExpirySection.setPreprocessor(mainInjector.getPreprocessorService());
            dateOfExpirySection.setOCREngine(mainInjector.getLettersNumbersOCREngine());
            dateOfExpirySection.setParser(getESPIDCardV1DateOfExpiryParser());
            dateOfExpirySection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return dateOfExpirySection;
    }

    public ESPIDCardV1DateOfExpiryParser getESPIDCardV1DateOfExpiryParser() {
        if (dateOfExpiryParser == null) {
            dateOfExpiryParser = new ESPIDCardV1DateOfExpiryParser();
        }
        return dateOfExpiryParser;
    }

    /**
     * Letters-only OCR paired with a parser that applies the name/surname corrector.
     */
    public ESPIDCardV1FrontNameSection getESPIDCardV1FrontNameSection() {
        if (frontNameSection == null) {
            frontNameSection = new ESPIDCardV1FrontNameSection();
            frontNameSection.setPreprocessor(mainInjector.getPreprocessorService());
            frontNameSection.setOCREngine(mainInjector.getLettersOCREngine());
            frontNameSection.setParser(getESPIDCardV1FrontNameParser());
            frontNameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return frontNameSection;
    }

    public ESPIDCardV1FrontNameParser getESPIDCardV1FrontNameParser() {
        if (frontNameParser == null) {
            frontNameParser = new ESPIDCardV1FrontNameParser();
            frontNameParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return frontNameParser;
    }

    /**
     * Image-only section: no preprocessor, OCR engine or parser is set, only OpenCV utilities.
     */
    public ESPIDCardV1MRZImageSection getESPIDCardV1MRZImageSection() {
        if (mrzImageSection == null) {
            mrzImageSection = new ESPIDCardV1MRZImageSection();
            mrzImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzImageSection;
    }

    /**
     * Besides OpenCV utilities it receives the face crop helper, which the signature and MRZ image
     * sections do not get.
     */
    public ESPIDCardV1FaceImageSection getESPIDCardV1FaceImageSection() {
        if (faceImageSection == null) {
            faceImageSection = new ESPIDCardV1FaceImageSection();
            faceImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return faceImageSection;
    }

    public ESPIDCardV1SignatureImageSection getESPIDCardV1SignatureImageSection() {
        if (signatureImageSection == null) {
            signatureImageSection = new ESPIDCardV1SignatureImageSection();
            signatureImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return signatureImageSection;
    }

    /**
     * @return The ESPIDCardV1 document service.
     */
    public ESPIDCardV1DocumentService getESPIDCardV1DocumentService() {
        // With nothing cached, a first call builds 14 objects: this service, 8 sections and 5
        // parsers. Any section or parser fetched earlier is reused rather than rebuilt, and a
        // second call returns the cached service without building anything.
        if (documentService == null) {
            documentService = new ESPIDCardV1DocumentService();
            documentService.setEspIDCardV1MRZSection(getESPIDCardV1MRZSection());
            documentService.setEspIDCardV1ADSecondFourthLevelSection(
                    getESPIDCardV1ADSecondFourthLevelSection()
            );
            documentService.setEspIDCardV1PersonalNumberSection(getESPIDCardV1PersonalNumberSection());
            documentService.setEspIDCardV1FrontNameSection(getESPIDCardV1FrontNameSection());
            documentService.setEspIDCardV1DateOfExpirySection(getESPIDCardV1DateOfExpirySection());
            documentService.setEspIDCardV1MRZImageSection(getESPIDCardV1MRZImageSection());
            documentService.setEspIDCardV1FaceImageSection(getESPIDCardV1FaceImageSection());
            documentService.setEspIDCardV1SignatureImageSection(getESPIDCardV1SignatureImageSection());
        }
        return documentService;
    }

}
