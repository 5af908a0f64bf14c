/*
 * Builds the object graph for reading an NIE card and assembles it into one NIEDocumentService.
 * The graph has per-region text sections, each wired to a preprocessor, an OCR engine, a parser
 * and OpenCV utilities, plus image-only sections. Every getter creates its object on the first
 * call, stores it in a field and returns that same object afterwards, so a component reached
 * through more than one path is shared. Shared services such as the Tesseract service, the
 * corrections services, the preprocessors and the OpenCV utilities come from the
 * MainDependencyInjector given at construction. Calling getNIEDocumentService alone builds the
 * whole graph, because it calls every section getter and those call their OCR and parser getters.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.esp.nie.parser.NIECardDocumentNumberParser;
import com.renrolia.mobbscan.document.esp.nie.parser.NIECardFrontBottomParser;
import com.renrolia.mobbscan.document.esp.nie.parser.NIECardFrontGenderParser;
import com.renrolia.mobbscan.document.esp.nie.parser.NIECardFrontIDNumberParser;
import com.renrolia.mobbscan.document.esp.nie.parser.NIECardFrontMiddleParser;
import com.renrolia.mobbscan.document.esp.nie.parser.NIECardFrontNameParser;
import com.renrolia.mobbscan.document.esp.nie.parser.NIECardMRZParser;
import com.renrolia.mobbscan.document.esp.nie.parser.NIECardPersonalNumberParser;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardDocumentNumberSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFingerprintImageSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontBottomSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontGenderSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontIDNumberSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontMiddleSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontNameSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardMRZImageSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardMRZSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardPersonalNumberSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardPhotoImageSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardSignatureImageSection;
import com.renrolia.mobbscan.service.esp.nie.NIEDocumentService;
import com.renrolia.mobbscan.service.esp.nie.ocr.NIECardDocumentNumberOCR;
import com.renrolia.mobbscan.service.esp.nie.ocr.NIECardFrontBottomOCR;
import com.renrolia.mobbscan.service.esp.nie.ocr.NIECardFrontGenderOCR;
import com.renrolia.mobbscan.service.esp.nie.ocr.NIECardFrontIDNumberOCR;
import com.renrolia.mobbscan.service.esp.nie.ocr.NIECardFrontMiddleOCR;
import com.renrolia.mobbscan.service.esp.nie.ocr.NIECardFrontNameOCR;
import com.renrolia.mobbscan.service.iddocumentmrz.ocr.IDDocumentMRZOCREngineService;

/**
 * Injectors are independent of each other. Two injectors built on the same MainDependencyInjector
 * each create their own sections, parsers and OCR objects, while the services taken from
 * mainInjector are whatever that injector hands out.
 */
public class NIECardDependencyInjector {

    /**
     * Each field stays null until its getter first runs, and from then on holds the single
     * instance that getter returns. The fields are private and are written only inside their
     * getters' null checks, so those checks are the only places these objects are created.
     */
    private NIECardDocumentNumberOCR documentNumberOCR;
    private NIECardDocumentNumberSection documentNumberSection;
    private NIECardDocumentNumberParser documentNumberParser;
    private NIEDocumentService documentService;
    private NIECardMRZParser mrzParser;
    private NIECardMRZSection mrzSection;
    /**
     * Has no getter of its own. It is created and assigned only inside getNIECardMRZSection, so it
     * stays null until the MRZ section is first requested.
     */
    private IDDocumentMRZOCREngineService mrzOcrEngine;
    private NIECardFrontNameOCR frontNameOCR;
    private NIECardFrontNameParser frontNameParser;
    private NIECardFrontNameSection frontNameSection;
    private NIECardFrontBottomOCR frontBottomOCR;
    private NIECardFrontBottomParser frontBottomParser;
    private NIECardFrontBottomSection frontBottomSection;
    private NIECardFrontGenderOCR frontGenderOCR;
    private NIECardFrontGenderParser frontGenderParser;
    private NIECardFrontGenderSection frontGenderSection;
    private NIECardFrontIDNumberOCR frontIdNumberOCR;
    private NIECardFrontIDNumberParser frontIdNumberParser;
    private NIECardFrontIDNumberSection frontIdNumberSection;
    private NIECardPersonalNumberParser personalNumberParser;
    private NIECardPersonalNumberSection personalNumberSection;
    private NIECardFrontMiddleOCR frontMiddleOCR;
    private NIECardFrontMiddleParser frontMiddleParser;
    private NIECardFrontMiddleSection frontMiddleSection;
    /**
     * These four image sections get OpenCV utilities, and the photo section also gets a face
     * cropper. Unlike the text sections above, they get no OCR engine or parser.
     */
    private NIECardMRZImageSection mrzImageSection;
    private NIECardPhotoImageSection photoImageSection;
    private NIECardSignatureImageSection signatureImageSection;
    private NIECardFingerprintImageSection fingerprintImageSection;

    /**
     * Source of every service that is shared beyond this class. The getters read it lazily; the
     * constructor never does.
     */
    private MainDependencyInjector mainInjector;

    /**
     * Only stores the reference, so creating the injector builds nothing. A null argument goes
     * unnoticed here and surfaces as a NullPointerException in the first getter that calls
     * mainInjector, which is every getter except getNIECardFrontGenderParser.
     */
    public NIECardDependencyInjector(MainDependencyInjector mainInjector) {
        this.mainInjector = mainInjector;
    }

    /**
     * All getters follow the same pattern: assign the field, configure the new object through its
     * setters, then return it. Each OCR wrapper receives the Tesseract service from mainInjector
     * as its OCR backend.
     */
    public NIECardDocumentNumberOCR getNIECardDocumentNumberOCR() {
        if (documentNumberOCR == null) {
            documentNumberOCR = new NIECardDocumentNumberOCR();
            documentNumberOCR.setOCRService(mainInjector.getTesseractService());
        }
        return documentNumberOCR;
    }

    /**
     * Parsers receive the ESP corrections service from mainInjector. The gender parser is the one
     * exception.
     */
    public NIECardDocumentNumberParser getNIECardDocumentNumberParser() {
        if (documentNumberParser == null) {
            documentNumberParser = new NIECardDocumentNumberParser();
            documentNumberParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }
        return documentNumberParser;
    }

    /**
     * Calls the OCR and parser getters rather than constructing those objects, so the section
     * holds the same instances those getters return later. It uses the NIE-specific preprocessor,
     * as do the front-bottom and front-middle sections.
     */
    public NIECardDocumentNumberSection getNIECardDocumentNumberSection() {
        if (documentNumberSection == null) {
            documentNumberSection = new NIECardDocumentNumberSection();
            documentNumberSection.setPreprocessor(mainInjector.getPreprocessorNIEService());
            documentNumberSection.setOCREngine(getNIECardDocumentNumberOCR());
            documentNumberSection.setParser(getNIECardDocumentNumberParser());
            documentNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return documentNumberSection;
    }

    public NIECardFingerprintImageSection getNIECardFingerprintImageSection() {
        if (fingerprintImageSection == null) {
            fingerprintImageSection = new NIECardFingerprintImageSection();
            fingerprintImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return fingerprintImageSection;
    }

    public NIECardFrontBottomOCR getNIECardFrontBottomOCR() {
        if (frontBottomOCR == null) {
            frontBottomOCR = new NIECardFrontBottomOCR();
            frontBottomOCR.setOCRService(mainInjector.getTesseractService());
        }
        return frontBottomOCR;
    }

    public NIECardFrontBottomParser getNIECardFrontBottomParser() {
        if (frontBottomParser == null) {
            frontBottomParser = new NIECardFrontBottomParser();
            frontBottomParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }
        return frontBottomParser;
    }

    public NIECardFrontBottomSection getNIECardFrontBottomSection() {
        if (frontBottomSection == null) {
            frontBottomSection = new NIECardFrontBottomSection();
            frontBottomSection.setPreprocessor(mainInjector.getPreprocessorNIEService());
            frontBottomSection.setOCREngine(getNIECardFrontBottomOCR());
            frontBottomSection.setParser(getNIECardFrontBottomParser());
            frontBottomSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return frontBottomSection;
    }

    public NIECardFrontGenderOCR getNIECardFrontGenderOCR() {
        if (frontGenderOCR == null) {
            frontGenderOCR = new NIECardFrontGenderOCR();
            frontGenderOCR.setOCRService(mainInjector.getTesseractService());
        }
        return frontGenderOCR;
    }

    /**
     * This is the only parser created with no corrections service. That makes this getter the one
     * that never touches mainInjector.
     */
    public NIECardFrontGenderParser getNIECardFrontGenderParser() {
        if (frontGenderParser == null) {
            frontGenderParser = new NIECardFrontGenderParser();
        }
        return frontGenderParser;
    }

    /**
     * Uses the general preprocessor from getPreprocessorService instead of the NIE one. The
     * ID-number, name, MRZ and personal-number sections make the same choice, so a change of
     * preprocessor has to be made in each getter.
     */
    public NIECardFrontGenderSection getNIECardFrontGenderSection() {
        if (frontGenderSection == null) {
            frontGenderSection = new NIECardFrontGenderSection();
            frontGenderSection.setPreprocessor(mainInjector.getPreprocessorService());
            frontGenderSection.setOCREngine(getNIECardFrontGenderOCR());
            frontGenderSection.setParser(getNIECardFrontGenderParser());
            frontGenderSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return frontGenderSection;
    }

    public NIECardFrontIDNumberOCR getNIECardFrontIDNumberOCR() {
        if (frontIdNumberOCR == null) {
            frontIdNumberOCR = new NIECardFrontIDNumberOCR();
            frontIdNumberOCR.setOCRService(mainInjector.getTesseractService());
        }
        return frontIdNumberOCR;
    }

    public NIECardFrontIDNumberParser getNIECardFrontIDNumberParser() {
        if (frontIdNumberParser == null) {
            frontIdNumberParser = new NIECardFrontIDNumberParser();
            frontIdNumberParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }
        return frontIdNumberParser;
    }

    /**
     * The OCR object fetched here is the same one the personal-number section receives. Any change
     * to how it is configured affects both sections.
     */
    public NIECardFrontIDNumberSection getNIECardFrontIDNumberSection() {
        if (frontIdNumberSection == null) {
            frontIdNumberSection = new NIECardFrontIDNumberSection();
            frontIdNumberSection.setPreprocessor(mainInjector.getPreprocessorService());
            frontIdNumberSection.setOCREngine(getNIECardFrontIDNumberOCR());
            frontIdNumberSection.setParser(getNIECardFrontIDNumberParser());
            frontIdNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return frontIdNumberSection;
    }

    public NIECardFrontMiddleOCR getNIECardFrontMiddleOCR() {
        if (frontMiddleOCR == null) {
            frontMiddleOCR = new NIECardFrontMiddleOCR();
            frontMiddleOCR.setOCRService(mainInjector.getTesseractService());
        }
        return frontMiddleOCR;
    }

    /**
     * The only parser given a second collaborator. Besides the corrections service, it receives
     * the nationality document corrector from mainInjector.
     */
    public NIECardFrontMiddleParser getNIECardFrontMiddleParser() {
        if (frontMiddleParser == null) {
            frontMiddleParser = new NIECardFrontMiddleParser();
            frontMiddleParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            frontMiddleParser.setNationalityDocumentCorrector(mainInjector.getNationalityDocumentCorrectorService());
        }
        return frontMiddleParser;
    }

    public NIECardFrontMiddleSection getNIECardFrontMiddleSection() {
        if (frontMiddleSection == null) {
            frontMiddleSection = new NIECardFrontMiddleSection();
            frontMiddleSection.setPreprocessor(mainInjector.getPreprocessorNIEService());
            frontMiddleSection.setOCREngine(getNIECardFrontMiddleOCR());
            frontMiddleSection.setParser(getNIECardFrontMiddleParser());
            frontMiddleSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return frontMiddleSection;
    }

    public NIECardFrontNameOCR getNIECardFrontNameOCR() {
        if (frontNameOCR == null) {
            frontNameOCR = new NIECardFrontNameOCR();
            frontNameOCR.setOCRService(mainInjector.getTesseractService());
        }
        return frontNameOCR;
    }

    public NIECardFrontNameParser getNIECardFrontNameParser() {
        if (frontNameParser == null) {
            frontNameParser = new NIECardFrontNameParser();
            frontNameParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }
        return frontNameParser;
    }

    public NIECardFrontNameSection getNIECardFrontNameSection() {
        if (frontNameSection == null) {
            frontNameSection = new NIECardFrontNameSection();
            frontNameSection.setPreprocessor(mainInjector.getPreprocessorService());
            frontNameSection.setOCREngine(getNIECardFrontNameOCR());
            frontNameSection.setParser(getNIECardFrontNameParser());
            frontNameSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return frontNameSection;
    }

    public NIECardMRZImageSection getNIECardMRZImageSection() {
        if (mrzImageSection == null) {
            mrzImageSection = new NIECardMRZImageSection();
            mrzImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzImageSection;
    }

    public NIECardMRZParser getNIECardMRZParser() {
        if (mrzParser == null) {
            mrzParser = new NIECardMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }
        return mrzParser;
    }

    /**
     * Builds the MRZ OCR engine inline rather than through a getter, using the generic
     * IDDocumentMRZOCREngineService instead of an NIE-specific OCR class. Because it is created
     * inside this null check, it is made once per injector, together with the section.
     */
    public NIECardMRZSection getNIECardMRZSection() {
        if (mrzSection == null) {
            mrzSection = new NIECardMRZSection();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorService());
            mrzOcrEngine = new IDDocumentMRZOCREngineService();
            mrzOcrEngine.setOCRService(mainInjector.getTesseractService());
            mrzSection.setOCREngine(mrzOcrEngine);
            mrzSection.setParser(getNIECardMRZParser());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzSection;
    }

    public NIECardPersonalNumberParser getNIECardPersonalNumberParser() {
        if (personalNumberParser == null) {
            personalNumberParser = new NIECardPersonalNumberParser();
            personalNumberParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }
        return personalNumberParser;
    }

    public NIECardPersonalNumberSection getNIECardPersonalNumberSection() {
        if (personalNumberSection == null) {
            personalNumberSection = new NIECardPersonalNumberSection();
            personalNumberSection.setPreprocessor(mainInjector.getPreprocessorService());
            // Reuses the front ID-number OCR rather than a dedicated OCR class, so this section
            // and the front ID-number section share one NIECardFrontIDNumberOCR instance. Only the
            // parser differs between them.
            personalNumberSection.setOCREngine(getNIECardFrontIDNumberOCR());
            personalNumberSection.setParser(getNIECardPersonalNumberParser());
            personalNumberSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return personalNumberSection;
    }

    /**
     * Besides OpenCV utilities, the photo section gets the face-cropping component from
     * mainInjector. No other section is wired with it.
     */
    public NIECardPhotoImageSection getNIECardPhotoImageSection() {
        if (photoImageSection == null) {
            photoImageSection = new NIECardPhotoImageSection();
            photoImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            photoImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return photoImageSection;
    }

    public NIECardSignatureImageSection getNIECardSignatureImageSection() {
        if (signatureImageSection == null) {
            signatureImageSection = new NIECardSignatureImageSection();
            signatureImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return signatureImageSection;
    }

    /**
     * The first call creates every section and, through them, every OCR wrapper and parser in this
     * class, and later calls return the cached service. Sections already requested before this
     * call are reused as they are, not rebuilt.
     */
    public NIEDocumentService getNIEDocumentService() {
        if (documentService == null) {
            documentService = new NIEDocumentService();
            // Because every getter caches its result, the order of these calls only decides which
            // objects are created first. Whichever of the two runs first, the personal-number
            // section and the front ID-number section still receive the same OCR object.
            documentService.setNieCardMRZSection(getNIECardMRZSection());
            documentService.setNieCardMRZImageSection(getNIECardMRZImageSection());
            documentService.setNieCardFrontNameSection(getNIECardFrontNameSection());
            documentService.setNieCardFrontBottomSection(getNIECardFrontBottomSection());
            documentService.setNieCardFrontGenderSection(getNIECardFrontGenderSection());
            documentService.setNieCardFrontIDNumberSection(getNIECardFrontIDNumberSection());
            documentService.setNieCardFrontMiddleSection(getNIECardFrontMiddleSection());
            documentService.setNieCardPhotoImageSection(getNIECardPhotoImageSection());
            documentService.setNieCardSignatureImageSection(getNIECardSignatureImageSection());
            documentService.setNieCardFingerprintImageSection(getNIECardFingerprintImageSection());
            documentService.setNieCardPersonalNumberSection(getNIECardPersonalNumberSection());
            documentService.setNieCardDocumentNumberSection(getNIECardDocumentNumberSection());
        }
        return documentService;
    }
}
