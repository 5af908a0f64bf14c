/*
 * Holds process-wide detection switches and translates a document-type name into the engine's
 * integer code. parseDocumentType first resolves the name to a MobbScanDocumentType, then maps
 * each supported constant one-to-one onto a DetectionResult constant. A name the lookup cannot
 * resolve and an enum constant without a case both end up as
 * DetectionResult.DOCUMENT_TYPE_NOT_DEFINED. The boolean flags are independent of that method and
 * are shared mutable state that any caller can change at any time.
 */
package com.renrolia.mobbscan.api.detection;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscandetector.DetectionResult;

/**
 * Has only static members, so its state lives for the whole process rather than per instance.
 */
public class MobbScanDetectionEngineHelper {
    /**
     * Public, static and non-final: one assignment anywhere changes the value seen by every later
     * reader in the process. Every flag here starts true except returnUnCroppedImage.
     */
    public static boolean falsePositiveRejection = true;
    public static boolean checkDocumentSparkles = true;
    public static boolean checkDocumentLightness = true;
    public static boolean checkDocumentPosition = true;
    public static boolean checkFacialPosition = true;
    public static boolean checkFacialFocusLevel = true;
    public static boolean checkFacialLightness = true;
    public static boolean checkFacialMask = true;
    public static boolean enableQA = true;
    /**
     * The only switch that starts false, so code reading it sees false until some caller sets it.
     */
    public static boolean returnUnCroppedImage = false;

    
    
    /**
     * Method to parse a document type name into the integer code used by the detection engine
     * @param documentTypeName name of a {@link MobbScanDocumentType}
     * @return @{@link Integer}, 900 if the document type is not recognised
     */
    public static int parseDocumentType(String documentTypeName) {

        // The starting value doubles as the result for names the lookup cannot resolve: if docType
        // comes back null, the switch is skipped and this value is returned unchanged.
        int mobbEngineDocumentType = DetectionResult.DOCUMENT_TYPE_NOT_DEFINED;

        // The string is interpreted only inside this lookup; how names are matched is decided
        // there, and a null return is handled by the guard below.
        MobbScanDocumentType docType = MobbScanDocumentType.getMobbScanDocumentType(documentTypeName);
        // Required because switching on a null enum reference throws NullPointerException before
        // any case is tested.
        if (docType != null) {
            // Each case copies exactly one engine constant. The engine's names do not always match
            // the enum's, e.g. ESPIDCardV1 maps to DetectionResult.ESPIDCARD_V1 and Passport_TD3
            // to PASSPORT_TD3, so new entries must be looked up rather than derived from the enum
            // name.
            switch (docType) {
                // The unversioned ESPIDCard and the three versioned variants below each keep a
                // separate engine code, so a caller must pass the exact variant it wants.
                case ESPIDCard:
                    mobbEngineDocumentType = DetectionResult.ESPIDCard;
                    break;
                case ESPIDCardV1:
                    mobbEngineDocumentType = DetectionResult.ESPIDCARD_V1;
                    break;
                case ESPIDCardV2:
                    mobbEngineDocumentType = DetectionResult.ESPIDCARD_V2;
                    break;
                case ESPIDCardV3:
                    mobbEngineDocumentType = DetectionResult.ESPIDCARD_V3;
                    break;
                case Passport_TD3:
                    mobbEngineDocumentType = DetectionResult.PASSPORT_TD3;
                    break;
                case NIE:
                    mobbEngineDocumentType = DetectionResult.NIE;
                    break;
                case TD1IDCard:
                    mobbEngineDocumentType = DetectionResult.TD1IDCard;
                    break;
                case MEXIDCard:
                    mobbEngineDocumentType = DetectionResult.MEXIDCard;
                    break;
                case MEXIDCardLite:
                    mobbEngineDocumentType = DetectionResult.MEXIDCardLite;
                    break;
                case MEXIDCardC:
                    mobbEngineDocumentType = DetectionResult.MEXIDCardC;
                    break;
                case MEXIDCardCLite:
                    mobbEngineDocumentType = DetectionResult.MEXIDCardCLite;
                    break;
                case MEXIDCardD:
                    mobbEngineDocumentType = DetectionResult.MEXIDCardD;
                    break;
                case MEXIDCardE:
                    mobbEngineDocumentType = DetectionResult.MEXIDCardE;
                    break;
                case MEXIDCardF:
                    mobbEngineDocumentType = DetectionResult.MEXIDCardF;
                    break;
                case MEXIDCardDEFLite:
                    mobbEngineDocumentType = DetectionResult.MEXIDCardDEFLite;
                    break;
                case ITAIDCard:
                    mobbEngineDocumentType = DetectionResult.ITAIDCard;
                    break;
                case COLIDCardV3:
                    mobbEngineDocumentType = DetectionResult.COLIDCardV3;
                    break;
                case PERIDCardV1:
                    mobbEngineDocumentType = DetectionResult.PERIDCardV1;
                    break;
                case ROUIDCard:
                    mobbEngineDocumentType = DetectionResult.ROUIDCard;
                    break;
                // DEUIDCardV1, DEUIDCardV2 and DEUIDCardAF are separate cases placed apart in this
                // switch; their order has no effect because every case ends in break.
                case DEUIDCardV1:
                    mobbEngineDocumentType = DetectionResult.DEUIDCardV1;
                    break;
                case SLVIDCardV1:
                    mobbEngineDocumentType = DetectionResult.SLVIDCardV1;
                    break;
                case SLVPassport:
                    mobbEngineDocumentType = DetectionResult.SLVPassport;
                    break;
                case DEUIDCardV2:
                    mobbEngineDocumentType = DetectionResult.DEUIDCardV2;
                    break;
                case HRVIDCard:
                    mobbEngineDocumentType = DetectionResult.HRVIDCard;
                    break;
                case HUNIDCard:
                    mobbEngineDocumentType = DetectionResult.HUNIDCard;
                    break;
                case POLIDCard:
                    mobbEngineDocumentType = DetectionResult.POLIDCard;
                    break;
                case DEUIDCardAF:
                    mobbEngineDocumentType = DetectionResult.DEUIDCardAF;
                    break;
                case AUTIDCard:
                    mobbEngineDocumentType = DetectionResult.AUTIDCard;
                    break;
                case IDDocumentMRZ:
                    mobbEngineDocumentType = DetectionResult.IDDocumentMRZ;
                    break;
                case GTMIDCard:
                    mobbEngineDocumentType = DetectionResult.GTMIDCard;
                    break;
                case CHEIDCard:
                    mobbEngineDocumentType = DetectionResult.CHEIDCard;
                    break;
                case PRTIDCard:
                    mobbEngineDocumentType = DetectionResult.PRTIDCard;
                    break;
                // EURDrivingLicense has its own engine code alongside the per-country licence
                // cases that follow, so choosing one over the other changes which engine type is
                // requested.
                case EURDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.EURDrivingLicense;
                    break;
                case BGRIDCard:
                    mobbEngineDocumentType = DetectionResult.BGRIDCard;
                    break;
                case CUBIDCard:
                    mobbEngineDocumentType = DetectionResult.CUBIDCard;
                    break;
                case COLIDCardExt:
                    mobbEngineDocumentType = DetectionResult.COLIDCardExt;
                    break;
                case ESPIDCardRP:
                    mobbEngineDocumentType = DetectionResult.ESPIDCardRP;
                    break;
                case ESPIDCardTIE:
                    mobbEngineDocumentType = DetectionResult.ESPIDCardTIE;
                    break;
                case ISRDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.ISRDrivingLicense;
                    break;
                case ITADrivingLicense:
                    mobbEngineDocumentType = DetectionResult.ITADrivingLicense;
                    break;
                case PRTDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.PRTDrivingLicense;
                    break;
                case MLTDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.MLTDrivingLicense;
                    break;
                case DNKDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.DNKDrivingLicense;
                    break;
                case ESPDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.ESPDrivingLicense;
                    break;
                case NLDDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.NLDDrivingLicense;
                    break;
                case IRLDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.IRLDrivingLicense;
                    break;
                case GBRDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.GBRDrivingLicense;
                    break;
                case CHEDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.CHEDrivingLicense;
                    break;
                case FRADrivingLicense:
                    mobbEngineDocumentType = DetectionResult.FRADrivingLicense;
                    break;
                case GRCDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.GRCDrivingLicense;
                    break;
                case LUXDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.LUXDrivingLicense;
                    break;
                case ESTDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.ESTDrivingLicense;
                    break;
                case NORDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.NORDrivingLicense;
                    break;
                case SVNDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.SVNDrivingLicense;
                    break;
                case AUTDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.AUTDrivingLicense;
                    break;
                case ISLDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.ISLDrivingLicense;
                    break;
                case FINDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.FINDrivingLicense;
                    break;
                case ROUDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.ROUDrivingLicense;
                    break;
                case SWEDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.SWEDrivingLicense;
                    break;
                case HRVDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.HRVDrivingLicense;
                    break;
                case POLDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.POLDrivingLicense;
                    break;
                case HUNDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.HUNDrivingLicense;
                    break;
                case LVADrivingLicense:
                    mobbEngineDocumentType = DetectionResult.LVADrivingLicense;
                    break;
                case CZEDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.CZEDrivingLicense;
                    break;
                case BELDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.BELDrivingLicense;
                    break;
                case BGRDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.BGRDrivingLicense;
                    break;
                case LTUDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.LTUDrivingLicense;
                    break;
                case SVKDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.SVKDrivingLicense;
                    break;
                case CYPDrivingLicense:
                    mobbEngineDocumentType = DetectionResult.CYPDrivingLicense;
                    break;
                case MYSIDCard:
                    mobbEngineDocumentType = DetectionResult.MYSIDCard;
                    break;
                case IDNIDCard:
                    mobbEngineDocumentType = DetectionResult.IDNIDCard;
                    break;
                case SLVIDCardNIT:
                    mobbEngineDocumentType = DetectionResult.SLVIDCardNIT;
                    break;
                // Catches enum constants that have no case here; for example SLVIDCardCA4,
                // CHLIDCardE and PERIDCardE, which MobbScanDetectionFocus handles, reach this
                // branch and yield DOCUMENT_TYPE_NOT_DEFINED. A newly added enum constant also
                // lands here until a case is written for it.
                default:
                    // Reassigning the initial value means an unknown name and a known but unmapped
                    // type return the same code, so callers cannot tell the two apart from the
                    // result.
                    mobbEngineDocumentType = DetectionResult.DOCUMENT_TYPE_NOT_DEFINED;
                    break;

            }
        }

        // Single exit point: every path, including the null lookup, returns through here.
        return mobbEngineDocumentType;
    }
}
