/*
 * Looks up the minimum focus value a capture must reach, keyed by document type and, for most
 * types, by side. fixMinFocusedValueForPicture switches on the type, then usually tests the side
 * against FRONT (or BACK for a few types) to pick one of two float literals, which are widened to
 * double on return; types without a case get 1.5. fixMinFocusedValueForFacePicture returns a fixed
 * 1.5 for face captures, the same as the document default.
 */
package com.renrolia.mobbscan.api.detection;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;

/**
 * Stateless holder of two static lookups; nothing here depends on call order.
 */
public class MobbScanDetectionFocus {
    /**
     * Method to retrieve the minimum focus value required for a new picture
     * @param documentType @{@link MobbScanDocumentType}
     * @param documentSide @{@link MobbScanDocumentSide}
     * @return minimum focus value as a double value
     */
    public static double fixMinFocusedValueForPicture(MobbScanDocumentType documentType, MobbScanDocumentSide documentSide){
        // No initial value: Java's definite-assignment check then forces every case and the
        // default to assign it before the return compiles.
        double minFocusValue;

        // documentType must be non-null, as switching on a null enum throws NullPointerException;
        // documentSide may be anything, since it is only compared with ==.
        switch (documentType) {
            case ESPIDCardV1:
                // Worked example: ESPIDCardV1 with FRONT gives 2.2f, any other side, including
                // null, gives 1.8f. Widening to double keeps the float's binary value, so the
                // caller receives about 2.2000000477, not exactly 2.2.
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.2f;
                } else {
                    minFocusValue = 1.8f;
                }
                break;
            case ESPIDCardV2:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 1.5f;
                } else {
                    minFocusValue = 1.3f;
                }
                break;
            case ESPIDCardV3:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 1.5f;
                } else {
                    minFocusValue = 1.3f;
                }
                break;
            // This type, DEUIDCardV1 and Passport_TD3 test for BACK rather than FRONT: only the
            // back side gets a positive threshold, and FRONT or any other side gets 0.
            case ROUIDCard:
                if (documentSide == MobbScanDocumentSide.BACK) {
                    minFocusValue = 1.8f;
                } else {
                    minFocusValue = 0;
                }
                break;
            // SLVIDCardCA4 has a threshold here but no case in
            // MobbScanDetectionEngineHelper.parseDocumentType, where it maps to
            // DOCUMENT_TYPE_NOT_DEFINED; the same holds for CHLIDCardE and PERIDCardE below.
            case SLVIDCardCA4:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.1f;
                } else {
                    minFocusValue = 2.3f;
                }
                break;
            case NIE:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.1f;
                } else {
                    minFocusValue = 3f;
                }
                break;

            // Four types share one pair of values through case fall-through: 2 for FRONT, 3 for
            // any other side.
            case MEXIDCard:
            case MEXIDCardLite:
            case MEXIDCardC:
            case MEXIDCardCLite:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2f;
                } else {
                    minFocusValue = 3f;
                }
                break;

            // These four types ignore the side and always get 3.
            case MEXIDCardD:
            case MEXIDCardE:
            case MEXIDCardF:
            case MEXIDCardDEFLite:
                minFocusValue = 3f;
                break;

            // Only the generic EURDrivingLicense has its own values; the per-country licence types
            // have no case here and fall to the default 1.5.
            case EURDrivingLicense:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 1.4f;
                } else {
                    minFocusValue = 1.1f;
                }
                break;
            case BGRIDCard:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.2f;
                } else {
                    minFocusValue = 2.0f;
                }
                break;
            case CHLIDCardE:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 1.8f;
                } else {
                    minFocusValue = 1.9f;
                }
                break;
            case PERIDCardE:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 1.8f;
                } else {
                    minFocusValue = 2f;
                }
                break;
            case PERIDCardV1:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2f;
                } else {
                    minFocusValue = 2.2f;
                }
                break;

            case AUTIDCard:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 1.7f;
                } else {
                    minFocusValue = 1.9f;
                }
                break;
            case COLIDCardV3:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 1.9f;
                } else {
                    minFocusValue = 2.9f;
                }
                break;
            case GTMIDCard:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.1f;
                } else {
                    minFocusValue = 1.8f;
                }
                break;
            case CHEIDCard:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.3f;
                } else {
                    minFocusValue = 2.1f;
                }
                break;
            case DEUIDCardV1:
                if (documentSide == MobbScanDocumentSide.BACK) {
                    minFocusValue = 2.7f;
                } else {
                    minFocusValue = 0f;
                }
                break;
            case HUNIDCard:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 1.6f;
                } else {
                    minFocusValue = 1.9f;
                }
                break;
            case HRVIDCard:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 1.5f;
                } else {
                    minFocusValue = 1.6f;
                }
                break;
            case ITAIDCard:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.3f;
                } else {
                    minFocusValue = 2.7f;
                }
                break;
            // As with ROUIDCard, only the BACK side gets a threshold, here 3; FRONT and any other
            // side get 0.
            case Passport_TD3:
                if (documentSide == MobbScanDocumentSide.BACK) {
                    minFocusValue = 3f;
                } else {
                    minFocusValue = 0f;
                }
                break;
            case PRTIDCard:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2f;
                } else {
                    minFocusValue = 1.5f;
                }
                break;
            case DEUIDCardAF:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.2f;
                } else {
                    minFocusValue = 2.3f;
                }
                break;
            case DEUIDCardV2:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.0f;
                } else {
                    minFocusValue = 1.8f;
                }
                break;
            // POLIDCard ignores the side: every side gets 2.1f.
            case POLIDCard:
                minFocusValue = 2.1f;
                break;
            case SLVIDCardV1:
                if (documentSide == MobbScanDocumentSide.FRONT) {
                    minFocusValue = 2.5f;
                } else {
                    minFocusValue = 3f;
                }
                break;
            // Any type without a case, including the unversioned ESPIDCard, TD1IDCard and
            // IDDocumentMRZ, gets 1.5f for every side.
            default:
                minFocusValue = 1.5f;
        }
        return minFocusValue;
    }

    /**
     * Method to retrieve the minimum focus value required for a new face picture
     * @return minimum focus value as a double value
     */
    public static double fixMinFocusedValueForFacePicture(){
        // Fixed threshold with no inputs; it equals the document default, and 1.5f is exactly
        // representable in binary, so the double result is exactly 1.5.
        return 1.5f;
    }

}
