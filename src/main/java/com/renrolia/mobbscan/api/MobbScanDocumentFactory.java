/*
 * Maps a MobbScanDocumentType value to what a scan of that document needs: a bare document model,
 * a document model wrapped for extraction helpers, a result object (either built from an extracted
 * document and side, or empty), the list of image kinds to export, and whether an MRZ is expected.
 * Every method is static and keeps no state, so calls can come in any order. Each method is a
 * chain of enum comparisons in which the first matching branch wins. Several enum values share one
 * class; for example, COLIDCard and COLIDCardV3 both produce COLIDCardV3. The three-argument
 * getResultIDCard reads the truncated-name flag only from instances of IDDocumentHelper,
 * ESIDCard2, NIECard2 or PRTIDCardHelper, which are the classes getDocumentHelper creates.
 */
package com.renrolia.mobbscan.api;

import com.renrolia.mobbscan.document.COLIDCardHelper;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.aut.AUTIDCard;
import com.renrolia.mobbscan.document.bgr.BGRIDCard;
import com.renrolia.mobbscan.document.che.CHEIDCard;
import com.renrolia.mobbscan.document.chl.idcarde.CHLIDCardE;
import com.renrolia.mobbscan.document.col.idcardext.COLIDCardExt;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3;
import com.renrolia.mobbscan.document.cri.CRIIDCard;
import com.renrolia.mobbscan.document.cub.idcard.CUBIDCard;
import com.renrolia.mobbscan.document.deu.DEUIDCard;
import com.renrolia.mobbscan.document.esp.drivinglicense.ESPDrivingLicense;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCardV2;
import com.renrolia.mobbscan.document.esp.idcardrp.ESPIDCardRP;
import com.renrolia.mobbscan.document.esp.idcardtie.ESPIDCardTIE;
import com.renrolia.mobbscan.document.esp.idcardv1.ESPIDCardV1;
import com.renrolia.mobbscan.document.esp.idcardv3.ESPIDCardV3;
import com.renrolia.mobbscan.document.esp.nie.NIECard;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.eur.EURDrivingLicense;
import com.renrolia.mobbscan.document.gbr.GBRIDCard;
import com.renrolia.mobbscan.document.gtm.idcard.GTMIDCard;
import com.renrolia.mobbscan.document.hrv.HRVIDCard;
import com.renrolia.mobbscan.document.hun.HUNIDCard;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;
import com.renrolia.mobbscan.document.idn.IDNIDCard;
import com.renrolia.mobbscan.document.isr.ISRDrivingLicense;
import com.renrolia.mobbscan.document.ita.drivinglicense.ITADrivingLicense;
import com.renrolia.mobbscan.document.ita.idcard.ITAIDCard;
import com.renrolia.mobbscan.document.ita.idcard.ITAIDCardV1;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.document.mex.MEXIDCardLite;
import com.renrolia.mobbscan.document.mex.passport.MEXPassport;
import com.renrolia.mobbscan.document.mys.MYSIDCard;
import com.renrolia.mobbscan.document.nld.NLDPassport;
import com.renrolia.mobbscan.document.pan.PANIDCard;
import com.renrolia.mobbscan.document.passport.Passport;
import com.renrolia.mobbscan.document.per.idcarde.PERIDCardE;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1;
import com.renrolia.mobbscan.document.pol.POLIDCard;
import com.renrolia.mobbscan.document.prt.drivinglicense.PRTDrivingLicense;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCard;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCardHelper;
import com.renrolia.mobbscan.document.rou.ROUIDCard;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.document.slv.idcardca4.SLVIDCardCA4;
import com.renrolia.mobbscan.document.slv.idcardnit.SLVIDCardNIT;
import com.renrolia.mobbscan.document.slv.passport.SLVPassport;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.document.td1.TD1IDCard;
import com.renrolia.mobbscan.document.td2.TD2IDCard;
import com.renrolia.mobbscan.pojos.result.ResultAUTIDCard;
import com.renrolia.mobbscan.pojos.result.ResultBGRIDCard;
import com.renrolia.mobbscan.pojos.result.ResultCHEIDCard;
import com.renrolia.mobbscan.pojos.result.ResultCHLIDCardE;
import com.renrolia.mobbscan.pojos.result.ResultCOLIDCardExt;
import com.renrolia.mobbscan.pojos.result.ResultCOLIDCardV3;
import com.renrolia.mobbscan.pojos.result.ResultCRIIDCard;
import com.renrolia.mobbscan.pojos.result.ResultCUBIDCard;
import com.renrolia.mobbscan.pojos.result.ResultDEUIDCard;
import com.renrolia.mobbscan.pojos.result.ResultESIDCardV2;
import com.renrolia.mobbscan.pojos.result.ResultESPIDCard;
import com.renrolia.mobbscan.pojos.result.ResultESPIDCardRP;
import com.renrolia.mobbscan.pojos.result.ResultESPIDCardTIE;
import com.renrolia.mobbscan.pojos.result.ResultEURDrivingLicense;
import com.renrolia.mobbscan.pojos.result.ResultGTMIDCard;
import com.renrolia.mobbscan.pojos.result.ResultHRVIDCard;
import com.renrolia.mobbscan.pojos.result.ResultHUNIDCard;
import com.renrolia.mobbscan.pojos.result.ResultIDCard;
import com.renrolia.mobbscan.pojos.result.ResultIDDocumentMRZ;
import com.renrolia.mobbscan.pojos.result.ResultIDNIDCard;
import com.renrolia.mobbscan.pojos.result.ResultISRDrivingLicense;
import com.renrolia.mobbscan.pojos.result.ResultITAIDCard;
import com.renrolia.mobbscan.pojos.result.ResultITAIDCardV1;
import com.renrolia.mobbscan.pojos.result.ResultMEXIDCard;
import com.renrolia.mobbscan.pojos.result.ResultMEXIDCardLite;
import com.renrolia.mobbscan.pojos.result.ResultMEXPassport;
import com.renrolia.mobbscan.pojos.result.ResultMYSIDCard;
import com.renrolia.mobbscan.pojos.result.ResultNIECard;
import com.renrolia.mobbscan.pojos.result.ResultNLDPassportCard;
import com.renrolia.mobbscan.pojos.result.ResultOTHIDCard;
import com.renrolia.mobbscan.pojos.result.ResultOTHPassport;
import com.renrolia.mobbscan.pojos.result.ResultPANIDCard;
import com.renrolia.mobbscan.pojos.result.ResultPERIDCardE;
import com.renrolia.mobbscan.pojos.result.ResultPERIDCardV1;
import com.renrolia.mobbscan.pojos.result.ResultPOLIDCard;
import com.renrolia.mobbscan.pojos.result.ResultPRTIDCard;
import com.renrolia.mobbscan.pojos.result.ResultPassportCard;
import com.renrolia.mobbscan.pojos.result.ResultROUIDCard;
import com.renrolia.mobbscan.pojos.result.ResultSLVDrivingLicense;
import com.renrolia.mobbscan.pojos.result.ResultSLVIDCardCA4;
import com.renrolia.mobbscan.pojos.result.ResultSLVIDCardNIT;
import com.renrolia.mobbscan.pojos.result.ResultSLVIDCardV1;
import com.renrolia.mobbscan.pojos.result.ResultSLVPassport;
import com.renrolia.mobbscan.pojos.result.ResultTD1IDCard;
import com.renrolia.mobbscan.pojos.result.ResultTD2IDCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so nothing carries over between calls. Each method
 * keeps its own list of document types, so a new MobbScanDocumentType value needs a branch in
 * every method that should support it. Without those branches, getDocument and both
 * getResultIDCard overloads return null for it. getDocumentHelper falls back to a wrapper around
 * the base IDDocument. getAvailableImages returns only the two forensic images, and
 * containsMRZSection answers true.
 */
public class MobbScanDocumentFactory {

    /**
     * Creates the plain document model for a type, without the helper wrapper that
     * getDocumentHelper adds. The comparisons use == on the enum, so a null type matches no branch
     * and the method returns null instead of throwing. Types with no branch, such as UNKNOWN or
     * ESPIDCard, also return null, so callers must check the result before using it.
     */
    public static IDDocument getDocument(MobbScanDocumentType type) {

        // Stays null unless a branch below matches; that null is what the caller receives for an
        // unsupported type.
        IDDocument idCard = null;

        if(type == MobbScanDocumentType.ESPIDCardV1){
            idCard = new ESPIDCardV1();
        }else if(type == MobbScanDocumentType.ESPIDCardV2){
            // The ESPIDCardV2 enum value is served by the class ESIDCardV2, whose name differs
            // from the enum value's.
            idCard = new ESIDCardV2();
        }else if(type == MobbScanDocumentType.ESPIDCardRP){
            idCard = new ESPIDCardRP();
        }else if(type == MobbScanDocumentType.NIE){
            idCard = new NIECard();
        }else if(type == MobbScanDocumentType.PRTIDCard){
            idCard = new PRTIDCard();
        }else if(type == MobbScanDocumentType.Passport_TD3){
            idCard = new Passport();
        }else if(type == MobbScanDocumentType.PERIDCardV1){
            idCard = new PERIDCardV1();
        }else if(type == MobbScanDocumentType.PERIDCard || type == MobbScanDocumentType.PERIDCardE){
            // PERIDCard and PERIDCardE share one model class. The stamp at the end of the method
            // still records which of the two enum values was requested.
            idCard = new PERIDCardE();
        }else if(type == MobbScanDocumentType.CHLIDCard || type == MobbScanDocumentType.CHLIDCardE){
            // CHLIDCard and CHLIDCardE both produce CHLIDCardE, so the two values differ only in
            // the type stored on the object.
            idCard = new CHLIDCardE();
        }else if(type == MobbScanDocumentType.ESPIDCardV3){
            idCard = new ESPIDCardV3();
        }else if(type == MobbScanDocumentType.TD1IDCard){
            idCard = new TD1IDCard();
        }else if(type == MobbScanDocumentType.TD2IDCard){
            idCard = new TD2IDCard();
        }else if(type == MobbScanDocumentType.COLIDCard || type == MobbScanDocumentType.COLIDCardV3){
            // COLIDCard and COLIDCardV3 both produce COLIDCardV3. getDocumentHelper wraps the same
            // class in COLIDCardHelper rather than in IDDocumentHelper.
            idCard = new COLIDCardV3();
        }else if(type == MobbScanDocumentType.SLVIDCard || type == MobbScanDocumentType.SLVIDCardV1){
            // SLVIDCard and SLVIDCardV1 share SLVIDCardV1. SLVIDCardCA4, SLVIDCardNIT, SLVPassport
            // and SLVDrivingLicense each get their own class further down.
            idCard = new SLVIDCardV1();
        }else if(type == MobbScanDocumentType.SLVIDCardCA4){
            idCard = new SLVIDCardCA4();
        }else if(type == MobbScanDocumentType.MEXIDCard || type == MobbScanDocumentType.MEXIDCardC || type == MobbScanDocumentType.MEXIDCardD
                || type == MobbScanDocumentType.MEXIDCardE || type == MobbScanDocumentType.MEXIDCardF || type == MobbScanDocumentType.MEXIDCardGH){
            // Six MEX values (plain, C, D, E, F and GH) share MEXIDCard. The three Lite values are
            // tested in the next branch and get MEXIDCardLite.
            idCard = new MEXIDCard();
        }else if((type == MobbScanDocumentType.MEXIDCardLite) || (type == MobbScanDocumentType.MEXIDCardCLite) || (type == MobbScanDocumentType.MEXIDCardDEFLite)){
            idCard = new MEXIDCardLite();
        }else if(type == MobbScanDocumentType.DEUIDCardV1 || type == MobbScanDocumentType.DEUIDCardV2 || type == MobbScanDocumentType.DEUIDCardAF || type == MobbScanDocumentType.DEUIDCard){
            // All four DEU values, V1, V2, AF and the plain one, produce the same DEUIDCard model.
            // getAvailableImages still gives them different image lists.
            idCard = new DEUIDCard();
        }else if(type == MobbScanDocumentType.CHEIDCard){
            idCard = new CHEIDCard();
        }else if(type == MobbScanDocumentType.ROUIDCard){
            idCard = new ROUIDCard();
        }else if(type == MobbScanDocumentType.POLIDCard){
            idCard = new POLIDCard();
        }else if(type == MobbScanDocumentType.HUNIDCard){
            idCard = new HUNIDCard();
        }else if(type == MobbScanDocumentType.BGRIDCard){
            idCard = new BGRIDCard();
        }else if(type == MobbScanDocumentType.ITAIDCard){
            idCard = new ITAIDCard();
        }else if(type == MobbScanDocumentType.ITAIDCardV1){
            idCard = new ITAIDCardV1();
        }else if(type == MobbScanDocumentType.HRVIDCard){
            idCard = new HRVIDCard();
        }else if(type == MobbScanDocumentType.GBRIDCard){
            idCard = new GBRIDCard();
        }else if(type == MobbScanDocumentType.AUTIDCard){
            idCard = new AUTIDCard();
        }else if(type == MobbScanDocumentType.GTMIDCard){
            idCard = new GTMIDCard();
        }else if(type == MobbScanDocumentType.CUBIDCard){
            idCard = new CUBIDCard();
        }else if(type == MobbScanDocumentType.COLIDCardExt){
            idCard = new COLIDCardExt();
        }else if(type == MobbScanDocumentType.IDDocumentMRZ){
            // The IDDocumentMRZ enum value produces the class of the same name, a model built
            // around the MRZ rather than a specific country.
            idCard = new IDDocumentMRZ();
        }else if(type == MobbScanDocumentType.EURDrivingLicense){
            idCard = new EURDrivingLicense();
        }else if(type == MobbScanDocumentType.NLDPassport){
            idCard = new NLDPassport();
        }else if(type == MobbScanDocumentType.OTHIDCard || type == MobbScanDocumentType.OTHPassport){
            // Generic documents get the base IDDocument itself, with no country-specific subclass.
            // getResultIDCard(type) has matching ResultOTHIDCard and ResultOTHPassport objects for
            // them. The three-argument getResultIDCard has no branch for them and returns null.
            idCard = new IDDocument();
        }else if(type == MobbScanDocumentType.ISRDrivingLicense){
            idCard = new ISRDrivingLicense();
        }else if(type == MobbScanDocumentType.ESPIDCardRP){
            idCard = new ESPIDCardRP();
        }else if(type == MobbScanDocumentType.ESPIDCardTIE){
            idCard = new ESPIDCardTIE();
        } else if(type == MobbScanDocumentType.ITADrivingLicense){
            idCard = new ITADrivingLicense();
        } else if(type == MobbScanDocumentType.PRTDrivingLicense){
            idCard = new PRTDrivingLicense();
        } else if(type == MobbScanDocumentType.ESPDrivingLicense){
            idCard = new ESPDrivingLicense();
        } else if(type == MobbScanDocumentType.SLVDrivingLicense){
            idCard = new SLVDrivingLicense();
        } else if(type == MobbScanDocumentType.MYSIDCard){
            idCard = new MYSIDCard();
        }else if(type == MobbScanDocumentType.CRIIDCard || type == MobbScanDocumentType.CRIIDCardV1 || type == MobbScanDocumentType.CRIIDCardV2){
            // The three CRI values (plain, V1 and V2) share one CRIIDCard model.
            idCard = new CRIIDCard();
        }else if(type == MobbScanDocumentType.SLVIDCardNIT){
            idCard = new SLVIDCardNIT();
        }else if(type == MobbScanDocumentType.IDNIDCard){
            idCard = new IDNIDCard();
        }else if(type == MobbScanDocumentType.SLVPassport){
            idCard = new SLVPassport();
        }else if(type == MobbScanDocumentType.PANIDCard || type == MobbScanDocumentType.PANIDCardV1 || type == MobbScanDocumentType.PANIDCardV2){
            // The three PAN values share PANIDCard. Only getAvailableImages tells PANIDCardV2
            // apart, by adding a QR code image.
            idCard = new PANIDCard();
        }else if(type == MobbScanDocumentType.MEXPassport){
            idCard = new MEXPassport();
        }

        // Only a created object is stamped. The stored type is the requested enum value, not one
        // derived from the class. For example, a request for COLIDCard yields a COLIDCardV3 object
        // whose document type reads COLIDCard.
        if (idCard != null) {
            idCard.setDocumentType(type);
        }

        return idCard;
    }

    /**
     * Builds the document model wrapped for extraction helpers. Unlike getDocument, it never
     * returns null: any type without a branch, including a null type, gets the default wrapper set
     * up on the first line. Most types wrap their getDocument class in IDDocumentHelper.
     * ESPIDCardV2, NIE, PRTIDCard and the COL types use dedicated helper classes instead.
     */
    public static IDDocument getDocumentHelper(MobbScanDocumentType type) {

        // This is the default for every type with no branch below, such as UNKNOWN, OTHIDCard,
        // OTHPassport, ESPIDCard, the plain MEXIDCard and MEXIDCardLite: an IDDocumentHelper
        // around the base IDDocument, replaced as soon as a branch matches.
        IDDocument idDocument = new IDDocumentHelper(new IDDocument());

        if(type == MobbScanDocumentType.ESPIDCardV1){
            idDocument = new IDDocumentHelper(new ESPIDCardV1());
        }else if(type == MobbScanDocumentType.ESPIDCardV2){
            // ESPIDCardV2 and NIE get their own classes, ESIDCard2 and NIECard2, instead of an
            // IDDocumentHelper wrapper. getResultIDCard reads the truncated-name flag from these
            // classes through separate instanceof checks.
            idDocument = new ESIDCard2();
        }else if(type == MobbScanDocumentType.NIE){
            idDocument = new NIECard2();
        }else if(type == MobbScanDocumentType.PRTIDCard){
            // PRTIDCardHelper is built with no wrapped model, unlike the IDDocumentHelper
            // branches, which pass in a freshly created document.
            idDocument = new PRTIDCardHelper();
        }else if(type == MobbScanDocumentType.Passport_TD3){
            idDocument = new IDDocumentHelper(new Passport());
        }else if(type == MobbScanDocumentType.PERIDCardV1){
            idDocument = new IDDocumentHelper(new PERIDCardV1());
        }else if(type == MobbScanDocumentType.PERIDCard || type == MobbScanDocumentType.PERIDCardE){
            idDocument = new IDDocumentHelper(new PERIDCardE());
        }else if(type == MobbScanDocumentType.CHLIDCard || type == MobbScanDocumentType.CHLIDCardE){
            idDocument = new IDDocumentHelper(new CHLIDCardE());
        }else if(type == MobbScanDocumentType.ESPIDCardV3){
            idDocument = new IDDocumentHelper(new ESPIDCardV3());
        }else if(type == MobbScanDocumentType.TD1IDCard){
            idDocument = new IDDocumentHelper(new TD1IDCard());
        }else if(type == MobbScanDocumentType.TD2IDCard){
            idDocument = new IDDocumentHelper(new TD2IDCard());
        }else if(type == MobbScanDocumentType.COLIDCard || type == MobbScanDocumentType.COLIDCardV3){
            // The COL ID card types get COLIDCardHelper around COLIDCardV3. COLIDCardExt, further
            // down, uses the ordinary IDDocumentHelper.
            idDocument = new COLIDCardHelper(new COLIDCardV3());
        }else if(type == MobbScanDocumentType.SLVIDCard || type == MobbScanDocumentType.SLVIDCardV1){
            idDocument = new IDDocumentHelper(new SLVIDCardV1());
        }else if(type == MobbScanDocumentType.SLVIDCardCA4){
            idDocument = new IDDocumentHelper(new SLVIDCardCA4());
        }else if(type == MobbScanDocumentType.MEXIDCardC || type == MobbScanDocumentType.MEXIDCardD
                || type == MobbScanDocumentType.MEXIDCardE || type == MobbScanDocumentType.MEXIDCardF || type == MobbScanDocumentType.MEXIDCardGH){
            // Only the C, D, E, F and GH variants are listed here. The plain MEXIDCard value has
            // no branch and keeps the default wrapper around the base IDDocument.
            idDocument = new IDDocumentHelper(new MEXIDCard());
        }else if(type == MobbScanDocumentType.MEXIDCardCLite || type == MobbScanDocumentType.MEXIDCardDEFLite){
            // Likewise, only CLite and DEFLite are listed. The plain MEXIDCardLite value falls
            // back to the default wrapper.
            idDocument = new IDDocumentHelper(new MEXIDCardLite());
        }else if(type == MobbScanDocumentType.DEUIDCardV1 || type == MobbScanDocumentType.DEUIDCardV2 || type == MobbScanDocumentType.DEUIDCardAF || type == MobbScanDocumentType.DEUIDCard){
            idDocument = new IDDocumentHelper(new DEUIDCard());
        }else if(type == MobbScanDocumentType.CHEIDCard){
            idDocument = new IDDocumentHelper(new CHEIDCard());
        }else if(type == MobbScanDocumentType.ROUIDCard){
            idDocument = new IDDocumentHelper(new ROUIDCard());
        }else if(type == MobbScanDocumentType.POLIDCard){
            idDocument = new IDDocumentHelper(new POLIDCard());
        }else if(type == MobbScanDocumentType.HUNIDCard){
            idDocument = new IDDocumentHelper(new HUNIDCard());
        }else if(type == MobbScanDocumentType.BGRIDCard){
            idDocument = new IDDocumentHelper(new BGRIDCard());
        }else if(type == MobbScanDocumentType.ITAIDCard){
            idDocument = new IDDocumentHelper(new ITAIDCard());
        }else if(type == MobbScanDocumentType.ITAIDCardV1){
            idDocument = new IDDocumentHelper(new ITAIDCardV1());
        }else if(type == MobbScanDocumentType.HRVIDCard){
            idDocument = new IDDocumentHelper(new HRVIDCard());
        }else if(type == MobbScanDocumentType.GBRIDCard){
            idDocument = new IDDocumentHelper(new GBRIDCard());
        }else if(type == MobbScanDocumentType.AUTIDCard){
            idDocument = new IDDocumentHelper(new AUTIDCard());
        }else if(type == MobbScanDocumentType.GTMIDCard){
            idDocument = new IDDocumentHelper(new GTMIDCard());
        }else if(type == MobbScanDocumentType.CUBIDCard){
            idDocument = new IDDocumentHelper(new CUBIDCard());
        }else if(type == MobbScanDocumentType.COLIDCardExt){
            idDocument = new IDDocumentHelper(new COLIDCardExt());
        }else if(type == MobbScanDocumentType.IDDocumentMRZ){
            idDocument = new IDDocumentHelper(new IDDocumentMRZ());
        } else if(type == MobbScanDocumentType.EURDrivingLicense){
            idDocument = new IDDocumentHelper(new EURDrivingLicense());
        }else if(type == MobbScanDocumentType.NLDPassport){
            idDocument = new IDDocumentHelper(new NLDPassport());
        }else if(type == MobbScanDocumentType.ISRDrivingLicense){
            idDocument = new IDDocumentHelper(new ISRDrivingLicense());
        }else if(type == MobbScanDocumentType.ESPIDCardRP){
            idDocument = new IDDocumentHelper(new ESPIDCardRP());
        }else if(type == MobbScanDocumentType.ESPIDCardTIE){
            idDocument = new IDDocumentHelper(new ESPIDCardTIE());
        } else if(type == MobbScanDocumentType.ITADrivingLicense){
            idDocument = new IDDocumentHelper(new ITADrivingLicense());
        }else if(type == MobbScanDocumentType.PRTDrivingLicense){
            idDocument = new IDDocumentHelper(new PRTDrivingLicense());
        }else if(type == MobbScanDocumentType.ESPDrivingLicense){
            idDocument = new IDDocumentHelper(new ESPDrivingLicense());
        }else if(type == MobbScanDocumentType.SLVDrivingLicense){
            idDocument = new IDDocumentHelper(new SLVDrivingLicense());
        }else if(type == MobbScanDocumentType.MYSIDCard){
            idDocument = new IDDocumentHelper(new MYSIDCard());
        }else if(type == MobbScanDocumentType.CRIIDCard || type == MobbScanDocumentType.CRIIDCardV1 || type == MobbScanDocumentType.CRIIDCardV2){
            idDocument = new IDDocumentHelper(new CRIIDCard());
        }else if(type == MobbScanDocumentType.SLVIDCardNIT){
            idDocument = new IDDocumentHelper(new SLVIDCardNIT());
        }else if(type == MobbScanDocumentType.IDNIDCard){
            idDocument = new IDDocumentHelper(new IDNIDCard());
        }else if(type == MobbScanDocumentType.SLVPassport){
            idDocument = new IDDocumentHelper(new SLVPassport());
        }else if(type == MobbScanDocumentType.PANIDCard || type == MobbScanDocumentType.PANIDCardV1 || type == MobbScanDocumentType.PANIDCardV2){
            idDocument = new IDDocumentHelper(new PANIDCard());
        }else if(type == MobbScanDocumentType.MEXPassport){
            idDocument = new IDDocumentHelper(new MEXPassport());
        }

        // Called without a null check because idDocument always holds an object here. For a type
        // that got the default wrapper, such as MEXIDCard, the requested type is still stored even
        // though the wrapped model is the base IDDocument. A null type is passed through to
        // setDocumentType as it is.
        idDocument.setDocumentType(type);
        return  idDocument;
    }

    /**
     * Wraps an extracted document and the scanned side into the type-specific result, passes on
     * the truncated-name flag, and stamps the requested type onto the document the result holds.
     * Returns null for types with no branch, for example GBRIDCard, OTHIDCard, OTHPassport,
     * UNKNOWN or a null type. In that case the flag and the document type are left untouched.
     */
    public static ResultIDCard getResultIDCard(MobbScanDocumentType type, MobbScanDocumentSide mobbScanDocumentSide, IDDocument iDDocument) {

        // Defaults to false, so a null document, or one that is none of the helper classes checked
        // below, reports the name as not truncated.
        boolean truncated = false;
        // This is the generic check for IDDocumentHelper wrappers. The type-specific checks
        // further down cover the helper classes that getDocumentHelper creates for ESPIDCardV2,
        // NIE and PRTIDCard.
        if ((iDDocument != null) && (iDDocument instanceof IDDocumentHelper)) {
            IDDocumentHelper iddHelper = (IDDocumentHelper) iDDocument;
            truncated = iddHelper.isNameTruncated();
        }

        ResultIDCard resultIDCard = null;

        if(type == MobbScanDocumentType.ESPIDCardV1 || type == MobbScanDocumentType.ESPIDCardV3){
            // ESPIDCardV1 and ESPIDCardV3 share ResultESPIDCard, whereas getDocument gives them
            // separate model classes.
            resultIDCard = new ResultESPIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.ESPIDCardV2){
            // Reads the flag through ESIDCard2, the class getDocumentHelper creates for
            // ESPIDCardV2. When the document is any other class, the value from the generic check
            // above is kept.
            if ((iDDocument != null) && (iDDocument instanceof  ESIDCard2)) {
                ESIDCard2 esidCard2 = (ESIDCard2) iDDocument;
                truncated = esidCard2.isNameTruncated();
            }
            resultIDCard = new ResultESIDCardV2(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.NIE){
            // The same pattern for NIECard2, the helper getDocumentHelper returns for NIE. Its
            // isNameTruncated answer replaces the generic value only when the document really is a
            // NIECard2.
            if ((iDDocument != null) && (iDDocument instanceof  NIECard2)) {
                NIECard2 nieCard2 = (NIECard2) iDDocument;
                truncated = nieCard2.isNameTruncated();
            }
            resultIDCard = new ResultNIECard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.ESPIDCardRP){
            // ESPIDCardRP gets ResultESPIDCardRP from this branch, matching the no-argument
            // overload, which also returns ResultESPIDCardRP for this type.
            resultIDCard = new ResultESPIDCardRP(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.PRTIDCard){
            // PRTIDCardHelper is built without a wrapped model. Its flag is read directly from it
            // here, and the generic value is kept for any other document class.
            if ((iDDocument != null) && (iDDocument instanceof  PRTIDCardHelper)) {
                PRTIDCardHelper iddHelper = (PRTIDCardHelper) iDDocument;
                truncated = iddHelper.isNameTruncated();
            }
            resultIDCard = new ResultPRTIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.Passport_TD3){
            resultIDCard = new ResultPassportCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.PERIDCardV1){
            resultIDCard = new ResultPERIDCardV1(iDDocument, mobbScanDocumentSide);
        }else if((type == MobbScanDocumentType.PERIDCard) || (type == MobbScanDocumentType.PERIDCardE)){
            resultIDCard = new ResultPERIDCardE(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.CHLIDCard || type == MobbScanDocumentType.CHLIDCardE){
            resultIDCard = new ResultCHLIDCardE(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.ESPIDCard || type == MobbScanDocumentType.TD1IDCard){
            resultIDCard = new ResultTD1IDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.TD2IDCard){
            resultIDCard = new ResultTD2IDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.COLIDCard || type == MobbScanDocumentType.COLIDCardV3){
            // Both COL ID card values map to ResultCOLIDCardV3, in line with both getting a
            // COLIDCardV3 model.
            resultIDCard = new ResultCOLIDCardV3(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.SLVIDCard || type == MobbScanDocumentType.SLVIDCardV1){
            resultIDCard = new ResultSLVIDCardV1(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.SLVIDCardCA4){
            resultIDCard = new ResultSLVIDCardCA4(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.MEXIDCard || type == MobbScanDocumentType.MEXIDCardC || type == MobbScanDocumentType.MEXIDCardD
                || type == MobbScanDocumentType.MEXIDCardE || type == MobbScanDocumentType.MEXIDCardF || type == MobbScanDocumentType.MEXIDCardGH){
            // All six non-Lite MEX values, including the plain MEXIDCard, map to ResultMEXIDCard
            // here, although getDocumentHelper lists only five of them.
            resultIDCard = new ResultMEXIDCard(iDDocument, mobbScanDocumentSide);
        }else if((type == MobbScanDocumentType.MEXIDCardLite) || (type == MobbScanDocumentType.MEXIDCardCLite) || (type == MobbScanDocumentType.MEXIDCardDEFLite)){
            resultIDCard = new ResultMEXIDCardLite(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.DEUIDCardV1 || type == MobbScanDocumentType.DEUIDCardV2 || type == MobbScanDocumentType.DEUIDCardAF || type == MobbScanDocumentType.DEUIDCard){
            // All four DEU values share ResultDEUIDCard, just as they share the DEUIDCard model.
            resultIDCard = new ResultDEUIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.CHEIDCard){
            resultIDCard = new ResultCHEIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.ROUIDCard){
            resultIDCard = new ResultROUIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.POLIDCard){
            resultIDCard = new ResultPOLIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.HUNIDCard){
            resultIDCard = new ResultHUNIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.BGRIDCard){
            resultIDCard = new ResultBGRIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.ITAIDCard){
            resultIDCard = new ResultITAIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.ITAIDCardV1){
            resultIDCard = new ResultITAIDCardV1(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.HRVIDCard){
            resultIDCard = new ResultHRVIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.AUTIDCard){
            resultIDCard = new ResultAUTIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.GTMIDCard){
            resultIDCard = new ResultGTMIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.CUBIDCard){
            resultIDCard = new ResultCUBIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.COLIDCardExt){
            resultIDCard = new ResultCOLIDCardExt(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.IDDocumentMRZ){
            resultIDCard = new ResultIDDocumentMRZ(iDDocument, mobbScanDocumentSide);
        } else if(type == MobbScanDocumentType.EURDrivingLicense){
            // EURDrivingLicense gets its own result type, which is reused below for the Italian,
            // Portuguese and Spanish licences.
            resultIDCard = new ResultEURDrivingLicense(iDDocument, mobbScanDocumentSide);
        } else if(type == MobbScanDocumentType.NLDPassport){
            resultIDCard = new ResultNLDPassportCard(iDDocument, mobbScanDocumentSide);
        } else if(type == MobbScanDocumentType.ISRDrivingLicense){
            resultIDCard = new ResultISRDrivingLicense(iDDocument, mobbScanDocumentSide);
        } else if(type == MobbScanDocumentType.ESPIDCardRP){
            resultIDCard = new ResultESPIDCard(iDDocument, mobbScanDocumentSide);
        } else if(type == MobbScanDocumentType.ESPIDCardTIE){
            // ESPIDCardTIE gets ResultESPIDCard from this overload, while the no-argument overload
            // returns ResultESPIDCardTIE for the same type.
            resultIDCard = new ResultESPIDCard(iDDocument, mobbScanDocumentSide);
        } else if(type == MobbScanDocumentType.ITADrivingLicense){
            // The ITA, PRT and ESP driving licences all produce ResultEURDrivingLicense around
            // their own model classes. Only the SLV licence has a dedicated result type.
            resultIDCard = new ResultEURDrivingLicense(iDDocument, mobbScanDocumentSide);;
        }else if(type == MobbScanDocumentType.PRTDrivingLicense){
            resultIDCard = new ResultEURDrivingLicense(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.ESPDrivingLicense){
            resultIDCard = new ResultEURDrivingLicense(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.SLVDrivingLicense){
            resultIDCard = new ResultSLVDrivingLicense(iDDocument, mobbScanDocumentSide);;
        }else if(type == MobbScanDocumentType.MYSIDCard){
            resultIDCard = new ResultMYSIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.CRIIDCard || type == MobbScanDocumentType.CRIIDCardV1 || type == MobbScanDocumentType.CRIIDCardV2){
            // The three CRI values share ResultCRIIDCard, in line with the shared CRIIDCard model.
            resultIDCard = new ResultCRIIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.SLVIDCardNIT){
            resultIDCard = new ResultSLVIDCardNIT(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.IDNIDCard){
            resultIDCard = new ResultIDNIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.SLVPassport){
            resultIDCard = new ResultSLVPassport(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.PANIDCard || type == MobbScanDocumentType.PANIDCardV1 || type == MobbScanDocumentType.PANIDCardV2){
            // The three PAN values share ResultPANIDCard, so the V2 distinction survives only in
            // the document type stamped below.
            resultIDCard = new ResultPANIDCard(iDDocument, mobbScanDocumentSide);
        }else if(type == MobbScanDocumentType.MEXPassport){
            resultIDCard = new ResultMEXPassport(iDDocument, mobbScanDocumentSide);
        }

        // Post-processing runs only when a branch matched. With a null result, neither the flag
        // nor the document type is set, and null is returned.
        if (resultIDCard != null) {
            // The flag is passed even when false, so every result built here carries the outcome
            // of the instanceof checks above.
            resultIDCard.nameTruncated(truncated);
            // Set the document type in the idCard children
            if (resultIDCard.getDocument() != null) {
                // Skips the stamp when the result holds no document. The stored value is the
                // requested type, so a PERIDCard request leaves the result's PERIDCardE-class
                // document typed PERIDCard.
                resultIDCard.getDocument().setDocumentType(type);
            }
        }

        return resultIDCard;
    }

    /**
     * Creates an empty result object for a type, with no document, side or truncation flag,
     * returning straight from the matching branch. Types without a branch, such as ESPIDCard,
     * ESPDrivingLicense, GBRIDCard, UNKNOWN or a null type, give null. Coverage differs from the
     * three-argument overload: OTHIDCard and OTHPassport are handled here but not there, and
     * ESPIDCard is handled there but not here.
     */
    public static ResultIDCard getResultIDCard(MobbScanDocumentType type) {
        if(type == MobbScanDocumentType.ESPIDCardV1 || type == MobbScanDocumentType.ESPIDCardV3){
            // The first two ESP ID card versions share ResultESPIDCard, matching the
            // three-argument overload.
            return new ResultESPIDCard();
        }else if(type == MobbScanDocumentType.ESPIDCardV2){
            return new ResultESIDCardV2();
        }else if(type == MobbScanDocumentType.ESPIDCardRP){
            // ESPIDCardRP returns from this branch with ResultESPIDCardRP.
            return new ResultESPIDCardRP();
        }else if(type == MobbScanDocumentType.NIE){
            return new ResultNIECard();
        }else if(type == MobbScanDocumentType.PRTIDCard){
            return new ResultPRTIDCard();
        }else if(type == MobbScanDocumentType.Passport_TD3){
            return new ResultPassportCard();
        }else if(type == MobbScanDocumentType.PERIDCardV1){
            return new ResultPERIDCardV1();
        }else if(type == MobbScanDocumentType.PERIDCard || type == MobbScanDocumentType.PERIDCardE){
            return new ResultPERIDCardE();
        }else if(type == MobbScanDocumentType.CHLIDCard || type == MobbScanDocumentType.CHLIDCardE){
            return new ResultCHLIDCardE();
        }else if(type == MobbScanDocumentType.TD1IDCard){
            // Only TD1IDCard maps to ResultTD1IDCard here. ESPIDCard, which shares that result in
            // the three-argument overload, reaches the final null instead.
            return new ResultTD1IDCard();
        }else if(type == MobbScanDocumentType.TD2IDCard){
            return new ResultTD2IDCard();
        }else if(type == MobbScanDocumentType.COLIDCard || type == MobbScanDocumentType.COLIDCardV3){
            return new ResultCOLIDCardV3();
        }else if(type == MobbScanDocumentType.SLVIDCard || type == MobbScanDocumentType.SLVIDCardV1){
            return new ResultSLVIDCardV1();
        }else if(type == MobbScanDocumentType.SLVIDCardCA4){
            return new ResultSLVIDCardCA4();
        }else if(type == MobbScanDocumentType.MEXIDCard || type == MobbScanDocumentType.MEXIDCardC || type == MobbScanDocumentType.MEXIDCardD
                || type == MobbScanDocumentType.MEXIDCardE || type == MobbScanDocumentType.MEXIDCardF || type == MobbScanDocumentType.MEXIDCardGH){
            return new ResultMEXIDCard();
        }else if((type == MobbScanDocumentType.MEXIDCardLite) || (type == MobbScanDocumentType.MEXIDCardCLite) || (type == MobbScanDocumentType.MEXIDCardDEFLite)){
            return new ResultMEXIDCardLite();
        }else if(type == MobbScanDocumentType.DEUIDCardV1 || type == MobbScanDocumentType.DEUIDCardV2 || type == MobbScanDocumentType.DEUIDCardAF || type == MobbScanDocumentType.DEUIDCard){
            return new ResultDEUIDCard();
        }else if(type == MobbScanDocumentType.CHEIDCard){
            return new ResultCHEIDCard();
        }else if(type == MobbScanDocumentType.ROUIDCard){
            return new ResultROUIDCard();
        }else if(type == MobbScanDocumentType.POLIDCard){
            return new ResultPOLIDCard();
        }else if(type == MobbScanDocumentType.HUNIDCard){
            return new ResultHUNIDCard();
        }else if(type == MobbScanDocumentType.BGRIDCard){
            return new ResultBGRIDCard();
        }else if(type == MobbScanDocumentType.ITAIDCard){
            return new ResultITAIDCard();
        }else if(type == MobbScanDocumentType.ITAIDCardV1){
            return new ResultITAIDCardV1();
        }else if(type == MobbScanDocumentType.HRVIDCard){
            return new ResultHRVIDCard();
        }else if(type == MobbScanDocumentType.AUTIDCard){
            return new ResultAUTIDCard();
        }else if(type == MobbScanDocumentType.GTMIDCard){
            return new ResultGTMIDCard();
        }else if(type == MobbScanDocumentType.CUBIDCard){
            return new ResultCUBIDCard();
        }else if(type == MobbScanDocumentType.COLIDCardExt){
            return new ResultCOLIDCardExt();
        }else if(type == MobbScanDocumentType.IDDocumentMRZ){
            return new ResultIDDocumentMRZ();
        }else if(type == MobbScanDocumentType.OTHIDCard){
            // The generic types get their own result classes here, which the three-argument
            // overload never builds.
            return new ResultOTHIDCard();
        }else if(type == MobbScanDocumentType.OTHPassport){
            return new ResultOTHPassport();
        }else if(type == MobbScanDocumentType.EURDrivingLicense){
            return new ResultEURDrivingLicense();
        }else if(type == MobbScanDocumentType.NLDPassport){
            return new ResultNLDPassportCard();
        }else if(type == MobbScanDocumentType.ISRDrivingLicense){
            return new ResultISRDrivingLicense();
        }else if(type == MobbScanDocumentType.ESPIDCardRP){
            return new ResultESPIDCardRP();
        }else if(type == MobbScanDocumentType.ESPIDCardTIE){
            // This overload returns the dedicated ResultESPIDCardTIE, whereas the three-argument
            // one builds ResultESPIDCard for the same type.
            return new ResultESPIDCardTIE();
        } else if(type == MobbScanDocumentType.ITADrivingLicense){
            // Italian and Portuguese licences return ResultEURDrivingLicense. There is no
            // ESPDrivingLicense branch, so that type reaches the null below.
            return new ResultEURDrivingLicense();
        }else if(type == MobbScanDocumentType.PRTDrivingLicense){
            return new ResultEURDrivingLicense();
        }else if(type == MobbScanDocumentType.SLVDrivingLicense){
            return new ResultSLVDrivingLicense();
        }else if(type == MobbScanDocumentType.MYSIDCard){
            return new ResultMYSIDCard();
        }else if(type == MobbScanDocumentType.CRIIDCard || type == MobbScanDocumentType.CRIIDCardV1 || type == MobbScanDocumentType.CRIIDCardV2){
            return new ResultCRIIDCard();
        }else if(type == MobbScanDocumentType.SLVIDCardNIT){
            return new ResultSLVIDCardNIT();
        }else if(type == MobbScanDocumentType.IDNIDCard){
            return new ResultIDNIDCard();
        }else if(type == MobbScanDocumentType.SLVPassport){
            return new ResultSLVPassport();
        }else if(type == MobbScanDocumentType.PANIDCard || type == MobbScanDocumentType.PANIDCardV1 || type == MobbScanDocumentType.PANIDCardV2){
            return new ResultPANIDCard();
        }else if(type == MobbScanDocumentType.MEXPassport){
            return new ResultMEXPassport();
        }

        // Reached when no branch matched, including a null type, since every comparison uses ==
        // rather than calling a method on the argument.
        return null;
    }

    /**
     * Lists the image kinds to export for a document type. The list is new on each call and keeps
     * insertion order, so the order of the add calls in a branch is the order callers see. Every
     * list, including one for an unmatched or null type, ends with FORENSICS_FRONT and
     * FORENSICS_BACK. Types with no branch, such as the plain MEXIDCard, MEXIDCardLite, GBR-style
     * gaps like ESPDrivingLicense, or ESPIDCard outside TD1, get only those two.
     */
    public static List<MobbScanImageType> getAvailableImages(MobbScanDocumentType documentType) {

        // A fresh ArrayList per call, so a caller can add or remove entries without affecting
        // later calls.
        List<MobbScanImageType> imagesToExport = new ArrayList<>();

        if(documentType == MobbScanDocumentType.ESPIDCardV1 ){
            // ESPIDCardV1 exports six images: both sides, the MRZ, the printed face, the signature
            // and the live face capture.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.ESPIDCardV2){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.ESPIDCardRP){
            // ESPIDCardRP is listed again further down, but this earlier branch is the one that
            // matches, giving five images without SIGNATURE.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.NIE){
            // NIE lists BACK before FRONT and is one of the few types with FINGERPRINT, seven
            // images in all before the forensic pair.
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FINGERPRINT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.PRTIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.Passport_TD3 || documentType == MobbScanDocumentType.SLVPassport ||
            documentType == MobbScanDocumentType.MEXPassport){
            // The three passport types get no FRONT and start with BACK. MEXPassport then adds
            // SIGNATURE: BACK, FACE_DOCUMENT, FACE_NOW, MRZ, SIGNATURE, FORENSICS_FRONT and
            // FORENSICS_BACK make 7 entries, against 6 for Passport_TD3 or SLVPassport.
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
            imagesToExport.add(MobbScanImageType.MRZ);
            if (documentType == MobbScanDocumentType.MEXPassport) {
                imagesToExport.add(MobbScanImageType.SIGNATURE);
            }
        }else if(documentType == MobbScanDocumentType.PERIDCardV1){
            // PERIDCardV1 has the longest list here, eight images including FINGERPRINT and a
            // PDF417 barcode, plus the forensic pair, for 10 entries.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FINGERPRINT);
            imagesToExport.add(MobbScanImageType.PDF417);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.PERIDCard || documentType == MobbScanDocumentType.PERIDCardE){
            // PERIDCard and PERIDCardE produce exactly the same eight images as PERIDCardV1 above.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FINGERPRINT);
            imagesToExport.add(MobbScanImageType.PDF417);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.CHLIDCard || documentType == MobbScanDocumentType.CHLIDCardE){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.ESPIDCardV3){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.TD1IDCard || documentType == MobbScanDocumentType.ESPIDCard){
            // TD1IDCard and ESPIDCard get four images and no FACE_NOW, so a live face capture is
            // not exported for them.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
        }else if(documentType == MobbScanDocumentType.TD2IDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
        }else if(documentType == MobbScanDocumentType.COLIDCard || documentType == MobbScanDocumentType.COLIDCardV3){
            // The COL ID card exports FINGERPRINT and PDF417 but no MRZ, which agrees with
            // containsMRZSection returning false for both COL values.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FINGERPRINT);
            imagesToExport.add(MobbScanImageType.PDF417);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.SLVIDCard || documentType == MobbScanDocumentType.SLVIDCardV1){
            // SLVIDCard and SLVIDCardV1 export a PDF417 barcode instead of an MRZ, with SIGNATURE
            // added after the two face images.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.PDF417);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
        }else if(documentType == MobbScanDocumentType.SLVIDCardCA4){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.MEXIDCardC){
            // MEXIDCardC adds SIGNATURE and FINGERPRINT, with no barcode or MRZ image.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            imagesToExport.add(MobbScanImageType.FINGERPRINT);
        }else if(documentType == MobbScanDocumentType.MEXIDCardD || documentType == MobbScanDocumentType.MEXIDCardE ||
                documentType == MobbScanDocumentType.MEXIDCardF || documentType == MobbScanDocumentType.MEXIDCardGH){
            // The later MEX variants, D, E, F and GH, export both a PDF417 and a QRCode image. The
            // plain MEXIDCard value is not listed and gets only the forensic pair.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.PDF417);
            imagesToExport.add(MobbScanImageType.QRCode);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if((documentType == MobbScanDocumentType.MEXIDCardCLite) || (documentType == MobbScanDocumentType.MEXIDCardDEFLite)){
            // Only the CLite and DEFLite values are listed. MEXIDCardLite itself gets only the
            // forensic pair.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.DEUIDCardV1){
            // DEUIDCardV1 has no FRONT image and no MRZ image, just BACK and the two faces.
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.DEUIDCard || documentType == MobbScanDocumentType.DEUIDCardV2){
            // The plain DEU value and V2 add FRONT and MRZ to that set. DEUIDCardAF, next, has
            // FRONT but no MRZ.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.DEUIDCardAF){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.CHEIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.ROUIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.POLIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.HUNIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.BGRIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.ITAIDCard || documentType == MobbScanDocumentType.ITAIDCardV1){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.HRVIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.GBRIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.OTHIDCard){
            // The generic ID card and passport export only the two sides, with no face crops, MRZ
            // or barcode.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
        }else if(documentType == MobbScanDocumentType.OTHPassport){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
        }else if(documentType == MobbScanDocumentType.AUTIDCard){
            // AUT, GTM, COLIDCardExt and later CUB and IDDocumentMRZ share the same five images.
            // Only the position of MRZ in the list differs between them.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
            imagesToExport.add(MobbScanImageType.MRZ);
        }else if(documentType == MobbScanDocumentType.GTMIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
            imagesToExport.add(MobbScanImageType.MRZ);
        }else if(documentType == MobbScanDocumentType.CUBIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.COLIDCardExt){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
            imagesToExport.add(MobbScanImageType.MRZ);
        }else if(documentType == MobbScanDocumentType.IDDocumentMRZ){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.MRZ);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        } else if(documentType == MobbScanDocumentType.EURDrivingLicense || documentType == MobbScanDocumentType.ITADrivingLicense ||
                documentType == MobbScanDocumentType.PRTDrivingLicense) {
            // The EUR, ITA and PRT licences share four images and no MRZ. ESPDrivingLicense is not
            // listed and gets only the forensic pair.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.NLDPassport){
            // NLDPassport follows the passport pattern of BACK without FRONT, but has its own
            // branch.
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
            imagesToExport.add(MobbScanImageType.MRZ);
        } else if (documentType == MobbScanDocumentType.ISRDrivingLicense) {
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.ESPIDCardRP){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.ESPIDCardTIE){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.SLVDrivingLicense){
            // The SLV driving licence exports only BACK, so its list has 3 entries with the
            // forensic pair.
            imagesToExport.add(MobbScanImageType.BACK);
        }else if(documentType == MobbScanDocumentType.MYSIDCard){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.UNKNOWN){
            // UNKNOWN exports only the two face images, with no document sides, plus the forensic
            // pair.
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.CRIIDCard || documentType == MobbScanDocumentType.CRIIDCardV1 || documentType == MobbScanDocumentType.CRIIDCardV2){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.SLVIDCardNIT){
            // SLVIDCardNIT exports just the two sides, with no face images.
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
        }else if(documentType == MobbScanDocumentType.IDNIDCard){
            // IDNIDCard, like NIE, lists BACK before FRONT.
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
        }else if(documentType == MobbScanDocumentType.PANIDCard || documentType == MobbScanDocumentType.PANIDCardV1 || documentType == MobbScanDocumentType.PANIDCardV2){
            imagesToExport.add(MobbScanImageType.FRONT);
            imagesToExport.add(MobbScanImageType.BACK);
            imagesToExport.add(MobbScanImageType.FACE_NOW);
            imagesToExport.add(MobbScanImageType.FACE_DOCUMENT);
            imagesToExport.add(MobbScanImageType.SIGNATURE);
            // Only V2 adds a QR code. A PANIDCardV2 list is FRONT, BACK, FACE_NOW, FACE_DOCUMENT,
            // SIGNATURE, QRCode, FORENSICS_FRONT and FORENSICS_BACK, 8 entries, against 7 for
            // PANIDCard or PANIDCardV1.
            if (documentType == MobbScanDocumentType.PANIDCardV2) {
                imagesToExport.add(MobbScanImageType.QRCode);
            }
        }

        // Appended after the whole chain for every type, so the forensic pair is always last. An
        // unmatched or null type yields a list holding just these two entries.
        imagesToExport.add(MobbScanImageType.FORENSICS_FRONT);
        imagesToExport.add(MobbScanImageType.FORENSICS_BACK);

        return imagesToExport;

    }

    /**
     * Reports whether a document type is expected to carry an MRZ. The answer is true unless the
     * type appears in the case list below. Unlike the == chains above, a switch on an enum throws
     * a NullPointerException for a null argument. The answer is decided here alone and does not
     * consult getAvailableImages, so adding or removing an MRZ image there leaves this result
     * unchanged.
     */
    public static boolean containsMRZSection(MobbScanDocumentType documentType) {
        // Starts as true, so every type not listed, for example ESPIDCardV3, TD1IDCard or any
        // newly added enum value, reports an MRZ.
        boolean result = true;
        switch (documentType) {
            // All labels fall through to the one assignment below. For example, PANIDCardV1 and
            // SLVIDCardNIT both end up false, while SLVIDCardV1, not listed, stays true.
            case OTHIDCard:
            case OTHPassport:
            case UNKNOWN:
            case COLIDCard:
            case COLIDCardV3:
            case EURDrivingLicense:
            case ITADrivingLicense:
            case PRTDrivingLicense:
            case ISRDrivingLicense:
            case ESPDrivingLicense:
            case MYSIDCard:
            case CRIIDCard:
            case CRIIDCardV1:
            case CRIIDCardV2:
            case SLVIDCardNIT:
            case IDNIDCard:
            case PANIDCard:
            case PANIDCardV1:
            case PANIDCardV2:
                result = false;
                // Ends the shared case group. There is no default label, so values that are not
                // listed keep the initial true.
                break;
        }
        // This is the only return, so every non-null input gets a boolean. A null input never
        // reaches this line.
        return result;
    }

}
