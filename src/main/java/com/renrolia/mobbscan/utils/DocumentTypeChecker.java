/*
 * Checks whether a document type is in a fixed list of six types. A null or unlisted type yields
 * false.
 */
package com.renrolia.mobbscan.utils;

import com.renrolia.mobbscan.api.MobbScanDocumentType;

import java.util.Arrays;
import java.util.List;

public class DocumentTypeChecker {

    public static boolean isSupportedType (MobbScanDocumentType documentType) {
        return getSupportedTypes().contains(documentType);
    }

    private static List<MobbScanDocumentType> getSupportedTypes() {
        // A new fixed-size list is built on each call, and contains scans it in order.
        return Arrays.asList(
                MobbScanDocumentType.ROUIDCard,
                MobbScanDocumentType.DEUIDCardV1,
                MobbScanDocumentType.SLVDrivingLicense,
                MobbScanDocumentType.Passport_TD3,
                MobbScanDocumentType.NLDPassport,
                MobbScanDocumentType.SLVPassport
        );
    }
}
