/*
 * Builds and caches the document service for reading another ID card, together with its four
 * sections: the MRZ text section and the photo, MRZ image and signature image sections. Each
 * getter creates its product on the first call, pulling shared services from the main injector,
 * and returns the stored instance afterwards.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.prt.idcard.parser.PRTIDCardMRZParser;
import com.renrolia.mobbscan.document.prt.idcard.section.PRTIDCardMRZImageSection;
import com.renrolia.mobbscan.document.prt.idcard.section.PRTIDCardMRZSectionTesseract;
import com.renrolia.mobbscan.document.prt.idcard.section.PRTIDCardPhotoImageSection;
import com.renrolia.mobbscan.document.prt.idcard.section.PRTIDCardSignatureImageSection;
import com.renrolia.mobbscan.service.prt.idcard.PRTDocumentService;

public class PRTIDCardDependencyInjector {
    private PRTDocumentService documentService;
    private PRTIDCardMRZParser mrzParser;
    private PRTIDCardMRZSectionTesseract mrzSection;
    private PRTIDCardMRZImageSection mrzImageSection;
    private PRTIDCardPhotoImageSection photoImageSection;
    private PRTIDCardSignatureImageSection signatureImageSection;

    private MainDependencyInjector mainInjector;

    /**
     * Only stores the main injector; products are built lazily by the getters.
     */
    public PRTIDCardDependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * One call wires all four sections into the service through their getters, reusing any that
     * were already built.
     */
    public PRTDocumentService getPRTDocumentService() {
        if (documentService == null) {
            documentService = new PRTDocumentService();
            documentService.setPrtIDCardMRZSectionTesseract(getPRTIDCardMRZSection());
            documentService.setPrtIDCardPhotoImageSection(getPRTIDCardPhotoImageSection());
            documentService.setPrtIDCardMRZImageSection(getPRTIDCardMRZImageSection());
            documentService.setPrtIDCardSignatureImageSection(getPRTIDCardSignatureImageSection());
        }
        return documentService;
    }

    public PRTIDCardMRZImageSection getPRTIDCardMRZImageSection() {
        if (mrzImageSection == null) {
            mrzImageSection = new PRTIDCardMRZImageSection();
            mrzImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzImageSection;
    }

    /**
     * The MRZ parser gets the ID-card corrections service and the name/surname corrector from the
     * main injector.
     */
    public PRTIDCardMRZParser getPRTIDCardMRZParser() {
        if (mrzParser == null) {
            mrzParser = new PRTIDCardMRZParser();
            mrzParser.setIdCardsCorrections(mainInjector.getEspCorrectionsService());
            mrzParser.setNameSurnameCorrector(mainInjector.getNameSurnameService());
        }
        return mrzParser;
    }

    /**
     * The MRZ section gets the deskew preprocessor rather than the standard one, paired with the
     * shared MRZ OCR engine and this class's MRZ parser.
     */
    public PRTIDCardMRZSectionTesseract getPRTIDCardMRZSection() {
        if (mrzSection == null) {
            mrzSection = new PRTIDCardMRZSectionTesseract();
            mrzSection.setPreprocessor(mainInjector.getPreprocessorDeskewService());
            mrzSection.setOCREngine(mainInjector.getMrzOCREngine());
            mrzSection.setParser(getPRTIDCardMRZParser());
            mrzSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return mrzSection;
    }

    /**
     * Besides OpenCV utilities, the photo section gets the face-crop service.
     */
    public PRTIDCardPhotoImageSection getPRTIDCardPhotoImageSection() {
        if (photoImageSection == null) {
            photoImageSection = new PRTIDCardPhotoImageSection();
            photoImageSection.setIdDocumentImageFaceCrop(mainInjector.getIdDocumentImageFaceCrop());
            photoImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return photoImageSection;
    }

    /**
     * Signature image section, wired only with OpenCV utilities.
     */
    public PRTIDCardSignatureImageSection getPRTIDCardSignatureImageSection() {
        if (signatureImageSection == null) {
            signatureImageSection = new PRTIDCardSignatureImageSection();
            signatureImageSection.setOpenCVUtils(mainInjector.getOpenCVUtils());
        }
        return signatureImageSection;
    }

}
