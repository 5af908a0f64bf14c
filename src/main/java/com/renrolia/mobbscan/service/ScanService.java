package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentService;
import com.renrolia.mobbscan.document.MEXIDRawData;
import com.renrolia.mobbscan.document.chl.idcarde.CHLIDCardE;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3PDF417;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD1;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD2;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD3;
import com.renrolia.mobbscan.document.nld.NLDPassport;
import com.renrolia.mobbscan.document.passport.PassportUtilCommons;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1PDF417;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardPDF417;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.exception.DocumentNotDetectedException;
import com.renrolia.mobbscan.exception.DocumentNotDetectedWithSideInformationException;
import com.renrolia.mobbscan.exception.DocumentNotValidException;
import com.renrolia.mobbscan.exception.WrongImageException;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import com.renrolia.mobbscan.pojos.ScanProcess;
import com.renrolia.mobbscan.pojos.request.VerificationRequestDNN;
import com.renrolia.mobbscan.pojos.result.ResultIDCard;
import com.renrolia.mobbscan.pojos.result.ResultVerificationDNN;
import com.renrolia.mobbscan.pojos.result.ScanResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.OpenCVUtils;
import com.renrolia.mobbscan.tools.PDF417Decoder;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscandetector.DetectionResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Holds no per-scan state: every field is a collaborator set only through the setters below, so
 * each one a path uses must be injected before that path runs, or the call fails on a null field.
 */
public class ScanService {

    static final Logger LOG = LoggerFactory.getLogger(ScanService.class);

    /**
     * Resizes images, rectifies orientation, tests passport image dimensions and judges which side
     * an image shows; used by detection, the retries and the swap check.
     */
    protected IDCardDetectorService idCardDetectorService;

    /**
     * Finds documents in images (web and AC passes), runs the per-side scan, and scores appearance
     * and photocopy likeness locally.
     */
    protected IDDocumentService documentService;

    /**
     * Classifies the document type (DNN and rule-based), judges a single image's side with the
     * DNN, and merges side documents into a ResultIDCard.
     */
    protected IDCardScanService idCardScanService;

    /**
     * Reads and writes image files as OpenCVImage objects and supplies the cropping and MRZ
     * bounding-box helpers.
     */
    protected OpenCVUtils openCVUtils;

    /**
     * Used only by cropPassportMRZ, to locate the MRZ and face rectangles on a passport image.
     */
    protected MobbScanDetectorInterface mobbScanDetector;

    /**
     * Used only by documentAppearance to request a DNN verification of the detected image.
     */
    protected MobbScanDNNService mobbScanDNN;

    /**
     * Only stored and handed out through its setter and getter here.
     */
    protected PDF417Decoder pdf417Decoder;

    /**
     * Combines an already scanned back and front through the four-argument overload, which pairs
     * both sides instead of treating one side alone.
     */
    public ResultIDCard getScanResult(IDDocument documentBack, IDDocument documentFront, ScanProcess scanProcess, String documentType) {
        return idCardScanService.getScanResult(documentBack, documentFront, scanProcess, documentType);
    }

    /**
     * Scans a back image as a generic MRZ document without any detection step: the given image
     * serves as both detected and original image. Exceptions from the scan propagate, since
     * scanBackIDDocumentMRZ has no catch, and idDocumentBack is handed to idCardScanService as the
     * partner document for the new back.
     */
    public ScanResult scanIDDocumentMRZ(MobbScanImage mobbScanImageBack, MobbScanImage mobbScanImageFront, ScanProcess scanProcess, IDDocument idDocumentBack, String detectionData, boolean isPreCropped, int fileSource, String documentType, MobbScanImageBuilder mobbScanImageBuilder) {
        ScanResult scanResult = new ScanResult();
        String documentCustomType = MobbScanDocumentType.IDDocumentMRZ.toString();
        ResultIDCard resultIDCard = null;

        IDDocument documentBack = null;
        IDDocumentRawData documentRawDataBack;
        // With no back image documentBack stays null, so the method reports
        // ERROR_DOCUMENT_NOT_DETECTED without scanning anything.
        if( mobbScanImageBack != null ) {
            documentRawDataBack = new IDDocumentRawData();
            documentRawDataBack.setDetectedDocumentImage(mobbScanImageBack);
            documentRawDataBack.setOriginalImage(mobbScanImageBack);
            documentBack = scanBackIDDocumentMRZ(documentCustomType, detectionData, fileSource, documentRawDataBack, mobbScanImageBuilder);
        }

        if (documentBack == null) {
            scanResult.setSuccess(false);
            scanResult.setErrorReason("ERROR_DOCUMENT_NOT_DETECTED");
        } else {
            if(mobbScanImageBack != null) {
                // The single-side overload with BACK builds the result from the new back and the
                // supplied partner document.
                resultIDCard = idCardScanService.getScanResult(documentBack, idDocumentBack, scanProcess, documentCustomType, MobbScanDocumentSide.BACK);
            }
            scanResult.setSuccess(true);
            scanResult.setResultIDCard(resultIDCard);
        }

        return scanResult;

    }

    /**
     * Lists the broad, country-level types that still need refinement by
     * idCardScanService.classifyDocument; scanDocument runs that classifier whenever this returns
     * true, even after a DNN pass. Matching is exact against the enum names, and a null type
     * throws NullPointerException. Example: MEXIDCardLite is listed here but not in the DNN list,
     * so with DNN enabled it skips the DNN step and still gets rule-based classification.
     */
    private boolean isGenericDocumentType(String documentType) {
        boolean ret = false;
        if (documentType.equals(MobbScanDocumentType.ESP.toString())
                || documentType.equals(MobbScanDocumentType.ESPIDCard.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCard.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCardLite.toString())
                || documentType.equals(MobbScanDocumentType.NIE.toString())
                || documentType.equals (MobbScanDocumentType.PERIDCard.toString())
                || documentType.equals(MobbScanDocumentType.CHLIDCard.toString())
                || documentType.equals(MobbScanDocumentType.COLIDCard.toString())
                || documentType.equals(MobbScanDocumentType.SLVIDCard.toString())
                || documentType.equals(MobbScanDocumentType.CRIIDCard.toString())
                || documentType.equals(MobbScanDocumentType.DEUIDCard.toString())
                || documentType.equals(MobbScanDocumentType.PANIDCard.toString())
        ) {
            ret = true;
        }
        return ret;
    }

    /**
     * Lists the types sent to the DNN classifier when dnn_classification_service is on. It
     * overlaps isGenericDocumentType but also contains PRT, TD1IDCard and EURDrivingLicense, so
     * for these three the DNN answer stands unless it is itself a type from the generic list. A
     * null type throws NullPointerException.
     */
    private boolean isGenericDocumentTypeDNN(String documentType) {
        boolean ret = false;
        if (documentType.equals(MobbScanDocumentType.ESP.toString()) || documentType.equals(MobbScanDocumentType.PRT.toString())
                || documentType.equals(MobbScanDocumentType.ESPIDCard.toString())
                || documentType.equals(MobbScanDocumentType.NIE.toString())
                || documentType.equals(MobbScanDocumentType.TD1IDCard.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCard.toString())
                || documentType.equals(MobbScanDocumentType.EURDrivingLicense.toString())
                || documentType.equals(MobbScanDocumentType.CRIIDCard.toString())
                || documentType.equals(MobbScanDocumentType.DEUIDCard.toString())
                || documentType.equals(MobbScanDocumentType.SLVIDCard.toString())
                || documentType.equals(MobbScanDocumentType.COLIDCard.toString())
                || documentType.equals(MobbScanDocumentType.CHLIDCard.toString())
                || documentType.equals(MobbScanDocumentType.PERIDCard.toString())
                || documentType.equals(MobbScanDocumentType.PANIDCard.toString())
        ) {
            ret = true;
        }
        return ret;
    }

    /**
     * Main entry: either image may be null, and otherSideDocument supplies a side scanned in an
     * earlier call. checkSwap and checkBadOrientation only act when both images produced raw data.
     * The flow is detect, tag, optionally swap and rectify, classify, scan back, scan front,
     * merge; the catch blocks turn detection and classification failures into error reasons or
     * into a rectify-and-retry that re-enters this method.
     */
    public ScanResult scanDocument(ScanProcessService scanProcessService, MobbScanImage mobbScanImageBack, MobbScanImage mobbScanImageFront, ScanProcess scanProcess, IDDocument otherSideDocument, String detectionData, boolean isPreCropped, int fileSource, String inputDocumentType, MobbScanImageBuilder mobbScanImageBuilder, String resourcePath, Properties licenseConfiguration, boolean checkSwap, boolean checkBadOrientation) {
        // Computed from the input type before classification and true only for passports (see
        // mobileSDKWithPassportDetectorImprovement); it changes how pre-cropped images are
        // detected and whether the MRZ crop below runs.
        boolean passportImprovementVersion = mobileSDKWithPassportDetectorImprovement(fileSource, inputDocumentType, scanProcess);
        ScanResult scanResult = new ScanResult();
        // Read once and copied onto each raw data object; null when the key is absent.
        String customerId = licenseConfiguration.getProperty("licenseId");
        IDDocumentRawData documentRawDataBack = null;
        IDDocumentRawData documentRawDataFront = null;
        // Starts as the caller's type and is replaced by the classifiers; the not-detected retry
        // receives this value, while the not-valid retry receives inputDocumentType.
        String documentType = inputDocumentType;
        try {
            // The type of a side scanned in an earlier call gives the classifiers a hint; stays
            // null when there is none.
            MobbScanDocumentType mobbScanDocumentTypeOtherSide = null;
            if (otherSideDocument != null)
                mobbScanDocumentTypeOtherSide = otherSideDocument.getDocumentType();
            // Front is detected first with side index 0, back second with index 1 and isBackSide
            // true. A WrongImageException or DocumentNotDetectedWithSideInformationException from
            // the front stops before the back is examined, and a null image simply yields null raw
            // data.
            documentRawDataFront = detectDocumentFromImage(mobbScanImageFront, isPreCropped, mobbScanImageBuilder, passportImprovementVersion, 0, inputDocumentType, fileSource, false, resourcePath, licenseConfiguration, true);
            documentRawDataBack = detectDocumentFromImage(mobbScanImageBack, isPreCropped, mobbScanImageBuilder, passportImprovementVersion, 1, inputDocumentType, fileSource, true, resourcePath, licenseConfiguration, true);
            // Both flags default to false when their keys are missing and are copied onto each
            // side so the per-side scan can read them.
            boolean thirdPartyOCREnabled = Boolean.parseBoolean(licenseConfiguration.getProperty("third_party_ocr", "false"));
            boolean scanWithCalamari = Boolean.parseBoolean(licenseConfiguration.getProperty("dnn_ocr_service", "false"));
            // Each detected side gets the same settings; the DNN classification URL and the 5000
            // ms timeout are built-in defaults used when the license lacks those keys, and
            // Integer.parseInt throws NumberFormatException on a non-numeric timeout, which none
            // of the catch blocks here handle.
            if (documentRawDataBack != null) {
                documentRawDataBack.setScanDocumentOrigin(true);
                documentRawDataBack.setResourcesPath(resourcePath);
                documentRawDataBack.setThirdPartyOCREnabled(thirdPartyOCREnabled);
                documentRawDataBack.setCalamariOCREnabled(scanWithCalamari);
                documentRawDataBack.setLicenseId(customerId);
                documentRawDataBack.setMobbScanDNNClassificationEnabled(Boolean.parseBoolean(licenseConfiguration.getProperty("dnn_classification_service", "false")));
                documentRawDataBack.setMobbScanDNNClassificationURL(licenseConfiguration.getProperty("mobbscan_dnn_document_classification_url", "https://document-dnn.example/classification-document-api/v1/classification"));
                documentRawDataBack.setMobbScanDNNClassificationTimeout(Integer.parseInt(licenseConfiguration.getProperty("mobbscan_dnn_document_classification_timeout", "5000")));
            }
            // Same settings as the back, so classification and scanning read identical flags on
            // both sides.
            if (documentRawDataFront != null) {
                documentRawDataFront.setScanDocumentOrigin(true);
                documentRawDataFront.setResourcesPath(resourcePath);
                documentRawDataFront.setThirdPartyOCREnabled(thirdPartyOCREnabled);
                documentRawDataFront.setLicenseId(customerId);
                documentRawDataFront.setCalamariOCREnabled(scanWithCalamari);
                documentRawDataFront.setMobbScanDNNClassificationEnabled(Boolean.parseBoolean(licenseConfiguration.getProperty("dnn_classification_service", "false")));
                documentRawDataFront.setMobbScanDNNClassificationURL(licenseConfiguration.getProperty("mobbscan_dnn_document_classification_url", "https://document-dnn.example/classification-document-api/v1/classification"));
                documentRawDataFront.setMobbScanDNNClassificationTimeout(Integer.parseInt(licenseConfiguration.getProperty("mobbscan_dnn_document_classification_timeout", "5000")));
            }
            // A swap happens only when both sides fail their check. Example: back judged FRONT and
            // front judged BACK make both calls return false, both negations true, so the files
            // are swapped; if either call returns true, including an undecided detector check, the
            // images are used as given.
            if (checkSwap && documentRawDataBack != null && documentRawDataFront != null) {
                if (!imageWasCorrectlyIndicated(inputDocumentType, MobbScanDocumentSide.BACK.toString(), documentRawDataBack) && !imageWasCorrectlyIndicated(inputDocumentType, MobbScanDocumentSide.FRONT.toString(), documentRawDataFront)) {
                    LOG.warn("Input images were not indicated correctly. Swapping!");
                    swapFrontAndBack(documentRawDataBack, documentRawDataFront, mobbScanImageBuilder);
                } else {
                    LOG.info("Input images are going to be used without swapping.");
                }
            }
            // Rectifies both sides in place for the input type before classification;
            // MobbScanDocumentType.valueOf throws IllegalArgumentException, not caught here, when
            // inputDocumentType is not an exact enum constant name.
            if (checkBadOrientation && documentRawDataBack != null && documentRawDataFront != null) {
                LOG.info("Checking orientation of input images...");
                rectifyRawDataImage(documentRawDataBack, MobbScanDocumentType.valueOf(inputDocumentType), MobbScanDocumentSide.BACK);
                rectifyRawDataImage(documentRawDataFront, MobbScanDocumentType.valueOf(inputDocumentType), MobbScanDocumentSide.FRONT);
            }
            // Read without a default, so a missing key parses as false; the DNN step then never
            // runs and the rule-based classifier always does.
            boolean classificationDNNEnabled = Boolean.parseBoolean(licenseConfiguration.getProperty("dnn_classification_service"));
            if (classificationDNNEnabled && isGenericDocumentTypeDNN(inputDocumentType)) {
                // The DNN returns either a refined type or the marker NOT_VALID_DOCUMENT; the
                // marker becomes DocumentNotValidException, handled by the catch below with an
                // optional rectify-and-retry.
                documentType = idCardScanService.classifyDocumentDNN(inputDocumentType, mobbScanDocumentTypeOtherSide, documentRawDataBack, documentRawDataFront, mobbScanImageBuilder);
                if( documentType.equals("NOT_VALID_DOCUMENT") ) {
                    throw new DocumentNotValidException();
                }
            }
            // Rule-based classification runs when the DNN is off, or when the type is still a
            // broad one after the DNN step. Example: DNN on, input ESP; if the DNN returns ESP
            // again the rule-based classifier refines it, and if it returns a type outside the
            // generic list that answer stands.
            if (!classificationDNNEnabled || isGenericDocumentType(documentType)) {
                documentType = idCardScanService.classifyDocument(documentType, mobbScanDocumentTypeOtherSide, documentRawDataBack, documentRawDataFront, fileSource, mobbScanImageBuilder);
            }

            // Uses the classified type and the back image as given; does nothing unless
            // passportImprovementVersion is set.
            cropPassportMRZIfNeeded(mobbScanImageBack, scanProcess, fileSource, documentType, mobbScanImageBuilder, passportImprovementVersion, resourcePath);

            IDDocument documentBack = null;
            IDDocument documentFront = null;
            // The back is scanned first because some front scans take the back document as input;
            // its duration is stored against the scan id only when a ScanProcessService is given.
            if( mobbScanImageBack != null ) {
                long timeStartBack = System.currentTimeMillis();
                // scanBack catches its own exceptions, so a failed scan still hands back a
                // document object here.
                documentBack = scanBack(documentType, detectionData, fileSource, documentRawDataBack, mobbScanImageBuilder, licenseConfiguration);
                if (scanProcessService != null) {
                    scanProcessService.setScanTimeBack(scanProcess.getScanId(), System.currentTimeMillis() - timeStartBack);
                }
            }
            if( mobbScanImageFront != null ) {
                long timeStartFront = System.currentTimeMillis();
                // For the Mexican types in isBackSideNeededForFrontSideScan the back document,
                // null when no back image came, goes into the front scan; every other type gets
                // null.
                if (isBackSideNeededForFrontSideScan(documentType)) {
                    documentFront = scanFront(documentType, fileSource, documentBack, documentRawDataFront, mobbScanImageBuilder, licenseConfiguration);
                } else {
                    documentFront = scanFront(documentType, fileSource, null, documentRawDataFront, mobbScanImageBuilder, licenseConfiguration);
                }
                if (scanProcessService != null) {
                    scanProcessService.setScanTimeFront(scanProcess.getScanId(), System.currentTimeMillis() - timeStartFront);
                }
            }

            // Both stay null only when neither image was supplied or a scan call itself returned
            // null; any other combination is reported as success.
            if (documentFront == null && documentBack == null ) {
                scanResult.setSuccess(false);
                scanResult.setErrorReason("ERROR_DOCUMENT_NOT_DETECTED");
            } else {
                ResultIDCard resultIDCard = null;
                // Both images: pair the new back and front. One image: pair it with
                // otherSideDocument, using the single-side overload while the scan process is not
                // complete and the two-sided overload once it is.
                if (mobbScanImageFront != null && mobbScanImageBack != null) {
                    resultIDCard = idCardScanService.getScanResult(documentBack, documentFront, scanProcess, documentType);
                } else if (mobbScanImageFront != null) {
                    if (!scanProcess.isComplete()) {
                        resultIDCard = idCardScanService.getScanResult(documentFront, otherSideDocument, scanProcess, documentType, MobbScanDocumentSide.FRONT);
                    } else {
                        resultIDCard = idCardScanService.getScanResult(otherSideDocument, documentFront, scanProcess, documentType);
                    }
                } else {
                    // The back-only case follows the same rule, with otherSideDocument standing in
                    // as the front.
                    resultIDCard = scanProcess.isComplete() ? idCardScanService.getScanResult(documentBack, otherSideDocument, scanProcess, documentType)
                            : idCardScanService.getScanResult(documentBack, otherSideDocument, scanProcess, documentType, MobbScanDocumentSide.BACK);
                }
                scanResult.setSuccess(true);
                scanResult.setResultIDCard(resultIDCard);
            }
        }catch(DocumentNotDetectedWithSideInformationException ex) {
            // Reached when a side was not found. With checkBadOrientation the failed side is
            // rectified and the scan retried through
            // performScanDocumentAfterDocumentNotDetectedException, which gets the current
            // documentType and the raw data held for that side; otherwise the generic not-detected
            // reason is returned.
            LOG.warn("Document not detected on scan operation");
            if (checkBadOrientation) {
                LOG.info("Checking posible bad orientation of input images...");
                if (ex.getSideNotDetected() == MobbScanDocumentSide.FRONT.toInteger()) {
                    LOG.info("Checking posible bad orientation of FRONT image...");
                    scanResult = performScanDocumentAfterDocumentNotDetectedException(scanProcessService, mobbScanImageBack, mobbScanImageFront, scanProcess, otherSideDocument, detectionData, isPreCropped, fileSource, documentType, mobbScanImageBuilder, resourcePath, licenseConfiguration, checkSwap, checkBadOrientation, passportImprovementVersion, ex.getSideNotDetected(), documentRawDataFront);
                } else if (ex.getSideNotDetected() == MobbScanDocumentSide.BACK.toInteger()) {
                    LOG.info("Checking posible bad orientation of BACK image...");
                    scanResult = performScanDocumentAfterDocumentNotDetectedException(scanProcessService, mobbScanImageBack, mobbScanImageFront, scanProcess, otherSideDocument, detectionData, isPreCropped, fileSource, documentType, mobbScanImageBuilder, resourcePath, licenseConfiguration, checkSwap, checkBadOrientation, passportImprovementVersion, ex.getSideNotDetected(), documentRawDataBack);
                }
            } else {
                // Code -1 has no case of its own, so the switch default yields
                // ERROR_DOCUMENT_NOT_DETECTED.
                String errorReason = composeResultMessage(-1);
                scanResult.setSuccess(false);
                scanResult.setErrorReason(errorReason);
            }

        } catch(WrongImageException ex) {
            // Raised by checkImageIsValid for unreadable or too small images; code -2 adds the
            // NOT_VALID_IMAGE reason.
            LOG.error("Document image file is wrong, path = " + ex.getImage().getValue());
            String errorReason = composeResultMessage(-2);
            scanResult.setSuccess(false);
            scanResult.setErrorReason(errorReason);
        } catch(DocumentNotValidException ex){
            LOG.warn("Document is not valid (refused at classification step)");
            if (checkBadOrientation) {
                LOG.info("Checking posible bad orientation of input images...");
                scanResult = performScanDocumentAfterDocumentNotValidException(documentRawDataBack, documentRawDataFront, MobbScanDocumentType.valueOf(inputDocumentType), scanProcessService, scanProcess, otherSideDocument, detectionData, mobbScanImageBuilder, licenseConfiguration, false, false);

            } else {
                String errorReason = composeResultMessage(-9);
                scanResult.setSuccess(false);
                scanResult.setErrorReason(errorReason);
            }
        }
        // Runs after success and after every caught failure, including retries, whose nested calls
        // clean up their own raw data; an exception not caught above skips it. Null raw data, from
        // an absent or undetected side, is ignored.
        deleteBackupImages(documentRawDataBack);
        deleteBackupImages(documentRawDataFront);

        return scanResult;
    }

    /**
     * Checks a raw MRZ string without line breaks, telling the ICAO format apart by total length
     * alone. The parse fills an IDDocumentHelper and the verdict comes from its MRZ validation
     * state, so a parser exception is only logged and the result then depends on the state the
     * helper was left in.
     */
    public ScanResult validateMRZ(String mrz) {
        ScanResult scanResult = new ScanResult();
        IDDocument idDocument = MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.IDDocumentMRZ);
        String[] mrzLines;
        // Split the MRZ into its lines depending on the total length (TD1: 3x30, TD2: 2x36, TD3: 2x44)
        if (mrz.length() == 90) {
            // Splits into 30-character pieces: \G anchors each match at the end of the previous
            // one, so 90 characters are cut at 30, 60 and 90, and Java drops the trailing empty
            // string, leaving three lines.
            mrzLines = mrz.split("(?<=\\G.{30})");
        } else if (mrz.length() == 72) {
            // 72 characters give two 36-character lines.
            mrzLines = mrz.split("(?<=\\G.{36})");
        } else if (mrz.length() == 88) {
            // 88 characters give two 44-character lines.
            mrzLines = mrz.split("(?<=\\G.{44})");
        } else {
            // Any other length, such as 89 characters with one character lost, is rejected before
            // parsing.
            scanResult.setSuccess(false);
            scanResult.setErrorReason("NOT_VALID_INPUT_MRZ_SIZE");
            return scanResult;
        }
        List<String> mrzList = Arrays.asList(mrzLines);
        // The factory result for IDDocumentMRZ is treated as an IDDocumentHelper; the cast throws
        // ClassCastException if it is not one.
        IDDocumentHelper documentHelper = (IDDocumentHelper) idDocument;
        try {
            if (mrzList.size() == 2) {
                // Two lines are told apart by width: 36 means TD2, otherwise the 44-character TD3.
                if (mrzList.get(0).length() == 36) {
                    MRZParserTD2.parseMRZTD2(documentHelper, mrzList);
                    documentHelper.setIcaoDocumentType(MobbScanDocumentType.TD2.toString());
                } else {
                    MRZParserTD3.parseMRZTD3(documentHelper, mrzList);
                    documentHelper.setIcaoDocumentType(MobbScanDocumentType.TD3.toString());
                }
            } else if (mrzList.size() == 3) {
                // Three lines can only come from the 90-character case, so this is TD1.
                MRZParserTD1.parseMRZTD1(documentHelper, mrzList);
                documentHelper.setIcaoDocumentType(MobbScanDocumentType.TD1.toString());
            }
        } catch (Exception ex) {
            LOG.error("Error parsing MRZ of the document", ex);
        }
        // Only VALID counts as success; every other state, including one left after a parse
        // failure, yields ERROR_MRZ_VALIDATION.
        if (documentHelper.getValidationMRZ().equals(MobbScanValidationState.VALID)) {
            scanResult.setSuccess(true);
            scanResult.setErrorReason("MRZ_VALIDATION_SUCCESS");
        } else {
            scanResult.setSuccess(false);
            scanResult.setErrorReason("ERROR_MRZ_VALIDATION");
        }
        return scanResult;
    }

    /**
     * Runs the crop only when the passport improvement flag, computed from the input type and
     * client version, is set.
     */
    private void cropPassportMRZIfNeeded(MobbScanImage mobbScanImageBack, ScanProcess scanProcess, int fileSource, String documentType, MobbScanImageBuilder mobbScanImageBuilder, boolean passportImprovementVersion, String resourcePath) {
        if(passportImprovementVersion) {
            cropPassportMRZ(mobbScanImageBack, fileSource, mobbScanImageBuilder, documentType, resourcePath);
        }
    }

    /**
     * Decides whether the newer passport handling applies. Non-passports always get false and
     * passports from a non-zero fileSource always get true. Passports with fileSource 0 need a
     * client version containing sdk and an underscore, whose text between them is compared with a
     * per-platform minimum; a null scanProcess or empty version gives false.
     */
    private boolean mobileSDKWithPassportDetectorImprovement(int fileSource, String documentType, ScanProcess scanProcess) {
        if (fileSource == 0 && PassportUtilCommons.checkDocumentIsPassport(documentType)) {
            String versionString = "";
            if (scanProcess != null) {
                versionString = scanProcess.getClientVersion();
            }
            if (versionString != null && versionString.length() > 0) {
                if (versionString.contains("sdk") && versionString.contains("_")) {

                    // Takes the text after the first sdk and before the first underscore. Example:
                    // Android sdk2.3_build gives 2.3, and versionCompare of 2.3 with 2.2 is 1, so
                    // the method returns true.
                    String versionSDK = versionString.substring(versionString.indexOf("sdk") + 3, versionString.indexOf("_"));
                    // && binds tighter than ||, so each platform is tested against its own
                    // minimum: iOS 2.3.2, Android 2.2, TestPage 2.1; a JUnit version passes with
                    // no minimum.
                    if (versionString.contains("iOS") && versionCompare(versionSDK, "2.3.2") >= 0
                            || versionString.contains("Android") && versionCompare(versionSDK, "2.2") >= 0
                            || versionString.contains("TestPage") && versionCompare(versionSDK, "2.1") >= 0
                            || versionString.contains("JUnit")) {
                        return true;
                    }
                }
            }
        } else if(fileSource != 0 && PassportUtilCommons.checkDocumentIsPassport(documentType)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null, without checks, when the image is null. Otherwise it validates the image and
     * tries detectDocument; if that finds no document it retries at half size with web detection
     * and, for non-passports, an AC pass on the full-size input. Either failure raises
     * DocumentNotDetectedWithSideInformationException carrying iDocumentSide, so scanDocument can
     * tell which side to rectify.
     */
    private IDDocumentRawData detectDocumentFromImage(MobbScanImage mobbScanImage, boolean isPreCropped, MobbScanImageBuilder mobbScanImageBuilder, boolean passportImprovementVersion, int iDocumentSide, String inputDocumentType, int fileSource, boolean isBackSide, String resourcePath, Properties licenseConfiguration, boolean scanDocumentOrigin) throws WrongImageException, DocumentNotDetectedWithSideInformationException {
        IDDocumentRawData documentRawData = null;
        if(mobbScanImage != null) {
            boolean documentDetected;
            int detectionResult;
            // Throws WrongImageException for unreadable or too small images before any detection;
            // the OpenCV copy read for the check is released.
            checkImageIsValid(mobbScanImage, true);
            try {
                documentRawData = detectDocument(mobbScanImage, isPreCropped, mobbScanImageBuilder, passportImprovementVersion, iDocumentSide, inputDocumentType, fileSource, isBackSide, resourcePath, licenseConfiguration, scanDocumentOrigin);
            } catch (DocumentNotDetectedException e) {
                // Two half-size copies are made: destination goes to web detection as the original
                // image, while backup keeps an untouched half-size copy that becomes the original
                // afterwards.
                MobbScanImage destination = mobbScanImageBuilder.createMobbScanImage(mobbScanImage.getName() + "_resized_detected");
                MobbScanImage backup = mobbScanImageBuilder.createMobbScanImage(mobbScanImage.getName() + "_resized_original");

                idCardDetectorService.resizeImage2HalfSize(mobbScanImage, destination);
                idCardDetectorService.resizeImage2HalfSize(mobbScanImage, backup);

                documentRawData = new IDDocumentRawData();
                documentRawData.setOriginalImage(destination);
                // A full-size _backup copy is written so the original can later be restored by
                // substituteOriginalImagosWithBackupImages and removed by deleteBackupImages.
                OpenCVImage originalImage = openCVUtils.readImage(mobbScanImage);
                MobbScanImage backupOriginalImage = mobbScanImageBuilder.createMobbScanImage(mobbScanImage.getName() + "_backup");
                openCVUtils.writeImage(backupOriginalImage, originalImage);
                documentRawData.setBackupOriginalImage(backupOriginalImage);
                documentRawData.setResourcesPath(resourcePath);
                // These reads have no defaults, so this fallback needs the detection timeout key
                // in the license; a missing one makes Integer.valueOf throw NumberFormatException,
                // which this method does not catch.
                documentRawData.setMobbScanDNNDetectionEnabled(Boolean.valueOf(licenseConfiguration.getProperty("dnn_detection_service")));
                documentRawData.setMobbScanDNNDetectionURL(licenseConfiguration.getProperty("mobbscan_dnn_document_detection_url"));
                documentRawData.setMobbScanDNNDetectionTimeout(Integer.valueOf(licenseConfiguration.getProperty("mobbscan_dnn_document_detection_timeout")));
                documentRawData.setScanDocumentOrigin(scanDocumentOrigin);

                // Zero means a document was found; any other code fails this side.
                detectionResult = documentService.detectIDDocumentFromWeb(documentRawData, iDocumentSide, inputDocumentType, fileSource, isBackSide, mobbScanImageBuilder);

                documentDetected = (detectionResult == 0);

                if (!documentDetected)
                    throw new DocumentNotDetectedWithSideInformationException(iDocumentSide);
                else {
                    // After success the original becomes the clean half-size backup, and the
                    // detected image is addressed by the input name up to its first underscore,
                    // for example abc from abc_def.
                    documentRawData.setOriginalImage(backup);
                    documentRawData.setDetectedDocumentImage(mobbScanImageBuilder.createMobbScanImage(mobbScanImage.getName().split("_")[0]));
                    // rawDataAC carries the full-size input for the AC pass, which receives both
                    // raw data objects.
                    IDDocumentRawData rawDataAC = new IDDocumentRawData();
                    rawDataAC.setOriginalImage(mobbScanImage);

                    // Passports skip the AC detection step
                    if (!PassportUtilCommons.checkDocumentIsPassport(inputDocumentType)) {
                        // The AC pass uses the full-size input through rawDataAC, with side
                        // index 2 and isBackSide false.
                        documentDetected = documentService.detectIDACDocumentFromWeb(documentRawData, rawDataAC, iDocumentSide, 2, inputDocumentType, fileSource, false, mobbScanImageBuilder);
                        // On success the half-size original and the detection input are deleted,
                        // the detected image becomes the original as well, and the AC pass's own
                        // detected image file is removed.
                        if (!documentDetected)
                            throw new DocumentNotDetectedWithSideInformationException(iDocumentSide);
                        else {
                            documentRawData.deleteFile(documentRawData.getOriginalImage().getPath());
                            documentRawData.deleteFile(destination.getPath());
                            documentRawData.setOriginalImage(documentRawData.getDetectedDocumentImage());
                            rawDataAC.deleteFile(rawDataAC.getDetectedDocumentImage().getPath());
                        }
                    }
                }
            }
        }
        // Debug mode comes from the image builder for every non-null result, whichever path built
        // it.
        if( documentRawData != null ) {
            documentRawData.setDebugMode(mobbScanImageBuilder.isDebugMode());
        }
        return documentRawData;
    }

    /**
     * Scans the front and adds appearance and photocopy scores. Any exception is logged and the
     * document built so far, possibly an empty new IDDocument, is returned, so a failed front scan
     * does not stop scanDocument.
     */
    private IDDocument scanFront(String documentType, int fileSource, IDDocument documentBack, IDDocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder, Properties licenseConfiguration) {
        MobbScanDocumentSide documentSide = MobbScanDocumentSide.FRONT;
        IDDocument documentFront = new IDDocument();
        try {
            MobbScanDocumentType mobbScanDocumentType = MobbScanDocumentType.getMobbScanDocumentType(documentType);
            // The file source set here is later read by rectification and side checks on this raw
            // data.
            documentRawData.setFileSource(fileSource);
            // Mexican types scan the front through MEXIDRawData, which bundles the back document
            // with the front raw data; documentBack may be null when no back image was given.
            if (isBackSideNeededForFrontSideScan(documentType)) {
                MEXIDRawData mexidRawData = new MEXIDRawData(documentBack, documentRawData);
                documentFront = documentService.scanIDDocument(mexidRawData, mobbScanDocumentType, documentSide, mobbScanImageBuilder, null);
            } else {
                documentFront = documentService.scanIDDocument(documentRawData, mobbScanDocumentType, documentSide, mobbScanImageBuilder, null);
            }
            // Side index 0 selects the front for the local appearance check used when the DNN is
            // off or fails.
            documentAppearance(documentFront, mobbScanDocumentType, documentSide, 0, fileSource, documentRawData, licenseConfiguration);
            // -1 is the unset marker: if no earlier step stored a photocopy score, the local
            // photocopy measure on the detected image fills it.
            if (documentFront.getValidationFrontPhotocopyScore() == -1.0F){
                // No photocopy score yet, compute it from the detected image
                documentFront.setValidationFrontPhotocopyScore(documentService.photocopyAppearance(documentRawData.getDetectedDocumentImage()));
            }
        } catch (Exception ex) {
            LOG.error("Error scaning " + documentSide.toString() + " side of " + documentType + " document, path=" + documentRawData.getDetectedDocumentImage().getPath(), ex);
        }
        return documentFront;
    }

    /**
     * Scans the back, passing detectionData through to the scanner, adds appearance and photocopy
     * scores with side index 1, then merges values from detectionData. Like scanFront it logs any
     * exception and returns what it has.
     */
    private IDDocument scanBack(String documentType, String detectionData, int fileSource, IDDocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder, Properties licenseConfiguration) {
        MobbScanDocumentSide documentSide = MobbScanDocumentSide.BACK;
        IDDocument documentBack = new IDDocument();
        try {
            documentRawData.setFileSource(fileSource);
            MobbScanDocumentType mobbScanDocumentType = MobbScanDocumentType.getMobbScanDocumentType(documentType);
            documentBack = documentService.scanIDDocument(documentRawData, mobbScanDocumentType, documentSide, mobbScanImageBuilder, detectionData);
            documentAppearance(documentBack, mobbScanDocumentType, documentSide, 1, fileSource, documentRawData, licenseConfiguration);
            if(documentBack.getValidationBackPhotocopyScore() == -1.0F){
                // No photocopy score yet, compute it from the detected image
                documentBack.setValidationBackPhotocopyScore(documentService.photocopyAppearance(documentRawData.getDetectedDocumentImage()));
            }
            // fillDocumentBack can return a different object for NLDPassport, so its result
            // replaces documentBack.
            documentBack = fillDocumentBack(documentBack, detectionData, documentRawData.getOriginalImage());
        } catch (Exception ex) {
            LOG.error("Error scaning back side of " + documentType + " document, path=" + documentRawData.getDetectedDocumentImage().getPath(), ex);
        }
        return documentBack;
    }

    /**
     * Scores how genuine a side looks and stores the score with its threshold on the document. It
     * uses the DNN verification service when dnn_verification_service is true and falls back to
     * the local check when the service is off or answers ERROR. Values start at -1 as unset
     * markers; an exception before the store step is logged and leaves the document's scores
     * untouched. Returns the appearance score, -1 when nothing was computed.
     */
    private float documentAppearance(IDDocument documentValidate, MobbScanDocumentType mobbScanDocumentType, MobbScanDocumentSide mobbScanDocumentSide, int iDocumentSide, int fileSource, IDDocumentRawData documentRawData, Properties licenseConfiguration) {
        String mobbScanDocumentTypeS = mobbScanDocumentType.toString();
        String mobbScanDocumentSideS = mobbScanDocumentSide.toString();
        String customerId = licenseConfiguration.getProperty("licenseId");
        float validationPercent = -1.0F; //percent of real image
        float validationPhotocopyPercent = -1.0F; //percent of photocopy image
        float defaultScoreDocument = -1.0F;
        float extraThreshold = -1.0F;
        boolean appearenceCheckServiceEnabled = false;

        try {
            // Get values from customer configuration
            appearenceCheckServiceEnabled = Boolean.valueOf(licenseConfiguration.getProperty("dnn_verification_service"));
            // An empty response stands in when the service is off; the short-circuit on
            // !appearenceCheckServiceEnabled means getVerificationResult is only read from a real
            // DNN answer.
            ResultVerificationDNN response = new ResultVerificationDNN();
            if (appearenceCheckServiceEnabled) {
                LOG.debug("MobbScan-DNN verification service is enabled");
                VerificationRequestDNN verificationRequest = new VerificationRequestDNN();
                verificationRequest.setLicenseId(customerId);
                verificationRequest.setScanId("");
                verificationRequest.setImage(documentRawData.getDetectedDocumentImage());
                verificationRequest.setDocumentSide(mobbScanDocumentSide);
                // Every passport variant is verified as Passport_TD3; other types are sent as
                // their own enum value.
                if (PassportUtilCommons.checkDocumentIsPassport(mobbScanDocumentTypeS)) {
                    verificationRequest.setDocumentType(MobbScanDocumentType.Passport_TD3);
                } else {
                    verificationRequest.setDocumentType(MobbScanDocumentType.getMobbScanDocumentType(mobbScanDocumentTypeS));
                }
                verificationRequest.setServiceURL(licenseConfiguration.getProperty("mobbscan_dnn_document_verification_url"));
                // The verification URL and timeout have no defaults, so an enabled service needs
                // both keys; a missing timeout throws here and the catch skips storing scores.
                verificationRequest.setServiceTimeout(Integer.parseInt(licenseConfiguration.getProperty("mobbscan_dnn_document_verification_timeout")));
                List<String> configurationParameters = new ArrayList<String>();
                // check_only_bw_photocopy adds the single parameter appearence_verification to the
                // request; otherwise an empty list is sent.
                if (Boolean.valueOf(licenseConfiguration.getProperty("check_only_bw_photocopy"))) {
                    configurationParameters.add("appearence_verification");
                    LOG.debug("Document appearance (DNN) will check only BW photocopy likeness");
                }
                verificationRequest.setConfigurationParameters(configurationParameters);

                response = mobbScanDNN.verifyIDDocumentDNN(verificationRequest);
                validationPercent = response.getVerificationScore();
                validationPhotocopyPercent = response.getVerificationPhotocopyScore();
                // Thresholds come from default_appearance_score (-1 if missing or invalid) and
                // default_photocopy_appearance_score; the latter has no fallback, so a missing key
                // throws NullPointerException into the catch.
                defaultScoreDocument = getDefaultAppearanceScore(licenseConfiguration, mobbScanDocumentTypeS, mobbScanDocumentSideS);
                extraThreshold = Float.valueOf(licenseConfiguration.getProperty("default_photocopy_appearance_score"));
            }

            // The local fallback replaces only the appearance score and sets its threshold to 50;
            // a photocopy score already taken from a DNN response is kept and still stored below.
            if (!appearenceCheckServiceEnabled || response.getVerificationResult().equals("ERROR")) {
                if (!appearenceCheckServiceEnabled) {
                    LOG.debug("MobbScan-DNN verification service is not enabled. Trying again with MobbScan-Detector");
                } else {
                    LOG.debug("MobbScan-DNN verification service finished with error. Trying again with MobbScan-Detector");
                }
                validationPercent = documentService.documentAppearance(documentRawData.getDetectedDocumentImage(), iDocumentSide, mobbScanDocumentType.toString(), fileSource, documentRawData.getResourcesPath());
                defaultScoreDocument = 50; //changing default value for MobbScan-Detector result
            }

            // Store the validation values in the document
            if (mobbScanDocumentSide == MobbScanDocumentSide.FRONT) {
                // The photocopy pair is stored only when the DNN produced a photocopy score;
                // otherwise scanFront or scanBack computes one locally.
                documentValidate.setValidationFrontAppearanceScore(validationPercent, defaultScoreDocument);
                if (validationPhotocopyPercent != -1.0F) {
                    documentValidate.setValidationFrontPhotocopyScore(validationPhotocopyPercent, extraThreshold);
                }
            } else if (mobbScanDocumentSide == MobbScanDocumentSide.BACK) {
                documentValidate.setValidationBackAppearanceScore(validationPercent, defaultScoreDocument);
                if (validationPhotocopyPercent != -1.0F) {
                    documentValidate.setValidationBackPhotocopyScore(validationPhotocopyPercent, extraThreshold);
                }
            }

        }
        catch(Exception ex) {
            LOG.error("Error checking document appearance [" + mobbScanDocumentTypeS + " - " + mobbScanDocumentSideS + "], path="+documentRawData.getDetectedDocumentImage().getPath(), ex);
        }
        return validationPercent;
    }

    /**
     * MRZ-only back scan: no detection data goes to the scanner, no appearance check runs, and
     * exceptions propagate to scanIDDocumentMRZ; detectionData is still merged afterwards by
     * document type.
     */
    private IDDocument scanBackIDDocumentMRZ(String documentType, String detectionData, int fileSource, IDDocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        MobbScanDocumentType mobbScanDocumentType = MobbScanDocumentType.IDDocumentMRZ;
        IDDocument documentBack = documentService.scanIDDocument(documentRawData, mobbScanDocumentType, MobbScanDocumentSide.BACK, mobbScanImageBuilder, null);
        fillDocumentBack(documentBack, detectionData, documentRawData.getOriginalImage());
        return documentBack;
    }

    /**
     * Builds raw data for one image and decides whether it needs detection. Pre-cropped
     * non-passports are only resized; passports are detected unless the image already has the
     * expected dimensions, and other images are detected unless pre-cropped. Every path first
     * writes a full-size _backup copy, and a failed detection throws DocumentNotDetectedException
     * except for pre-cropped passports, which fall back to the whole image.
     */
    private IDDocumentRawData detectDocument(MobbScanImage mobbScanImage, boolean isPreCropped, MobbScanImageBuilder mobbScanImageBuilder, boolean passportImprovementVersion, int iDocumentSide, String inputDocumentType, int fileSource, boolean isBackSide, String resourcePath, Properties licenseConfiguration, boolean scanDocumentOrigin) throws DocumentNotDetectedException {
        IDDocumentRawData rawData = new IDDocumentRawData();
        rawData.setScanDocumentOrigin(scanDocumentOrigin);
        rawData.setOriginalImage(mobbScanImage);
        OpenCVImage originalImage = openCVUtils.readImage(mobbScanImage);
        MobbScanImage backupOriginalImage = mobbScanImageBuilder.createMobbScanImage(mobbScanImage.getName() + "_backup");
        openCVUtils.writeImage(backupOriginalImage, originalImage);
        rawData.setBackupOriginalImage(backupOriginalImage);
        rawData.setResourcesPath(resourcePath);
        // Unlike the fallback in detectDocumentFromImage, these keys have defaults: detection off,
        // a built-in URL and a 10000 ms timeout.
        rawData.setMobbScanDNNDetectionEnabled(Boolean.valueOf(licenseConfiguration.getProperty("dnn_detection_service", "false")));
        rawData.setMobbScanDNNDetectionURL(licenseConfiguration.getProperty("mobbscan_dnn_document_detection_url", "https://document-dnn.example/document_detection_dnn/api/detect"));
        rawData.setMobbScanDNNDetectionTimeout(Integer.parseInt(licenseConfiguration.getProperty("mobbscan_dnn_document_detection_timeout", "10000")));
        if(isPreCropped && PassportUtilCommons.checkDocumentIsPassport(inputDocumentType) == false){
            MobbScanImage mobbScanImageDestination = mobbScanImageBuilder.createMobbScanImage("resized-"+mobbScanImage.getName());
            // The input is kept when passportImprovementVersion is set or the aspect-free resize
            // reports failure; since that flag is only true for passports, the non-passports in
            // this branch use the resized copy whenever the resize succeeds.
            if(passportImprovementVersion || idCardDetectorService.resizeImageWithoutAspectRatio(mobbScanImage, mobbScanImageDestination)==false){
                rawData.setDetectedDocumentImage(mobbScanImage);
            }else{
                rawData.setDetectedDocumentImage(mobbScanImageDestination);
            }
        } else if(PassportUtilCommons.checkDocumentIsPassport(inputDocumentType) ? idCardDetectorService.hasMobbScanDimensions(mobbScanImage) == false : isPreCropped == false) {
            // Passports are detected only when hasMobbScanDimensions is false; any other type only
            // when not pre-cropped. Example: a pre-cropped passport lacking the dimensions is
            // detected, and on failure falls back to the whole image below.
            int detectionResult = documentService.detectIDDocumentFromWeb(rawData, iDocumentSide, inputDocumentType, fileSource, isBackSide, mobbScanImageBuilder);
            // A non-zero result is a failure; on zero this method sets no detected image itself.
            if (detectionResult != 0) {
                if(PassportUtilCommons.checkDocumentIsPassport(inputDocumentType) && isPreCropped) {
                    // The whole input stands in as the detected image, and its back.jpg copy is
                    // written next to it.
                    rawData.setDetectedDocumentImage(mobbScanImage); // Pre-cropped passport not detected: use the whole image
                    createImageCopyFromOriginal(mobbScanImage);
                } else {
                    throw new DocumentNotDetectedException();
                }
            }
        } else {
            // Passports that already have the expected dimensions skip detection and use the input
            // as the detected image, after the back.jpg copy.
            createImageCopyFromOriginal(mobbScanImage);
            rawData.setDetectedDocumentImage(mobbScanImage);
        }

        return rawData;
    }

    /**
     * Copies the image to back.jpg in the same directory, keeping file attributes. Without
     * REPLACE_EXISTING an existing back.jpg makes Files.copy throw FileAlreadyExistsException,
     * which is logged like any IOException; a null path skips the copy.
     */
    private void createImageCopyFromOriginal(MobbScanImage mobbScanImage) {
        if(mobbScanImage.getPath() != null) {
            File fileImage = new File(mobbScanImage.getPath());
            Path sourcePath = fileImage.toPath();
            Path destinationPath = Paths.get(fileImage.getParent() + File.separator + "back.jpg");
            try {
                Files.copy(sourcePath, destinationPath, StandardCopyOption.COPY_ATTRIBUTES);
            } catch (IOException e) {
                LOG.error("Error genereting back_original copy, Ex: " + e.getMessage());
            }
        }
    }

    /**
     * Merges the values in detectionData, a JSON object, into the back document for the types that
     * carry them. Null, blank, empty-object or unparsable input leaves the document as it is. Keys
     * missing from the JSON become null fields, and a non-string value makes the String cast throw
     * ClassCastException, which is not caught here. Callers must use the return value, because the
     * NLDPassport case returns a new helper.
     */
    private IDDocument fillDocumentBack(IDDocument documentBack, String detectionData, MobbScanImage mobbScanImageOriginal) {
        if (detectionData == null || StringUtils.isEmpty(detectionData.trim())) {
            return documentBack;
        }
        JSONParser parser = new JSONParser();
        try {
            // The top level must be a JSON object; a JSON array parses but fails this cast with
            // ClassCastException.
            JSONObject jsonObject = (JSONObject) parser.parse(detectionData);
            if (jsonObject == null || jsonObject.isEmpty()) {
                return documentBack;
            }

            // Each branch casts the back to IDDocumentHelper and its wrapped document to the
            // concrete card class matching the type, then attaches the decoded values; other types
            // are returned unchanged.
            if(documentBack.getDocumentType() == MobbScanDocumentType.PERIDCardV1){
                PERIDCardV1PDF417 peridCardV1PDF417 = new PERIDCardV1PDF417();
                peridCardV1PDF417.setPersonalNumber((String) jsonObject.get("personalNumber"));
                peridCardV1PDF417.setName((String) jsonObject.get("name"));
                peridCardV1PDF417.setFirstSurname((String) jsonObject.get("firstSurname"));
                peridCardV1PDF417.setSecondSurname((String) jsonObject.get("secondSurname"));

                ((PERIDCardV1) ((IDDocumentHelper) documentBack).getDocument()).setPdf417(peridCardV1PDF417);
            }else if(documentBack.getDocumentType() == MobbScanDocumentType.CHLIDCardE) {
                ((CHLIDCardE) ((IDDocumentHelper) documentBack).getDocument()).fillQrCode((String) jsonObject.get("personalNumber"), (String) jsonObject.get("documentNumber"),(String) jsonObject.get("mrz"));
            } else if(documentBack.getDocumentType() == MobbScanDocumentType.COLIDCardV3) {
                COLIDCardV3PDF417 colidCardV3PDF417 = new COLIDCardV3PDF417();
                colidCardV3PDF417.setDocumentNumber((String) jsonObject.get("documentNumber"));
                colidCardV3PDF417.setPersonalNumber((String) jsonObject.get("personalNumber"));
                colidCardV3PDF417.setName((String) jsonObject.get("name"));
                colidCardV3PDF417.setFirstSurname((String) jsonObject.get("firstSurname"));
                colidCardV3PDF417.setSecondSurname((String) jsonObject.get("secondSurname"));
                colidCardV3PDF417.setGender((String) jsonObject.get("gender"));
                colidCardV3PDF417.setDateOfBirth((String) jsonObject.get("dateOfBirth"));

                ((COLIDCardV3) ((IDDocumentHelper) documentBack).getDocument()).setPdf417(colidCardV3PDF417);
            } else if(documentBack.getDocumentType() == MobbScanDocumentType.SLVIDCardV1) {
                SLVIDCardPDF417 slvidCardPDF417 = new SLVIDCardPDF417();
                slvidCardPDF417.setDocumentNumber((String) jsonObject.get("documentNumber"));
                slvidCardPDF417.setName((String) jsonObject.get("name"));
                slvidCardPDF417.setSurname((String) jsonObject.get("surname"));
                slvidCardPDF417.setGender((String) jsonObject.get("gender"));
                slvidCardPDF417.setDateOfBirth((String) jsonObject.get("dateOfBirth"));
                slvidCardPDF417.setDateOfExpiry((String) jsonObject.get("dateOfExpiry"));
                slvidCardPDF417.setState((String) jsonObject.get("state"));
                slvidCardPDF417.setCity((String) jsonObject.get("city"));
                slvidCardPDF417.setZipCode((String) jsonObject.get("zipCode"));
                slvidCardPDF417.setNit((String) jsonObject.get("nit"));

                ((SLVIDCardV1) ((IDDocumentHelper) documentBack).getDocument()).setPdf417(slvidCardPDF417);
            }
            else if (documentBack.getDocumentType() == MobbScanDocumentType.NLDPassport) {
                // The NLD case rebuilds the whole passport from the JSON through the type's result
                // factory, keeping only the place of birth from the scanned document.
                NLDPassport nldPassport = (NLDPassport) MobbScanDocumentFactory.getResultIDCard(documentBack.getDocumentType()).getIDCardByJSONString(detectionData, documentBack.getDocumentType(), MobbScanDocumentSide.BACK);

                String placeOfBirthFromFront = ((NLDPassport) ((IDDocumentHelper) documentBack).getDocument()).getPlaceOfBirth();
                nldPassport.setPlaceOfBirth(placeOfBirthFromFront);

                // The rebuilt passport is wrapped in a fresh helper and returned in place of the
                // scanned back.
                IDDocumentHelper documentHelper = new IDDocumentHelper(nldPassport);
                documentHelper.setDocument(nldPassport);
                documentBack = documentHelper;

            }
        } catch (ParseException e) {
            // Only ParseException is caught; other runtime errors from the casts reach the caller.
            LOG.error("Error parsing JSON document.", e);
        }

        return documentBack;
    }

    /**
     * Crops the MRZ and face regions of a passport back image, unless valid MRZ and face images
     * already exist from an earlier step. The back image stays open as an OpenCVImage for the
     * detector call, and both native images are released in the finally block whatever happens.
     */
    private void cropPassportMRZ(MobbScanImage mobbScanImageBack, int fileSource, MobbScanImageBuilder mobbScanImageBuilder, String inputDocumentType, String resourcePath) {
        LOG.debug("Cropping MRZ and face image section with passport detection coordinates");
        OpenCVImage mobbScanImageBackOpenCV =  null;
        OpenCVImage originalImage = null;
        try {
            // false keeps the OpenCV image open for detectPassport; an invalid or too small back
            // image throws WrongImageException, which is logged as a warning and ends the crop.
            mobbScanImageBackOpenCV = checkImageIsValid(mobbScanImageBack, false);
            originalImage = openCVUtils.createImage();
            // 4 is used when no input type is given; otherwise the type string is mapped by
            // PassportUtilCommons.
            int passportDocumentType = 4; // default passport type when none is given
            if(inputDocumentType != null){
                passportDocumentType = PassportUtilCommons.parsePassportDocumentType(inputDocumentType);
            }
            // Builder images named after the MRZ and FACE_DOCUMENT types; checkImageIsValid on
            // them tells whether a valid crop is already on disk, and a missing or unreadable one
            // throws WrongImageException, swallowed so the flag stays false.
            MobbScanImage mrzImage = mobbScanImageBuilder.createMobbScanImage(MobbScanImageType.MRZ.toString());
            MobbScanImage faceImage = mobbScanImageBuilder.createMobbScanImage(MobbScanImageType.FACE_DOCUMENT.toString());
            boolean previousMRZImage = false;
            boolean previousFaceImage = false;
            try{
                checkImageIsValid(mrzImage, true);
                previousMRZImage = true;
            }catch (WrongImageException ex){}
            try {
                checkImageIsValid(faceImage, true);
                previousFaceImage = true;
            }catch (WrongImageException ex){}
            // The detector runs if either crop is missing, but each crop below is redone only when
            // its own image was missing, so an existing one is not overwritten.
            if((previousMRZImage == false) || (previousFaceImage == false)) {
                DetectionResult passportRectangles = mobbScanDetector.detectPassport(mobbScanImageBackOpenCV, originalImage, fileSource, true, passportDocumentType, resourcePath);
                // A result of 0 means a passport was found; empty rectangles of area 0 are skipped
                // even then.
                if (passportRectangles.getResult() == 0) {
                    Rect mrzRect = new Rect(passportRectangles.getMrzXcoordinate(), passportRectangles.getMrzYcoordinate(), passportRectangles.getMrzWidth(), passportRectangles.getMrzHeight());
                    Rect faceRect = new Rect(passportRectangles.getFaceXcoordinate(), passportRectangles.getFaceYcoordinate(), passportRectangles.getFaceWidth(), passportRectangles.getFaceHeight());
                    if (previousMRZImage == false && mrzRect.area() > 0) {
                        LOG.debug("No previous MRZ image section found. Cropping MRZ with coordinates returned by MobbScan-Detector");
                        // The MRZ box is enlarged and then clamped to the image bounds, in that
                        // order, so the enlargement cannot push the crop outside the picture.
                        mrzRect = openCVUtils.extendMRZCoordinates(mrzRect);
                        mrzRect = openCVUtils.checkBBIsNotOutOfBounds(mrzRect, mobbScanImageBack);
                        mobbScanImageBuilder.createMobbScanImage(MobbScanImageType.MRZ.toString());
                        openCVUtils.getCrop().cropMRZPassport(mobbScanImageBack, mrzImage, mrzRect);
                    }
                    // The face box is cropped as returned, without enlarging or clamping.
                    if (previousFaceImage == false && faceRect.area() > 0) {
                        LOG.debug("No previous face image section found. Cropping face with coordinates returned by MobbScan-Detector");
                        mobbScanImageBuilder.createMobbScanImage(MobbScanImageType.FACE_DOCUMENT.toString());
                        openCVUtils.getCrop().cropImage(mobbScanImageBack, faceImage, faceRect);
                    }
                    // originalImage, which was handed to detectPassport, is written over the back
                    // image file after both crops were taken from that file.
                    openCVUtils.writeImage(mobbScanImageBack, originalImage);

                } else {
                    LOG.debug("No passport detected in MobbScan-Detector call");
                }
            }
        }catch(WrongImageException ex){
            LOG.warn("Error trying to crop MRZ section from native", ex);
        } finally {
            // Release failures are logged rather than thrown, so they do not replace the outcome
            // of the crop.
            try {
                if(mobbScanImageBackOpenCV != null) {
                    mobbScanImageBackOpenCV.release();
                }
                if(originalImage != null) {
                    originalImage.release();
                }
            } catch (Exception e) {
                LOG.warn("Error with unknown exception croping MRZ section:", e);
            }
        }
    }

    /**
     * Maps a detection code to the error reason stored on a ScanResult. Codes -2 to -9 have their
     * own reasons; -1 and any unlisted code fall to the default. Example: -7 gives
     * ERROR_DOCUMENT_NOT_DETECTED Reason: MRZ_NOT_DETECTED, while -10 gives the bare
     * ERROR_DOCUMENT_NOT_DETECTED.
     */
    public String composeResultMessage(int code) {
        String message;
        switch(code) {
            default:
                message = "ERROR_DOCUMENT_NOT_DETECTED";
                break;
            case -3:
                message = "ERROR_DOCUMENT_NOT_DETECTED Reason: TOO_MANY_FEW_LINES";
                break;
            case -2:
                message = "ERROR_DOCUMENT_NOT_DETECTED Reason: NOT_VALID_IMAGE";
                break;
            case -4:
                message = "ERROR_DOCUMENT_NOT_DETECTED Reason: EMPTY_CORNERS";
                break;
            case -5:
                message = "ERROR_DOCUMENT_NOT_DETECTED Reason: QR_NOT_DETECTED";
                break;
            case -6:
                message = "ERROR_DOCUMENT_NOT_DETECTED Reason: FACE_NOT_DETECTED";
                break;
            case -7:
                message = "ERROR_DOCUMENT_NOT_DETECTED Reason: MRZ_NOT_DETECTED";
                break;
            case -8:
                message = "ERROR_DOCUMENT_NOT_DETECTED Reason: BLURRING_CHECK_NOT_PASSED";
                break;
            // -9 is the only code reported as a classification failure rather than a detection
            // failure.
            case -9:
                message = "ERROR_DOCUMENT_NOT_CLASSIFIED Reason: NOT_VALID_DOCUMENT";
                break;
        }

        return message;
    }

    /**
     * True for the Mexican card variants whose front scan takes the back document as input;
     * scanDocument and scanFront both use it to route the back into the front scan. A null type
     * throws NullPointerException.
     */
    private boolean isBackSideNeededForFrontSideScan(String documentType) {
        boolean ret = false;
        if (documentType.equals(MobbScanDocumentType.MEXIDCard.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCardC.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCardD.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCardE.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCardF.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCardLite.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCardCLite.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCardDEFLite.toString())
                || documentType.equals(MobbScanDocumentType.MEXIDCardGH.toString())
        ) {
            ret = true;
        }
        return ret;
    }

    /**
     * Compares dotted numeric versions and returns -1, 0 or 1. Leading equal parts are skipped,
     * the first differing part decides numerically, and if one version is a prefix of the other
     * the longer one is greater. Examples: 2.10 against 2.2 gives 1, 2.3.2 against 2.3.2 gives 0,
     * 2.2 against 2.2.0 gives -1.
     */
    private int versionCompare(String str1, String str2) {
        int res = 0;
        try {
            String[] vals1 = str1.split("\\.");
            String[] vals2 = str2.split("\\.");
            int i = 0;
            // Parts are matched as strings here, so 02 and 2 stop the loop and are then compared
            // numerically as equal, giving 0.
            while ((i < vals1.length) && (i < vals2.length) && vals1[i].equals(vals2[i])) {
                i++;
            }
            if (i < vals1.length && i < vals2.length) {
                int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
                res = Integer.signum(diff);
            } else
                res = Integer.signum(vals1.length - vals2.length);
        } catch (Exception ex) {
            // A non-numeric differing part makes Integer.valueOf throw; res stays 0, which the
            // callers' >= 0 test treats as meeting the minimum. Example: 2.x against 2.2 gives 0.
            LOG.debug("Exception comparing device version");
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Reads default_appearance_score; a missing key or non-numeric value is logged and gives -1.
     * Type and side only label the warning.
     */
    private float getDefaultAppearanceScore(Properties licenseConfiguration, String mobbScanDocumentTypeS, String mobbScanDocumentSideS) {
        float defaultScoreDocument = -1.0F;
        try {
            defaultScoreDocument = Float.valueOf(licenseConfiguration.getProperty("default_appearance_score"));
        } catch (Exception ex) {
            LOG.warn("Error getting default score of " + mobbScanDocumentTypeS + " (" + mobbScanDocumentSideS + " side)");
        }
        return defaultScoreDocument;
    }

    /**
     * Reads the image and rejects it when OpenCV cannot load it or it is not both wider than 50
     * and taller than 25 pixels. Example: 51x26 passes, 50x400 fails on width. With
     * releaseMobbScanImage true the native image is freed and the returned object serves only as a
     * success signal; with false the caller holds it and must release it.
     */
    private OpenCVImage checkImageIsValid(MobbScanImage mobbScanImage, boolean releaseMobbScanImage) throws WrongImageException {
        OpenCVImage image = openCVUtils.readImage(mobbScanImage);
        boolean tooSmall = (image.cols() > 50 && image.rows() > 25) ? false : true;
        if(image.isValid() == false || tooSmall) {
            throw new WrongImageException(mobbScanImage);
        }
        if(releaseMobbScanImage) {
            image.release();
        }
        return image;
    }

    /**
     * Setters inject the collaborators; nothing checks for null, so a missing one only shows when
     * a path uses it.
     */
    public void setIdCardDetectorService(IDCardDetectorService idCardDetectorService) {
        this.idCardDetectorService = idCardDetectorService;
    }

    public void setDocumentService(IDDocumentService documentService) {
        this.documentService = documentService;
    }

    public void setIdCardScanService(IDCardScanService idCardScanService) {
        this.idCardScanService = idCardScanService;
    }

    public void setOpenCVUtils(OpenCVUtils openCVUtils) {
        this.openCVUtils = openCVUtils;
    }

    public void setMobbScanDetector(MobbScanDetectorInterface mobbScanDetector) {
        this.mobbScanDetector = mobbScanDetector;
    }

    public void setMobbScanDNN(MobbScanDNNService mobbScanDNN) {
        this.mobbScanDNN = mobbScanDNN;
    }

    public void setPdf417Decoder(PDF417Decoder pdf417Decoder) {
        this.pdf417Decoder = pdf417Decoder;
    }

    /**
     * Returns the decoder injected through setPdf417Decoder, or null if none was set.
     */
    public PDF417Decoder getPdf417Decoder() {
        return pdf417Decoder;
    }

    /**
     * Rectifies the detected image in place if there is one, else the original, using the raw
     * data's own file source and resource path. Returns -1 when neither image exists, otherwise
     * the detector's code, where 0 means success in the retry paths.
     */
    public int rectifyRawDataImage(IDDocumentRawData rawData, MobbScanDocumentType mobbScanDocumentType, MobbScanDocumentSide mobbScanDocumentSide){
        MobbScanImage mobbScanImage = null;
        if (rawData.getDetectedDocumentImage() != null) {
            mobbScanImage = rawData.getDetectedDocumentImage();
        } else {
            if (rawData.getOriginalImage() != null) {
                mobbScanImage = rawData.getOriginalImage();
            } else {
                return -1;
            }
        }
        return idCardDetectorService.rectifyImage(mobbScanImage, mobbScanDocumentType, mobbScanDocumentSide, rawData.getFileSource(), rawData.getResourcesPath());
    }

    /**
     * Retry after one side was not detected. FRONT: rectify the front image; on success detect the
     * back and rerun scanDocument with its detected or original image, and if the back is not
     * found either, rectify it and rerun. BACK: rectify the back and rerun, passing
     * alternativeDocumentRawData's detected or original image as the front, or the plain front
     * image. Reruns pass isPreCropped true and keep both check flags, so a new detection failure
     * can start another round.
     */
    private ScanResult performScanDocumentAfterDocumentNotDetectedException(ScanProcessService scanProcessService, MobbScanImage mobbScanImageBack, MobbScanImage mobbScanImageFront, ScanProcess scanProcess, IDDocument otherSideDocument, String detectionData, boolean isPreCropped, int fileSource, String inputDocumentType, MobbScanImageBuilder mobbScanImageBuilder, String resourcePath, Properties licenseConfiguration, boolean checkSwap, boolean checkBadOrientation, boolean passportImprovementVersion, int documentSideNotDetected, IDDocumentRawData alternativeDocumentRawData){
        ScanResult scanResult = new ScanResult();
        boolean errorDocumentDetection = false;
        // Starts as the raw data from scanDocument and is replaced by the back's new raw data once
        // the back is detected, so the restore below targets whichever object is current.
        IDDocumentRawData documentRawData = alternativeDocumentRawData;
        if (documentSideNotDetected == MobbScanDocumentSide.FRONT.toInteger()) {
            LOG.info("Rectifying FRONT image with MobbScan-Detector...");
            int resultDetector = idCardDetectorService.rectifyImage(mobbScanImageFront, MobbScanDocumentType.valueOf(inputDocumentType), MobbScanDocumentSide.FRONT, fileSource, resourcePath);
            if (resultDetector == 0) {
                LOG.info("Front image was rectified correctly! Detecting back image...");
                // Front image is rectified, now detect the back image
                try {
                    // Back detection here uses the unchanged inputDocumentType and isPreCropped
                    // with the BACK side index, and writes its own _backup copy like any
                    // detection.
                    documentRawData = detectDocumentFromImage(mobbScanImageBack, isPreCropped, mobbScanImageBuilder, passportImprovementVersion, MobbScanDocumentSide.BACK.toInteger(), inputDocumentType, fileSource, true, resourcePath, licenseConfiguration, true);
                    if (documentRawData != null) {
                        LOG.info("Back image was detected correctly! Doing scan process without detection process...");
                        if (documentRawData.getDetectedDocumentImage() != null) {
                            // isPreCropped true means a non-passport front is only resized on the
                            // rerun instead of being searched for again; passports still go
                            // through detectDocument's dimension test.
                            scanResult = scanDocument(scanProcessService, documentRawData.getDetectedDocumentImage(), mobbScanImageFront, scanProcess, otherSideDocument, detectionData, true, fileSource, inputDocumentType, mobbScanImageBuilder, resourcePath, licenseConfiguration, checkSwap, checkBadOrientation);
                        } else {
                            scanResult = scanDocument(scanProcessService, documentRawData.getOriginalImage(), mobbScanImageFront, scanProcess, otherSideDocument, detectionData, true, fileSource, inputDocumentType, mobbScanImageBuilder, resourcePath, licenseConfiguration, checkSwap, checkBadOrientation);
                        }
                    } else {
                        errorDocumentDetection = true;
                    }
                } catch(WrongImageException ex){
                    LOG.error("Document image file is wrong, path = " + ex.getImage().getValue());
                    String errorReason = composeResultMessage(-2);
                    scanResult.setSuccess(false);
                    scanResult.setErrorReason(errorReason);
                } catch(DocumentNotDetectedWithSideInformationException ex){
                    LOG.warn("Back image was not detected correctly, rectifying...");
                    // Second chance for the back: rectify it in place and rerun with both
                    // rectified inputs.
                    resultDetector = idCardDetectorService.rectifyImage(mobbScanImageBack, MobbScanDocumentType.valueOf(inputDocumentType), MobbScanDocumentSide.BACK, fileSource, resourcePath);
                    if (resultDetector == 0) {
                        LOG.info("Back image was rectified correctly! Doing scan process without detection process...");
                        scanResult = scanDocument(scanProcessService, mobbScanImageBack, mobbScanImageFront, scanProcess, otherSideDocument, detectionData, true, fileSource, inputDocumentType, mobbScanImageBuilder, resourcePath, licenseConfiguration, checkSwap, checkBadOrientation);
                    } else {
                        errorDocumentDetection = true;
                    }
                }
            } else {
                errorDocumentDetection = true;
            }
        } else if(documentSideNotDetected == MobbScanDocumentSide.BACK.toInteger()) {
            LOG.info("Rectifying BACK image with MobbScan-Detector...");
            int resultDetector = idCardDetectorService.rectifyImage(mobbScanImageBack, MobbScanDocumentType.valueOf(inputDocumentType), MobbScanDocumentSide.BACK, fileSource, resourcePath);
            if (resultDetector == 0) {
                LOG.info("Back image was rectified correctly! Doing scan process wihtout detection process...");
                // When alternativeDocumentRawData is given, its detected image is preferred over
                // its original as the front argument of the rerun.
                if (alternativeDocumentRawData != null) {
                    if (alternativeDocumentRawData.getDetectedDocumentImage() != null) {
                        scanResult = scanDocument(scanProcessService, mobbScanImageBack, alternativeDocumentRawData.getDetectedDocumentImage(), scanProcess, otherSideDocument, detectionData, true, fileSource, inputDocumentType, mobbScanImageBuilder, resourcePath, licenseConfiguration, checkSwap, checkBadOrientation);
                    } else {
                        scanResult = scanDocument(scanProcessService, mobbScanImageBack, alternativeDocumentRawData.getOriginalImage(), scanProcess, otherSideDocument, detectionData, true, fileSource, inputDocumentType, mobbScanImageBuilder, resourcePath, licenseConfiguration, checkSwap, checkBadOrientation);
                    }
                } else {
                    scanResult = scanDocument(scanProcessService, mobbScanImageBack, mobbScanImageFront, scanProcess, otherSideDocument, detectionData, true, fileSource, inputDocumentType, mobbScanImageBuilder, resourcePath, licenseConfiguration, checkSwap, checkBadOrientation);
                }
            } else {
                errorDocumentDetection = true;
            }
        }
        // Set only when a rectification fails or the back yields no raw data; a rerun's own result
        // is returned as it is, and the WrongImageException path sets -2 without restoring.
        if (errorDocumentDetection) {
            LOG.warn("Something went wrong trying to rectify input images!");
            String errorReason = composeResultMessage(-1);
            scanResult.setSuccess(false);
            scanResult.setErrorReason(errorReason);
            substituteOriginalImagosWithBackupImages(documentRawData);
        }
        return scanResult;
    }

    /**
     * Retry after the DNN classifier rejected the document. Needs raw data for both sides: it
     * rectifies the back's detected or original image, then the front's, and only if both succeed
     * reruns scanDocument with them as pre-cropped input, using the back raw data's file source
     * and resource path. Any other outcome reports -9 NOT_VALID_DOCUMENT and restores both
     * originals from their backups.
     */
    private ScanResult performScanDocumentAfterDocumentNotValidException(IDDocumentRawData documentRawDataBack, IDDocumentRawData documentRawDataFront, MobbScanDocumentType inputDocumentType, ScanProcessService scanProcessService, ScanProcess scanProcess, IDDocument otherSideDocument, String detectionData, MobbScanImageBuilder mobbScanImageBuilder, Properties licenseConfiguration, boolean checkSwap, boolean checkBadOrientation) {
        ScanResult scanResult = new ScanResult();
        // Starts true and is cleared only after both rectifications succeed, so every early exit,
        // including a missing side, ends in the error branch.
        boolean errorRectifyImage = true;
        if (documentRawDataBack != null && documentRawDataFront != null) {
            LOG.info("Checking back image orientation...");
            MobbScanImage mobbScanImageBack = null;
            if (documentRawDataBack.getDetectedDocumentImage() != null) {
                mobbScanImageBack = documentRawDataBack.getDetectedDocumentImage();
            } else {
                if (documentRawDataBack.getOriginalImage() != null) {
                    mobbScanImageBack = documentRawDataBack.getOriginalImage();
                }
            }
            if (mobbScanImageBack != null) {
                int resultDetector = idCardDetectorService.rectifyImage(mobbScanImageBack, inputDocumentType, MobbScanDocumentSide.BACK, documentRawDataBack.getFileSource(), documentRawDataBack.getResourcesPath());
                if (resultDetector == 0) {
                    LOG.info("Input back image was rectified! Checking front image orientation...");
                    MobbScanImage mobbScanImageFront = null;
                    if (documentRawDataFront.getDetectedDocumentImage() != null) {
                        mobbScanImageFront = documentRawDataFront.getDetectedDocumentImage();
                    } else {
                        if (documentRawDataFront.getOriginalImage() != null) {
                            mobbScanImageFront = documentRawDataFront.getOriginalImage();
                        }
                    }
                    if (mobbScanImageFront != null) {
                        resultDetector = idCardDetectorService.rectifyImage(mobbScanImageFront, inputDocumentType, MobbScanDocumentSide.FRONT, documentRawDataFront.getFileSource(), documentRawDataFront.getResourcesPath());
                        if (resultDetector == 0) {
                            LOG.info("Input front image was rectified! Peforming scan process without detection process...");
                            // inputDocumentType is the enum form of the caller's input type, so
                            // classification starts again from the broad type.
                            scanResult = scanDocument(scanProcessService, mobbScanImageBack, mobbScanImageFront, scanProcess, otherSideDocument, detectionData, true, documentRawDataBack.getFileSource(), inputDocumentType.toString(), mobbScanImageBuilder, documentRawDataBack.getResourcesPath(), licenseConfiguration, checkSwap, checkBadOrientation);
                            errorRectifyImage = false;
                        } else {
                            LOG.warn("Input front image could not be rectified");
                        }
                    } else {
                        LOG.warn("It does not exist any front image to rectify");
                    }
                } else {
                    LOG.warn("Input back image could not be rectified");
                }
            } else {
                LOG.warn("It does not exist any back image to rectify");
            }
        }
        if (errorRectifyImage) {
            String errorReason = composeResultMessage(-9);
            scanResult.setSuccess(false);
            scanResult.setErrorReason(errorReason);
            substituteOriginalImagosWithBackupImages(documentRawDataBack);
            substituteOriginalImagosWithBackupImages(documentRawDataFront);
        }
        return scanResult;
    }

    /**
     * Asks whether an image matches the side it was given as. The DNN side classifier is tried
     * first when the raw data has DNN classification enabled; if that is off or returns null, the
     * detector's side check decides. The answer is a plain string comparison with documentSide, so
     * the classifiers' results must use the same names as MobbScanDocumentSide.toString().
     */
    private boolean imageWasCorrectlyIndicated(String inputDocumentType, String documentSide, IDDocumentRawData documentRawData) {
        LOG.info("Checking if input image is a correct " + documentSide + " side image...");
        MobbScanImage mobbScanImage = null;
        // Prefers the detected crop, falling back to the original when detection produced none.
        if (documentRawData.getDetectedDocumentImage() != null) {
            mobbScanImage = documentRawData.getDetectedDocumentImage();
        } else {
            mobbScanImage = documentRawData.getOriginalImage();
        }
        LOG.info("Starting with mobbScanDNN classification service");
        if (documentRawData.isMobbScanDNNClassificationEnabled()) {
            String documentSideIndicated = idCardScanService.classifyOnlyDocumentSideDNN(inputDocumentType, documentRawData);
            if (documentSideIndicated != null) {
                if (documentSide.equals(documentSideIndicated)) {
                    LOG.info("Input image is a correct " + documentSide.toUpperCase() + " image!");
                    return true;
                } else {
                    LOG.info("Input image was indicated as " + documentSide.toUpperCase() + " image, buy actually it is a " + documentSideIndicated.toUpperCase() + " image");
                    return false;
                }
            } else {
                LOG.warn("Input image could not be classified with enough confidence by DNN");
                return imageWasCorrectlyIndicatedDetector(inputDocumentType, documentSide, mobbScanImage, documentRawData.getFileSource(), documentRawData.getResourcesPath());
            }
        } else {
            LOG.warn("Skipping classification with DNN");
            return imageWasCorrectlyIndicatedDetector(inputDocumentType, documentSide, mobbScanImage, documentRawData.getFileSource(), documentRawData.getResourcesPath());
        }
    }

    /**
     * Detector-based side check; an undecided result (null) returns true, so an image the detector
     * cannot classify never triggers a swap in scanDocument.
     */
    private boolean imageWasCorrectlyIndicatedDetector(String inputDocumentType, String documentSide, MobbScanImage mobbScanImage, int fileSource, String resourcePath){
        LOG.info("Starting with MobbScan-Detector");
        String documentSideIndicated = idCardDetectorService.checkDocumentSide(inputDocumentType, documentSide, mobbScanImage, fileSource, resourcePath);
        if (documentSideIndicated != null) {
            if (documentSide.equals(documentSideIndicated)) {
                LOG.info("MobbScan-Detector: Input image is a correct " + documentSide.toUpperCase() + " image!");
                return true;
            } else {
                LOG.info("MobbScan-Detector: Input image was indicated as " + documentSide.toUpperCase() + " image, but actually it is a " + documentSideIndicated.toUpperCase() + " image");
                return false;
            }
        } else {
            LOG.warn("Input image could not be classified with MobbScan-Detector, so we don't know if it was correctly indicated");
            return true;
        }
    }

    /**
     * Swaps the two sides' image files in place, keeping each raw data's paths. Detected images
     * are swapped only when each differs from its original, because an identical path was already
     * swapped along with the originals; a detected image present on one side only is moved to the
     * other side's name and its old file deleted.
     */
    private void swapFrontAndBack(IDDocumentRawData documentRawDataBack, IDDocumentRawData documentRawDataFront, MobbScanImageBuilder mobbScanImageBuilder) {
        // Both originals are read before either is written; writing first would make the second
        // read see the overwritten pixels.
        OpenCVImage originalBackOpenCV = openCVUtils.readImage(documentRawDataBack.getOriginalImage());
        OpenCVImage originalFrontOpenCV = openCVUtils.readImage(documentRawDataFront.getOriginalImage());
        openCVUtils.writeImage(documentRawDataBack.getOriginalImage(), originalFrontOpenCV);
        openCVUtils.writeImage(documentRawDataFront.getOriginalImage(), originalBackOpenCV);
        originalBackOpenCV.release();
        originalFrontOpenCV.release();
        LOG.info("Original front and back images have been swapped!");

        // Remove a previously generated mrz image
        MobbScanImage mrzImage = mobbScanImageBuilder.createMobbScanImage("mrz");
        // A leftover mrz image was cropped from the old back image, so it is removed;
        // cropPassportMRZ only crops when no valid MRZ image exists.
        if (mrzImage.exists()) {
            documentRawDataBack.deleteFile(mrzImage.getPath());
        }

        // Detected images could have been deleted, so even if it is swapped, it could not exist an image for each side
        boolean alreadyDetectedSwapped = false;
        // A detected image counts only if set and stored at a different path than its original.
        if (documentRawDataBack.getDetectedDocumentImage() != null && !documentRawDataBack.getDetectedDocumentImage().getPath().equals(documentRawDataBack.getOriginalImage().getPath())) {
            originalBackOpenCV = openCVUtils.readImage(documentRawDataBack.getDetectedDocumentImage());
            if (documentRawDataFront.getDetectedDocumentImage() != null && !documentRawDataFront.getDetectedDocumentImage().getPath().equals(documentRawDataFront.getOriginalImage().getPath())) {
                LOG.info("Swapping detected front and back images!");
                alreadyDetectedSwapped = true;
                originalFrontOpenCV = openCVUtils.readImage(documentRawDataFront.getDetectedDocumentImage());
                openCVUtils.writeImage(documentRawDataBack.getDetectedDocumentImage(), originalFrontOpenCV);
                openCVUtils.writeImage(documentRawDataFront.getDetectedDocumentImage(), originalBackOpenCV);
                originalBackOpenCV.release();
                originalFrontOpenCV.release();
            } else {
                LOG.info("Detected back image exists and detected front image does not exist, creating detected front image with the detected back image...");
                // Only the back has its own crop: it is written under its name with every BACK
                // text replaced by FRONT, then the back's detected file is deleted and its
                // reference cleared.
                MobbScanImage front = mobbScanImageBuilder.createMobbScanImage(documentRawDataBack.getDetectedDocumentImage().getName().replace(MobbScanDocumentSide.BACK.toString(), MobbScanDocumentSide.FRONT.toString()));
                openCVUtils.writeImage(front, originalBackOpenCV);
                originalBackOpenCV.release();
                File detectedBackFile = new File(documentRawDataBack.getDetectedDocumentImage().getPath());
                if (detectedBackFile.delete()) {
                    LOG.info("Detected back image has been deleted correctly! It must not exist because there was no detected front image!");
                } else {
                    LOG.error("ERROR deleting detected back image. It must not exist!");
                }
                documentRawDataBack.setDetectedDocumentImage(null);
            }
        } else {
            LOG.info("Detected back image doesn't exist, it have not been swapped.");
        }
        // Handles the case where only the front has its own crop; alreadyDetectedSwapped stops a
        // second exchange after the block above already swapped both crops.
        if (!alreadyDetectedSwapped && documentRawDataFront.getDetectedDocumentImage() != null && !documentRawDataFront.getDetectedDocumentImage().getPath().equals(documentRawDataFront.getOriginalImage().getPath())) {
            originalFrontOpenCV = openCVUtils.readImage(documentRawDataFront.getDetectedDocumentImage());
            if (documentRawDataBack.getDetectedDocumentImage() != null && !documentRawDataBack.getDetectedDocumentImage().getPath().equals(documentRawDataBack.getOriginalImage().getPath())) {
                LOG.info("Swapping detected front and back images!");
                alreadyDetectedSwapped = true;
                originalBackOpenCV = openCVUtils.readImage(documentRawDataBack.getDetectedDocumentImage());
                openCVUtils.writeImage(documentRawDataBack.getDetectedDocumentImage(), originalFrontOpenCV);
                openCVUtils.writeImage(documentRawDataFront.getDetectedDocumentImage(), originalBackOpenCV);
                originalBackOpenCV.release();
                originalFrontOpenCV.release();
            } else {
                LOG.info("Detected front image exists and detected back image does not exist, creating detected back image with the detected front image...");
                // Mirror of the back-only case: the front crop is saved under the name with FRONT
                // replaced by BACK, and the front's detected file and reference are dropped.
                MobbScanImage back = mobbScanImageBuilder.createMobbScanImage(documentRawDataFront.getDetectedDocumentImage().getName().replace(MobbScanDocumentSide.FRONT.toString(), MobbScanDocumentSide.BACK.toString()));
                openCVUtils.writeImage(back, originalFrontOpenCV);
                originalFrontOpenCV.release();
                File detectedFrontFile = new File(documentRawDataFront.getDetectedDocumentImage().getPath());
                if (detectedFrontFile.delete()) {
                    LOG.info("Detected front image has been deleted correctly! It must not exist because there was no detected back image!");
                } else {
                    LOG.error("ERROR deleting detected front image. It must not exist!");
                }
                documentRawDataFront.setDetectedDocumentImage(null);
            }
        } else {
            if (alreadyDetectedSwapped) {
                LOG.info("Detected front and back images have been already swapped!.");
            } else {
                LOG.info("Detected front image doesn't exist, it have not been swapped.");
            }
        }
    }

    /**
     * Removes the _backup copy written during detection; raw data built by detectDocumentFromImage
     * always has one, and null raw data is skipped.
     */
    private void deleteBackupImages(IDDocumentRawData documentRawData) {
        if (documentRawData != null) {
            documentRawData.deleteFile(documentRawData.getBackupOriginalImage().getPath());
        }
    }

    /**
     * Overwrites the original image file with the _backup pixels, undoing in-place changes to it;
     * an empty backup read leaves the file as it is, and null raw data is skipped.
     */
    private void substituteOriginalImagosWithBackupImages(IDDocumentRawData documentRawData) {
        if (documentRawData != null) {
            OpenCVImage backupImage = openCVUtils.readImage(documentRawData.getBackupOriginalImage());
            if (!backupImage.empty()) {
                openCVUtils.writeImage(documentRawData.getOriginalImage(), backupImage);
            }
        }
    }
}
