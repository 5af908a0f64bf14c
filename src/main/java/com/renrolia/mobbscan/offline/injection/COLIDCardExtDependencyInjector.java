/*
 * Builds and caches the parts for the COL IDCardExt document. Its document service has back
 * sections that read the PDF417 barcode and the MRZ, and a front section that crops the face
 * image. Each getter makes its object on the first call, keeps it in a field and returns it
 * afterwards, building prerequisites through sibling getters. Shared services come from the
 * MainDependencyInjector.
 */
package com.renrolia.mobbscan.offline.injection;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.PDF417Section;
import com.renrolia.mobbscan.document.col.idcardext.parser.COLIDCardExtMRZParser;
import com.renrolia.mobbscan.document.col.idcardext.parser.COLIDCardExtPDF417Parser;
import com.renrolia.mobbscan.document.col.idcardext.section.COLIDCardExtMRZSection;
import com.renrolia.mobbscan.service.col.idcardext.COLIDCardExtDocumentService;

public class COLIDCardExtDependencyInjector {

    private  COLIDCardExtMRZParser mrzParser;
    private COLIDCardExtPDF417Parser pdf417Parser;

    private COLIDCardExtMRZSection mrzSection;
    private PDF417Section pdf417Section;
    private IDDocumentImageFaceSection faceImageSection;

    private COLIDCardExtDocumentService documentService;

    private MainDependencyInjector mainInjector;

    public COLIDCardExtDependencyInjector(MainDependencyInjector mainInjector){
        this.mainInjector = mainInjector;
    }

    /**
     * Appends to lists the service already holds rather than calling setters. The back list gets
     * the PDF417 section before the MRZ section, and the front list gets the face section; list
     * order follows the order of these adds.
     */
    public COLIDCardExtDocumentService getCOLIDCardExtDocumentService(){
        if (this.documentService == null) {
            this.documentService = new COLIDCardExtDocumentService();

            this.documentService.getBackSections().add(this.getPDF417Section());
            this.documentService.getBackSections().add(this.getCOLIDCardExtMRZSection());
            this.documentService.getFrontSections().add(this.getIDDocumentImageFaceSection());
        }
        return this.documentService;
    }

    public COLIDCardExtMRZParser getCOLIDCardExtMRZParser(){
        if (this.mrzParser == null) {
            this.mrzParser = new COLIDCardExtMRZParser();
            this.mrzParser.setIdCardsCorrections(this.mainInjector.getEspCorrectionsService());
            this.mrzParser.setNameSurnameCorrector(this.mainInjector.getNameSurnameService());
        }
        return this.mrzParser;
    }

    public COLIDCardExtMRZSection getCOLIDCardExtMRZSection(){
        if (this.mrzSection == null) {
            this.mrzSection = new COLIDCardExtMRZSection();
            this.mrzSection.setPreprocessor(this.mainInjector.getPreprocessorService());
            // Besides the preprocessor, MRZ engine, parser and OpenCV utilities, this section also
            // receives the main injector's detector.
            this.mrzSection.setOCREngine(this.mainInjector.getMrzOCREngine());
            this.mrzSection.setParser(this.getCOLIDCardExtMRZParser());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
            this.mrzSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
            this.mrzSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
        }
        return this.mrzSection;
    }

    public COLIDCardExtPDF417Parser getCOLIDCardExtPDF417Parser(){
        if (this.pdf417Parser == null) {
            this.pdf417Parser = new COLIDCardExtPDF417Parser();
            // The PDF417 parser is given only the main injector's PDF417 decoder.
            this.pdf417Parser.setPdf417Decoder(this.mainInjector.getPdf417Decoder());
        }
        return this.pdf417Parser;
    }

    public IDDocumentImageFaceSection getIDDocumentImageFaceSection() {
        if (this.faceImageSection == null) {
            this.faceImageSection = new IDDocumentImageFaceSection();
            // Face region: left 19, top 98, width 258, height 355, so it spans x from 19 to 277
            // and y from 98 to 453.
            this.faceImageSection.setLeft(19);
            this.faceImageSection.setTop(98);
            this.faceImageSection.setWidth(258);
            this.faceImageSection.setHeight(355);
            this.faceImageSection.setIdDocumentImageFaceCrop(this.mainInjector.getIdDocumentImageFaceCrop());
            this.faceImageSection.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
            this.faceImageSection.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
        }
        return this.faceImageSection;
    }

    public PDF417Section getPDF417Section() {
        if (this.pdf417Section == null) {
            this.pdf417Section = new PDF417Section();
            this.pdf417Section.setParser(this.getCOLIDCardExtPDF417Parser());
            // Barcode region: left 63, top 13, width 912, height 224, covering x from 63 to 975
            // and y from 13 to 237.
            this.pdf417Section.setLeft(63);
            this.pdf417Section.setTop(13);
            this.pdf417Section.setWidth(912);
            this.pdf417Section.setHeight(224);
            // Takes the no-action preprocessor instead of the regular one used by the MRZ section,
            // and no OCR engine is set. The parser reads the barcode through the PDF417 decoder.
            this.pdf417Section.setPreprocessor(this.mainInjector.getPreprocessorNoActionService());
            this.pdf417Section.setOpenCVUtils(this.mainInjector.getOpenCVUtils());
            this.pdf417Section.setMobbScanDetector(this.mainInjector.getMobbScanDetector());
        }
        return this.pdf417Section;
    }
}
