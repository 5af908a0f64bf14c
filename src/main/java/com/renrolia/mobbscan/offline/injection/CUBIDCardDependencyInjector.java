/*
 * Builds and caches the components that read a CUB ID card. Each getter creates its object on the
 * first call, wires in collaborators from the shared MainDependencyInjector or from other getters
 * in this class, stores it in a field and returns that same instance on later calls. The document
 * service getter pulls in the MRZ section, which builds the MRZ parser, and the face image
 * section. So one call to it assembles everything the service holds, in dependency order.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.IDDocumentQRCodeImageSection;
import com.renrolia.mobbscan.document.cub.idcard.parser.CUBIDCardMRZParser;
import com.renrolia.mobbscan.document.cub.idcard.parser.CUBIDCardQRCodeParser;
import com.renrolia.mobbscan.document.cub.idcard.section.CUBIDCardMRZSection;
import com.renrolia.mobbscan.service.cub.idcard.CUBIDCardDocumentService;

public class CUBIDCardDependencyInjector {

    /**
     * Supplies the shared services: preprocessor, OCR engines, detector, OpenCV helpers and the
     * correction services. Every getter reads from it, so the constructor must receive a usable
     * instance before any getter runs.
     */
    private MainDependencyInjector mainInjector;
    /**
     * Each component field stays null until its getter first runs. The getters treat null as the
     * only sign that building and wiring are still needed.
     */
    private CUBIDCardMRZParser mrzParser;
    private CUBIDCardMRZSection mrzSection;
    private CUBIDCardQRCodeParser qrCodeParser;
    private IDDocumentQRCodeImageSection qrCodeImageSection;
    private IDDocumentImageFaceSection faceImageSection;

    /**
     * Top-level service. Its getter fills its section lists from the other getters, so those
     * sections exist before the service is returned.
     */
    private CUBIDCardDocumentService documentService;

    public CUBIDCardDependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * The null guard covers the whole block, so the front and back section lists are filled only
     * on the first call and later calls add nothing more. Every caller shares the returned
     * instance, so any change to its section lists is seen by all of them.
     */
    public CUBIDCardDocumentService getCUBIDCardDocumentService(){
        if (this.documentService == null) {
            this.documentService = new CUBIDCardDocumentService();
            this.documentService.getBackSections().add(this.getCUBIDCardMRZSection());
            this.documentService.getFrontSections().add(this.getIDDocumentImageFaceSection());
        }

        return this.documentService;
    }

    /**
     * Both correction services come from the main injector. The cached parser built here is the
     * same instance the MRZ section receives.
     */
    public CUBIDCardMRZParser getCUBIDCardMRZParser(){
        if (this.mrzParser == null){
            this.mrzParser = new CUBIDCardMRZParser();
            this.mrzParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            this.mrzParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }

        return this.mrzParser;
    }

    /**
     * Wires in the shared preprocessor, the MRZ OCR engine, the detector and OpenCV helpers, plus
     * this card's parser. Calling this getter builds that parser too if it does not exist yet.
     */
    public CUBIDCardMRZSection getCUBIDCardMRZSection(){
        if (this.mrzSection == null) {
            this.mrzSection = new CUBIDCardMRZSection();
            this.mrzSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.mrzSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(this.getCUBIDCardMRZParser());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
        }

        return this.mrzSection;
    }

    /**
     * The QR code decoder comes from the main injector. This parser is then handed to the QR code
     * image section.
     */
    public CUBIDCardQRCodeParser getCubIDCardQRCodeParser(){
        if (this.qrCodeParser == null){
            this.qrCodeParser = new CUBIDCardQRCodeParser();
            this.qrCodeParser.setQrCodeDecoder(this.mainInjector.getQrCodeDecoder());
        }

        return this.qrCodeParser;
    }

    /**
     * Fixed face region on the front side. Horizontally it runs from 44 to 347 (44 + 303), and
     * vertically from 189 to 565 (189 + 376).
     */
    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (this.faceImageSection == null) {
            this.faceImageSection = new IDDocumentImageFaceSection();
            this.faceImageSection.setLeft(44);
            this.faceImageSection.setTop(189);
            this.faceImageSection.setWidth(303);
            this.faceImageSection.setHeight(376);
            this.faceImageSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            this.faceImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
            this.faceImageSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
        }
        return this.faceImageSection;
    }

    /**
     * Square QR code region spanning 650 to 1000 horizontally and 0 to 350 vertically. It reuses
     * the main injector's MRZ OCR engine and takes its parser from the QR parser getter, which
     * builds that parser on demand.
     */
    public IDDocumentQRCodeImageSection getIDDocumentQRCodeImageSection() {
        if (this.qrCodeImageSection == null) {
            this.qrCodeImageSection = new IDDocumentQRCodeImageSection();
            this.qrCodeImageSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            this.qrCodeImageSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.qrCodeImageSection.setParser(this.getCubIDCardQRCodeParser());
            this.qrCodeImageSection.setLeft(650);
            this.qrCodeImageSection.setTop(0);
            this.qrCodeImageSection.setWidth(350);
            this.qrCodeImageSection.setHeight(350);
            this.qrCodeImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
        }

        return this.qrCodeImageSection;
    }
}
