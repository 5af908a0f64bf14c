/*
 * Builds and caches the component graph for offline document scanning on Android. Each getter
 * creates its component on the first call, wires it with collaborators taken from other getters,
 * stores it in a field and returns that same instance afterwards. Shared pieces, such as the
 * detector, the OpenCV utilities and the OCR service, are therefore created once and handed to
 * every consumer. File resources are found through one helper that turns the Android Context into
 * subfolder paths under the app's external files directory. addDocumentServiceForType passes this
 * injector to per-document injectors, registers the services they build on the single
 * IDCardService, and adds the MRZ document service last.
 */
package com.renrolia.mobbscan.offline.injection;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.dao.AdministrativeDivisionDAO;
import com.renrolia.mobbscan.dao.BlackListDAO;
import com.renrolia.mobbscan.dao.DocumentCorrectionsDAO;
import com.renrolia.mobbscan.dao.NameSurnameDAO;
import com.renrolia.mobbscan.dao.ScanProcessDAO;
import com.renrolia.mobbscan.document.IDCardService;
import com.renrolia.mobbscan.document.IDCardsCorrections;
import com.renrolia.mobbscan.document.IDDocumentService;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRService;
import com.renrolia.mobbscan.offline.DynamicAdministrativeDivisionCorrectionService;
import com.renrolia.mobbscan.offline.DynamicLoadingNameSurnameService;
import com.renrolia.mobbscan.offline.DynamicMEXIDDocumentCorrectionService;
import com.renrolia.mobbscan.offline.TesseractServiceImpl;
import com.renrolia.mobbscan.offline.data.AdministrativeDivisionDAOImpl;
import com.renrolia.mobbscan.offline.data.BlackListDAOImpl;
import com.renrolia.mobbscan.offline.data.DocumentCorrectionsDAOImpl;
import com.renrolia.mobbscan.offline.data.NameSurnameDAOImpl;
import com.renrolia.mobbscan.offline.data.ScanProcessDAOImpl;
import com.renrolia.mobbscan.offline.image.IDDocumentImageFaceCropImpl;
import com.renrolia.mobbscan.offline.image.MobbScanImageBuilderImpl;
import com.renrolia.mobbscan.offline.image.OpenCVUtilsImpl;
import com.renrolia.mobbscan.offline.image.PDF417DecoderImpl;
import com.renrolia.mobbscan.offline.image.QRCodeDecoderImpl;
import com.renrolia.mobbscan.offline.image.QRCodeReaderImpl;
import com.renrolia.mobbscan.offline.preprocessor.PreprocessorBinarizationDeskewServiceImpl;
import com.renrolia.mobbscan.offline.preprocessor.PreprocessorBinarizationMRZServiceImpl;
import com.renrolia.mobbscan.offline.preprocessor.PreprocessorBinarizationRemoveRedServiceImpl;
import com.renrolia.mobbscan.offline.preprocessor.PreprocessorNIEServiceImpl;
import com.renrolia.mobbscan.preprocessor.MobbScanPreprocessorInterface;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorBinarizationService;
import com.renrolia.mobbscan.preprocessor.PreprocessorNoActionService;
import com.renrolia.mobbscan.service.BlackListService;
import com.renrolia.mobbscan.service.IDCardDetectorService;
import com.renrolia.mobbscan.service.IDCardScanService;
import com.renrolia.mobbscan.service.MEXIDDocumentCorrectionsService;
import com.renrolia.mobbscan.service.NameSurnameService;
import com.renrolia.mobbscan.service.NationalityDocumentCorrectorService;
import com.renrolia.mobbscan.service.OCREngineLettersNumbersService;
import com.renrolia.mobbscan.service.OCREngineLettersService;
import com.renrolia.mobbscan.service.OCREngineMRZService;
import com.renrolia.mobbscan.service.ScanProcessService;
import com.renrolia.mobbscan.service.ScanService;
import com.renrolia.mobbscan.service.esp.ESPCorrectionsService;
import com.renrolia.mobbscan.tools.Crop;
import com.renrolia.mobbscan.tools.Flip;
import com.renrolia.mobbscan.tools.IDDocumentImageFaceCrop;
import com.renrolia.mobbscan.tools.OpenCVUtils;
import com.renrolia.mobbscan.tools.PDF417Decoder;
import com.renrolia.mobbscan.tools.QRCodeDecoder;
import com.renrolia.mobbscan.tools.Rotate;
import com.renrolia.mobbscan.utils.CropImpl;
import com.renrolia.mobbscan.utils.FlipImpl;
import com.renrolia.mobbscan.utils.QRCodeReader;
import com.renrolia.mobbscan.utils.RotateImpl;
import com.renrolia.mobbscan.xml.XMLCountryData;
import com.renrolia.mobbscan.xml.XML_ISO3166Data;
import com.renrolia.mobbscandetector.MobbScanDetector;
import com.renrolia.mobbscanpreprocessor.MobbScanPreprocessor;

import java.io.File;

/**
 * This class is the main dependency injector and injects all ESP, PRT and other document-specific classes.
 */
public class MainDependencyInjector {

    /**
     * Each field below caches one lazily built component. It stays null until its getter first
     * runs, and from then on every getter call returns the stored object. One injector therefore
     * gives every consumer the same instance of each component.
     */
    private Crop crop;
    private Flip flip;
    private Rotate rotate;
    /**
     * Referenced by crop, face crop, card detector, preprocessors and scan service. It also holds
     * crop, flip and rotate, so it and crop refer to each other (see getCrop and getOpenCVUtils).
     */
    private OpenCVUtils openCVUtils;
    /**
     * A single detector instance, rooted at the "detector" resource subfolder, serves every
     * component that is given one through getMobbScanDetector.
     */
    private MobbScanDetectorInterface mobbScanDetector;
    private XMLCountryData countryService;
    private DocumentCorrectionsDAO documentCorrectionsDAO;
    private MEXIDDocumentCorrectionsService mexIdDocumentCorrectionsService;
    /**
     * Once built this always holds an IDCardService. Callers cast it back to that class to reach
     * its setters, and addDocumentServiceForType fills its per-document slots.
     */
    private IDDocumentService idDocumentService;
    private ScanProcessService scanProcessService;
    private ScanProcessDAO scanProcessDAO;
    private MobbScanImageBuilder mobbScanImageBuilder;
    private IDDocumentImageFaceCrop idDocumentImageFaceCrop;
    private IDCardScanService idCardScanService;
    private XML_ISO3166Data iso3166Data;
    private AdministrativeDivisionCorrector administrativeDivisionService;
    private AdministrativeDivisionDAO administrativeDivisionDAO;
    private NameSurnameDAO nameSurnameDAO;
    private NameSurnameService nameSurnameService;
    private NationalityDocumentCorrectorService nationalityDocumentCorrectorService;
    private IDCardsCorrections espCorrectionsService;
    /**
     * The native-named preprocessor object is shared by all four binarizing Preprocessor variants
     * built below.
     */
    private MobbScanPreprocessorInterface mobbScanPreprocessor;
    /**
     * The three engines are different OCREngineService subclasses, but all of them receive the one
     * OCRService from getTesseractService.
     */
    private OCREngine lettersOCREngine;
    private OCREngine mrzOCREngine;
    private OCREngine lettersNumbersOCREngine;
    private IDCardDetectorService idCardDetectorService;
    private OCRService ocrService;
    /**
     * Context given to the constructor. It may be null: getSubfolderPath then returns an empty
     * string, and the DAOs receive null through setContext.
     */
    private Context context;
    /**
     * Six Preprocessor variants. All except preprocessorNoAction get the same detector, OpenCV
     * utilities and MobbScanPreprocessor.
     */
    private Preprocessor preprocessorBinarization;
    private Preprocessor preprocessorDeskew;
    private Preprocessor preprocessorMRZ;
    private Preprocessor preprocessorNIE;
    private Preprocessor preprocessorRemoveRed;
    private Preprocessor preprocessorNoAction;
    private BlackListDAO blackListDAO;
    private BlackListService blackListService;
    private ScanService scanService;


    /**
     * The QR reader is consumed only by the QR decoder. The QR and PDF417 decoders both receive
     * the shared card detector service.
     */
    private QRCodeReader qrCodeReader;
    private QRCodeDecoder qrCodeDecoder;
    private PDF417Decoder pdf417Decoder;

    /**
     * Only stores the context. Nothing is built until a getter or addDocumentServiceForType first
     * runs, so creating an injector costs no resource loading.
     */
    public MainDependencyInjector(Context context) {
        this.context = context;
    }

    /**
     * Registers document services on the shared IDCardService for the requested type. Each case
     * builds a new per-type injector with this injector as its source of shared components, takes
     * the service it produces, and passes it to the matching IDCardService setter. Calling the
     * method again for the same type builds a fresh service and calls the setter again.
     */
    public void addDocumentServiceForType(MobbScanDocumentType type) {
        // Switching on a null enum value throws NullPointerException before any case runs, so the
        // type must not be null.
        switch (type) {

            // ESPIDCard is an umbrella type: it registers the V1, V2 and V3 services in one call.
            // ESPIDCardV1 only fills the V1 slot, and the other versioned cases work the same way.
            case ESPIDCard:
                ESPIDCardV1DependencyInjector espidCardV1DependencyInjector = new ESPIDCardV1DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setEspIDCardV1DocumentService(
                        espidCardV1DependencyInjector.getESPIDCardV1DocumentService());
                ESPIDCardV2DependencyInjector espidCardV2DependencyInjector = new ESPIDCardV2DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setEsIDCardV2DocumentService(
                        espidCardV2DependencyInjector.getESIDCardV2DocumentService());
                ESPIDCardV3DependencyInjector espidCardV3DependencyInjector = new ESPIDCardV3DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setEspIDCardV3DocumentService(
                        espidCardV3DependencyInjector.getESPIDCardV3DocumentService());
                break;
            // Single-version cases repeat the matching part of the ESPIDCard branch, so a caller
            // can register one version without building the others.
            case ESPIDCardV1:
                ESPIDCardV1DependencyInjector espidCardV1DependencyInjector2 = new ESPIDCardV1DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setEspIDCardV1DocumentService(
                        espidCardV1DependencyInjector2.getESPIDCardV1DocumentService());
                break;
            case ESPIDCardV2:
                ESPIDCardV2DependencyInjector espidCardV2DependencyInjector2 = new ESPIDCardV2DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setEsIDCardV2DocumentService(
                        espidCardV2DependencyInjector2.getESIDCardV2DocumentService());
                break;
            case ESPIDCardV3:
                ESPIDCardV3DependencyInjector espidCardV3DependencyInjector2 = new ESPIDCardV3DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setEspIDCardV3DocumentService(
                        espidCardV3DependencyInjector2.getESPIDCardV3DocumentService());
                break;
            case NIE:
                NIECardDependencyInjector nieCardDependencyInjector = new NIECardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setNieDocumentService(
                        nieCardDependencyInjector.getNIEDocumentService());
                break;
            case PRTIDCard:
                PRTIDCardDependencyInjector prtidCardDependencyInjector = new PRTIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setPrtDocumentService(
                        prtidCardDependencyInjector.getPRTDocumentService());
                break;

            // Two enum constants that differ only in letter case fall through to the same branch
            // and register the same passport service.
            case Passport_TD3:
            case PASSPORT_TD3:
                PassportDependencyInjector passportDependencyInjector = new PassportDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setPassportDocumentService(
                        passportDependencyInjector.getPassportDocumentService());
                break;

            case PERIDCardV1:
                PERIDCardV1DependencyInjector peridCardV1DependencyInjector = new PERIDCardV1DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setPerIDCardV1DocumentService(
                        peridCardV1DependencyInjector.getPERIDCardV1DocumentService());
                break;

            // Each country case from here on follows the same pattern: one injector and one setter
            // call per type.
            case CHLIDCardE:
                CHLIDCardEDependencyInjector chlidCardEDependencyInjectorV1 = new CHLIDCardEDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setChlIDCardEDocumentService(
                        chlidCardEDependencyInjectorV1.getCHLIDCardEDocumentService());
                break;

            case TD1IDCard:
                TD1IDCardDependencyInjector td1IDCardDependencyInjector = new TD1IDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setTd1IDCardDocumentService(
                        td1IDCardDependencyInjector.getTD1IDCardDocumentService());
                break;

            case TD2IDCard:
                TD2IDCardDependencyInjector td2IDCardDependencyInjector = new TD2IDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setTd2IDCardDocumentService(
                        td2IDCardDependencyInjector.getTD2IDCardDocumentService());
                break;

            case COLIDCardV3:
                COLIDCardV3DependencyInjector colidCardV3DependencyInjector = new COLIDCardV3DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setColIDCardV3DocumentService(
                        colidCardV3DependencyInjector.getCOLIDCardV3DocumentService());
                break;

            case COLIDCardExt:
                COLIDCardExtDependencyInjector colidCardExtDependencyInjector = new COLIDCardExtDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setColIDCardExtDocumentService(
                        colidCardExtDependencyInjector.getCOLIDCardExtDocumentService());
                break;
            case SLVIDCardV1:
                SLVIDCardV1DependencyInjector slvIDCardDependencyInjectorV1 = new SLVIDCardV1DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setSlvIDCardV1DocumentService(
                        slvIDCardDependencyInjectorV1.getDocumentService());
                break;

            case SLVIDCardCA4:
                SLVIDCardCA4DependencyInjector slvIDCardCA4DependencyInjector = new SLVIDCardCA4DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setSlvIDCardCA4DocumentService(
                        slvIDCardCA4DependencyInjector.getSLVIDCardCA4DocumentService());
                break;

            // MEXIDCard registers three services at once (C, DE and GH). Registering them one at a
            // time would take the MEXIDCardC, MEXIDCardD/E/F and MEXIDCardGH cases.
            case MEXIDCard:
                MEXIDCardCDependencyInjector mexidCardCDependencyInjector = new MEXIDCardCDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMexIDCardCDocumentService(
                        mexidCardCDependencyInjector.getMEXIDCardCDocumentService());

                MEXIDCardDEDependencyInjector mexidCardDEDependencyInjector = new MEXIDCardDEDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMexIDCardDEDocumentService(
                        mexidCardDEDependencyInjector.getMEXIDCardDEDocumentService());

                MEXIDCardGHDependencyInjector mexidCardGHDependencyInjector = new MEXIDCardGHDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMEXIDCardGHDocumentService(
                        mexidCardGHDependencyInjector.getMEXIDCardGHDocumentService());
                break;

            // The Lite umbrella registers the regular C service plus the DEFLite service, not the
            // CLite service that the MEXIDCardCLite case uses.
            case MEXIDCardLite:
                MEXIDCardCDependencyInjector mexidCardCDDependencyInjector = new MEXIDCardCDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMexIDCardCDocumentService(
                        mexidCardCDDependencyInjector.getMEXIDCardCDocumentService());
                MEXIDCardDEFLiteDependencyInjector mexidCardDEFLiteDependencyInjector = new MEXIDCardDEFLiteDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMexIDCardDEFLiteDocumentService(
                        mexidCardDEFLiteDependencyInjector.getMEXIDCardDEFLiteDocumentService());
                break;

            // Builds the same C service as the first step of the MEXIDCard and MEXIDCardLite
            // branches, but on its own.
            case MEXIDCardC:
                MEXIDCardCDependencyInjector mexidCardCDepInjector = new MEXIDCardCDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMexIDCardCDocumentService(
                        mexidCardCDepInjector.getMEXIDCardCDocumentService());
                break;

            case MEXIDCardCLite:
                MEXIDCardCLiteDependencyInjector mexidCardCLiteDepInjector = new MEXIDCardCLiteDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMexIDCardCLiteDocumentService(
                        mexidCardCLiteDepInjector.getMEXIDCardCLiteDocumentService());
                break;

            // D, E and F share one branch: the DE service goes into the DE slot and the F card's
            // service into the F slot of IDCardService.
            case MEXIDCardD:
            case MEXIDCardE:
            case MEXIDCardF:
                MEXIDCardDEDependencyInjector mexidCardDDepInjector = new MEXIDCardDEDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMexIDCardDEDocumentService(
                        mexidCardDDepInjector.getMEXIDCardDEDocumentService());
                MEXIDCARDFDependencyInjector mexidCardFDepInjector = new MEXIDCARDFDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMexIDCardFDocumentService(
                        mexidCardFDepInjector.getMEXIDCardDEDocumentService());
                break;

            case MEXIDCardDEFLite:
                MEXIDCardDEFLiteDependencyInjector mexidCardDEFLiteInjector = new MEXIDCardDEFLiteDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMexIDCardDEFLiteDocumentService(
                        mexidCardDEFLiteInjector.getMEXIDCardDEFLiteDocumentService());
                break;

            case MEXIDCardGH:
                MEXIDCardGHDependencyInjector mexidCardGHInjector = new MEXIDCardGHDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setMEXIDCardGHDocumentService(
                        mexidCardGHInjector.getMEXIDCardGHDocumentService());
                break;

            // DEUIDCard registers V1, V2 and AF together. The three cases that follow each
            // register one of them alone.
            case DEUIDCard:
                DEUIDCardV1DependencyInjector deuidCardV1DependencyInjector = new DEUIDCardV1DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setDeuIDCardV1DocumentService(
                        deuidCardV1DependencyInjector.getDEUIDCardV1DocumentService());

                DEUIDCardV2DependencyInjector deuidCardV2DependencyInjector = new DEUIDCardV2DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setDeuIDCardV2DocumentService(
                        deuidCardV2DependencyInjector.getDEUIDCardV2DocumentService());

                DEUIDCardAFDependencyInjector deuidCardAFDependencyInjector = new DEUIDCardAFDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setDeuIDCardAFDocumentService(
                        deuidCardAFDependencyInjector.getDEUIDCardAFDocumentService());
                break;
            case DEUIDCardV1:
                DEUIDCardV1DependencyInjector deuidCardV1DepInjector = new DEUIDCardV1DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setDeuIDCardV1DocumentService(
                        deuidCardV1DepInjector.getDEUIDCardV1DocumentService());
                break;
            case DEUIDCardV2:
                DEUIDCardV2DependencyInjector deuidCardV2DepInjector = new DEUIDCardV2DependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setDeuIDCardV2DocumentService(
                        deuidCardV2DepInjector.getDEUIDCardV2DocumentService());
                break;
            case DEUIDCardAF:
                DEUIDCardAFDependencyInjector deuidCardAFDepInjector = new DEUIDCardAFDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setDeuIDCardAFDocumentService(
                        deuidCardAFDepInjector.getDEUIDCardAFDocumentService());
                break;

            case GTMIDCard:
                GTMIDCardDependencyInjector gtmidCardDependencyInjector = new GTMIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setGtmIDCardDocumentService(
                        gtmidCardDependencyInjector.getGTMIDCardDocumentService());
                break;
            case CHEIDCard:
                CHEIDCardDependencyInjector cheidCardDependencyInjector = new CHEIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setCheIDCardDocumentService(
                        cheidCardDependencyInjector.getCHEIDCardDocumentService());

                break;
            case ROUIDCard:
                ROUIDCardDependencyInjector rouidCardDependencyInjector = new ROUIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setRouIDCardDocumentService(
                        rouidCardDependencyInjector.getROUIDCardDocumentService());

                break;
            case POLIDCard:
                POLIDCardDependencyInjector polidCardDependencyInjector = new POLIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setPolIDCardDocumentService(
                        polidCardDependencyInjector.getPOLIDCardDocumentService());
                break;
            case HUNIDCard:
                HUNIDCardDependencyInjector hunidCardDependencyInjector = new HUNIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setHunIDCardDocumentService(
                        hunidCardDependencyInjector.getHUNIDCardDocumentService());
                break;

            case BGRIDCard:
                BGRIDCardDependencyInjector bgridCardDependencyInjector = new BGRIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setBgrIDCardDocumentService(
                        bgridCardDependencyInjector.getBGRIDCardDocumentService());
                break;
            case ITAIDCard:
                ITAIDCardDependencyInjector itaidCardDependencyInjector = new ITAIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setItaIDCardDocumentService(
                        itaidCardDependencyInjector.getITAIDCardDocumentService());
                break;
            case HRVIDCard:
                HRVIDCardDependencyInjector hrvidCardDependencyInjector = new HRVIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setHrvIDCardDocumentService(
                        hrvidCardDependencyInjector.getHRVIDCardDocumentService());
                break;
            case AUTIDCard:
                AUTIDCardDependencyInjector autidCardDependencyInjector = new AUTIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setAutIDCardDocumentService(
                        autidCardDependencyInjector.getAUTIDCardDocumentService());
                break;
            case CUBIDCard:
                CUBIDCardDependencyInjector cubidCardDependencyInjector = new CUBIDCardDependencyInjector(this);
                ((IDCardService) this.getIdDocumentService()).setCubIDCardDocumentService(
                        cubidCardDependencyInjector.getCUBIDCardDocumentService());
                break;
            // Types with no case register no per-type service, but the method still continues to
            // the MRZ registration below.
            default:
                break;
        }

        // Runs after the switch for every non-null type, including ones that hit the default
        // branch. The MRZ document service is therefore always set, and each call replaces it with
        // a freshly built one.
        IDDocumentMRZDependencyInjector mrzDependencyInjector = new IDDocumentMRZDependencyInjector(this);
        ((IDCardService) this.getIdDocumentService()).setIDDocumentMRZDocumentService(
                mrzDependencyInjector.getIDDocumentMRZDocumentService());
    }

    /**
     * Builds an absolute folder path ending in a separator. The external files directory comes
     * from the context, with the data directory's absolute path as the type argument. For
     * subfolder "ocr" and an app directory D, the result is D + "/ocr/". With a null context or a
     * null directory the result is the empty starting value.
     */
    private String getSubfolderPath(String subfolder) {
        String path = "";
        if (context != null) {
            // getExternalFilesDir returns null when the app's external storage directory cannot be
            // provided, which is why the next line checks it.
            File appFilesDir = context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath());
            if (appFilesDir != null) {
                // The trailing slash lets consumers append file names directly to the returned
                // folder path.
                path = appFilesDir.getAbsolutePath() + "/" + subfolder + "/";
            } else {
                // Only logs. No exception is thrown, so callers carry on with an empty resource
                // path.
                Log.e("MOBBSCAN_TEST_ERROR", "PATH NOT FOUND ON getUserDataDirectoryPath WHE WE WANT TO GET " + subfolder + " SUBFOLDER");
                Log.e("MOBBSCAN_TEST_ERROR", "THIS DEVICE IS NOT COMPATIBLE WITH MOBBSCAN TEST, TRY IN OTHER");
            }
        }
        // Callers never get null. The value is either a full folder path or the initial empty
        // string.
        return path;
    }

    /**
     * The DAO gets the context at creation time. It is shared with the administrative-division
     * corrector below.
     */
    public AdministrativeDivisionDAO getAdministrativeDivisionDAO() {
        if (this.administrativeDivisionDAO == null) {
            this.administrativeDivisionDAO = new AdministrativeDivisionDAOImpl();
            ((AdministrativeDivisionDAOImpl) this.administrativeDivisionDAO).setContext(this.context);
        }
        return this.administrativeDivisionDAO;
    }

    /**
     * Built with the shared DAO. Unlike the MEXID and nationality correctors, no loadData call is
     * made here.
     */
    public AdministrativeDivisionCorrector getAdministrativeDivisionService() {
        if (this.administrativeDivisionService == null) {
            this.administrativeDivisionService = new DynamicAdministrativeDivisionCorrectionService();
            this.administrativeDivisionService.setAdministrativeDivisionDAO(getAdministrativeDivisionDAO());
        }
        return administrativeDivisionService;
    }

    /**
     * The blacklist service is wired with the shared blacklist DAO and then handed to the ID card
     * scan service.
     */
    public BlackListService getBlackListService() {
        if (this.blackListService == null) {
            this.blackListService = new BlackListService();
            this.blackListService.setBlackListDAO(getBlacklistDAO());
        }
        return this.blackListService;
    }

    /**
     * The getter name uses "Blacklist" while the field and the service getter use "BlackList".
     * Both refer to this same cached DAO.
     */
    public BlackListDAO getBlacklistDAO() {
        if (this.blackListDAO == null) {
            this.blackListDAO = new BlackListDAOImpl();
            ((BlackListDAOImpl) this.blackListDAO).setContext(this.context);
        }
        return this.blackListDAO;
    }

    /**
     * Has no collaborators. It is shared by the ESP corrections service and any other caller.
     */
    public XMLCountryData getCountryService() {
        if (this.countryService == null) {
            this.countryService = new XMLCountryData();
        }
        return this.countryService;
    }

    /**
     * Crop and OpenCV utilities need each other. The new crop is stored in its field before it is
     * wired, so the getOpenCVUtils call below finds it non-null and does not recurse back into
     * creation.
     */
    public Crop getCrop() {
        if (this.crop == null) {
            this.crop = new CropImpl();
            this.crop.setMobbScanDetector(getMobbScanDetector());
            // Worked order on a first getCrop call: crop is stored, then the detector is attached.
            // getOpenCVUtils then creates the utilities, whose setCrop(getCrop()) receives this
            // same crop before it has its utilities. Finally the utilities are set on the crop.
            this.crop.setOpenCVUtils(getOpenCVUtils());
        }
        return this.crop;
    }

    /**
     * The DAO gets the context once. Both the MEXID corrections service and the nationality
     * corrector read through this one instance.
     */
    public DocumentCorrectionsDAO getDocumentCorrectionsDAO() {
        if (this.documentCorrectionsDAO == null) {
            this.documentCorrectionsDAO = new DocumentCorrectionsDAOImpl();
            ((DocumentCorrectionsDAOImpl) this.documentCorrectionsDAO).setContext(this.context);
        }
        return this.documentCorrectionsDAO;
    }

    /**
     * The corrections service gets its DAO before loadData runs. Loading happens only on the first
     * call, and later calls return the already loaded instance.
     */
    public MEXIDDocumentCorrectionsService getDocumentCorrectionsServiceMEXID() {
        if (this.mexIdDocumentCorrectionsService == null) {
            this.mexIdDocumentCorrectionsService = new DynamicMEXIDDocumentCorrectionService();
            this.mexIdDocumentCorrectionsService.setDocumentCorrectionsDAO(getDocumentCorrectionsDAO());
            // Because loading is triggered here, the first call to this getter takes whatever time
            // loadData needs.
            this.mexIdDocumentCorrectionsService.loadData();
        }
        return mexIdDocumentCorrectionsService;
    }

    /**
     * The field is typed as IDCardsCorrections, so each setter call goes through a cast to the
     * concrete class created on the next line.
     */
    public IDCardsCorrections getEspCorrectionsService() {
        if (this.espCorrectionsService == null) {
            // It receives the name/surname DAO directly, not getNameSurnameService. Building it
            // therefore does not run the name/surname loadData.
            this.espCorrectionsService = new ESPCorrectionsService();
            ((ESPCorrectionsService) this.espCorrectionsService).setCountryService(getCountryService());
            ((ESPCorrectionsService) this.espCorrectionsService).setNameSurnameDAO(getNameSurnameDAO());
            ((ESPCorrectionsService) this.espCorrectionsService).setIso3166Service(getIso3166Service());
            ((ESPCorrectionsService) this.espCorrectionsService).setAdministrativeDivisionService(getAdministrativeDivisionService());
        }
        return this.espCorrectionsService;
    }

    /**
     * Has no collaborators and is also handed to the OpenCV utilities.
     */
    public Flip getFlip() {
        if (this.flip == null) {
            this.flip = new FlipImpl();
        }
        return this.flip;
    }

    /**
     * Shares the OpenCV utilities and detector with the crop and preprocessors. The ID document
     * service, the PDF417 and QR decoders and the scan service all receive it.
     */
    public IDCardDetectorService getIdCardDetectorService() {
        if (this.idCardDetectorService == null) {
            this.idCardDetectorService = new IDCardDetectorService();
            this.idCardDetectorService.setOpenCVUtils(getOpenCVUtils());
            this.idCardDetectorService.setMobbScanDetector(getMobbScanDetector());
        }
        return this.idCardDetectorService;
    }

    /**
     * The scan service receives the same IDCardService that addDocumentServiceForType fills.
     * Services registered before or after this getter runs end up on the object it holds.
     */
    public IDCardScanService getIdCardScanService() {
        if (this.idCardScanService == null) {
            this.idCardScanService = new IDCardScanService();
            // Calling this getter also creates the ID document service and the card detector
            // service if they do not yet exist.
            this.idCardScanService.setDocumentService(getIdDocumentService());
            this.idCardScanService.setScanProcessService(getScanProcessService());
            this.idCardScanService.setBlackListService(this.getBlackListService());
        }
        return idCardScanService;
    }

    /**
     * Shares the image builder, OpenCV utilities and detector. Its resource folder is the same
     * "detector" subfolder that the detector itself uses.
     */
    public IDDocumentImageFaceCrop getIdDocumentImageFaceCrop() {
        if (this.idDocumentImageFaceCrop == null) {
            this.idDocumentImageFaceCrop = new IDDocumentImageFaceCropImpl();
            this.idDocumentImageFaceCrop.setMobbScanImageBuilder(getMobbScanImageBuilder());
            this.idDocumentImageFaceCrop.setOpenCVUtils(getOpenCVUtils());
            this.idDocumentImageFaceCrop.setMobbScanDetector(getMobbScanDetector());
            ((IDDocumentImageFaceCropImpl) this.idDocumentImageFaceCrop).setResourceFolder(getSubfolderPath("detector"));
        }
        return this.idDocumentImageFaceCrop;
    }

    /**
     * Creates the IDCardService and attaches the card detector to it. The per-document slots stay
     * empty until addDocumentServiceForType is called.
     */
    public IDDocumentService getIdDocumentService() {
        if (this.idDocumentService == null) {
            this.idDocumentService = new IDCardService();
            ((IDCardService) this.idDocumentService).setDetector(getIdCardDetectorService());
        }
        return this.idDocumentService;
    }

    /**
     * Has no collaborators. It is consumed by the ESP corrections service.
     */
    public XML_ISO3166Data getIso3166Service() {
        if (this.iso3166Data == null) {
            this.iso3166Data = new XML_ISO3166Data();
        }
        return this.iso3166Data;
    }

    /**
     * Each OCR engine getter wraps the single OCR service from getTesseractService, so all three
     * engines share its resource folder and state.
     */
    public OCREngine getLettersNumbersOCREngine() {
        if (this.lettersNumbersOCREngine == null) {
            this.lettersNumbersOCREngine = new OCREngineLettersNumbersService();
            ((OCREngineService) this.lettersNumbersOCREngine).setOCRService(getTesseractService());
        }
        return this.lettersNumbersOCREngine;
    }

    public OCREngine getLettersOCREngine() {
        if (this.lettersOCREngine == null) {
            this.lettersOCREngine = new OCREngineLettersService();
            ((OCREngineService) this.lettersOCREngine).setOCRService(getTesseractService());
        }
        return this.lettersOCREngine;
    }

    /**
     * The detector's resources come from the "detector" subfolder. With no context or no external
     * directory the folder is the empty string, since getSubfolderPath never returns null.
     */
    public MobbScanDetectorInterface getMobbScanDetector() {
        if (this.mobbScanDetector == null) {
            this.mobbScanDetector = new MobbScanDetector();
            ((MobbScanDetector) this.mobbScanDetector).setResourcesFolder(getSubfolderPath("detector"));
        }
        return this.mobbScanDetector;
    }

    /**
     * Has no collaborators here. Its one consumer in this injector is the face crop component.
     */
    public MobbScanImageBuilder getMobbScanImageBuilder() {
        if (this.mobbScanImageBuilder == null) {
            this.mobbScanImageBuilder = new MobbScanImageBuilderImpl();
        }
        return this.mobbScanImageBuilder;
    }

    /**
     * One preprocessor object is shared by every binarizing Preprocessor variant.
     */
    public MobbScanPreprocessorInterface getMobbScanPreprocessor() {
        if (this.mobbScanPreprocessor == null) {
            this.mobbScanPreprocessor = new MobbScanPreprocessor();
        }
        return this.mobbScanPreprocessor;
    }

    /**
     * The MRZ engine uses the same OCR service as the letters and letters-numbers engines. It
     * differs only in the OCREngineService subclass that wraps it.
     */
    public OCREngine getMrzOCREngine() {
        if (this.mrzOCREngine == null) {
            this.mrzOCREngine = new OCREngineMRZService();
            ((OCREngineService) this.mrzOCREngine).setOCRService(getTesseractService());
        }
        return this.mrzOCREngine;
    }

    /**
     * The DAO is shared by the ESP corrections service, which uses it directly, and the
     * name/surname service, which loads from it.
     */
    public NameSurnameDAO getNameSurnameDAO() {
        if (this.nameSurnameDAO == null) {
            this.nameSurnameDAO = new NameSurnameDAOImpl();
            ((NameSurnameDAOImpl) this.nameSurnameDAO).setContext(this.context);
        }
        return this.nameSurnameDAO;
    }

    /**
     * loadData runs once, right after the DAO is attached. Later calls reuse the loaded service.
     */
    public NameSurnameService getNameSurnameService() {
        if (this.nameSurnameService == null) {
            this.nameSurnameService = new DynamicLoadingNameSurnameService();
            this.nameSurnameService.setNameSurnameDAO(getNameSurnameDAO());
            this.nameSurnameService.loadData();
        }
        return this.nameSurnameService;
    }

    /**
     * The correction type must be set before loadData, so that the load uses the
     * "ISO_COUNTRY_CODES_ESP" setting. Both steps happen only on the first call.
     */
    public NationalityDocumentCorrectorService getNationalityDocumentCorrectorService() {
        if (this.nationalityDocumentCorrectorService == null) {
            this.nationalityDocumentCorrectorService = new NationalityDocumentCorrectorService();
            this.nationalityDocumentCorrectorService.setDocumentCorrectionsDAO(getDocumentCorrectionsDAO());
            this.nationalityDocumentCorrectorService.setTypeCorrection("ISO_COUNTRY_CODES_ESP");
            this.nationalityDocumentCorrectorService.loadData();
        }
        return this.nationalityDocumentCorrectorService;
    }

    /**
     * The utilities are stored before they are wired, so the setCrop(getCrop()) call can finish
     * even when getCrop started this creation. In that case it receives the crop that is still
     * being wired.
     */
    public OpenCVUtils getOpenCVUtils() {
        if (this.openCVUtils == null) {
            // Crop, flip and rotate are attached here through the concrete class. Flip and rotate
            // have no dependencies of their own.
            this.openCVUtils = new OpenCVUtilsImpl();
            ((OpenCVUtilsImpl)this.openCVUtils).setCrop(getCrop());
            ((OpenCVUtilsImpl)this.openCVUtils).setFlip(getFlip());
            ((OpenCVUtilsImpl)this.openCVUtils).setRotate(getRotate());
        }
        return this.openCVUtils;
    }

    /**
     * The PDF417 decoder uses the shared card detector service. The scan service receives this
     * decoder.
     */
    public PDF417Decoder getPdf417Decoder() {
        if (this.pdf417Decoder == null) {
            this.pdf417Decoder = new PDF417DecoderImpl();
            ((PDF417DecoderImpl)this.pdf417Decoder).setIdCardDetectorService(getIdCardDetectorService());
        }
        return this.pdf417Decoder;
    }


    /**
     * The deskew, MRZ, NIE, remove-red and default binarization preprocessors are all wired
     * identically with detector, utilities and preprocessor. They differ only in the concrete
     * class created.
     */
    public Preprocessor getPreprocessorDeskewService() {
        if (this.preprocessorDeskew == null) {
            this.preprocessorDeskew = new PreprocessorBinarizationDeskewServiceImpl();
            this.preprocessorDeskew.setMobbScanDetector(getMobbScanDetector());
            this.preprocessorDeskew.setOpenCVUtils(getOpenCVUtils());
            this.preprocessorDeskew.setMobbScanPreprocessor(getMobbScanPreprocessor());
        }
        return this.preprocessorDeskew;
    }

    public Preprocessor getPreprocessorMRZService() {
        if (this.preprocessorMRZ == null) {
            this.preprocessorMRZ = new PreprocessorBinarizationMRZServiceImpl();
            this.preprocessorMRZ.setMobbScanDetector(getMobbScanDetector());
            this.preprocessorMRZ.setOpenCVUtils(getOpenCVUtils());
            this.preprocessorMRZ.setMobbScanPreprocessor(getMobbScanPreprocessor());
        }
        return this.preprocessorMRZ;
    }

    public Preprocessor getPreprocessorNIEService() {
        if (this.preprocessorNIE == null) {
            this.preprocessorNIE = new PreprocessorNIEServiceImpl();
            this.preprocessorNIE.setMobbScanDetector(getMobbScanDetector());
            this.preprocessorNIE.setOpenCVUtils(getOpenCVUtils());
            this.preprocessorNIE.setMobbScanPreprocessor(getMobbScanPreprocessor());
        }
        return this.preprocessorNIE;
    }

    /**
     * The no-action preprocessor gets no collaborators, unlike every other Preprocessor getter.
     */
    public Preprocessor getPreprocessorNoActionService() {
        if (this.preprocessorNoAction == null) {
            this.preprocessorNoAction = new PreprocessorNoActionService();
        }
        return this.preprocessorNoAction;
    }

    /**
     * Built and wired the same way as the other binarizing preprocessors, with its own concrete
     * class.
     */
    public Preprocessor getPreprocessorRemoveRedService() {
        if (this.preprocessorRemoveRed == null) {
            this.preprocessorRemoveRed = new PreprocessorBinarizationRemoveRedServiceImpl();
            this.preprocessorRemoveRed.setMobbScanDetector(getMobbScanDetector());
            this.preprocessorRemoveRed.setOpenCVUtils(getOpenCVUtils());
            this.preprocessorRemoveRed.setMobbScanPreprocessor(getMobbScanPreprocessor());

        }
        return this.preprocessorRemoveRed;
    }

    /**
     * The default binarization preprocessor. The getter name carries no variant, but the field is
     * preprocessorBinarization.
     */
    public Preprocessor getPreprocessorService() {
        if (this.preprocessorBinarization == null) {
            this.preprocessorBinarization = new PreprocessorBinarizationService();
            this.preprocessorBinarization.setMobbScanDetector(getMobbScanDetector());
            this.preprocessorBinarization.setOpenCVUtils(getOpenCVUtils());
            this.preprocessorBinarization.setMobbScanPreprocessor(getMobbScanPreprocessor());
        }
        return this.preprocessorBinarization;
    }

    /**
     * Has no collaborators. Its only consumer in this injector is the QR code decoder.
     */
    public QRCodeReader getQRCodeReader() {
        if (this.qrCodeReader == null) {
            this.qrCodeReader = new QRCodeReaderImpl();
        }
        return this.qrCodeReader;
    }

    /**
     * The QR decoder combines the shared QR reader with the card detector service, both reached
     * through the concrete class.
     */
    public QRCodeDecoder getQrCodeDecoder() {
        if (this.qrCodeDecoder == null) {
            this.qrCodeDecoder = new QRCodeDecoderImpl();
            ((QRCodeDecoderImpl)this.qrCodeDecoder).setQrCodeReader(getQRCodeReader());
            ((QRCodeDecoderImpl)this.qrCodeDecoder).setIdCardDetectorService(getIdCardDetectorService());
        }
        return this.qrCodeDecoder;
    }

    /**
     * Has no collaborators and is shared with the OpenCV utilities.
     */
    public Rotate getRotate() {
        if (this.rotate == null) {
            this.rotate = new RotateImpl();
        }
        return this.rotate;
    }

    /**
     * Unlike the other DAOs, this one is not given the context.
     */
    public ScanProcessDAO getScanProcessDAO() {
        if (this.scanProcessDAO == null) {
            this.scanProcessDAO = new ScanProcessDAOImpl();
        }
        return this.scanProcessDAO;
    }

    /**
     * The scan process service wraps the context-free scan process DAO and is then handed to the
     * ID card scan service.
     */
    public ScanProcessService getScanProcessService() {
        if (this.scanProcessService == null) {
            this.scanProcessService = new ScanProcessService();
            this.scanProcessService.setScanProcessDAO(getScanProcessDAO());
        }
        return this.scanProcessService;
    }

    /**
     * Top of the graph. The first call builds, or reuses, the OpenCV utilities, card detector, ID
     * card scan service, IDCardService, PDF417 decoder and detector, and hands the same
     * IDCardService to both this service and the ID card scan service.
     */
    public ScanService getScanService() {
        if (this.scanService == null) {
            this.scanService = new ScanService();
            this.scanService.setOpenCVUtils(getOpenCVUtils());
            this.scanService.setIdCardDetectorService(getIdCardDetectorService());
            this.scanService.setIdCardScanService(getIdCardScanService());
            this.scanService.setDocumentService(getIdDocumentService());
            this.scanService.setPdf417Decoder(getPdf417Decoder());
            this.scanService.setMobbScanDetector(getMobbScanDetector());
        }
        return this.scanService;
    }

    /**
     * One OCR service serves all three OCR engines. Its resource folder is the "ocr" subfolder
     * path, or the empty string when no path could be found.
     */
    public OCRService getTesseractService() {
        if (this.ocrService == null) {
            this.ocrService = new TesseractServiceImpl();
            ((TesseractServiceImpl) this.ocrService).setResourcesFolder(getSubfolderPath("ocr"));
        }
        return this.ocrService;
    }


}
