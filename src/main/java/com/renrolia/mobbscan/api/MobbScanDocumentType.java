/*
 * Defines the document kinds this scanner API knows, each with a fixed string value, and turns
 * incoming names back into those constants. Three static lookups compare a name, ignoring case,
 * against constant values or literal names in a fixed order. The first match decides the result,
 * so several input names can collapse onto one constant. When nothing matches they return null,
 * and getMobbScanDocumentType and getMobbScanDocumentTypeDNN also return null for a null name. A
 * shared static list holds the subset offered as available documents, and getDescription turns a
 * constant into a readable label.
 */
package com.renrolia.mobbscan.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each constant carries a string value that toString returns, and every lookup below matches
 * against that value rather than against name(). The value equals the constant's name in every
 * case but PASSPORT_TD3, which carries "Passport_TD3" just like Passport_TD3. Java serializes enum
 * constants by their name, so renaming a constant changes serialized data while editing its value
 * string does not.
 */
public enum MobbScanDocumentType implements Serializable {
    /**
     * ESP and PRT are in the available list and have their own descriptions, and both name lookups
     * accept their exact values in any letter case.
     */
    ESP("ESP"),
    PRT("PRT"),
    /**
     * ESPIDCard, ESPIDCardV1, ESPIDCardV2, ESPIDCardV3 and ESPIDCardTIE resolve to themselves in
     * both name lookups. ESPIDCardRP does so only in getMobbScanDocumentType;
     * getMobbScanDocumentTypeDNN returns it for "NIE_residence" instead.
     */
    ESPIDCard("ESPIDCard"),
    ESPIDCardV1("ESPIDCardV1"),
    ESPIDCardV2("ESPIDCardV2"),
    ESPIDCardV3("ESPIDCardV3"),
    ESPIDCardRP("ESPIDCardRP"),
    ESPIDCardTIE("ESPIDCardTIE"),
    /**
     * getMobbScanDocumentType returns NIE for the input "nie" in any case, while
     * getMobbScanDocumentTypeDNN has no branch for that exact name and reaches NIE only through
     * NIE_community or NIE_student.
     */
    NIE("NIE"),
    /**
     * No lookup ever returns NIE_community, NIE_student or NIE_residence.
     * getMobbScanDocumentTypeDNN maps the first two to NIE and the third to ESPIDCardRP, and
     * getMobbScanDocumentType has no branch for them, so it yields null. None of them is in the
     * available list, and getDescription gives them the empty string.
     */
    NIE_community("NIE_community"),
    NIE_student("NIE_student"),
    NIE_residence("NIE_residence"),
    PRTIDCard("PRTIDCard"),
    /**
     * The input "PRTIDCardRT" resolves to this constant in getMobbScanDocumentType but to
     * TD1IDCard in getMobbScanDocumentTypeDNN, so the two lookups give different results for this
     * name.
     */
    PRTIDCardRT("PRTIDCardRT"),
    /**
     * Deprecated duplicate that shares its value string with Passport_TD3. Every lookup tests
     * Passport_TD3 and none tests this constant, so a string never resolves to PASSPORT_TD3. It is
     * also absent from the available list, and getDescription returns the empty string for it.
     * Comparing toString() values cannot tell the two apart, so code that needs the distinction
     * must compare the constants themselves.
     */
    @Deprecated
    PASSPORT_TD3("Passport_TD3"),
    /**
     * Result both for its own value "Passport_TD3" in getMobbScanDocumentType and for the bare
     * name "TD3" in getMobbScanGenericDocumentTypeDNN.
     */
    Passport_TD3("Passport_TD3"),
    PERIDCardE("PERIDCardE"),
    PERIDCardV1("PERIDCardV1"),
    CHLIDCardE("CHLIDCardE"),
    /**
     * getMobbScanGenericDocumentTypeDNN maps the bare name "TD1" here rather than to the TD1
     * constant, and getMobbScanDocumentTypeDNN maps "PRTIDCardRT" here. TD2IDCard likewise
     * receives "TD2" and "FRAIDCard".
     */
    TD1IDCard("TD1IDCard"),
    TD2IDCard("TD2IDCard"),
    COLIDCardV3("COLIDCardV3"),
    SLVIDCardV1("SLVIDCardV1"),
    SLVIDCardCA4("SLVIDCardCA4"),
    MEXIDCard("MEXIDCard"),
    MEXIDCardLite("MEXIDCardLite"),
    MEXIDCardC("MEXIDCardC"),
    MEXIDCardCLite("MEXIDCardCLite"),
    /**
     * getMobbScanDocumentTypeDNN returns this constant for the literal "MEXIDCardDEF". The input
     * "MEXIDCardD" has no branch there and yields null, since equalsIgnoreCase compares whole
     * strings.
     */
    MEXIDCardD("MEXIDCardD"),
    MEXIDCardE("MEXIDCardE"),
    MEXIDCardF("MEXIDCardF"),
    MEXIDCardDEFLite("MEXIDCardDEFLite"),
    DEUIDCard("DEUIDCard"),
    DEUIDCardV1("DEUIDCardV1"),
    DEUIDCardV2("DEUIDCardV2"),
    DEUIDCardAF("DEUIDCardAF"),
    CHEIDCard("CHEIDCard"),
    ROUIDCard("ROUIDCard"),
    /**
     * getMobbScanDocumentTypeDNN reaches POLIDCard only through the literals "POLIDCardV1" and
     * "POLIDCardV2", and the plain name gets null there. HRVIDCard follows the same pattern with
     * "HRVIDCardV1" and "HRVIDCardV2".
     */
    POLIDCard("POLIDCard"),
    HUNIDCard("HUNIDCard"),
    BGRIDCard("BGRIDCard"),
    ITAIDCard("ITAIDCard"),
    ITAIDCardV1("ITAIDCardV1"),
    HRVIDCard("HRVIDCard"),
    /**
     * Resolved by getMobbScanDocumentType and described by getDescription, but not in the
     * available list and not reachable through either DNN lookup.
     */
    GBRIDCard("GBRIDCard"),
    AUTIDCard("AUTIDCard"),
    GTMIDCard("GTMIDCard"),
    /**
     * Like OTHIDCard, OTHPassport, TD1, TD2, TD3 and UNKNOWN, this constant is resolved only by
     * getMobbScanDocumentType and is left out of the available list.
     */
    IDDocumentMRZ("IDDocumentMRZ"),
    /**
     * Both name lookups map the licence names from MLTDrivingLicense through CYPDrivingLicense to
     * this constant, ESPDrivingLicense included. ITADrivingLicense, PRTDrivingLicense and
     * SLVDrivingLicense keep their own constants.
     */
    EURDrivingLicense("EURDrivingLicense"),
    NLDPassport("NLDPassport"),
    ISRDrivingLicense("ISRDrivingLicense"),
    CUBIDCard("CUBIDCard"),
    COLIDCardExt("COLIDCardExt"),
    OTHIDCard("OTHIDCard"),
    OTHPassport("OTHPassport"),
    TD1("TD1"),
    TD2("TD2"),
    TD3("TD3"),
    ITADrivingLicense("ITADrivingLicense"),
    PRTDrivingLicense("PRTDrivingLicense"),
    /**
     * Apart from ESPDrivingLicense, the licence constants from here through CYPDrivingLicense are
     * absent from the available list and get the empty string from getDescription. Within this
     * file they appear only as input names that the lookups map to EURDrivingLicense.
     */
    MLTDrivingLicense("MLTDrivingLicense"),
    DNKDrivingLicense("DNKDrivingLicense"),
    ESPDrivingLicense("ESPDrivingLicense"),
    NLDDrivingLicense("NLDDrivingLicense"),
    IRLDrivingLicense("IRLDrivingLicense"),
    GBRDrivingLicense("GBRDrivingLicense"),
    CHEDrivingLicense("CHEDrivingLicense"),
    FRADrivingLicense("FRADrivingLicense"),
    GRCDrivingLicense("GRCDrivingLicense"),
    LUXDrivingLicense("LUXDrivingLicense"),
    ESTDrivingLicense("ESTDrivingLicense"),
    NORDrivingLicense("NORDrivingLicense"),
    SVNDrivingLicense("SVNDrivingLicense"),
    AUTDrivingLicense("AUTDrivingLicense"),
    ISLDrivingLicense("ISLDrivingLicense"),
    FINDrivingLicense("FINDrivingLicense"),
    ROUDrivingLicense("ROUDrivingLicense"),
    SWEDrivingLicense("SWEDrivingLicense"),
    HRVDrivingLicense("HRVDrivingLicense"),
    POLDrivingLicense("POLDrivingLicense"),
    HUNDrivingLicense("HUNDrivingLicense"),
    LVADrivingLicense("LVADrivingLicense"),
    CZEDrivingLicense("CZEDrivingLicense"),
    BELDrivingLicense("BELDrivingLicense"),
    BGRDrivingLicense("BGRDrivingLicense"),
    LTUDrivingLicense("LTUDrivingLicense"),
    SVKDrivingLicense("SVKDrivingLicense"),
    CYPDrivingLicense("CYPDrivingLicense"),
    SLVDrivingLicense("SLVDrivingLicense"),
    MYSIDCard("MYSIDCard"),
    MEXIDCardGH("MEXIDCardGH"),
    CRIIDCardV1("CRIIDCardV1"),
    CRIIDCardV2("CRIIDCardV2"),
    SLVIDCardNIT("SLVIDCardNIT"),
    IDNIDCard("IDNIDCard"),
    SLVPassport("SLVPassport"),
    /**
     * PERIDCard, CHLIDCard, COLIDCard, SLVIDCard, CRIIDCard and PANIDCard are described as generic
     * types. All but CHLIDCard are also what the matching bare names return in
     * getMobbScanGenericDocumentTypeDNN.
     */
    PERIDCard("PERIDCard"),
    CHLIDCard("CHLIDCard"),
    COLIDCard("COLIDCard"),
    SLVIDCard("SLVIDCard"),
    CRIIDCard("CRIIDCard"),
    PANIDCardV1("PANIDCardV1"),
    PANIDCardV2("PANIDCardV2"),
    MEXPassport("MEXPassport"),
    PANIDCard("PANIDCard"),
    /**
     * Only getMobbScanDocumentType turns the string "UNKNOWN" into this constant. An unmatched
     * name gives null rather than UNKNOWN in every lookup, and getDescription returns the empty
     * string for it.
     */
    UNKNOWN("UNKNOWN");


    /**
     * String returned by toString and getValue, set once by the constructor, and the text the two
     * name lookups compare against, ignoring case.
     */
    private final java.lang.String value;

    /**
     * Subset offered by getAvailableDocuments, kept in this listed order rather than declaration
     * order. Enum static fields are initialised after all constants, so every constant named here
     * already exists. It leaves out PASSPORT_TD3, the NIE_ variants, GBRIDCard, IDDocumentMRZ,
     * TD1, TD2, TD3, OTHIDCard, OTHPassport, UNKNOWN and every country licence folded into
     * EURDrivingLicense except ESPDrivingLicense, which stays in.
     */
    private static final List<MobbScanDocumentType> availableDocuments = new ArrayList<>(Arrays.<MobbScanDocumentType>asList(
            ESPIDCard,
            ESPIDCardV1,
            ESPIDCardV2,
            ESPIDCardV3,
            ESPIDCardRP,
            NIE,
            PRTIDCard,
            PRTIDCardRT,
            Passport_TD3,
            PERIDCardV1,
            PERIDCardE,
            CHLIDCardE,
            TD1IDCard,
            TD2IDCard,
            COLIDCardV3,
            SLVIDCardV1,
            SLVIDCardCA4,
            MEXIDCard,
            MEXIDCardLite,
            MEXIDCardC,
            MEXIDCardCLite,
            MEXIDCardD,
            MEXIDCardE,
            MEXIDCardF,
            MEXIDCardDEFLite,
            DEUIDCardV1,
            DEUIDCardV2,
            DEUIDCardAF,
            CHEIDCard,
            ROUIDCard,
            POLIDCard,
            HUNIDCard,
            BGRIDCard,
            ITAIDCard,
            HRVIDCard,
            AUTIDCard,
            GTMIDCard,
            CUBIDCard,
            COLIDCardExt,
            EURDrivingLicense,
            NLDPassport,
            ISRDrivingLicense,
            ESP,
            PRT,
            ITADrivingLicense,
            PRTDrivingLicense,
            ITAIDCardV1,
            ESPDrivingLicense,
            SLVDrivingLicense,
            MYSIDCard,
            MEXIDCardGH,
            CRIIDCardV1,
            CRIIDCardV2,
            SLVIDCardNIT,
            IDNIDCard,
            SLVPassport,
            PERIDCard,
            CHLIDCard,
            COLIDCard,
            SLVIDCard,
            CRIIDCard,
            DEUIDCard,
            PANIDCardV1,
            PANIDCardV2,
            MEXPassport,
            PANIDCard,
            ESPIDCardTIE
            ));

    /**
     * Runs once per constant during class initialisation; the argument becomes the value used both
     * for display and for matching in the lookups.
     */
    private MobbScanDocumentType(java.lang.String value) {
        this.value = value;
    }

    /**
     * Resolves an external type name by testing it, ignoring case, against one constant value
     * after another and returning the first constant that matches. Most names map to the constant
     * with the same value. Country driving licence names map to EURDrivingLicense, except
     * ISRDrivingLicense, ITADrivingLicense, PRTDrivingLicense and SLVDrivingLicense. For example,
     * "mexidcardlite" returns MEXIDCardLite, "FRADrivingLicense" returns EURDrivingLicense, and
     * "NIE_student" matches nothing and returns null.
     */
    public static MobbScanDocumentType getMobbScanDocumentType(String typeName) {
        // A null name skips every comparison and falls through to the final return, so null input
        // yields null instead of throwing.
        if ( typeName != null ) {
            // Branches are tested top to bottom, and because equalsIgnoreCase compares whole
            // strings, order matters only where two branches accept the same name. The earlier
            // branch then wins, as with "Passport_TD3", which reaches Passport_TD3 and never
            // PASSPORT_TD3.
            if ( typeName.equalsIgnoreCase(ESPIDCard.toString()) ) return ESPIDCard;
            else if ( typeName.equalsIgnoreCase(ESP.toString()) ) return ESP;
            else if ( typeName.equalsIgnoreCase(PRT.toString()) ) return PRT;
            else if ( typeName.equalsIgnoreCase(ESPIDCardV1.toString()) ) return ESPIDCardV1;
            else if ( typeName.equalsIgnoreCase(ESPIDCardV2.toString()) ) return ESPIDCardV2;
            else if ( typeName.equalsIgnoreCase(NIE.toString()) ) return NIE;
            else if ( typeName.equalsIgnoreCase(PRTIDCard.toString()) ) return PRTIDCard;
            else if ( typeName.equalsIgnoreCase(PRTIDCardRT.toString()) ) return PRTIDCardRT;
            else if ( typeName.equalsIgnoreCase(Passport_TD3.toString()) ) return Passport_TD3;
            else if ( typeName.equalsIgnoreCase(PERIDCardV1.toString()) ) return PERIDCardV1;
            else if ( typeName.equalsIgnoreCase(PERIDCardE.toString()) ) return PERIDCardE;
            else if ( typeName.equalsIgnoreCase(CHLIDCardE.toString()) ) return CHLIDCardE;
            else if ( typeName.equalsIgnoreCase(ESPIDCardV3.toString()) ) return ESPIDCardV3;
            else if ( typeName.equalsIgnoreCase(TD1IDCard.toString()) ) return TD1IDCard;
            else if ( typeName.equalsIgnoreCase(TD2IDCard.toString()) ) return TD2IDCard;
            else if ( typeName.equalsIgnoreCase(COLIDCardV3.toString()) ) return COLIDCardV3;
            else if ( typeName.equalsIgnoreCase(SLVIDCardV1.toString()) ) return SLVIDCardV1;
            else if ( typeName.equalsIgnoreCase(SLVIDCardCA4.toString()) ) return SLVIDCardCA4;
            else if ( typeName.equalsIgnoreCase(MEXIDCard.toString()) ) return MEXIDCard;
            else if ( typeName.equalsIgnoreCase(MEXIDCardLite.toString()) ) return MEXIDCardLite;
            else if ( typeName.equalsIgnoreCase(MEXIDCardC.toString()) ) return MEXIDCardC;
            else if ( typeName.equalsIgnoreCase(MEXIDCardCLite.toString()) ) return MEXIDCardCLite;
            else if ( typeName.equalsIgnoreCase(MEXIDCardD.toString()) ) return MEXIDCardD;
            else if ( typeName.equalsIgnoreCase(MEXIDCardE.toString()) ) return MEXIDCardE;
            else if ( typeName.equalsIgnoreCase(MEXIDCardF.toString()) ) return MEXIDCardF;
            else if ( typeName.equalsIgnoreCase(MEXIDCardDEFLite.toString()) ) return MEXIDCardDEFLite;
            else if ( typeName.equalsIgnoreCase(DEUIDCardV1.toString()) ) return DEUIDCardV1;
            else if ( typeName.equalsIgnoreCase(DEUIDCardV2.toString()) ) return DEUIDCardV2;
            else if ( typeName.equalsIgnoreCase(DEUIDCardAF.toString()) ) return DEUIDCardAF;
            else if ( typeName.equalsIgnoreCase(CHEIDCard.toString()) ) return CHEIDCard;
            else if ( typeName.equalsIgnoreCase(ROUIDCard.toString()) ) return ROUIDCard;
            else if ( typeName.equalsIgnoreCase(POLIDCard.toString()) ) return POLIDCard;
            else if ( typeName.equalsIgnoreCase(HUNIDCard.toString()) ) return HUNIDCard;
            else if ( typeName.equalsIgnoreCase(BGRIDCard.toString()) ) return BGRIDCard;
            else if ( typeName.equalsIgnoreCase(ITAIDCard.toString()) ) return ITAIDCard;
            else if ( typeName.equalsIgnoreCase(ITAIDCardV1.toString()) ) return ITAIDCardV1;
            else if ( typeName.equalsIgnoreCase(HRVIDCard.toString()) ) return HRVIDCard;
            else if ( typeName.equalsIgnoreCase(GBRIDCard.toString()) ) return GBRIDCard;
            else if ( typeName.equalsIgnoreCase(AUTIDCard.toString()) ) return AUTIDCard;
            else if ( typeName.equalsIgnoreCase(GTMIDCard.toString()) ) return GTMIDCard;
            else if ( typeName.equalsIgnoreCase(CUBIDCard.toString()) ) return CUBIDCard;
            else if ( typeName.equalsIgnoreCase(COLIDCardExt.toString()) ) return COLIDCardExt;
            else if ( typeName.equalsIgnoreCase(UNKNOWN.toString()) ) return UNKNOWN;
            else if ( typeName.equalsIgnoreCase(OTHIDCard.toString()) ) return OTHIDCard;
            else if ( typeName.equalsIgnoreCase(OTHPassport.toString()) ) return OTHPassport;
            else if ( typeName.equalsIgnoreCase(IDDocumentMRZ.toString()) ) return IDDocumentMRZ;
            else if ( typeName.equalsIgnoreCase(TD1.toString()) ) return TD1;
            else if ( typeName.equalsIgnoreCase(TD2.toString()) ) return TD2;
            else if ( typeName.equalsIgnoreCase(TD3.toString()) ) return TD3;
            else if ( typeName.equalsIgnoreCase(EURDrivingLicense.toString()) ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(NLDPassport.toString()) ) return NLDPassport;
            else if ( typeName.equalsIgnoreCase(ISRDrivingLicense.toString()) ) return ISRDrivingLicense;
            else if ( typeName.equalsIgnoreCase(ESPIDCardRP.toString()) ) return ESPIDCardRP;
            else if ( typeName.equalsIgnoreCase(ESPIDCardTIE.toString()) ) return ESPIDCardTIE;
            else if ( typeName.equalsIgnoreCase(ITADrivingLicense.toString()) ) return ITADrivingLicense;
            else if ( typeName.equalsIgnoreCase(PRTDrivingLicense.toString()) ) return PRTDrivingLicense;
            else if ( typeName.equalsIgnoreCase(MLTDrivingLicense.toString()) || typeName.equalsIgnoreCase(DNKDrivingLicense.toString())) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(ESPDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(NLDDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(IRLDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(GBRDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(CHEDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(FRADrivingLicense.toString())
                    || typeName.equalsIgnoreCase(GRCDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(ESTDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(LUXDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(NORDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(SVNDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(AUTDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(ISLDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(FINDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(ROUDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(SWEDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(HRVDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(POLDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(HUNDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(LVADrivingLicense.toString())
            ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(ITADrivingLicense.toString()) ) return ITADrivingLicense;
            else if ( typeName.equalsIgnoreCase(CZEDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(BELDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(BGRDrivingLicense.toString())
            ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(PRTDrivingLicense.toString()) ) return PRTDrivingLicense;
            else if ( typeName.equalsIgnoreCase(LTUDrivingLicense.toString()) ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(SVKDrivingLicense.toString()) ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(CYPDrivingLicense.toString()) ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(ESPDrivingLicense.toString()) ) return ESPDrivingLicense;
            else if ( typeName.equalsIgnoreCase(SLVDrivingLicense.toString()) ) return SLVDrivingLicense;
            else if ( typeName.equalsIgnoreCase(MYSIDCard.toString()) ) return MYSIDCard;
            else if ( typeName.equalsIgnoreCase(MEXIDCardGH.toString()) ) return MEXIDCardGH;
            else if ( typeName.equalsIgnoreCase(CRIIDCardV1.toString()) ) return CRIIDCardV1;
            else if ( typeName.equalsIgnoreCase(CRIIDCardV2.toString()) ) return CRIIDCardV2;
            else if ( typeName.equalsIgnoreCase(SLVIDCardNIT.toString()) ) return SLVIDCardNIT;
            else if ( typeName.equalsIgnoreCase(IDNIDCard.toString()) ) return IDNIDCard;
            else if ( typeName.equalsIgnoreCase(SLVPassport.toString()) ) return SLVPassport;
            else if ( typeName.equalsIgnoreCase(PERIDCard.toString()) ) return PERIDCard;
            else if ( typeName.equalsIgnoreCase(CHLIDCard.toString()) ) return CHLIDCard;
            else if ( typeName.equalsIgnoreCase(COLIDCard.toString()) ) return COLIDCard;
            else if ( typeName.equalsIgnoreCase(SLVIDCard.toString()) ) return SLVIDCard;
            else if ( typeName.equalsIgnoreCase(CRIIDCard.toString()) ) return CRIIDCard;
            else if ( typeName.equalsIgnoreCase(DEUIDCard.toString()) ) return DEUIDCard;
            else if ( typeName.equalsIgnoreCase(PANIDCardV1.toString()) ) return PANIDCardV1;
            else if ( typeName.equalsIgnoreCase(PANIDCardV2.toString()) ) return PANIDCardV2;
            else if ( typeName.equalsIgnoreCase(MEXPassport.toString()) ) return MEXPassport;
            else if ( typeName.equalsIgnoreCase(PANIDCard.toString()) ) return PANIDCard;
        }
        // Reached for null input and for any name no branch accepts. Callers must handle null,
        // since UNKNOWN comes back only for the literal name "UNKNOWN".
        return null;

    }

    /**
     * Second name lookup with its own table. It shares many branches with getMobbScanDocumentType
     * but accepts several names that have no constant of their own and remaps some that do. Traced
     * through it: "NIE_community" and "nie_student" give NIE, "NIE_residence" gives ESPIDCardRP,
     * "MEXIDCardDEF" gives MEXIDCardD, "POLIDCardV2" gives POLIDCard, "FRAIDCard" gives TD2IDCard,
     * "CHLIDCardV1" gives CHLIDCardE, and "PRTIDCardRT" gives TD1IDCard.
     */
    public static MobbScanDocumentType getMobbScanDocumentTypeDNN(String typeName) {
        // Same null handling as getMobbScanDocumentType: a null name skips the chain and returns
        // null.
        if ( typeName != null ) {
            // The chain has no branch for the plain values NIE, ESPIDCardRP, TD1IDCard, TD2IDCard,
            // Passport_TD3, POLIDCard, HRVIDCard, MEXIDCard, ISRDrivingLicense, NLDPassport or
            // UNKNOWN, so those names give null here even though getMobbScanDocumentType accepts
            // them. NIE, ESPIDCardRP, TD1IDCard, TD2IDCard, POLIDCard and HRVIDCard are still
            // returned, but only through alias names.
            if ( typeName.equalsIgnoreCase(ESPIDCard.toString()) ) return ESPIDCard;
            else if ( typeName.equalsIgnoreCase(ESP.toString()) ) return ESP;
            else if ( typeName.equalsIgnoreCase(PRT.toString()) ) return PRT;
            else if ( typeName.equalsIgnoreCase(ESPIDCardV1.toString()) ) return ESPIDCardV1;
            else if ( typeName.equalsIgnoreCase(ESPIDCardV2.toString()) ) return ESPIDCardV2;
            else if ( typeName.equalsIgnoreCase(ESPIDCardV3.toString()) ) return ESPIDCardV3;
            else if ( typeName.equalsIgnoreCase(NIE_community.toString()) ) return NIE;
            else if ( typeName.equalsIgnoreCase(NIE_student.toString()) ) return NIE;
            else if ( typeName.equalsIgnoreCase(NIE_residence.toString()) ) return ESPIDCardRP;
            else if ( typeName.equalsIgnoreCase(EURDrivingLicense.toString()) ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(MEXIDCardC.toString()) ) return MEXIDCardC;
            else if ( typeName.equalsIgnoreCase("MEXIDCardDEF") ) return MEXIDCardD;
            else if ( typeName.equalsIgnoreCase(DEUIDCardV1.toString()) ) return DEUIDCardV1;
            else if ( typeName.equalsIgnoreCase(DEUIDCardV2.toString()) ) return DEUIDCardV2;
            else if ( typeName.equalsIgnoreCase(DEUIDCardAF.toString()) ) return DEUIDCardAF;
            else if ( typeName.equalsIgnoreCase(ROUIDCard.toString()) ) return ROUIDCard;
            else if ( typeName.equalsIgnoreCase(SLVIDCardV1.toString()) ) return SLVIDCardV1;
            else if ( typeName.equalsIgnoreCase(SLVIDCardCA4.toString()) ) return SLVIDCardCA4;
            else if ( typeName.equalsIgnoreCase(PRTIDCard.toString()) ) return PRTIDCard;
            else if ( typeName.equalsIgnoreCase(PRTIDCardRT.toString()) ) return TD1IDCard;
            else if ( typeName.equalsIgnoreCase("POLIDCardV1") || typeName.equalsIgnoreCase("POLIDCardV2") ) return POLIDCard;
            else if ( typeName.equalsIgnoreCase(ITAIDCard.toString()) ) return ITAIDCard;
            else if ( typeName.equalsIgnoreCase(ITAIDCardV1.toString()) ) return ITAIDCardV1;
            else if ( typeName.equalsIgnoreCase(HUNIDCard.toString()) ) return HUNIDCard;
            else if ( typeName.equalsIgnoreCase("HRVIDCardV1") || typeName.equalsIgnoreCase("HRVIDCardV2") ) return HRVIDCard;
            else if ( typeName.equalsIgnoreCase("FRAIDCard") ) return TD2IDCard;
            else if ( typeName.equalsIgnoreCase(CHLIDCardE.toString()) || typeName.equalsIgnoreCase("CHLIDCardV1") ) return CHLIDCardE;
            else if ( typeName.equalsIgnoreCase(CHEIDCard.toString()) ) return CHEIDCard;
            else if ( typeName.equalsIgnoreCase(BGRIDCard.toString()) ) return BGRIDCard;
            else if ( typeName.equalsIgnoreCase(AUTIDCard.toString()) ) return AUTIDCard;
            else if ( typeName.equalsIgnoreCase(GTMIDCard.toString()) ) return GTMIDCard;
            else if ( typeName.equalsIgnoreCase(PERIDCardE.toString()) ) return PERIDCardE;
            else if ( typeName.equalsIgnoreCase(PERIDCardV1.toString()) ) return PERIDCardV1;
            else if ( typeName.equalsIgnoreCase(COLIDCardV3.toString()) ) return COLIDCardV3;
            else if ( typeName.equalsIgnoreCase(CUBIDCard.toString()) ) return CUBIDCard;
            else if ( typeName.equalsIgnoreCase(COLIDCardExt.toString()) ) return COLIDCardExt;
            else if ( typeName.equalsIgnoreCase(ITADrivingLicense.toString()) ) return ITADrivingLicense;
            else if ( typeName.equalsIgnoreCase(PRTDrivingLicense.toString()) ) return PRTDrivingLicense;
            else if ( typeName.equalsIgnoreCase(MLTDrivingLicense.toString()) || typeName.equalsIgnoreCase(DNKDrivingLicense.toString())) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(ESPDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(NLDDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(IRLDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(GBRDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(CHEDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(FRADrivingLicense.toString())
                    || typeName.equalsIgnoreCase(GRCDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(ESTDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(LUXDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(NORDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(SVNDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(AUTDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(ISLDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(FINDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(ROUDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(SWEDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(HRVDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(POLDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(HUNDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(LVADrivingLicense.toString())
            ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(ITADrivingLicense.toString()) ) return ITADrivingLicense;
            else if ( typeName.equalsIgnoreCase(CZEDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(BELDrivingLicense.toString())
                    || typeName.equalsIgnoreCase(BGRDrivingLicense.toString())
            ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(PRTDrivingLicense.toString()) ) return PRTDrivingLicense;
            else if ( typeName.equalsIgnoreCase(LTUDrivingLicense.toString()) ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(SVKDrivingLicense.toString()) ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(CYPDrivingLicense.toString()) ) return EURDrivingLicense;
            else if ( typeName.equalsIgnoreCase(ESPDrivingLicense.toString()) ) return ESPDrivingLicense;
            else if ( typeName.equalsIgnoreCase(SLVDrivingLicense.toString()) ) return SLVDrivingLicense;
            else if ( typeName.equalsIgnoreCase(MYSIDCard.toString()) ) return MYSIDCard;
            else if ( typeName.equalsIgnoreCase(MEXIDCardGH.toString()) ) return MEXIDCardGH;
            else if ( typeName.equalsIgnoreCase(CRIIDCardV1.toString()) ) return CRIIDCardV1;
            else if ( typeName.equalsIgnoreCase(CRIIDCardV2.toString()) ) return CRIIDCardV2;
            else if ( typeName.equalsIgnoreCase(SLVIDCardNIT.toString()) ) return SLVIDCardNIT;
            else if ( typeName.equalsIgnoreCase(IDNIDCard.toString()) ) return IDNIDCard;
            else if ( typeName.equalsIgnoreCase(SLVPassport.toString()) ) return SLVPassport;
            else if ( typeName.equalsIgnoreCase(PERIDCard.toString()) ) return PERIDCard;
            else if ( typeName.equalsIgnoreCase(CHLIDCard.toString()) ) return CHLIDCard;
            else if ( typeName.equalsIgnoreCase(COLIDCard.toString()) ) return COLIDCard;
            else if ( typeName.equalsIgnoreCase(SLVIDCard.toString()) ) return SLVIDCard;
            else if ( typeName.equalsIgnoreCase(CRIIDCard.toString()) ) return CRIIDCard;
            else if ( typeName.equalsIgnoreCase(DEUIDCard.toString()) ) return DEUIDCard;
            else if ( typeName.equalsIgnoreCase(PANIDCardV1.toString()) ) return PANIDCardV1;
            else if ( typeName.equalsIgnoreCase(PANIDCardV2.toString()) ) return PANIDCardV2;
            else if ( typeName.equalsIgnoreCase(MEXPassport.toString()) ) return MEXPassport;
            else if ( typeName.equalsIgnoreCase(PANIDCard.toString()) ) return PANIDCard;
            else if ( typeName.equalsIgnoreCase(ESPIDCardTIE.toString()) ) return ESPIDCardTIE;
        }
        // Null input and every name without a branch end here with null.
        return null;

    }

    /**
     * Maps a bare generic name to a concrete constant. "TD1", "TD2" and "TD3" become TD1IDCard,
     * TD2IDCard and Passport_TD3 rather than the TD1, TD2 and TD3 constants, and the remaining
     * names return the constant with the same value. Matching ignores case, so "td3" also gives
     * Passport_TD3.
     */
    public static MobbScanDocumentType getMobbScanGenericDocumentTypeDNN(String typeName) {
        // Unlike the other two lookups there is no null check, so a null typeName throws
        // NullPointerException at this first comparison; callers must pass a non-null name.
        if ( typeName.equalsIgnoreCase("TD1")) return TD1IDCard;
        else if ( typeName.equalsIgnoreCase("TD2")) return TD2IDCard;
        else if ( typeName.equalsIgnoreCase("TD3")) return Passport_TD3;
        else if ( typeName.equalsIgnoreCase("EURDrivingLicense")) return EURDrivingLicense;
        else if ( typeName.equalsIgnoreCase("PERIDCard")) return PERIDCard;
        else if ( typeName.equalsIgnoreCase("COLIDCard")) return COLIDCard;
        else if ( typeName.equalsIgnoreCase("SLVIDCard")) return SLVIDCard;
        else if ( typeName.equalsIgnoreCase("CRIIDCard")) return CRIIDCard;
        else if ( typeName.equalsIgnoreCase("DEUIDCard")) return DEUIDCard;
        else if ( typeName.equalsIgnoreCase("PANIDCard")) return PANIDCard;
        // Any other name returns null, including concrete ones such as "ESPIDCard" that the other
        // lookups accept.
        return null;

    }



    /**
     * Returns value rather than the constant name, and both name lookups match against this
     * result, so for PASSPORT_TD3 it differs from name().
     */
    @Override
    public java.lang.String toString() {
        return value;
    }

    /**
     * Returns the same string as toString. Passed back into getMobbScanDocumentType, it gives the
     * same constant for types such as MEXIDCardC, but PASSPORT_TD3 comes back as Passport_TD3,
     * FRADrivingLicense as EURDrivingLicense, and NIE_student as null.
     */
    public java.lang.String getValue() {
        return this.value;
    }

    public static List<MobbScanDocumentType> getAvailableDocuments() {
        // Callers receive the shared ArrayList built at class initialisation, not a copy, so
        // adding or removing entries through it changes what every later caller sees.
        return availableDocuments;
    }

    /**
     * Maps the constant to a readable label through a switch on this. Every listed case overwrites
     * the local except ITAIDCard and ITAIDCardV1, and constants with no case reach default and
     * return the empty string.
     */
    public String getDescription(){
        // This initial text survives only when a matched case breaks without assigning.
        String description="Italy national identity card (Date Issued:01.2004).";
        switch (this){
            case ESPIDCard:
                description="Default Spanish national identity card";
                break;
            case ESPIDCardV1:
                description="Spanish national identity card, version ESP-BO-02002 (Date Issued: 03.12.2001)";
                break;
            case ESPIDCardV2:
                description="Spanish national identity card, version ESP-BO-03001 (Date Issued: 16.03.2006)";
                break;
            case ESPIDCardV3:
                description="Spanish national identity card, version ESP-BO-05001 (Date Issued: 02.01.2015)";
                break;
            case ESPIDCardRP:
                description="Spanish residence permission for any foreign";
                break;
            case NIE:
                description="NIE (Número de Identificación de Extranjero), identification number assigned by the Spanish authorities to any foreigner, version ESP-HO-02002 (Date Issued: 10.05.2010)";
                break;
            // PRTIDCard falls through into PRTIDCardRT's case, so both get the same text.
            case PRTIDCard:
            case PRTIDCardRT:
                description="Portuguese national identity card (foreigners)";
                break;
            // Only Passport_TD3 is described here; PASSPORT_TD3, despite the same value, has no
            // case and returns the empty string.
            case Passport_TD3:
                description="Passport card";
                break;
            case PERIDCardV1:
                description="Peruvian national identity card, version 1 (Date Issued: 1997)";
                break;
            case PERIDCardE:
                description="Peruvian national identity card, electronic version (Date Issued: July 2013)";
                break;
            case CHLIDCardE:
                description="Chilean national identity card, electronic version (Date Issued: 02.09.2013)";
                break;
            case TD1IDCard:
                description="TD1 sized ID card with MRZ-only recognition. (ICAO Doc 9303. First revision: 1996)";
                break;
            case TD2IDCard:
                description="TD2 sized ID card with MRZ-only recognition. (ICAO Doc 9303. First revision: 1996).";
                break;
            case COLIDCardV3:
                description="Colombian national identity card, version 3 (Date Issued: 01.05.2000)";
                break;
            case SLVIDCardV1:
                description="El Salvador national identity card, version 1 (Date Issued: 01.11.2001)";
                break;
            case SLVIDCardCA4:
                description="El Salvador residence permit";
                break;
            case MEXIDCard:
                description="Mexico default national identity card";
                break;
            case MEXIDCardLite:
                description="Mexico default national identity card (lite)";
                break;
            case MEXIDCardC:
                description="Mexico national identity card, version C (Date Issued: 09.2008)";
                break;
            case MEXIDCardCLite:
                description="Mexico national identity card, version C (lite)(Date Issued: 09.2008)";
                break;
            case MEXIDCardD:
                description="Mexico national identity card, version D (Date Issued: 25.11.2013)";
                break;
            case MEXIDCardE:
                description="Mexico national identity card, version E (Date Issued: 06.2014)";
                break;
            case MEXIDCardF:
                description="Mexico national identity card, version F";
                break;
            case MEXIDCardDEFLite:
                description="Mexico national identity card, version F (lite)";
                break;
            case GBRIDCard:
                description="UK identity card (Date Issued:).";
                break;
            case DEUIDCard:
                description="Deutschland default national identity card";
                break;
            case DEUIDCardV1:
                description="Deutschland national identity card, version 2 (Date Issued: 11.2001)";
                break;
            case DEUIDCardV2:
                description="Deutschland national identity card, last version released (Date Issued: 01.11.2010)";
                break;
            case DEUIDCardAF:
                description="Deutschland foreign identity card,  (Date Issued: 09.2011)";
                break;
            case AUTIDCard:
                description="AUT national identity card (Date Issued:).";
                break;
            case GTMIDCard:
                description="GTM national identity card (Date Issued:).";
                break;
            case CHEIDCard:
                description="Switzerland national identity card (Date Issued: 11.2005)";
                break;
            case ROUIDCard:
                description="Romania national identity card (Date Issued: 01.2017)";
                break;
            case POLIDCard:
                description="Poland national identity card (Date Issued:03.2015).";
                break;
            case HUNIDCard:
                description="Hungary national identity card (Date Issued:01.2016).";
                break;
            case HRVIDCard:
                description="Croatia national identity card (Date Issued:06.2015).";
                break;
            case BGRIDCard:
                description="Bulgaria national identity card (Date Issued:03.2010).";
                break;
            // ITAIDCard falls through to this case, which breaks without assigning, so both
            // Italian constants return the initial text set before the switch.
            case ITAIDCard:
            case ITAIDCardV1:
                break;
            case CUBIDCard:
            case COLIDCardExt:
                description="Colombia foreign identity card (Date Issued:).";
                break;
            // IDDocumentMRZ, TD1, TD2 and TD3 get descriptions although none of them is in the
            // available list.
            case IDDocumentMRZ:
                description="Documents with a valid MRZ";
                break;
            case TD1:
                description="ICAO standard TD1";
                break;
            case TD2:
                description="ICAO standard TD2";
                break;
            case TD3:
                description="ICAO standard TD3";
                break;
            // EURDrivingLicense has a text, but the licence constants the lookups fold into it
            // have no case and return the empty string, apart from ESPDrivingLicense, which has
            // its own text.
            case EURDrivingLicense:
                description="European drving license";
                break;
            case NLDPassport:
                description="Dutch passport card";
                break;
            case ISRDrivingLicense:
                description="Israel drving license";
                break;
            case ESP:
                description="Generic Spanish document";
                break;
            case PRT:
                description="Generic Portuguese document";
                break;
            case ESPIDCardTIE:
                description="Spanish foreigner card";
                break;
            case ITADrivingLicense:
                description="Italian driving license";
                break;
            case PRTDrivingLicense:
                description="Portuguese driving license";
                break;
            case ESPDrivingLicense:
                description="Spanish driving license";
                break;
            case SLVDrivingLicense:
                description="Salvador driving license";
                break;
            case MYSIDCard:
                description="Malasya ID card";
                break;
            case MEXIDCardGH:
                description="Mexico national identity card, G and H versions (Date Issued: 12.2019)";
                break;
            case CRIIDCardV1:
                description="Costa Rican identity card. This version is the most used version.";
                break;
            case CRIIDCardV2:
                description="Costa Rican identity card. This version is the lastest version of the document.";
                break;
            case SLVIDCardNIT:
                description="El Salvador tax identification card.";
                break;
            case IDNIDCard:
                description="Indonesian identity card.";
                break;
            case SLVPassport:
                description="Salvadoran specific passport.";
                break;
            case PANIDCardV1:
                description="Panamanian identity card (older version).";
                break;
            case PANIDCardV2:
                description="Panamanian identity card (newer version).";
                break;
            case MEXPassport:
                description="Mexican specific passport.";
                break;
            case PERIDCard:
                description="Generic type for Peruvian national identity card";
                break;
            case CHLIDCard:
                description="Generic type for Chilean national identity card";
                break;
            case COLIDCard:
                description="Generic type for Colombian national identity card";
                break;
            case SLVIDCard:
                description="Generic type for Salvatoran national identity card";
                break;
            case CRIIDCard:
                description="Generic type for Costa Rican national identity card";
                break;
            case PANIDCard:
                description="Generic type for Panamanian identity card.";
                break;
           // Reached by constants without a case, such as UNKNOWN, PASSPORT_TD3, OTHIDCard,
           // OTHPassport, the NIE_ variants and most country licences; it replaces the initial
           // Italian text with the empty string.
           default:
                description="";
            break;
        }
        // The result is never null: each path leaves the initial text, a case's text or the empty
        // string.
        return description;
    }

}
