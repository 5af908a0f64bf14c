package com.renrolia.mobbscandetector;

/**
 * Provides information of detection about document and/or MRZ
 */
public class DetectionResult {

    /**
     * Document detected: Image detected is a Mexican ID card
     */
    public static final int MEXIDCard = 6;
    /**
     * Document detected: Image detected is a Mexican ID card (version C)
     */
    public static final int MEXIDCardC = 7;
    /**
     * Document detected: Image detected is a Mexican ID card (version D)
     */
    public static final int MEXIDCardD = 8;
    /**
     * Document detected: Image detected is a Colombian ID card (version 3)
     */
    public static final int COLIDCardV3 = 9;
    /**
     * Document detected: Image detected is a Peruvian ID card (version 1)
     */
    public static final int PERIDCardV1 = 10;
    /**
     * Document detected: Image detected is an Italian ID card
     */
    public static final int ITAIDCard = 11;
    /**
     * Document detected: Image detected is an ID card of Rumania
     */
    public static final int ROUIDCard = 12;
    /**
     * Document detected: Image detected is a German ID card (version 1)
     */
    public static final int DEUIDCardV1 = 13;
    /**
     * Document detected: Image detected is a German ID card (version 2)
     */
    public static final int DEUIDCardV2 = 14;
    /**
     * Document detected: Image detected is an ID card of Croatia
     */
    public static final int HRVIDCard = 15;
    /**
     * Document detected: Image detected is an ID card of Hungary
     */
    public static final int HUNIDCard = 16;
    /**
     * Document detected: Image detected is an ID card of Poland
     */
    public static final int POLIDCard = 17;
    /**
     * Document detected: Image detected is a German ID old version card
     */
    public static final int DEUIDCardAF = 18;
    /**
     * Document detected: Image detected is a Austrian ID card
     */
    public static final int AUTIDCard = 19;
    /**
     * Document detected: Image detected is an ID card of a country using a MRZ (Machine Readable Zone)
     */
    public static final int IDDocumentMRZ = 20;
    /**
     * Document detected: Image detected is a El Salvador ID card (version 1)
     */
    public static final int SLVIDCardV1 = 21;
    /**
     * Document detected: Image detected is a El Salvador ID card (version CA4)
     */
    public static final int SLVIDCardCA4 = 22;
    /**
     * Document detected: Image detected is a Swiss ID card
     */
    public static final int CHEIDCard = 23;
    /**
     * Document detected: Image detected is a Guatemala ID card
     */
    public static final int GTMIDCard = 24;
    /**
     * Document detected: Image detected is a Mexic ID card (Lite)
     */
    public static final int MEXIDCardLite = 25;
    /**
     * Document detected: Image detected is a Mexic ID card (Lite version C)
     */
    public static final int MEXIDCardCLite = 26;
    /**
     * Document detected: Image detected is a Mexic ID card (Lite version DEF)
     */
    public static final int MEXIDCardDEFLite = 27;
    /**
     * Document detected: Image detected is a Euro Zone driving licence
     */
    public static final int EURDrivingLicense = 28;
    /**
     * Document detected: Image detected is a Bulgaria ID card
     */
    public static final int BGRIDCard = 29;
    /**
     * Document detected: Image detected is a Mexic ID card (version E)
     */
    public static final int MEXIDCardE = 30;
    /**
     * Document detected: Image detected is a Mexic ID card (version F)
     */
    public static final int MEXIDCardF = 31;
    /**
     * Document detected: Image detected is a Portugal ID card
     */
    public static final int PRTIDCard = 32;
    /**
     * Document detected: Image detected is a Cuban ID card
     */
    public static final int CUBIDCard = 33;
    /**
     * Document detected: Image detected is a Colombian ID Card (Extended)
     */
    public static final int COLIDCardExt = 34;
    /**
     * Document detected: Image detected is a Spanish ID Card (RP)
     */
    public static final int ESPIDCardRP = 35;
    /**
     * Document detected: Image detected is a Spanish ID Card (TIE)
     */
    public static final int ESPIDCardTIE = 36;
    /**
     * Document detected: Image detected is an Israel Driving Licence
     */
    public static final int ISRDrivingLicense = 37;
    /**
     * Document detected: Image detected is an Italian Driving Licence
     */
    public static final int ITADrivingLicense = 38;
    /**
     * Document detected: Image detected is a Portugal Driving Licence
     */
    public static final int PRTDrivingLicense = 39;
    /**
     * Document detected: Image detected is a Malta Driving Licence
     */
    public static final int MLTDrivingLicense = 40;
    /**
     * Document detected: Image detected is a Denmark Driving Licence
     */
    public static final int DNKDrivingLicense = 41;
    /**
     * Document detected: Image detected is a Spanish Driving Licence
     */
    public static final int ESPDrivingLicense = 42;
    /**
     * Document detected: Image detected is a Netherlands Driving Licence
     */
    public static final int NLDDrivingLicense = 43;
    /**
     * Document detected: Image detected is a Irish Driving Licence
     */
    public static final int IRLDrivingLicense = 44;
    /**
     * Document detected: Image detected is a UK Driving Licence
     */
    public static final int GBRDrivingLicense = 45;
    /**
     * Document detected: Image detected is a Swiss Driving Licence
     */
    public static final int CHEDrivingLicense = 46;
    /**
     * Document detected: Image detected is a French Driving Licence
     */
    public static final int FRADrivingLicense = 47;
    /**
     * Document detected: Image detected is a Greek Driving Licence
     */
    public static final int GRCDrivingLicense = 48;
    /**
     * Document detected: Image detected is a Luxemburg Driving Licence
     */
    public static final int LUXDrivingLicense = 49;
    /**
     * Document detected: Image detected is an Estonia Driving Licence
     */
    public static final int ESTDrivingLicense = 50;
    /**
     * Document detected: Image detected is an Norway Driving Licence
     */
    public static final int NORDrivingLicense = 51;
    /**
     * Document detected: Image detected is a Slovenia Driving Licence
     */
    public static final int SVNDrivingLicense = 52;
    /**
     * Document detected: Image detected is a Austria Driving Licence
     */
    public static final int AUTDrivingLicense = 53;
    /**
     * Document detected: Image detected is an Iceland Driving Licence
     */
    public static final int ISLDrivingLicense = 54;
    /**
     * Document detected: Image detected is a Finland Driving Licence
     */
    public static final int FINDrivingLicense = 55;
    /**
     * Document detected: Image detected is a Rumania Driving Licence
     */
    public static final int ROUDrivingLicense = 56;
    /**
     * Document detected: Image detected is a Sweden Driving Licence
     */
    public static final int SWEDrivingLicense = 57;
    /**
     * Document detected: Image detected is a Croatia Driving Licence
     */
    public static final int HRVDrivingLicense = 58;
    /**
     * Document detected: Image detected is a Poland Driving Licence
     */
    public static final int POLDrivingLicense = 59;
    /**
     * Document detected: Image detected is a Hungary Driving Licence
     */
    public static final int HUNDrivingLicense = 60;
    /**
     * Document detected: Image detected is a Latvia Driving Licence
     */
    public static final int LVADrivingLicense = 61;
    /**
     * Document detected: Image detected is a Czech Driving Licence
     */
    public static final int CZEDrivingLicense = 62;
    /**
     * Document detected: Image detected is a Belgium Driving Licence
     */
    public static final int BELDrivingLicense = 63;
    /**
     * Document detected: Image detected is a Bulgaria Driving Licence
     */
    public static final int BGRDrivingLicense = 64;
    /**
     * Document detected: Image detected is a Lituania Driving Licence
     */
    public static final int LTUDrivingLicense = 65;
    /**
     * Document detected: Image detected is a Slovakia Driving Licence
     */
    public static final int SVKDrivingLicense = 66;
    /**
     * Document detected: Image detected is a Cyprus Driving Licence
     */
    public static final int CYPDrivingLicense = 67;
    /**
     * Document detected: Image detected is a Malasia ID card
     */
    public static final int MYSIDCard = 68;
    /**
     * Document detected: Image detected is a Mexic ID card (version GH)
     */
    public static final int MEXIDCardGH = 69;
    /**
     * Document detected: Image detected is an El Salvador Driving Licence
     */
    public static final int SLVDrivingLicense = 70;
    /**
     * Document detected: Image detected is an Indonesian ID card
     */
    public static final int IDNIDCard = 71;
    /**
     * Document detected: Image detected is an El Salvador ID card (NIT)
     */
    public static final int SLVIDCardNIT = 72;
    /**
     * Document detected: Image detected is an Costa Rica ID card (version 1)
     */
    public static final int CRIIDCardV1 = 73;
    /**
     * Document detected: Image detected is an Costa Rica ID card (version 2)
     */
    public static final int CRIIDCardV2 = 74;
    /**
     * Document detected: Image detected is an Panama ID card (version 1)
     */
    public static final int PANIDCardV1 = 75;
    /**
     * Document detected: Image detected is an Panama ID card (version 2)
     */
    public static final int PANIDCardV2 = 76;
    /**
     * Document detected: Image detected is an Mexic Passport
     */
    public static final int MEXPassport = 77;
    /**
     * Document detected: Image detected is an El Salvador Passport
     */
    public static final int SLVPassport = 78;
    /**
     * Document detected: Image detected is a German ID card
     */
    public static final int DEUIDCard = 79;
    /**
     * Document detected: Image detected is a Colombian ID card
     */
    public static final int COLIDCard = 80;
    /**
     * Document detected: Image detected is a Costa Rica ID card
     */
    public static final int CRIIDCard = 81;
    /**
     * Document detected: Image detected is a El Salvador ID card
     */
    public static final int SLVIDCard = 82;
    /**
     * Document detected: Image detected is a Chilean ID card
     */
    public static final int CHLIDCard = 83;
    /**
     * Document detected: Image detected is Peruvian new ID card
     */
    public static final int PERIDCard = 84;
    /**
     * Document detected: Image detected is Panama new ID card
     */
    public static final int PANIDCard = 85;

    /**
     * Values 0 to 85 are individual document types, 100 and 200 group documents by MRZ line count,
     * and 900 means undetermined. This constant has the same value as ESPIDCARD_V1's neighbour
     * range; keep every value distinct, because documentType is compared only by number.
     */
    public static final int ESPIDCARD_V1 = 1;
    /**
     * Document detected: Image detected is a Spanish ID card v2
     */
    public static final int ESPIDCARD_V2 = 2;
    /**
     * Document detected: Image detected is a Spanish ID card v3
     */
    public static final int ESPIDCARD_V3 = 3;
    /**
     * Document detected: Image detected is an European passport
     */
    public static final int PASSPORT_TD3 = 4;
    /**
     * Document detected: Image detected is a Spanish NIE v1
     */
    public static final int NIE = 5;
    /**
     * Document detected: Image detected is a Spanish ID card v1
     */
    public static final int ESPIDCard = 0;
    /**
     * Document detected: Image detected is a document of 3 lines
     * (Resident Permit, Spanish ID card v2, v3 or NIE)
     */
    public static final int TD1IDCard = 100;
    /**
     * Document detected: Image detected is a document of 2 lines
     */
    public static final int TD2IDCard = 200;

    /**
     * Document detected: document type could not be determined
     */
    public static final int DOCUMENT_TYPE_NOT_DEFINED = 900;
    /**
     * Overlay coordinates x
     */
    private int overlayBoxCropX;
    /**
     * Overlay coordinates y
     */
    private int overlayBoxCropY;
    /**
     * Width of the overlay box crop
     */
    private int overlayBoxCropW;
    /**
     * Height of the overlay box crop
     */
    private int overlayBoxCropH;
    /**
     * Document corner 1 x coordinate
     */
    private float docCoordinate1x;
    /**
     * Document corner 1 y coordinate
     */
    private float docCoordinate1y;
    /**
     * Document corner 2 x coordinate
     */
    private float docCoordinate2x;
    /**
     * Document corner 2 y coordinate
     */
    private float docCoordinate2y;
    /**
     * Document corner 3 x coordinate
     */
    private float docCoordinate3x;
    /**
     * Document corner 3 y coordinate
     */
    private float docCoordinate3y;
    /**
     * Document corner 4 x coordinate
     */
    private float docCoordinate4x;
    /**
     * Document corner 4 y coordinate
     */
    private float docCoordinate4y;
    /**
     * Detection result
     */
    private int result;
    /**
     * Analyze Mrz x coordinate where the MRZ text starts
     */
    private int mrzXcoordinate;
    /**
     * Analyze Mrz y coordinate where the MRZ text starts
     */
    private int mrzYcoordinate;
    /**
     * Analyze Mrz width of the MRZ text detected
     */
    private int mrzWidth;
    /**
     * Analyze Mrz height of the MRZ text detected
     */
    private int mrzHeight;
    /**
     * Analyze Face x coordinate where the Face starts
     */
    private int faceXcoordinate;
    /**
     * Analyze Face y coordinate where the Face starts
     */
    private int faceYcoordinate;
    /**
     * Analyze Face width of the face detected
     */
    private int faceWidth;
    /**
     * Analyze Face height of the face detected
     */
    private int faceHeight;
    /**
     * Analyze rotation degrees of the document to detect where Mrz and Face coordinates start
     */
    private int rotate;
    /**
     * Native image matrix handle
     */
    private  long matrix;
    /**
     * Detected document type, one of the document type constants of this class
     */
    private int documentType;

    /**
     * Leaves every field at its Java default. Numeric fields read 0, so getDocumentType() returns
     * the same value as ESPIDCard until a setter assigns a type.
     */
    public DetectionResult(){}

    /**
     * Only the result code is set. All coordinates, rotate, matrix and documentType stay 0.
     */
    public DetectionResult(int result) {
        this.result = result;
    }

    /**
     * Stores the four document corners as floats, unlike the integer MRZ, face and overlay boxes.
     * Corners are kept in the order given; nothing here checks or reorders them.
     */
    public DetectionResult(int result, float docCoordinate1x, float docCoordinate1y, float docCoordinate2x, float docCoordinate2y, float docCoordinate3x, float docCoordinate3y, float docCoordinate4x, float docCoordinate4y) {
        this.result = result;
        this.docCoordinate1x = docCoordinate1x;
        this.docCoordinate1y = docCoordinate1y;
        this.docCoordinate2x = docCoordinate2x;
        this.docCoordinate2y = docCoordinate2y;
        this.docCoordinate3x = docCoordinate3x;
        this.docCoordinate3y = docCoordinate3y;
        this.docCoordinate4x = docCoordinate4x;
        this.docCoordinate4y = docCoordinate4y;
    }

    /**
     * Sets only the overlay crop box. Result stays 0, so callers cannot tell this object from a
     * zero-result detection by getResult() alone.
     */
    public DetectionResult(int overlayBoxCropX, int overlayBoxCropY, int overlayBoxCropW, int overlayBoxCropH) {
        this.overlayBoxCropX = overlayBoxCropX;
        this.overlayBoxCropY = overlayBoxCropY;
        this.overlayBoxCropW = overlayBoxCropW;
        this.overlayBoxCropH = overlayBoxCropH;
    }

    /**
     * The five-int MRZ form. It differs from the face constructor below only by the trailing
     * rotate argument, so adding or dropping one int switches which box is filled.
     */
    public DetectionResult(int result, int mrzXcoordinate, int mrzYcoordinate, int mrzWidth, int mrzHeight) {
        this.result = result;
        this.mrzXcoordinate = mrzXcoordinate;
        this.mrzYcoordinate = mrzYcoordinate;
        this.mrzWidth = mrzWidth;
        this.mrzHeight = mrzHeight;
    }

    /**
     * Rotate comes last here but second in the constructor that takes a matrix. Swapping the two
     * forms silently moves rotate into faceXcoordinate.
     */
    public DetectionResult(int result, int faceXcoordinate, int faceYcoordinate, int faceWidth, int faceHeight, int rotate) {
        this.result = result;
        this.faceXcoordinate = faceXcoordinate;
        this.faceYcoordinate = faceYcoordinate;
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
        this.rotate = rotate;
    }


    /**
     * The long argument selects this overload over the six-int face constructor. Passing an int
     * literal for matrix would pick the other one.
     */
    public DetectionResult(int result, int rotate, int faceXcoordinate, int faceYcoordinate, int faceWidth, int faceHeight,
                  long matrix) {
        this.result = result;
        this.rotate = rotate;
        this.faceXcoordinate = faceXcoordinate;
        this.faceYcoordinate = faceYcoordinate;
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
        this.matrix = matrix;
    }

    /**
     * Takes documentType between matrix and the MRZ box. The six-argument form below omits it, so
     * documentType then stays 0.
     */
    public DetectionResult(int result, long matrix, int documentType, int mrzXcoordinate, int mrzYcoordinate,
                  int mrzWidth, int mrzHeight) {
        this.result = result;
        this.matrix = matrix;
        this.documentType = documentType;
        this.mrzXcoordinate = mrzXcoordinate;
        this.mrzYcoordinate = mrzYcoordinate;
        this.mrzWidth = mrzWidth;
        this.mrzHeight = mrzHeight;
    }

    /**
     * Same as the previous constructor without documentType. The result is indistinguishable from
     * an ESPIDCard detection by type.
     */
    public DetectionResult(int result, long matrix, int mrzXcoordinate, int mrzYcoordinate,
                  int mrzWidth, int mrzHeight) {
        this.result = result;
        this.matrix = matrix;
        this.mrzXcoordinate = mrzXcoordinate;
        this.mrzYcoordinate = mrzYcoordinate;
        this.mrzWidth = mrzWidth;
        this.mrzHeight = mrzHeight;
    }

    /**
     * Fills both the MRZ and face boxes. Rotate, the overlay box and the corners stay 0.
     */
    public DetectionResult(int result, long matrix, int documentType, int mrzXcoordinate, int mrzYcoordinate,
                  int mrzWidth, int mrzHeight, int faceXcoordinate, int faceYcoordinate,
                  int faceWidth, int faceHeight) {
        this.result = result;
        this.matrix = matrix;
        this.documentType = documentType;
        this.mrzXcoordinate = mrzXcoordinate;
        this.mrzYcoordinate = mrzYcoordinate;
        this.mrzWidth = mrzWidth;
        this.mrzHeight = mrzHeight;
        this.faceXcoordinate = faceXcoordinate;
        this.faceYcoordinate = faceYcoordinate;
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
    }

    /**
     * Sets no coordinates. All box getters return 0 afterwards.
     */
    public DetectionResult(int result, long matrix, int documentType) {
        this.result = result;
        this.matrix = matrix;
        this.documentType = documentType;
    }

    /**
     * The setDetectionResult overloads overwrite only the fields they name. Every other field
     * keeps its earlier value, so one object reused across frames can mix boxes from different
     * detections.
     */
    public void setDetectionResult(int result, int mrzXcoordinate, int mrzYcoordinate, int mrzWidth,
                                   int mrzHeight) {
        this.result = result;
        this.mrzXcoordinate = mrzXcoordinate;
        this.mrzYcoordinate = mrzYcoordinate;
        this.mrzWidth = mrzWidth;
        this.mrzHeight = mrzHeight;
    }

    /**
     * Does not touch rotate, the overlay box or the corner coordinates.
     */
    public void setDetectionResult(int result, long matrix, int documentType, int mrzXcoordinate,
                                   int mrzYcoordinate, int mrzWidth, int mrzHeight, int faceXcoordinate,
                                   int faceYcoordinate, int faceWidth, int faceHeight) {
        this.result = result;
        this.matrix = matrix;
        this.documentType = documentType;
        this.mrzXcoordinate = mrzXcoordinate;
        this.mrzYcoordinate = mrzYcoordinate;
        this.mrzWidth = mrzWidth;
        this.mrzHeight = mrzHeight;
        this.faceXcoordinate = faceXcoordinate;
        this.faceYcoordinate = faceYcoordinate;
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
    }

    /**
     * Leaves the face box from any earlier call in place.
     */
    public void setDetectionResult(int result, long matrix, int documentType, int mrzXcoordinate,
                                   int mrzYcoordinate, int mrzWidth, int mrzHeight) {
        this.result = result;
        this.matrix = matrix;
        this.documentType = documentType;
        this.mrzXcoordinate = mrzXcoordinate;
        this.mrzYcoordinate = mrzYcoordinate;
        this.mrzWidth = mrzWidth;
        this.mrzHeight = mrzHeight;
    }

    /**
     * Replaces the matrix handle without any release of the previous one. Whoever produced the old
     * handle still owns it.
     */
    public void setDetectionResult(int result, long matrix, int documentType) {
        this.result = result;
        this.matrix = matrix;
        this.documentType = documentType;
    }

    /**
     * Keeps the current matrix and all boxes.
     */
    public void setDetectionResult(int result, int documentType) {
        this.result = result;
        this.documentType = documentType;
    }

    /**
     * Returns one of this class's type constants or DOCUMENT_TYPE_NOT_DEFINED. It returns 0 when
     * no type was ever set.
     */
    public int getDocumentType() {
        return documentType;
    }

    /**
     * Returns the raw native handle. The value 0 means none was stored, and this class never frees
     * it.
     */
    public long getMatrix() {
        return matrix;
    }

    public int getMrzXcoordinate() {
        return mrzXcoordinate;
    }

    public int getMrzYcoordinate() {
        return mrzYcoordinate;
    }

    public int getMrzWidth() {
        return mrzWidth;
    }

    public int getMrzHeight() {
        return mrzHeight;
    }

    public int getResult() {
        return result;
    }

    /**
     * Rotation in degrees, as stored. It is 0 unless one of the two face constructors set it, and
     * no setter changes it.
     */
    public int getRotate() {
        return rotate;
    }

    public int getFaceXcoordinate() {
        return faceXcoordinate;
    }

    public void setFaceXcoordinate(int faceXcoordinate) {
        this.faceXcoordinate = faceXcoordinate;
    }

    public int getFaceYcoordinate() {
        return faceYcoordinate;
    }

    public void setFaceYcoordinate(int faceYcoordinate) {
        this.faceYcoordinate = faceYcoordinate;
    }

    public int getFaceWidth() {
        return faceWidth;
    }

    public void setFaceWidth(int faceWidth) {
        this.faceWidth = faceWidth;
    }

    public int getFaceHeight() {
        return faceHeight;
    }

    public void setFaceHeight(int faceHeight) {
        this.faceHeight = faceHeight;
    }

    public void setMrzXcoordinate(int mrzXcoordinate) {
        this.mrzXcoordinate = mrzXcoordinate;
    }

    public void setMrzYcoordinate(int mrzYcoordinate) {
        this.mrzYcoordinate = mrzYcoordinate;
    }

    public void setMrzWidth(int mrzWidth) {
        this.mrzWidth = mrzWidth;
    }

    public void setMrzHeight(int mrzHeight) {
        this.mrzHeight = mrzHeight;
    }

    public int getOverlayBoxCropX() {
        return overlayBoxCropX;
    }

    public void setOverlayBoxCropX(int overlayBoxCropX) {
        this.overlayBoxCropX = overlayBoxCropX;
    }

    public int getOverlayBoxCropY() {
        return overlayBoxCropY;
    }

    public void setOverlayBoxCropY(int overlayBoxCropY) {
        this.overlayBoxCropY = overlayBoxCropY;
    }

    public int getOverlayBoxCropW() {
        return overlayBoxCropW;
    }

    public void setOverlayBoxCropW(int overlayBoxCropW) {
        this.overlayBoxCropW = overlayBoxCropW;
    }

    public int getOverlayBoxCropH() {
        return overlayBoxCropH;
    }

    public void setOverlayBoxCropH(int overlayBoxCropH) {
        this.overlayBoxCropH = overlayBoxCropH;
    }

    public float getDocCoordinate1x() {
        return docCoordinate1x;
    }

    public void setDocCoordinate1x(float docCoordinate1x) {
        this.docCoordinate1x = docCoordinate1x;
    }

    public float getDocCoordinate1y() {
        return docCoordinate1y;
    }

    public void setDocCoordinate1y(float docCoordinate1y) {
        this.docCoordinate1y = docCoordinate1y;
    }

    public float getDocCoordinate2x() {
        return docCoordinate2x;
    }

    public void setDocCoordinate2x(float docCoordinate2x) {
        this.docCoordinate2x = docCoordinate2x;
    }

    public float getDocCoordinate2y() {
        return docCoordinate2y;
    }

    public void setDocCoordinate2y(float docCoordinate2y) {
        this.docCoordinate2y = docCoordinate2y;
    }

    public float getDocCoordinate3x() {
        return docCoordinate3x;
    }

    public void setDocCoordinate3x(float docCoordinate3x) {
        this.docCoordinate3x = docCoordinate3x;
    }

    public float getDocCoordinate3y() {
        return docCoordinate3y;
    }

    public void setDocCoordinate3y(float docCoordinate3y) {
        this.docCoordinate3y = docCoordinate3y;
    }

    public float getDocCoordinate4x() {
        return docCoordinate4x;
    }

    public void setDocCoordinate4x(float docCoordinate4x) {
        this.docCoordinate4x = docCoordinate4x;
    }

    public float getDocCoordinate4y() {
        return docCoordinate4y;
    }

    public void setDocCoordinate4y(float docCoordinate4y) {
        this.docCoordinate4y = docCoordinate4y;
    }
}
