/*
 * Turns a captured identity document into a filled IDDocument by running per-type lists of
 * sections against its raw data, and passes detection and classification calls through to an
 * injected detector. Per-type document services and the detector arrive through setters.
 * getSectionFactory builds a lazy factory that maps a document type and side to sections pulled
 * from those services. scanIDDocument sends passport types to scanPassport, which stops running
 * MRZ sections once a flagged one validates. Other types are split into OCREngineCalamariService,
 * ordinary and isGoogleSection groups and run in that order, skipping text fields an earlier pass
 * already claimed; the scan's entries in the Calamari engine maps are removed at the end.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.detector.IDDocumentDetector;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2FrontIDNumberTesseractSection;
import com.renrolia.mobbscan.document.passport.PassportUtilCommons;
import com.renrolia.mobbscan.document.passport.section.PassportMRZSection;
import com.renrolia.mobbscan.ocr.OCREngineCalamariService;
import com.renrolia.mobbscan.service.IDCardDetectorService;
import com.renrolia.mobbscan.service.aut.idcard.AUTIDCardDocumentService;
import com.renrolia.mobbscan.service.bgr.idcard.BGRIDCardDocumentService;
import com.renrolia.mobbscan.service.che.idcard.CHEIDCardDocumentService;
import com.renrolia.mobbscan.service.chl.idcarde.CHLIDCardEDocumentService;
import com.renrolia.mobbscan.service.col.idcardext.COLIDCardExtDocumentService;
import com.renrolia.mobbscan.service.col.idcardv3.COLIDCardV3DocumentService;
import com.renrolia.mobbscan.service.cri.CRIIDCardDocumentService;
import com.renrolia.mobbscan.service.cub.idcard.CUBIDCardDocumentService;
import com.renrolia.mobbscan.service.deu.idcardaf.DEUIDCardAFDocumentService;
import com.renrolia.mobbscan.service.deu.idcardv1.DEUIDCardV1DocumentService;
import com.renrolia.mobbscan.service.deu.idcardv2.DEUIDCardV2DocumentService;
import com.renrolia.mobbscan.service.esp.drivinglicense.ESPDrivingLicenseDocumentService;
import com.renrolia.mobbscan.service.esp.esidcardv2.ESIDCardV2DocumentService;
import com.renrolia.mobbscan.service.esp.idcardrp.ESPIDCardRPDocumentService;
import com.renrolia.mobbscan.service.esp.idcardtie.ESPIDCardTIEDocumentService;
import com.renrolia.mobbscan.service.esp.idcardv1.ESPIDCardV1DocumentService;
import com.renrolia.mobbscan.service.esp.idcardv3.ESPIDCardV3DocumentService;
import com.renrolia.mobbscan.service.esp.nie.NIEDocumentService;
import com.renrolia.mobbscan.service.eur.drivinglicense.EURDrivingLicenseDocumentService;
import com.renrolia.mobbscan.service.gtm.idcard.GTMIDCardDocumentService;
import com.renrolia.mobbscan.service.hrv.idcard.HRVIDCardDocumentService;
import com.renrolia.mobbscan.service.hun.idcard.HUNIDCardDocumentService;
import com.renrolia.mobbscan.service.iddocumentmrz.IDDocumentMRZDocumentService;
import com.renrolia.mobbscan.service.idn.idcard.IDNIDCardDocumentService;
import com.renrolia.mobbscan.service.isr.drivinglicense.ISRDrivingLicenseDocumentService;
import com.renrolia.mobbscan.service.ita.drivinglicense.ITADrivingLicenseDocumentService;
import com.renrolia.mobbscan.service.ita.idcard.ITAIDCardDocumentService;
import com.renrolia.mobbscan.service.ita.idcard.ITAIDCardV1DocumentService;
import com.renrolia.mobbscan.service.mex.idcardc.MEXIDCardCDocumentService;
import com.renrolia.mobbscan.service.mex.idcardcLite.MEXIDCardCLiteDocumentService;
import com.renrolia.mobbscan.service.mex.idcardde.MEXIDCardDEDocumentService;
import com.renrolia.mobbscan.service.mex.idcarddefLite.MEXIDCardDEFLiteDocumentService;
import com.renrolia.mobbscan.service.mex.idcardf.MEXIDCardFDocumentService;
import com.renrolia.mobbscan.service.mex.idcardgh.MEXIDCardGHDocumentService;
import com.renrolia.mobbscan.service.mex.passport.MEXPassportDocumentService;
import com.renrolia.mobbscan.service.mys.idcard.MYSIDCardDocumentService;
import com.renrolia.mobbscan.service.pan.PANIDCardDocumentService;
import com.renrolia.mobbscan.service.passport.PassportDocumentService;
import com.renrolia.mobbscan.service.per.PERIDCardV1DocumentService;
import com.renrolia.mobbscan.service.per.idcarde.PERIDCardEDocumentService;
import com.renrolia.mobbscan.service.pol.idcard.POLIDCardDocumentService;
import com.renrolia.mobbscan.service.prt.drivinglicense.PRTDrivingLicenseDocumentService;
import com.renrolia.mobbscan.service.prt.idcard.PRTDocumentService;
import com.renrolia.mobbscan.service.rou.idcard.ROUIDCardDocumentService;
import com.renrolia.mobbscan.service.slv.drivinglicense.SLVDrivingLicenseDocumentService;
import com.renrolia.mobbscan.service.slv.idcardca4.SLVIDCardCA4DocumentService;
import com.renrolia.mobbscan.service.slv.idcardnit.SLVIDCardNITDocumentService;
import com.renrolia.mobbscan.service.slv.idcardv1.SLVIDCardV1DocumentService;
import com.renrolia.mobbscan.service.slv.passport.SLVPassportDocumentService;
import com.renrolia.mobbscan.service.td1.TD1IDCardDocumentService;
import com.renrolia.mobbscan.service.td2.idcard.TD2IDCardDocumentService;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscandetector.DetectionResultBatch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds many per-type document services plus a detector and a section factory, all as protected
 * fields filled by setters. A field stays null until it is set, so the services a deployment wires
 * in decide which document types can yield any sections.
 */
public class IDCardService implements IDDocumentService {

    /**
     * This field and those through colIDCardExtDocumentService are read by getSections without a
     * null check. Each one must be set before its document type is requested, or getSections
     * throws a NullPointerException instead of returning a list.
     */
    protected NIEDocumentService nieDocumentService;
    protected PRTDocumentService prtDocumentService;
    protected PassportDocumentService passportDocumentService; 
    protected ESIDCardV2DocumentService esIDCardV2DocumentService;
    protected ESPIDCardV1DocumentService espIDCardV1DocumentService;
    protected PERIDCardV1DocumentService perIDCardV1DocumentService;
    protected PERIDCardEDocumentService perIDCardEDocumentService;
    protected CHLIDCardEDocumentService chlIDCardEDocumentService;
    protected ESPIDCardV3DocumentService espIDCardV3DocumentService;
    protected TD1IDCardDocumentService td1IDCardDocumentService;
    protected TD2IDCardDocumentService td2IDCardDocumentService;
    protected COLIDCardV3DocumentService colIDCardV3DocumentService;
    protected SLVIDCardV1DocumentService slvIDCardV1DocumentService;
    protected SLVIDCardCA4DocumentService slvIDCardCA4DocumentService;
    protected MEXIDCardCDocumentService mexIDCardCDocumentService;
    protected MEXIDCardCLiteDocumentService mexIDCardCLiteDocumentService;
    protected MEXIDCardDEDocumentService mexIDCardDEDocumentService;
    protected MEXIDCardFDocumentService mexIDCardFDocumentService;
    protected MEXIDCardDEFLiteDocumentService mexIDCardDEFLiteDocumentService;
    protected DEUIDCardV1DocumentService deuIDCardV1DocumentService;
    protected DEUIDCardV2DocumentService deuIDCardV2DocumentService;
    protected DEUIDCardAFDocumentService deuIDCardAFDocumentService;
    protected CHEIDCardDocumentService cheIDCardDocumentService;
    protected ROUIDCardDocumentService rouIDCardDocumentService;
    protected POLIDCardDocumentService polIDCardDocumentService;
    protected HUNIDCardDocumentService hunIDCardDocumentService;
    protected BGRIDCardDocumentService bgrIDCardDocumentService;
    protected ITAIDCardDocumentService itaIDCardDocumentService;
    protected HRVIDCardDocumentService hrvIDCardDocumentService;
    protected AUTIDCardDocumentService autIDCardDocumentService;
    protected GTMIDCardDocumentService gtmIDCardDocumentService;
    protected CUBIDCardDocumentService cubIDCardDocumentService;
    protected IDDocumentMRZDocumentService iddocumentMRZDocumentService;
    protected COLIDCardExtDocumentService colIDCardExtDocumentService;
    /**
     * Read by getSections only behind a null check, like the later services apart from detector,
     * factory and the two ESPIDCardRP fields. If one is unset, its document type gets an empty
     * section list, and the scan returns only the raw-data fill.
     */
    protected ESPDrivingLicenseDocumentService espDrivingLicenseDocumentService;
    protected EURDrivingLicenseDocumentService eurDrivingLicenseDocumentService;
    /**
     * A second PassportDocumentService instance, separate from passportDocumentService. It is read
     * only for the NLDPassport type, while passportDocumentService serves Passport_TD3.
     */
    protected PassportDocumentService nldPassportDocumentService;
    protected ESPIDCardRPDocumentService espidCardRPDocumentService;
    protected ESPIDCardRPDocumentService espIDCardRPDocumentService;
    protected ESPIDCardTIEDocumentService espIDCardTIEDocumentService;
    /**
     * The target of every detection, classification and appearance method at the end of the class.
     * None of them checks it for null, so setDetector must be called before any of them runs.
     */
    protected IDCardDetectorService detector;
    /**
     * Section factory used by both scan paths. It is null until getSectionFactory builds the
     * default or setFactory supplies one.
     */
    protected IDDocumentSectionFactory factory;
    protected SLVDrivingLicenseDocumentService slvDrivingLicenseDocumentService;
    protected MYSIDCardDocumentService mysIDCardDocumentService;
    protected ISRDrivingLicenseDocumentService isrDrivingLicenseDocumentService;
    protected ITADrivingLicenseDocumentService itaDrivingLicenseDocumentService;
    protected PRTDrivingLicenseDocumentService prtDrivingLicenseDocumentService;
    protected MEXIDCardGHDocumentService mexIDCardGHDocumentService;
    protected IDNIDCardDocumentService idnidCardDocumentService;
    protected ITAIDCardV1DocumentService itaIDCardV1DocumentService;
    /**
     * Two instances of the same CRIIDCardDocumentService type. getSections picks between them only
     * by whether the type is CRIIDCardV1 or CRIIDCardV2.
     */
    protected CRIIDCardDocumentService criidCardV1DocumentService;
    protected CRIIDCardDocumentService criidCardV2DocumentService;
    protected SLVIDCardNITDocumentService slvIDCardNITDocumentService;
    protected SLVPassportDocumentService slvPassportDocumentService;
    /**
     * Two instances of the same PANIDCardDocumentService type, chosen by PANIDCardV1 versus
     * PANIDCardV2 in the same way as the CRI pair.
     */
    protected PANIDCardDocumentService panIDCardV1DocumentService;
    protected PANIDCardDocumentService panIDCardV2DocumentService;
    protected MEXPassportDocumentService mexPassportDocumentService;

    /**
     * Records per-section timing at debug level and section failures, with their exception, at
     * error level.
     */
    private Logger LOG = LoggerFactory.getLogger(IDCardService.class);

    /**
     * Returns the injected factory, or on first use builds and caches an anonymous one. The
     * anonymous factory reads this object's service fields each time getSections runs, not when it
     * is built. Setters called after the first scan therefore still change what later scans
     * receive.
     */
    public IDDocumentSectionFactory getSectionFactory() {
        if (factory == null) {
            factory = new IDDocumentSectionFactory() {

                @Override
                public List<IDDocumentSection> getSections(MobbScanDocumentType documentType, MobbScanDocumentSide documentSide) {
                    // A new list on every call, so a caller's changes never reach another scan.
                    // Entries are whatever the service getters return; both scan paths skip null
                    // entries, so a getter may return null without harm.
                    List<IDDocumentSection> sectionList = new ArrayList<IDDocumentSection>();
                    // List order matters. scanIDDocument keeps this order inside each of its three
                    // passes, and the first text section of a field name in the pass order claims
                    // that field. scanPassport runs the list in exactly this order.
                    if (documentType == MobbScanDocumentType.ESPIDCardV1) {
                        // Every branch tests only FRONT and BACK. Any other side value returns an
                        // empty list for every type.
                        if (documentSide == MobbScanDocumentSide.BACK) {
                            // For ESPIDCardV1 the MRZ image section comes before the MRZ text
                            // section, and a third back section follows them.
                            sectionList.add(espIDCardV1DocumentService.getEspIDCardV1MRZImageSection());
                            sectionList.add(espIDCardV1DocumentService.getEspIDCardV1MRZSection());
                            sectionList.add(espIDCardV1DocumentService.getEspIDCardV1ADSecondFourthLevelSection());
                        } else if (documentSide == MobbScanDocumentSide.FRONT) {
                            // Five front sections mixing image and text sections. Only the text
                            // ones take part in field-name claiming during the scan.
                            sectionList.add(espIDCardV1DocumentService.getEspIDCardV1FaceImageSection());
                            sectionList.add(espIDCardV1DocumentService.getEspIDCardV1PersonalNumberSection());
                            sectionList.add(espIDCardV1DocumentService.getEspIDCardV1FrontNameSection());
                            sectionList.add(espIDCardV1DocumentService.getEspIDCardV1DateOfExpirySection());
                            sectionList.add(espIDCardV1DocumentService.getEspIDCardV1SignatureImageSection());
                        }
                    } else if (documentType == MobbScanDocumentType.ESPIDCardV2) {
                        if (documentSide == MobbScanDocumentSide.BACK) {
                            // Six back sections. The MRZ Calamari section is listed last, but if
                            // its engine is an OCREngineCalamariService and Calamari OCR is
                            // enabled, scanIDDocument runs it before all the others. A later
                            // non-MRZ text section with the same field name is then skipped. The
                            // RegionGoogle entry moves to the last pass only if its
                            // isGoogleSection returns true.
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2MRZImageSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2MRZSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2RegionSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2RegionGoogleSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2BackSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2MRZCalamariSection());
                        } else if (documentSide == MobbScanDocumentSide.FRONT) {
                            // Both an ID-number section and its Tesseract variant are listed.
                            // scanIDDocument treats ESIDCardV2FrontIDNumberTesseractSection like
                            // an MRZ section, so it runs even when its field name was already
                            // claimed by the section before it.
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2FrontSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2FrontNameSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2FrontIDNumberSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2FrontIDNumberTesseractSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2PhotoImageSection());
                            sectionList.add(esIDCardV2DocumentService.getEsIDCardV2SignatureImageSection());
                            sectionList.add(esIDCardV2DocumentService.getEsidCardV2LaserMarkSection());
                        }
                    } else if (documentType == MobbScanDocumentType.NIE) {
                        // NIE uses the same back pattern as the two branches above: MRZ image,
                        // then MRZ text, then one more section.
                        if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.add(nieDocumentService.getNieCardMRZImageSection());
                            sectionList.add(nieDocumentService.getNieCardMRZSection());
                            sectionList.add(nieDocumentService.getNieCardFingerprintImageSection());
                        } else if (documentSide == MobbScanDocumentSide.FRONT) {
                            // Nine front sections, each named individually. Where two of them
                            // share a field name, the earlier one in this list claims the field in
                            // the ordinary pass.
                            sectionList.add(nieDocumentService.getNieCardFrontGenderSection());
                            sectionList.add(nieDocumentService.getNieCardFrontNameSection());
                            sectionList.add(nieDocumentService.getNieCardFrontMiddleSection());
                            sectionList.add(nieDocumentService.getNieCardFrontBottomSection());
                            sectionList.add(nieDocumentService.getNieCardFrontIDNumberSection());
                            sectionList.add(nieDocumentService.getNieCardPersonalNumberSection());
                            sectionList.add(nieDocumentService.getNieCardDocumentNumberSection());
                            sectionList.add(nieDocumentService.getNieCardPhotoImageSection());
                            sectionList.add(nieDocumentService.getNieCardSignatureImageSection());
                        }
                    } else if (documentType == MobbScanDocumentType.ESPIDCardRP) {
                        if (documentSide == MobbScanDocumentSide.BACK) {
                            // The whole per-side list comes from the service, so its content and
                            // order are defined there. The service field is read here without a
                            // null check.
                            sectionList.addAll(espIDCardRPDocumentService.getBackSections());
                        } else if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(espIDCardRPDocumentService.getFrontSections());
                        }
                    } else if (documentType == MobbScanDocumentType.PRTIDCard) {
                        if (documentSide == MobbScanDocumentSide.BACK) {
                            // MRZ image, then two MRZ text sections in a row. If both are
                            // IDDocumentMRZSection instances, scanIDDocument runs both even when
                            // they write the same field name, because MRZ sections bypass the
                            // claim check.
                            sectionList.add(prtDocumentService.getPrtIDCardMRZImageSection());
                            sectionList.add(prtDocumentService.getPrtIDCardMRZSectionCalamari());
                            sectionList.add(prtDocumentService.getPrtIDCardMRZSectionTesseract());
                        } else if (documentSide == MobbScanDocumentSide.FRONT) {
                            // The front yields only image sections, so nothing from this side
                            // takes part in field-name claiming.
                            sectionList.add(prtDocumentService.getPrtIDCardPhotoImageSection());
                            sectionList.add(prtDocumentService.getPrtIDCardSignatureImageSection());
                        }
                    } else if (documentType == MobbScanDocumentType.Passport_TD3) {
                        // When checkDocumentIsPassport accepts this type's name, the list goes to
                        // scanPassport. There, PassportMRZSection entries run in list order until
                        // a flagged one validates.
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(passportDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(passportDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.PERIDCardV1) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            // The MRZ image and MRZ sections are requested for FRONT here.
                            // ESPIDCardV1, ESPIDCardV2, NIE and PRTIDCard request theirs for BACK.
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1MRZImageSection());
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1MRZSection());
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1SecondSurnameSection());
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1PhotoImageSection());
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1SignatureImageSection());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            // The back lists four location and address sections followed by a
                            // PDF417 section. If that last one is a PDF417Section instance, both
                            // scan paths drop it whenever jsonDocument is not empty according to
                            // StringUtils.isEmpty.
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1DepartmentSection());
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1ProvinceSection());
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1DistrictSection());
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1AddressSection());
                            sectionList.add(perIDCardV1DocumentService.getPerIDCardV1PDF417Section());
                        }
                    } else if (documentType == MobbScanDocumentType.PERIDCardE) {
                        // Mixes two styles: FRONT takes the service's whole getFrontSections list,
                        // while BACK names two sections individually.
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(perIDCardEDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.add(perIDCardEDocumentService.getPerIDCardEMRZSection());
                            sectionList.add(perIDCardEDocumentService.getPerIDCardEAddressSection());
                        }
                    } else if (documentType == MobbScanDocumentType.CHLIDCardE) {
                        if (documentSide == MobbScanDocumentSide.BACK) {
                            // For CHLIDCardE the MRZ section is on BACK, alongside a QR-code image
                            // section. Five front sections follow for the other side.
                            sectionList.add(chlIDCardEDocumentService.getChlIDCardEMRZSection());
                            sectionList.add(chlIDCardEDocumentService.getChlIDCardEQRCodeImageSection());
                        } else if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.add(chlIDCardEDocumentService.getChlIDCardEGenderSection());
                            sectionList.add(chlIDCardEDocumentService.getChlIDCardENationalitySection());
                            sectionList.add(chlIDCardEDocumentService.getChlIDCardENameSurnameSection());
                            sectionList.add(chlIDCardEDocumentService.getChlIDCardEPhotoImageSection());
                            sectionList.add(chlIDCardEDocumentService.getChlIDCardESignatureImageSection());
                        }
                    } else if (documentType == MobbScanDocumentType.ESPIDCardV3) {
                        if (documentSide == MobbScanDocumentSide.BACK) {
                            // Same shape as the ESPIDCardV2 back. The MRZ Calamari section is
                            // listed last but runs first when Calamari OCR is enabled and its
                            // engine qualifies.
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3MRZImageSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3MRZSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3ParentsSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3FullAddressSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3MRZCalamariSection());
                        } else if (documentSide == MobbScanDocumentSide.FRONT) {
                            // Nine front sections. The two document-number variants keep their
                            // listed order within the ordinary pass, so the first one to claim a
                            // shared field name wins.
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3FaceImageSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3SignatureImageSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3PersonalNumberSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3GenderNationalitySection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3NameSurnameSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3DateOfBirthSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3DocumentNumberSection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3DateOfExpirySection());
                            sectionList.add(espIDCardV3DocumentService.getEspIDCardV3DocumentNumberDOESection());
                        }
                    } else if (documentType == MobbScanDocumentType.TD1IDCard) {
                        if (documentSide == MobbScanDocumentSide.BACK) {
                            // Like PRTIDCard: an MRZ image section, then Calamari and Tesseract
                            // MRZ text sections. FRONT yields only the face image section.
                            sectionList.add(td1IDCardDocumentService.getTd1IDCardMRZImageSection());
                            sectionList.add(td1IDCardDocumentService.getTd1IDCardMRZSectionCalamari());
                            sectionList.add(td1IDCardDocumentService.getTd1IDCardMRZSectionTesseract());
                        } else if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.add(td1IDCardDocumentService.getTd1IDCardFaceImageSection());
                        }
                    } else if (documentType == MobbScanDocumentType.TD2IDCard) {
                        // From TD2IDCard through IDDocumentMRZ, each branch hands both sides to
                        // the service's getFrontSections or getBackSections without a null check.
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(td2IDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(td2IDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.COLIDCardV3) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(colIDCardV3DocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(colIDCardV3DocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.SLVIDCardV1) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(slvIDCardV1DocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(slvIDCardV1DocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.SLVIDCardCA4) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(slvIDCardCA4DocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(slvIDCardCA4DocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.MEXIDCard || documentType == MobbScanDocumentType.MEXIDCardC) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(mexIDCardCDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(mexIDCardCDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.MEXIDCardLite || documentType == MobbScanDocumentType.MEXIDCardCLite) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(mexIDCardCLiteDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(mexIDCardCLiteDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.MEXIDCardD || documentType == MobbScanDocumentType.MEXIDCardE || documentType == MobbScanDocumentType.MEXIDCardF) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(mexIDCardDEDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            if (documentType == MobbScanDocumentType.MEXIDCardF) {
                                sectionList.addAll(mexIDCardFDocumentService.getBackSections());
                            } else {
                                sectionList.addAll(mexIDCardDEDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.MEXIDCardDEFLite) {
                        // DEFLite has its own service for both sides, separate from the D, E and F
                        // services above.
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(mexIDCardDEFLiteDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(mexIDCardDEFLiteDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.DEUIDCardV1) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(deuIDCardV1DocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(deuIDCardV1DocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.DEUIDCardV2) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(deuIDCardV2DocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(deuIDCardV2DocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.DEUIDCardAF) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(deuIDCardAFDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(deuIDCardAFDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.CHEIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(cheIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(cheIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.ROUIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(rouIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(rouIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.POLIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(polIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(polIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.HUNIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(hunIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(hunIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.BGRIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(bgrIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(bgrIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.ITAIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(itaIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(itaIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.HRVIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(hrvIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(hrvIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.AUTIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(autIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(autIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.GTMIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(gtmIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(gtmIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.CUBIDCard) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(cubIDCardDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(cubIDCardDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.COLIDCardExt) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(colIDCardExtDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(colIDCardExtDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.IDDocumentMRZ) {
                        if (documentSide == MobbScanDocumentSide.FRONT) {
                            sectionList.addAll(iddocumentMRZDocumentService.getFrontSections());
                        } else if (documentSide == MobbScanDocumentSide.BACK) {
                            sectionList.addAll(iddocumentMRZDocumentService.getBackSections());
                        }
                    } else if (documentType == MobbScanDocumentType.EURDrivingLicense) {
                        // If the service is unset, this type and those in the branches below get
                        // an empty list instead of an exception.
                        if (eurDrivingLicenseDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(eurDrivingLicenseDocumentService.getFrontSections());
                            } else if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(eurDrivingLicenseDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.ITADrivingLicense) {
                        if (itaDrivingLicenseDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(itaDrivingLicenseDocumentService.getFrontSections());
                            } else if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(itaDrivingLicenseDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.PRTDrivingLicense) {
                        if (prtDrivingLicenseDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(prtDrivingLicenseDocumentService.getFrontSections());
                            } else if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(prtDrivingLicenseDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.ESPDrivingLicense) {
                        if (espDrivingLicenseDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(espDrivingLicenseDocumentService.getFrontSections());
                            } else if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(espDrivingLicenseDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.NLDPassport) {
                        if (nldPassportDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(nldPassportDocumentService.getFrontSections());
                            } else if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(nldPassportDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.ISRDrivingLicense) {
                        if (isrDrivingLicenseDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(isrDrivingLicenseDocumentService.getFrontSections());
                            } else if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(isrDrivingLicenseDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.ESPIDCardRP) {
                        if (espIDCardRPDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(espIDCardRPDocumentService.getFrontSections());
                            } else if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(espIDCardRPDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.ESPIDCardTIE) {
                        if (espIDCardTIEDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(espIDCardTIEDocumentService.getFrontSections());
                            } else if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(espIDCardTIEDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.ITAIDCardV1) {
                        if (itaIDCardV1DocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(itaIDCardV1DocumentService.getFrontSections());
                            } else if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(itaIDCardV1DocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.SLVDrivingLicense) {
                        // Two independent ifs instead of else-if. A side cannot equal both FRONT
                        // and BACK, so the result matches the else-if branches above.
                        if (slvDrivingLicenseDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(slvDrivingLicenseDocumentService.getFrontSections());
                            } 					
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(slvDrivingLicenseDocumentService.getBackSections());
                            }         
                        }
                    } else if (documentType == MobbScanDocumentType.MYSIDCard) {
                        if (mysIDCardDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(mysIDCardDocumentService.getFrontSections());
                            } 					
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(mysIDCardDocumentService.getBackSections());
                            }         
                        }
                    } else if (documentType == MobbScanDocumentType.MEXIDCardGH) {
                        if (mexIDCardGHDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(mexIDCardGHDocumentService.getFrontSections());
                            }
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(mexIDCardGHDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.CRIIDCardV1) {
                        // CRIIDCardV1 and CRIIDCardV2 use the same service type but separate
                        // instances, each checked for null on its own.
                        if (criidCardV1DocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(criidCardV1DocumentService.getFrontSections());
                            }
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(criidCardV1DocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.CRIIDCardV2) {
                        if (criidCardV2DocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(criidCardV2DocumentService.getFrontSections());
                            }
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(criidCardV2DocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.SLVIDCardNIT) {
                        if (slvIDCardNITDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(slvIDCardNITDocumentService.getFrontSections());
                            } 					
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(slvIDCardNITDocumentService.getBackSections());
                            }         
                        }
                    } else if (documentType == MobbScanDocumentType.IDNIDCard) {
                        // Only FRONT is defined for IDNIDCard. A BACK request returns an empty
                        // list even when the service is set.
                        if (idnidCardDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(idnidCardDocumentService.getFrontSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.SLVPassport) {
                        // Only BACK is defined for SLVPassport. FRONT returns an empty list.
                        if (slvPassportDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(slvPassportDocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.PANIDCardV1) {
                        // PANIDCardV1 and PANIDCardV2 mirror the CRI pair: one service type, two
                        // instances, each null-checked on its own.
                        if (panIDCardV1DocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(panIDCardV1DocumentService.getFrontSections());
                            }
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(panIDCardV1DocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.PANIDCardV2) {
                        if (panIDCardV2DocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.FRONT) {
                                sectionList.addAll(panIDCardV2DocumentService.getFrontSections());
                            }
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(panIDCardV2DocumentService.getBackSections());
                            }
                        }
                    } else if (documentType == MobbScanDocumentType.MEXPassport) {
                        // Only BACK is defined for MEXPassport, as for SLVPassport.
                        if (mexPassportDocumentService != null) {
                            if (documentSide == MobbScanDocumentSide.BACK) {
                                sectionList.addAll(mexPassportDocumentService.getBackSections());
                            }
                        }
                    }
                    // A type matching no branch falls through with the empty list. The caller then
                    // scans nothing and returns only what fillDocumentWithRawData put on the
                    // document.
                    return sectionList;
                }

            };
        }
        return factory;
    }

    /**
     * Returns the field as set, with no default. The pass-through methods at the end of the class
     * call it directly.
     */
    public IDDocumentDetector getDetector() {
        return detector;
    }

    /**
     * Replaces the lazy default factory. Passing null makes the next getSectionFactory call build
     * the anonymous factory again.
     */
    public void setFactory(IDDocumentSectionFactory factory) {
        this.factory = factory;
    }

    /**
     * Must be called before any detection, classification or appearance method, because none of
     * them checks the detector for null.
     */
    public void setDetector(IDCardDetectorService detector) {
        this.detector = detector;
    }

    public void setNieDocumentService(NIEDocumentService nieDocumentService) {
        this.nieDocumentService = nieDocumentService;
    }

    public void setPrtDocumentService(PRTDocumentService prtDocumentService) {
        this.prtDocumentService = prtDocumentService;
    }

    public void setPassportDocumentService(PassportDocumentService passportDocumentService) {
        this.passportDocumentService = passportDocumentService;
    }

    public void setEspIDCardV1DocumentService(
            ESPIDCardV1DocumentService espIDCardV1DocumentService) {
        this.espIDCardV1DocumentService = espIDCardV1DocumentService;
    }

    public void setEsIDCardV2DocumentService(
            ESIDCardV2DocumentService esIDCardV2DocumentService) {
        this.esIDCardV2DocumentService = esIDCardV2DocumentService;
    }

    public void setPerIDCardV1DocumentService(
            PERIDCardV1DocumentService perIDCardV1DocumentService) {
        this.perIDCardV1DocumentService = perIDCardV1DocumentService;
    }

    public void setPerIDCardEDocumentService(
            PERIDCardEDocumentService perIDCardEDocumentService) {
        this.perIDCardEDocumentService = perIDCardEDocumentService;
    }

    public void setChlIDCardEDocumentService(
            CHLIDCardEDocumentService chlIDCardEDocumentService) {
        this.chlIDCardEDocumentService = chlIDCardEDocumentService;
    }

    public void setEspIDCardV3DocumentService(
            ESPIDCardV3DocumentService espIDCardV3DocumentService) {
        this.espIDCardV3DocumentService = espIDCardV3DocumentService;
    }

    public void setTd1IDCardDocumentService(
            TD1IDCardDocumentService td1idCardDocumentService) {
        this.td1IDCardDocumentService = td1idCardDocumentService;
    }

    public void setTd2IDCardDocumentService(
            TD2IDCardDocumentService td2idCardDocumentService) {
        this.td2IDCardDocumentService = td2idCardDocumentService;
    }

    public void setColIDCardV3DocumentService(
            COLIDCardV3DocumentService colIDCardV3DocumentService) {
        this.colIDCardV3DocumentService = colIDCardV3DocumentService;
    }

    public void setSlvIDCardV1DocumentService(
            SLVIDCardV1DocumentService slvIDCardV1DocumentService) {
        this.slvIDCardV1DocumentService = slvIDCardV1DocumentService;
    }

    public void setSlvIDCardCA4DocumentService(
            SLVIDCardCA4DocumentService slvIDCardCA4DocumentService) {
        this.slvIDCardCA4DocumentService = slvIDCardCA4DocumentService;
    }

    public ESPDrivingLicenseDocumentService getEspDrivingLicenseDocumentService() {
        return espDrivingLicenseDocumentService;
    }

    public void setEspDrivingLicenseDocumentService(ESPDrivingLicenseDocumentService espDrivingLicenseDocumentService) {
        this.espDrivingLicenseDocumentService = espDrivingLicenseDocumentService;
    }

    public void setMexIDCardCDocumentService(MEXIDCardCDocumentService mexIDCardCDocumentService) {
        this.mexIDCardCDocumentService = mexIDCardCDocumentService;
    }

    public void setMexIDCardCLiteDocumentService(MEXIDCardCLiteDocumentService mexIDCardCLiteDocumentService) {
        this.mexIDCardCLiteDocumentService = mexIDCardCLiteDocumentService;
    }

    public void setMexIDCardDEDocumentService(MEXIDCardDEDocumentService mexIDCardDEDocumentService) {
        this.mexIDCardDEDocumentService = mexIDCardDEDocumentService;
    }

    public void setMexIDCardFDocumentService(MEXIDCardFDocumentService mexIDCardFDocumentService) {
        this.mexIDCardFDocumentService = mexIDCardFDocumentService;
    }

    public void setMexIDCardDEFLiteDocumentService(MEXIDCardDEFLiteDocumentService mexIDCardDEFLiteDocumentService) {
        this.mexIDCardDEFLiteDocumentService = mexIDCardDEFLiteDocumentService;
    }

    public void setDeuIDCardV1DocumentService(DEUIDCardV1DocumentService deuIDCardV1DocumentService) {
        this.deuIDCardV1DocumentService = deuIDCardV1DocumentService;
    }

    public void setDeuIDCardV2DocumentService(DEUIDCardV2DocumentService deuIDCardV2DocumentService) {
        this.deuIDCardV2DocumentService = deuIDCardV2DocumentService;
    }

    public void setDeuIDCardAFDocumentService(DEUIDCardAFDocumentService deuIDCardAFDocumentService) {
        this.deuIDCardAFDocumentService = deuIDCardAFDocumentService;
    }

    public void setCheIDCardDocumentService(CHEIDCardDocumentService cheIDCardDocumentService) {
        this.cheIDCardDocumentService = cheIDCardDocumentService;
    }

    public void setRouIDCardDocumentService(ROUIDCardDocumentService rouIDCardDocumentService) {
        this.rouIDCardDocumentService = rouIDCardDocumentService;
    }

    public void setPolIDCardDocumentService(POLIDCardDocumentService polIDCardDocumentService) {
        this.polIDCardDocumentService = polIDCardDocumentService;
    }

    public void setHunIDCardDocumentService(HUNIDCardDocumentService hunIDCardDocumentService) {
        this.hunIDCardDocumentService = hunIDCardDocumentService;
    }

    public void setBgrIDCardDocumentService(BGRIDCardDocumentService bgrIDCardDocumentService) {
        this.bgrIDCardDocumentService = bgrIDCardDocumentService;
    }

    public void setItaIDCardDocumentService(ITAIDCardDocumentService itaIDCardDocumentService) {
        this.itaIDCardDocumentService = itaIDCardDocumentService;
    }

    public void setHrvIDCardDocumentService(HRVIDCardDocumentService hrvIDCardDocumentService) {
        this.hrvIDCardDocumentService = hrvIDCardDocumentService;
    }

    public void setAutIDCardDocumentService(AUTIDCardDocumentService autIDCardDocumentService) {
        this.autIDCardDocumentService = autIDCardDocumentService;
    }

    public void setGtmIDCardDocumentService(GTMIDCardDocumentService gtmIDCardDocumentService) {
        this.gtmIDCardDocumentService = gtmIDCardDocumentService;
    }

    public void setCubIDCardDocumentService(CUBIDCardDocumentService cubIDCardDocumentService) {
        this.cubIDCardDocumentService = cubIDCardDocumentService;
    }

    public void setColIDCardExtDocumentService(COLIDCardExtDocumentService colIDCardExtDocumentService) {
        this.colIDCardExtDocumentService = colIDCardExtDocumentService;
    }

    public void setIDDocumentMRZDocumentService(IDDocumentMRZDocumentService iddocumentMRZDocumentService) {
        this.iddocumentMRZDocumentService = iddocumentMRZDocumentService;
    }

    public void setEURDrivingLicenseDocumentService(EURDrivingLicenseDocumentService eurDrivingLicenseDocumentService) {
        this.eurDrivingLicenseDocumentService = eurDrivingLicenseDocumentService;
    }

    /**
     * Fills nldPassportDocumentService, which is separate from the instance set by
     * setPassportDocumentService.
     */
    public void setNLDPassportDocumentService(PassportDocumentService nldPassportDocumentService) {
        this.nldPassportDocumentService = nldPassportDocumentService;
    }

    /**
     * Fills espIDCardRPDocumentService, the field that getSections reads for the ESPIDCardRP type.
     */
    public void setESPIDCardRPDocumentService(ESPIDCardRPDocumentService espIDCardRPDocumentService) {
        this.espIDCardRPDocumentService = espIDCardRPDocumentService;
    }

    public void setESPIDCardTIEDocumentService(ESPIDCardTIEDocumentService espIDCardTIEDocumentService) {
        this.espIDCardTIEDocumentService = espIDCardTIEDocumentService;
    }

    public void setSlvDrivingLicenseDocumentService(
            SLVDrivingLicenseDocumentService slvDrivingLicenseDocumentService) {
        this.slvDrivingLicenseDocumentService = slvDrivingLicenseDocumentService;
    }

    public void setMysIDCardDocumentService (MYSIDCardDocumentService mysIDCardDocumentService) {
        this.mysIDCardDocumentService = mysIDCardDocumentService;
    }

    public void setMEXIDCardGHDocumentService(MEXIDCardGHDocumentService mexIDCardGHDocumentService) {
        this.mexIDCardGHDocumentService = mexIDCardGHDocumentService;
    }

    /**
     * Each CRI version takes its own instance; setting only one leaves the other version with
     * empty section lists.
     */
    public void setCriidCardV1DocumentService(CRIIDCardDocumentService criidCardV1DocumentService) {
        this.criidCardV1DocumentService = criidCardV1DocumentService;
    }

    public void setCriidCardV2DocumentService(CRIIDCardDocumentService criidCardV2DocumentService) {
        this.criidCardV2DocumentService = criidCardV2DocumentService;
    }

    public void setSlvIDCardNITDocumentService(SLVIDCardNITDocumentService slvIDCardNITDocumentService) {
        this.slvIDCardNITDocumentService = slvIDCardNITDocumentService;
    }

    public IDNIDCardDocumentService getIdnidCardDocumentService() {
        return idnidCardDocumentService;
    }

    public void setIdnidCardDocumentService(IDNIDCardDocumentService idnidCardDocumentService) {
        this.idnidCardDocumentService = idnidCardDocumentService;
    }

    public void setSlvPassportDocumentService(SLVPassportDocumentService slvPassportDocumentService) {
        this.slvPassportDocumentService = slvPassportDocumentService;
    }

    public PANIDCardDocumentService getPanIDCardV1DocumentService() {
        return panIDCardV1DocumentService;
    }

    /**
     * V1 and V2 take separate instances of the same PAN service type and can be wired
     * independently.
     */
    public void setPanIDCardV1DocumentService(PANIDCardDocumentService panIDCardV1DocumentService) {
        this.panIDCardV1DocumentService = panIDCardV1DocumentService;
    }

    public PANIDCardDocumentService getPanIDCardV2DocumentService() {
        return panIDCardV2DocumentService;
    }

    public void setPanIDCardV2DocumentService(PANIDCardDocumentService panIDCardV2DocumentService) {
        this.panIDCardV2DocumentService = panIDCardV2DocumentService;
    }

    public void setMexPassportDocumentService(MEXPassportDocumentService mexPassportDocumentService) {
        this.mexPassportDocumentService = mexPassportDocumentService;
    }

    /**
     * Picks one of two scan paths by the type's string name. The non-passport path first prepares
     * the per-scan OCR key. It then builds the document, applies the MEX raw-data fill and gets
     * this type and side's sections. Finally it sorts the sections into three passes, runs them
     * with field-name de-duplication and removes this scan's entries from the Calamari engine
     * maps.
     */
    @Override
    public IDDocument scanIDDocument(DocumentRawData documentRawData, MobbScanDocumentType documentType, MobbScanDocumentSide documentSide, MobbScanImageBuilder mobbScanImageBuilder, String jsonDocument) {
        IDDocument document;
        // Routing calls checkDocumentIsPassport on documentType.toString(), so the decision
        // follows the enum's string form rather than its identity.
        if (PassportUtilCommons.checkDocumentIsPassport(documentType.toString())) {
            document = scanPassport(documentRawData, documentType, documentSide, mobbScanImageBuilder, jsonDocument);
        } else {
            // Stays null unless the raw data is an IDDocumentRawData. While it is null, no section
            // counts as a Calamari section, and the final cache cleanup is skipped.
            String ocrResultPath = null;
            // Gates only the first pass. When the raw data is not an IDDocumentRawData, the key
            // stays null, so sections with a Calamari engine run in the ordinary pass instead.
            boolean calamariOCREnabled = false;
            if (documentRawData instanceof IDDocumentRawData) {
                IDDocumentRawData data = (IDDocumentRawData) documentRawData;
                calamariOCREnabled = data.getCalamariOCREnabled();
                MobbScanImage detectedDocumentImage = data.getDetectedDocumentImage();
                // The key is the name of the directory holding the detected image. For example,
                // the path /data/scans/job42/front.png has the parent /data/scans/job42, and the
                // text after its last separator gives the key job42. Images stored in the same
                // directory therefore produce the same key.
                if (detectedDocumentImage.getPath() != null) {
                    File file = new File(detectedDocumentImage.getPath());
                    ocrResultPath = file.getParent().substring(file.getParent().lastIndexOf(File.separator) + 1);
                } else {
                    // With no image path, a random UUID makes the key unique to this call:
                    // generic-scan-id- followed by the 36-character UUID text.
                    ocrResultPath = "generic-scan-id-" + UUID.randomUUID().toString();
                }

                // Stored on the same raw data object that scanSection hands to every section.
                data.setOcrResultPath(ocrResultPath);
            }
            // MobbScanDocumentFactory creates the document for this type. The same object is
            // passed to every section's scan and then returned.
            document = MobbScanDocumentFactory.getDocumentHelper(documentType);
            // Raw MEX values are copied before any section runs. The return value is ignored
            // because the document is filled in place.
            fillDocumentWithRawData(documentType, documentRawData, document);
            List<IDDocumentSection> sections = getSectionFactory().getSections(documentType, documentSide);
            // Field names claimed so far, in pass order. A name is added before its section scans,
            // so it counts as claimed whether or not the scan produced a value.
            List<String> fieldNames = new ArrayList<>();
            // Three groups, run in the order Calamari, ordinary, isGoogleSection. A section lands
            // in at most one of them; PDF417 sections skipped for JSON input land in none.
            List<IDDocumentSection> calamariSections = new ArrayList<>();
            List<IDDocumentSection> googleSections = new ArrayList<>();
            List<IDDocumentSection> otherSections = new ArrayList<>();
            for (IDDocumentSection section : sections) {
                if (section != null) {
                    // A non-empty jsonDocument keeps PDF417Section instances out of all three
                    // groups, so barcode sections do not run for that call.
                    if (section instanceof PDF417Section && !StringUtils.isEmpty(jsonDocument)) {
                        continue;
                    }
                    // The isGoogleSection test comes first, so a flagged section goes to the last
                    // pass even if its engine is an OCREngineCalamariService.
                    if (section.isGoogleSection()) {
                        googleSections.add(section);
                        continue;
                    }
                    // A section counts as Calamari only when its engine is an
                    // OCREngineCalamariService and a key exists. It is then also registered, under
                    // this scan's key, in the map returned by the engine's getSections.
                    if (section.getOCREngine() instanceof OCREngineCalamariService && ocrResultPath != null) {
                        calamariSections.add(section);
                        OCREngineCalamariService ocrEngine = (OCREngineCalamariService) section.getOCREngine();
                        Map<String, List<IDDocumentSection>> cachedSections = ocrEngine.getSections();
                        // Three cases: an absent key gets a new list holding the section; a key
                        // with a list has the section appended; a key mapped to null has a new
                        // list put in its place.
                        if (cachedSections.containsKey(ocrResultPath)) {
                            if (cachedSections.get(ocrResultPath) == null) {
                                List<IDDocumentSection> ocrSections = new ArrayList<>();
                                sections.add(section);
                                ocrEngine.getSections().put(ocrResultPath, ocrSections);
                            } else {
                                ocrEngine.getSections().get(ocrResultPath).add(section);
                            }
                        } else {
                            List<IDDocumentSection> ocrSections = new ArrayList<>();
                            ocrSections.add(section);
                            ocrEngine.getSections().put(ocrResultPath, ocrSections);
                        }
                    } else {
                        // Everything else goes to the ordinary pass, including Calamari-engine
                        // sections when there is no key.
                        otherSections.add(section);
                    }
                }
            }
            // When Calamari OCR is disabled, these sections are neither scanned nor moved to
            // another pass. They were still registered in the engine map, and the cleanup below
            // removes that entry.
            if (calamariOCREnabled) {
                for (IDDocumentSection section : calamariSections) {
                    // Their field names are claimed first, so later passes skip any non-MRZ text
                    // section with the same field name.
                    if (section instanceof IDDocumentTextSection) {
                        fieldNames.add(((IDDocumentTextSection) section).getFieldName());
                    }
                    scanSection(documentRawData, mobbScanImageBuilder, section, document);
                }
            }
            for (IDDocumentSection section : otherSections) {
                // MRZ sections and the ESIDCardV2 front Tesseract ID-number section ignore claims
                // and always run, while still adding their field name. For example, if the
                // Calamari pass claimed field X, a plain text section for X is skipped here, but
                // an IDDocumentMRZSection for X runs and X is added again.
                boolean mrzFlag = section instanceof IDDocumentMRZSection || section instanceof ESIDCardV2FrontIDNumberTesseractSection;
                // Non-text sections have no field name, so they neither claim nor get skipped, and
                // they always run.
                if (section instanceof IDDocumentTextSection) {
                    IDDocumentTextSection textSection = (IDDocumentTextSection) section;
                    if (fieldNames.contains(textSection.getFieldName()) && !mrzFlag) {
                        continue;
                    }
                    fieldNames.add(textSection.getFieldName());
                }
                scanSection(documentRawData, mobbScanImageBuilder, section, document);
            }
            // In the last pass, flagged text sections run only for fields that no earlier pass
            // claimed, so they act as a fallback. Flagged non-text sections always run.
            for (IDDocumentSection section : googleSections) {
                if (section instanceof IDDocumentTextSection && fieldNames.contains(((IDDocumentTextSection) section).getFieldName())) {
                    continue;
                }
                scanSection(documentRawData, mobbScanImageBuilder, section, document);
            }
            // Runs only when this scan registered Calamari sections. It reads the engine from the
            // first of them and removes this key from its section map and predictions cache,
            // clearing each list first. Without this step, the key's entries would stay in those
            // maps after the scan.
            if (ocrResultPath != null && calamariSections.size() > 0) {
                OCREngineCalamariService ocrEngine = (OCREngineCalamariService) calamariSections.get(0).getOCREngine();
                if (ocrEngine.getSections().containsKey(ocrResultPath)) {
                    ocrEngine.getSections().get(ocrResultPath).clear();
                    ocrEngine.getSections().remove(ocrResultPath);
                }
                if (ocrEngine.getPredictionsCache().containsKey(ocrResultPath)) {
                    ocrEngine.getPredictionsCache().get(ocrResultPath).clear();
                    ocrEngine.getPredictionsCache().remove(ocrResultPath);
                }
            }
        }
        // Both paths return the same document object, filled in place.
        return document;
    }

    /**
     * Runs passport sections in list order, with no Calamari grouping and no field-name check. If
     * the raw data is not an IDDocumentRawData, no section runs and the result holds only what
     * fillDocumentWithRawData set.
     */
    private IDDocument scanPassport(DocumentRawData documentRawData, MobbScanDocumentType documentType, MobbScanDocumentSide documentSide, MobbScanImageBuilder mobbScanImageBuilder, String jsonDocument) {
        IDDocument document = MobbScanDocumentFactory.getDocumentHelper(documentType);
        fillDocumentWithRawData(documentType, documentRawData, document);
        List<IDDocumentSection> sections = getSectionFactory().getSections(documentType, documentSide);
        if (documentRawData instanceof IDDocumentRawData) {
            // Gates the PassportMRZSection entries flagged by isGoogleSection. When it is false,
            // those entries are skipped entirely.
            boolean thirdPartyOCREnabled = ((IDDocumentRawData) documentRawData).isThirdPartyOCREnabled();
            // Becomes true only after a flagged MRZ section runs and the document's MRZ validation
            // equals VALID; after that, the remaining PassportMRZSection entries are skipped.
            // Unflagged MRZ sections run while it is false and never change it. For example, with
            // [A unflagged, B flagged, C unflagged], third-party OCR on and B valid: A runs, B
            // runs and sets it true, and C is skipped.
            boolean mrzValid = false;
            for (IDDocumentSection section : sections) {
                if (section != null) {
                    if (section instanceof PDF417Section && !StringUtils.isEmpty(jsonDocument)) {
                        continue;
                    }
                    if (section instanceof PassportMRZSection) {
                        if (!mrzValid) {
                            if (section.isGoogleSection()) {
                                if (thirdPartyOCREnabled) {
                                    scanSection(documentRawData, mobbScanImageBuilder, section, document);
                                    mrzValid = document.getValidationMRZ().equals(MobbScanValidationState.VALID);
                                }
                            } else {
                                scanSection(documentRawData, mobbScanImageBuilder, section, document);
                            }
                        }
                        // Every PassportMRZSection stops here, whether or not it ran, so none
                        // falls through to the general scan below.
                        continue;
                    }
                    // All other non-null sections run, including those listed after a valid MRZ.
                    scanSection(documentRawData, mobbScanImageBuilder, section, document);
                }
            }
        }
        return document;
    }

    /**
     * Runs one section. initSection is called on the shared raw data before each section's scan.
     * Any Exception is logged and absorbed, so the caller moves on to the next section and the
     * document keeps whatever was written before the failure.
     */
    private void scanSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder, IDDocumentSection section, IDDocument document) {
        long time = System.currentTimeMillis();
        documentRawData.initSection();
        try {
            section.scan(document, documentRawData, mobbScanImageBuilder);
            // Timing is logged only on success, in milliseconds measured from just before
            // initSection.
            LOG.debug("Section " + section.getClass().getSimpleName() + " tooks " + (System.currentTimeMillis() - time) + " ms.");
        } catch (Exception e) {
            LOG.error("Unexpected error scanning section " + section.getClass().getSimpleName(), e);
        }
    }

    /**
     * Copies the name, surnames, gender, both dates and the two MRZ date check states from a
     * document already attached to MEXIDRawData. This happens only for the nine MEX card types
     * listed, compared by their string forms. Any other type, other raw data class or null
     * attached document leaves the document unchanged. The same document object is returned.
     */
    private IDDocument fillDocumentWithRawData(MobbScanDocumentType documentType, DocumentRawData documentRawData, IDDocument document) {
        if ((documentType.toString().equals(MobbScanDocumentType.MEXIDCard.toString())
                || documentType.toString().equals(MobbScanDocumentType.MEXIDCardC.toString())
                || documentType.toString().equals(MobbScanDocumentType.MEXIDCardD.toString())
                || documentType.toString().equals(MobbScanDocumentType.MEXIDCardE.toString())
                || documentType.toString().equals(MobbScanDocumentType.MEXIDCardF.toString())
                || documentType.toString().equals(MobbScanDocumentType.MEXIDCardLite.toString())
                || documentType.toString().equals(MobbScanDocumentType.MEXIDCardCLite.toString())
                || documentType.toString().equals(MobbScanDocumentType.MEXIDCardDEFLite.toString())
                || documentType.toString().equals(MobbScanDocumentType.MEXIDCardGH.toString()))
                && documentRawData instanceof MEXIDRawData){
                    MEXIDRawData data = (MEXIDRawData) documentRawData;
                    if(data.getDocument() != null) {
                        document.setName(data.getDocument().getName());
                        document.setSurname(data.getDocument().getSurname());
                        document.setFirstSurname(data.getDocument().getFirstSurname());
                        document.setSecondSurname(data.getDocument().getSecondSurname());
                        document.setGender(data.getDocument().getGender());
                        document.setDateOfExpiry(data.getDocument().getDateOfExpiry());
                        document.setDateOfBirth(data.getDocument().getDateOfBirth());
                        document.setValidationMRZCheckDateOfBirth(data.getDocument().getValidationMRZCheckDateOfBirth());
                        document.setValidationMRZCheckDateOfExpiry(data.getDocument().getValidationMRZCheckDateOfExpiry());
                    }            
        }
        return document;
    }

    /**
     * This method and those below pass straight through to the detector and return its result
     * unchanged; nothing here adds checks or caching.
     */
    @Override
    public int detectIDDocument(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        return getDetector().detect(documentRawData, mobbScanImageBuilder);
    }

    /**
     * documentSide arrives as an int and documentType as a String, unlike the enums used by
     * scanIDDocument, and both are forwarded as they are.
     */
    @Override
    public int detectIDDocumentFromWeb(DocumentRawData documentRawData, int documentSide, String documentType, int fileSource, boolean forceFaceDetection, MobbScanImageBuilder mobbScanImageBuilder) {
        return getDetector().detectFromWeb(documentRawData, documentSide, documentType, fileSource, forceFaceDetection, mobbScanImageBuilder);
    }

    @Override
    public DetectionResultBatch detectIDDocumentFromBatchProcess(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        return getDetector().detectFromBatch(documentRawData, mobbScanImageBuilder);
    }

    /**
     * Passes both the cropped and the full raw data, plus the scale, to the detector's
     * detectAndCropFromWeb.
     */
    @Override
    public boolean detectIDACDocumentFromWeb(DocumentRawData documentRawData, DocumentRawData documentFullRawData, int documentSide,
                                             int scale, String documentType, int fileSource, boolean forceFaceDetection, MobbScanImageBuilder mobbScanImageBuilder) {
        return getDetector().detectAndCropFromWeb(
                documentRawData, documentFullRawData, documentSide, scale, documentType, fileSource, forceFaceDetection, mobbScanImageBuilder);
    }

    /**
     * Classification returns a MobbScanDocumentType, the same enum that scanIDDocument and
     * getSections take as the document type.
     */
    @Override
    public MobbScanDocumentType classifyDocument(DocumentRawData documentRawData, int documentSide, String documentType, int fileSource, MobbScanImageBuilder mobbScanImageBuilder) {
        return getDetector().classifyDocument(documentRawData, documentSide, documentType, fileSource, mobbScanImageBuilder);
    }

    /**
     * Takes an image and a path rather than raw data, and returns the detector's float score
     * unchanged.
     */
    @Override
    public float documentAppearance(MobbScanImage image, int documentSide, String documentType, int fileSource, String path) {
        return getDetector().documentAppearance(image, documentSide, documentType, fileSource, path);
    }

    /**
     * Forwards only the image; no side, type or source is passed for this check.
     */
    @Override
    public int photocopyAppearance(MobbScanImage image) {
        return getDetector().photocopyAppearance(image);
    }

    /**
     * Uses the same raw data and image builder as detectIDDocument, forwarded to the detector's
     * detectRotatedFace.
     */
    @Override
    public boolean detectRotatedFace(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        return getDetector().detectRotatedFace(documentRawData, mobbScanImageBuilder);
    }
}
