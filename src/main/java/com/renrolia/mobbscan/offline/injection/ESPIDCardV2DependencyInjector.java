/*
 * Builds the V2 ID card objects lazily in the same way. Each getter creates its object once, wires
 * it from the main injector and from sibling getters, caches it in a field and returns that
 * instance afterwards. Text sections combine a preprocessor, an OCR service, a parser and OpenCV
 * utilities. Apart from the MRZ section, which takes its OCR engine from the main injector, their
 * OCR services are built here, and each wraps what getTesseractService returns. Every parser
 * receives the ESP corrections service. getESIDCardV2DocumentService at the top triggers all the
 * other getters, so one call assembles the whole graph.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.esp.esidcardv2.parser.ESIDCardV2BackParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.parser.ESIDCardV2FrontIDNumberParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.parser.ESIDCardV2FrontNameParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.parser.ESIDCardV2FrontParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.parser.ESIDCardV2MRZParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.parser.ESIDCardV2RegionParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2BackSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2FrontIDNumberSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2FrontNameSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2FrontSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2MRZImageSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2MRZSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2PhotoImageSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2RegionSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2SignatureImageSection;
import com.renrolia.mobbscan.service.esp.esidcardv2.ESIDCardV2DocumentService;
import com.renrolia.mobbscan.service.esp.esidcardv2.ocr.ESIDCardV2BackOCRService;
import com.renrolia.mobbscan.service.esp.esidcardv2.ocr.ESIDCardV2FrontIDNumberOCRService;
import com.renrolia.mobbscan.service.esp.esidcardv2.ocr.ESIDCardV2FrontOCRService;
import com.renrolia.mobbscan.service.esp.esidcardv2.ocr.ESIDCardV2RegionOCRService;

/**
 * Dependency injector for ESP ID card v2 sdk classes.
 */
public class ESPIDCardV2DependencyInjector {

    /**
     * Null until getESIDCardV2DocumentService first runs; it is the only object holding references
     * to all nine sections.
     */
    private ESIDCardV2DocumentService documentService;

    /**
     * Each section field starts null; its getter fills it on the first call and returns the same
     * object afterwards.
     */
    private ESIDCardV2MRZSection mrzSection;
    private ESIDCardV2RegionSection regionSection;
    private ESIDCardV2BackSection backSection;
    private ESIDCardV2FrontSection frontSection;
    private ESIDCardV2FrontNameSection frontNameSection;
    private ESIDCardV2FrontIDNumberSection frontIDNumberSection;
    private ESIDCardV2MRZImageSection mrzImageSection ;
    private ESIDCardV2PhotoImageSection photoImageSection;
    private ESIDCardV2SignatureImageSection signatureImageSection;

    /**
     * Section getters fetch their parsers through these parser getters, so a section and any
     * direct caller of a parser getter share one parser.
     */
    private ESIDCardV2MRZParser mrzParser;
    private ESIDCardV2RegionParser regionParser;
    private ESIDCardV2BackParser backParser;
    private ESIDCardV2FrontParser frontParser;
    private ESIDCardV2FrontNameParser frontNameParser;
    private ESIDCardV2FrontIDNumberParser frontIDNumberParser;

    /**
     * OCR service wrappers built by this class; each is given the main injector's tesseract
     * service once, when it is created.
     */
    private ESIDCardV2RegionOCRService regionOCRService;
    private ESIDCardV2BackOCRService backOCRService;
    private ESIDCardV2FrontOCRService frontOCRService;
    /**
     * Holds a second, separate ESIDCardV2FrontOCRService. Only the front name section uses it, so
     * it shares no object with frontOCRService, which the front section uses.
     */
    private ESIDCardV2FrontOCRService frontOCREngine;
    private ESIDCardV2FrontIDNumberOCRService frontIDNumberOCRService;

    /**
     * Must be non-null before any getter runs, since every builder reads services from it.
     */
    private MainDependencyInjector mainInjector;

    public ESPIDCardV2DependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    /**
     * The only section here that also gets a detector from the main injector, alongside the deskew
     * preprocessor and the main injector's MRZ OCR engine.
     */
    public ESIDCardV2MRZSection getESIDCardV2MRZSection() {

        if(mrzSection == null) {
            mrzSection = new ESIDCardV2MRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorDeskewService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getESIDCardV2MRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzSection;
    }

    /**
     * Receives only the corrections service; unlike the V1 MRZ parser, no name/surname corrector
     * is set.
     */
    public ESIDCardV2MRZParser getESIDCardV2MRZParser() {

        if(mrzParser == null) {
            mrzParser = new ESIDCardV2MRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }

        return mrzParser;
    }

    /**
     * Uses the preprocessor from getPreprocessorRemoveRedService, which no other section here
     * receives, together with its own region OCR service.
     */
    public ESIDCardV2RegionSection getESIDCardV2RegionSection() {

        if(regionSection == null) {

            regionSection = new ESIDCardV2RegionSection();
            regionSection.setPreprocessor(mainInjector.getPreprocessorRemoveRedService());
            regionSection.setOCREngine(getESIDCardV2RegionOCRService());
            regionSection.setParser(getESIDCardV2RegionParser());
            regionSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return regionSection;
    }

    /**
     * The region parser's only collaborator is the corrections service.
     */
    public ESIDCardV2RegionParser getESIDCardV2RegionParser() {

        if(regionParser == null) {
            regionParser = new ESIDCardV2RegionParser();
            regionParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }
        return regionParser;
    }

    /**
     * Built once and cached; the back, front and front ID number OCR services each wrap their own
     * call to getTesseractService in a separate object.
     */
    public ESIDCardV2RegionOCRService getESIDCardV2RegionOCRService() {

        if(regionOCRService == null) {
            regionOCRService = new ESIDCardV2RegionOCRService();
            regionOCRService.setOCRService(mainInjector.getTesseractService());
        }
        return regionOCRService;
    }

    /**
     * Plain preprocessor with the back OCR service and back parser; the sibling getters build
     * these if they are not cached yet.
     */
    public ESIDCardV2BackSection getESIDCardV2BackSection() {

        if(backSection == null) {

            backSection = new ESIDCardV2BackSection();
            backSection.setPreprocessor(mainInjector.getPreprocessorService());
            backSection.setOCREngine(getESIDCardV2BackOCRService());
            backSection.setParser(getESIDCardV2BackParser());
            backSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return backSection;
    }

    /**
     * Same pattern as the region OCR service, in its own object and field.
     */
    public ESIDCardV2BackOCRService getESIDCardV2BackOCRService() {

        if(backOCRService == null) {
            backOCRService = new ESIDCardV2BackOCRService();
            backOCRService.setOCRService(mainInjector.getTesseractService());

        }
        return backOCRService;
    }

    public ESIDCardV2BackParser getESIDCardV2BackParser() {

        if(backParser == null) {
            backParser = new ESIDCardV2BackParser();
            backParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }

        return backParser;
    }

    /**
     * Takes its OCR service from getESIDCardV2FrontOCRService, not from
     * getEsIDCardV2FrontOCREngine.
     */
    public ESIDCardV2FrontSection getESIDCardV2FrontSection() {

        if(frontSection == null) {

            frontSection = new ESIDCardV2FrontSection();
            frontSection.setPreprocessor(mainInjector.getPreprocessorService());
            frontSection.setOCREngine(getESIDCardV2FrontOCRService());
            frontSection.setParser(getESIDCardV2FrontParser());
            frontSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return frontSection;
    }

    public ESIDCardV2FrontOCRService getESIDCardV2FrontOCRService() {

        if(frontOCRService == null) {
            frontOCRService = new ESIDCardV2FrontOCRService();
            frontOCRService.setOCRService(mainInjector.getTesseractService());
        }

        return frontOCRService;
    }

    public ESIDCardV2FrontParser getESIDCardV2FrontParser() {

        if(frontParser == null) {
            frontParser = new ESIDCardV2FrontParser();
            frontParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }

        return frontParser;
    }

    /**
     * Builds the same type as getESIDCardV2FrontOCRService but caches it in a different field, so
     * calling both getters yields two distinct ESIDCardV2FrontOCRService instances, each set up
     * with its own call to getTesseractService.
     */
    public ESIDCardV2FrontOCRService getEsIDCardV2FrontOCREngine() {

        if(frontOCREngine == null) {
            frontOCREngine = new ESIDCardV2FrontOCRService();
            frontOCREngine.setOCRService(mainInjector.getTesseractService());
        }

        return frontOCREngine;
    }

    /**
     * Its OCR service comes from getEsIDCardV2FrontOCREngine, so it does not share the OCR object
     * held by the front section.
     */
    public ESIDCardV2FrontNameSection getESIDCardV2FrontNameSection() {

        if(frontNameSection == null) {
            frontNameSection = new ESIDCardV2FrontNameSection();
            frontNameSection.setPreprocessor(mainInjector.getPreprocessorService());
            frontNameSection.setOCREngine(getEsIDCardV2FrontOCREngine());
            frontNameSection.setParser(getESIDCardV2FrontNameParser());
            frontNameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return frontNameSection;
    }

    /**
     * Front name parsing gets only the corrections service here.
     */
    public ESIDCardV2FrontNameParser getESIDCardV2FrontNameParser() {

        if(frontNameParser == null) {
            frontNameParser = new ESIDCardV2FrontNameParser();
            frontNameParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }

        return frontNameParser;
    }

    /**
     * Plain preprocessor with the front ID number OCR service and parser, each cached by its own
     * getter.
     */
    public ESIDCardV2FrontIDNumberSection getESIDCardV2FrontIDNumberSection() {

        if(frontIDNumberSection == null) {
            frontIDNumberSection = new ESIDCardV2FrontIDNumberSection();
            frontIDNumberSection.setPreprocessor(mainInjector.getPreprocessorService());
            frontIDNumberSection.setOCREngine(getESIDCardV2FrontIDNumberOCRService());
            frontIDNumberSection.setParser(getESIDCardV2FrontIDNumberParser());
            frontIDNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return frontIDNumberSection;
    }

    public ESIDCardV2FrontIDNumberParser getESIDCardV2FrontIDNumberParser() {

        if(frontIDNumberParser == null) {
            frontIDNumberParser = new ESIDCardV2FrontIDNumberParser();
            frontIDNumberParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }

        return frontIDNumberParser;
    }

    public ESIDCardV2FrontIDNumberOCRService getESIDCardV2FrontIDNumberOCRService() {

        if(frontIDNumberOCRService == null) {
            frontIDNumberOCRService = new ESIDCardV2FrontIDNumberOCRService();
            frontIDNumberOCRService.setOCRService(mainInjector.getTesseractService());
        }

        return frontIDNumberOCRService;
    }

    /**
     * Image-only section: only OpenCV utilities are set, with no preprocessor, OCR service or
     * parser.
     */
    public ESIDCardV2MRZImageSection getESIDCardV2MRZImageSection() {

        if(mrzImageSection == null) {
            mrzImageSection = new ESIDCardV2MRZImageSection();
            mrzImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzImageSection;
    }

    /**
     * Also receives the face crop helper, like the V1 face image section.
     */
    public ESIDCardV2PhotoImageSection getESIDCardV2PhotoImageSection() {

        if(photoImageSection == null) {
            photoImageSection = new ESIDCardV2PhotoImageSection();
            photoImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            photoImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return photoImageSection;
    }

    /**
     * Image-only section wired the same way as the MRZ image section.
     */
    public ESIDCardV2SignatureImageSection getESIDCardV2SignatureImageSection() {

        if(signatureImageSection == null) {
            signatureImageSection = new ESIDCardV2SignatureImageSection();
            signatureImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return signatureImageSection;
    }

    /**
     * @return The ESPIDCardV2 document service.
     */
    public ESIDCardV2DocumentService getESIDCardV2DocumentService() {
        // With nothing cached, a first call builds 21 objects: this service, 9 sections, 6 parsers
        // and 5 OCR services, two of which are front OCR services. A later call returns the cached
        // service without building anything.
        if (documentService == null) {
            documentService = new ESIDCardV2DocumentService();
            documentService.setEsIDCardV2MRZSection(getESIDCardV2MRZSection());
            documentService.setEsIDCardV2RegionSection(getESIDCardV2RegionSection());
            documentService.setEsIDCardV2BackSection(getESIDCardV2BackSection());
            documentService.setEsIDCardV2FrontSection(getESIDCardV2FrontSection());
            documentService.setEsIDCardV2FrontIDNumberSection(getESIDCardV2FrontIDNumberSection());
            documentService.setEsIDCardV2FrontNameSection(getESIDCardV2FrontNameSection());
            documentService.setEsIDCardV2PhotoImageSection(getESIDCardV2PhotoImageSection());
            documentService.setEsIDCardV2SignatureImageSection(getESIDCardV2SignatureImageSection());
            documentService.setEsIDCardV2MRZImageSection(getESIDCardV2MRZImageSection());
        }
        return documentService;
    }


}
