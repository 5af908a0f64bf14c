/*
 * Maps a document type to a new parser object for its data. The single static method tests the
 * type against groups of enum constants in order and returns a parser for the first match. A type
 * that no branch names, and a null type, gets a NoOpJsonParser, because == against each constant
 * is false for them. Each call builds a new instance, so no parser is shared between callers.
 */
package com.renrolia.mobbscan.utils;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.rest.COLIDCardV3Parser;
import com.renrolia.mobbscan.api.rest.DEUIDCardParser;
import com.renrolia.mobbscan.api.rest.DocumentParser;
import com.renrolia.mobbscan.api.rest.DrivingLicenseParser;
import com.renrolia.mobbscan.api.rest.ESPIDCardParser;
import com.renrolia.mobbscan.api.rest.EURDrivingLicenseParser;
import com.renrolia.mobbscan.api.rest.GTMIDCardParser;
import com.renrolia.mobbscan.api.rest.MexicanIdCardParser;
import com.renrolia.mobbscan.api.rest.NldPassportParser;
import com.renrolia.mobbscan.api.rest.NoOpDocumentParser;
import com.renrolia.mobbscan.api.rest.NoOpJsonParser;
import com.renrolia.mobbscan.api.rest.PERIDCardV1JsonParser;
import com.renrolia.mobbscan.api.rest.PRTIDCardJsonParser;
import com.renrolia.mobbscan.api.rest.SLVDrivingLicenseJsonParser;
import com.renrolia.mobbscan.api.rest.SLVIDCardCA4JsonParser;
import com.renrolia.mobbscan.api.rest.SLVIDCardNITJsonParser;
import com.renrolia.mobbscan.api.rest.SLVIDCardV1JsonParser;
import com.renrolia.mobbscan.api.rest.SLVPassportJsonParser;

/**
 * Adds only the static createHandler to its base class, so it is used without an instance.
 */
public class DocumentRestFactory extends MobbScanDocumentFactory {

    public static DocumentParser createHandler(MobbScanDocumentType documentType) {
        // This default is the result for any type the branches do not name, for example ROUIDCard
        // or Passport_TD3, so the method never returns null.
        DocumentParser documentHandler = new NoOpJsonParser();
        // The three ESPIDCard versions and NIE share one parser.
        if (documentType == MobbScanDocumentType.ESPIDCardV1 || documentType == MobbScanDocumentType.ESPIDCardV2 || documentType == MobbScanDocumentType.ESPIDCardV3 || documentType == MobbScanDocumentType.NIE) {
            documentHandler = new ESPIDCardParser();
        } else if (documentType == MobbScanDocumentType.PRTIDCard) {
            documentHandler = new PRTIDCardJsonParser();
        } else if (documentType == MobbScanDocumentType.MEXIDCard || documentType == MobbScanDocumentType.MEXIDCardLite || documentType == MobbScanDocumentType.MEXIDCardC || documentType == MobbScanDocumentType.MEXIDCardD || documentType == MobbScanDocumentType.MEXIDCardE || documentType == MobbScanDocumentType.MEXIDCardF|| documentType == MobbScanDocumentType.MEXIDCardCLite|| documentType == MobbScanDocumentType.MEXIDCardDEFLite || documentType == MobbScanDocumentType.MEXIDCardGH) {
            documentHandler = new MexicanIdCardParser();
        } else if (documentType == MobbScanDocumentType.PERIDCardV1) {
            documentHandler = new PERIDCardV1JsonParser();
        } else if (documentType == MobbScanDocumentType.CHLIDCardE) {
            documentHandler = new NoOpDocumentParser();
        } else if (documentType == MobbScanDocumentType.COLIDCardV3) {
            documentHandler = new COLIDCardV3Parser();
        } else if (documentType == MobbScanDocumentType.SLVIDCardV1) {
            documentHandler = new SLVIDCardV1JsonParser();
        } else if (documentType == MobbScanDocumentType.SLVIDCardNIT) {
            documentHandler = new SLVIDCardNITJsonParser();
        } else if (documentType == MobbScanDocumentType.SLVIDCardCA4) {
            documentHandler = new SLVIDCardCA4JsonParser();
        } else if (documentType == MobbScanDocumentType.DEUIDCard || documentType == MobbScanDocumentType.DEUIDCardV1 || documentType == MobbScanDocumentType.DEUIDCardV2 || documentType == MobbScanDocumentType.DEUIDCardAF) {
            documentHandler = new DEUIDCardParser();
        } else if (documentType == MobbScanDocumentType.EURDrivingLicense) {
            documentHandler = new EURDrivingLicenseParser();
        } else if (documentType == MobbScanDocumentType.NLDPassport) {
            documentHandler = new NldPassportParser();
        } else if (documentType == MobbScanDocumentType.SLVPassport) {
            documentHandler = new SLVPassportJsonParser();
        } else if (documentType == MobbScanDocumentType.ISRDrivingLicense) {
            // ISRDrivingLicense uses the shared DrivingLicenseParser, while SLVDrivingLicense and
            // EURDrivingLicense each have their own parser.
            documentHandler = new DrivingLicenseParser();
        } else if (documentType == MobbScanDocumentType.SLVDrivingLicense) {
            documentHandler = new SLVDrivingLicenseJsonParser();
        } else if (documentType == MobbScanDocumentType.GTMIDCard) {
            documentHandler = new GTMIDCardParser();
        }
        return documentHandler;
    }
}
