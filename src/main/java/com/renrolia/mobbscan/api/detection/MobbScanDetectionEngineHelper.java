package com.renrolia.mobbscan.api.detection;

import com.renrolia.mobbscan.api.MobbScanDocumentType;

/**
 * Global switches for the detection engine's checks, plus the mapping from document type names to
 * engine codes. The flags are public static and mutable, so any change affects every later
 * detection in the process.
 */
public class MobbScanDetectionEngineHelper {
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
     * Off by default. All other flags start enabled.
     */
    public static boolean returnUnCroppedImage = false;

    
    
    /**
     * Method to parse a document type name into the integer code used by the detection engine
     * @param _documentType name of a {@link MobbScanDocumentType}
     * @return @{@link Integer}, 900 if the document type is not recognised
     */
    public static int parseDocumentType(String _documentType) {

        // 900 is the fallback code. It is returned when the name resolves to no document type or
        // to a type with no case below.
        int mobbEngineDocumentType = 900;

        // A name that matches no known type yields null here, which skips the switch and leaves
        // 900.
        MobbScanDocumentType docType = MobbScanDocumentType.getMobbScanDocumentType(_documentType);
        if (docType != null) {
            // The codes do not follow enum order and have gaps. For example, TD1IDCard maps to 100
            // and SLVPassport to 78. Each type needs its own code, so check that a new entry does
            // not reuse an existing number.
            switch (docType) {
                case ESPIDCard:
                    mobbEngineDocumentType = 0;
                    break;
                case ESPIDCardV1:
                    mobbEngineDocumentType = 1;
                    break;
                case ESPIDCardV2:
                    mobbEngineDocumentType = 2;
                    break;
                case ESPIDCardV3:
                    mobbEngineDocumentType = 3;
                    break;
                case Passport_TD3:
                    mobbEngineDocumentType = 4;
                    break;
                case NIE:
                    mobbEngineDocumentType = 5;
                    break;
                case TD1IDCard:
                    mobbEngineDocumentType = 100;
                    break;
                case MEXIDCard:
                    mobbEngineDocumentType = 6;
                    break;
                case MEXIDCardLite:
                    mobbEngineDocumentType = 25;
                    break;
                case MEXIDCardC:
                    mobbEngineDocumentType = 7;
                    break;
                case MEXIDCardCLite:
                    mobbEngineDocumentType = 26;
                    break;
                case MEXIDCardD:
                    mobbEngineDocumentType = 8;
                    break;
                case MEXIDCardE:
                    mobbEngineDocumentType = 30;
                    break;
                case MEXIDCardF:
                    mobbEngineDocumentType = 31;
                    break;
                case MEXIDCardDEFLite:
                    mobbEngineDocumentType = 27;
                    break;
                case ITAIDCard:
                    mobbEngineDocumentType = 11;
                    break;
                case COLIDCardV3:
                    mobbEngineDocumentType = 9;
                    break;
                case PERIDCardV1:
                    mobbEngineDocumentType = 10;
                    break;
                case ROUIDCard:
                    mobbEngineDocumentType = 12;
                    break;
                case DEUIDCardV1:
                    mobbEngineDocumentType = 13;
                    break;
                case SLVIDCardV1:
                    mobbEngineDocumentType = 21;
                    break;
                case SLVPassport:
                    mobbEngineDocumentType = 78;
                    break;
                case DEUIDCardV2:
                    mobbEngineDocumentType = 14;
                    break;
                case HRVIDCard:
                    mobbEngineDocumentType = 15;
                    break;
                case HUNIDCard:
                    mobbEngineDocumentType = 16;
                    break;
                case POLIDCard:
                    mobbEngineDocumentType = 17;
                    break;
                case DEUIDCardAF:
                    mobbEngineDocumentType = 18;
                    break;
                case AUTIDCard:
                    mobbEngineDocumentType = 19;
                    break;
                case IDDocumentMRZ:
                    mobbEngineDocumentType = 20;
                    break;
                case GTMIDCard:
                    mobbEngineDocumentType = 24;
                    break;
                case CHEIDCard:
                    mobbEngineDocumentType = 23;
                    break;
                case PRTIDCard:
                    mobbEngineDocumentType = 32;
                    break;
                case EURDrivingLicense:
                    mobbEngineDocumentType = 28;
                    break;
                case BGRIDCard:
                    mobbEngineDocumentType = 29;
                    break;
                case CUBIDCard:
                    mobbEngineDocumentType = 33;
                    break;
                case COLIDCardExt:
                    mobbEngineDocumentType = 34;
                    break;
                case ESPIDCardRP:
                    mobbEngineDocumentType = 35;
                    break;
                case ESPIDCardTIE:
                    mobbEngineDocumentType = 36;
                    break;
                case ISRDrivingLicense:
                    mobbEngineDocumentType = 37;
                    break;
                case ITADrivingLicense:
                    mobbEngineDocumentType = 38;
                    break;
                case PRTDrivingLicense:
                    mobbEngineDocumentType = 39;
                    break;
                case MLTDrivingLicense:
                    mobbEngineDocumentType = 40;
                    break;
                case DNKDrivingLicense:
                    mobbEngineDocumentType = 41;
                    break;
                case ESPDrivingLicense:
                    mobbEngineDocumentType = 42;
                    break;
                case NLDDrivingLicense:
                    mobbEngineDocumentType = 43;
                    break;
                case IRLDrivingLicense:
                    mobbEngineDocumentType = 44;
                    break;
                case GBRDrivingLicense:
                    mobbEngineDocumentType = 45;
                    break;
                case CHEDrivingLicense:
                    mobbEngineDocumentType = 46;
                    break;
                case FRADrivingLicense:
                    mobbEngineDocumentType = 47;
                    break;
                case GRCDrivingLicense:
                    mobbEngineDocumentType = 48;
                    break;
                case LUXDrivingLicense:
                    mobbEngineDocumentType = 49;
                    break;
                case ESTDrivingLicense:
                    mobbEngineDocumentType = 50;
                    break;
                case NORDrivingLicense:
                    mobbEngineDocumentType = 51;
                    break;
                case SVNDrivingLicense:
                    mobbEngineDocumentType = 52;
                    break;
                case AUTDrivingLicense:
                    mobbEngineDocumentType = 53;
                    break;
                case ISLDrivingLicense:
                    mobbEngineDocumentType = 54;
                    break;
                case FINDrivingLicense:
                    mobbEngineDocumentType = 55;
                    break;
                case ROUDrivingLicense:
                    mobbEngineDocumentType = 56;
                    break;
                case SWEDrivingLicense:
                    mobbEngineDocumentType = 57;
                    break;
                case HRVDrivingLicense:
                    mobbEngineDocumentType = 58;
                    break;
                case POLDrivingLicense:
                    mobbEngineDocumentType = 59;
                    break;
                case HUNDrivingLicense:
                    mobbEngineDocumentType = 60;
                    break;
                case LVADrivingLicense:
                    mobbEngineDocumentType = 61;
                    break;
                case CZEDrivingLicense:
                    mobbEngineDocumentType = 62;
                    break;
                case BELDrivingLicense:
                    mobbEngineDocumentType = 63;
                    break;
                case BGRDrivingLicense:
                    mobbEngineDocumentType = 64;
                    break;
                case LTUDrivingLicense:
                    mobbEngineDocumentType = 65;
                    break;
                case SVKDrivingLicense:
                    mobbEngineDocumentType = 66;
                    break;
                case CYPDrivingLicense:
                    mobbEngineDocumentType = 67;
                    break;
                case MYSIDCard:
                    mobbEngineDocumentType = 68;
                    break;
                case IDNIDCard:
                    mobbEngineDocumentType = 71;
                    break;
                case SLVIDCardNIT:
                    mobbEngineDocumentType = 72;
                    break;
                // Covers types that exist in the enum but have no engine code yet.
                default:
                    mobbEngineDocumentType = 900;
                    break;

            }
        }

        return mobbEngineDocumentType;
    }
}
