/*
 * Builds and caches the pieces that read this ID card type and hands them to a document service
 * through three dedicated setters rather than front or back section lists. Each getter creates its
 * object on the first call from services of the MainDependencyInjector, stores it and returns the
 * cached instance afterwards. getTD1IDCardDocumentService pulls in the MRZ text section (and
 * through it the parser), the MRZ image section and the face section, so one call builds all of
 * them.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.td1.parser.TD1IDCardMRZParser;
import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZImageSection;
import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.service.td1.TD1IDCardDocumentService;

public class TD1IDCardDependencyInjector {
    private TD1IDCardMRZParser mrzParser;
    private TD1IDCardMRZSectionTesseract mrzSection;
    private TD1IDCardMRZImageSection mrzImageSection;
    private IDDocumentImageFaceSection faceSection;
    private TD1IDCardDocumentService documentService;

    private MainDependencyInjector mainInjector;

    public TD1IDCardDependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (faceSection == null) {
            faceSection = new IDDocumentImageFaceSection();
            // No bounds are set on this face section, unlike the face sections of the other
            // injectors, so its position and size are whatever the type itself starts with.
            faceSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            faceSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return faceSection;
    }

    public TD1IDCardDocumentService getTD1IDCardDocumentService() {
        if (documentService == null) {
            documentService = new TD1IDCardDocumentService();
            // The setters run only on first build, so later calls hand back the same service with
            // the same three section instances.
            documentService.setTd1IDCardMRZSectionTesseract(getTD1IDCardMRZSection());
            documentService.setTd1IDCardMRZImageSection(getTD1IDCardMRZImageSection());
            documentService.setTd1IDCardFaceImageSection(getIDDocumentImageFaceSection());
        }
        return documentService;
    }

    public TD1IDCardMRZImageSection getTD1IDCardMRZImageSection() {
        if (mrzImageSection == null) {
            mrzImageSection = new TD1IDCardMRZImageSection();
            // Only OpenCV utilities are wired in. This section gets no preprocessor, OCR engine or
            // parser.
            mrzImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzImageSection;
    }

    public TD1IDCardMRZParser getTD1IDCardMRZParser() {
        if (mrzParser == null) {
            mrzParser = new TD1IDCardMRZParser();
            // Gets the ID card corrections service but, unlike the other injectors' MRZ parsers,
            // no name-surname corrector.
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
        }

        return mrzParser;
    }

    public TD1IDCardMRZSectionTesseract getTD1IDCardMRZSection() {
        if (mrzSection == null) {
            mrzSection = new TD1IDCardMRZSectionTesseract();
            // Uses the main injector's deskew preprocessor instead of the plain preprocessor that
            // the other MRZ sections get.
            mrzSection.setPreprocessor(mainInjector.getPreprocessorDeskewService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            // Goes through the getter, so this section and getTD1IDCardMRZParser share one parser
            // instance.
            mrzSection.setParser(getTD1IDCardMRZParser());
            mrzSection.setMobbScanDetector(mainInjector.getMobbScanDetector());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }

        return mrzSection;
    }






}
