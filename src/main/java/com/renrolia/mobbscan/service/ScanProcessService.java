/*
 * Keeps scan process records in step with the per-scan files stored under a samples folder laid
 * out as license, then scan id. insertScanProcess creates a record whose status comes from the
 * operation mode; the update and set methods reload a record by scan id, change one value and
 * write it back. getDocument and getDocumentExtended build a result from the record and, once the
 * scan is complete, read the JSON result files for the document, facial matching score, image and
 * video URLs and video verification. The CSV export and deleteDocument use the same folder layout.
 * Nearly every method calls scanProcessDAO, so setScanProcessDAO must run before any of them.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.api.MobbScanOperationMode;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.MobbScanValidationType;
import com.renrolia.mobbscan.dao.ScanProcessDAO;
import com.renrolia.mobbscan.dao.UserDAO;
import com.renrolia.mobbscan.document.IDDocument;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import com.renrolia.mobbscan.pojos.ScanProcess;
import com.renrolia.mobbscan.pojos.ScanProcessExported;
import com.renrolia.mobbscan.pojos.result.FindDocumentsResult;
import com.renrolia.mobbscan.pojos.result.GetDocumentResult;
import com.renrolia.mobbscan.pojos.result.GetDocumentResultExtended;
import com.renrolia.mobbscan.pojos.result.Result;
import com.renrolia.mobbscan.pojos.result.ResultIDCard;
import com.renrolia.mobbscan.pojos.result.ResultIdentityVerification;
import com.renrolia.mobbscan.pojos.result.ResultMobbScanValidation;
import com.renrolia.mobbscan.pojos.result.StartScanResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ScanProcessService {

    /**
     * Path segment placed between the scan id and the video name in the liveness video URLs built
     * by getURLVideoLiveness and getURLPreprocessedVideoLiveness.
     */
    public static final String EVIDENCE_NAME = "evidence";
    /**
     * Folder under the license folder that holds one subfolder per scan id; deleteDocument removes
     * the scan's subfolder after its sample folder.
     */
    public static final String DETECTION_SESSION_FOLDER_NAME = "detectionSessions";
    /**
     * Appended to the VIDEO_LIVENESS validation type name to form the video base name; videoExists
     * adds ".mp4" when it checks the file.
     */
    public static final String IDENTITY_VERIFICATION_VIDEO_SUFIX = "Video";
    /**
     * Same as the plain video suffix, but names the preprocessed video looked up by
     * getURLPreprocessedVideoLiveness.
     */
    public static final String IDENTITY_VERIFICATION_PREPROCESSED_VIDEO_SUFIX = "VideoPreprocessed";
    /**
     * Injected through setScanProcessDAO; it stays null until then, and every lookup, insert,
     * update and delete goes through it.
     */
    protected ScanProcessDAO scanProcessDAO;
    protected UserDAO userDAO;
    static final Logger LOG = LoggerFactory.getLogger(ScanProcessService.class);
    /**
     * Export format token, compared case-sensitively; a null format is also exported as CSV.
     */
    public static final String EXPORT_CSV = "CSV";
    /**
     * Written after every cell, the last one in a row included, so each row ends with a separator
     * before its newline.
     */
    public final static String CSV_SEPARATOR = ";";

    /**
     * Returns the scan process by scan id.
     *
     * @param scanId The scan Id.
     * @return The ScanProcess.
     */
    public ScanProcess getDocumentByScanId(String scanId) {
        // A null scanId returns null without querying the DAO; getDocument turns a null record
        // into an ERROR_SCAN_ID_DOES_NOT_EXIST result.
        ScanProcess scanProcess = null;
        if (scanId != null) {
            scanProcess = scanProcessDAO.getScanProcessByScanId(scanId);
        }
        return scanProcess;
    }

    public void updateScanProcess(ScanProcess scanProcess) {
        scanProcessDAO.update(scanProcess);
    }

    /**
     * It inserts a ScanProcess based on the information sent by the client
     *
     * @param scanStartTime        The scan start time in epoch milliseconds
     * @param mobbScanOperationMode The document MobbScan operation mode (MobbScanOperationMode)
     * @param clientLicenseId       The license Id
     * @param clientVersion         The MobbScan client version
     * @param mobbScanDocumentType The initial document type
     * @param scanId                The associated scan Id
     */
    public StartScanResult insertScanProcess(long scanStartTime, String mobbScanOperationMode, String clientLicenseId,
                                             String clientVersion, String mobbScanDocumentType, String scanId) {
        // A scan id can be started only once: a record already stored under scanId gives an error
        // result and nothing is written.
        StartScanResult startScanResult = new StartScanResult();

        ScanProcess scanProcess = scanProcessDAO.getScanProcessByScanId(scanId, true);
        if (scanProcess == null) {
            scanProcess = new ScanProcess();

            scanProcess.setDocumentType(mobbScanDocumentType);

            // Unknown modes give an empty status, and a null mode throws inside
            // getStatusByOperationMode because it calls equals on the mode.
            String status = getStatusByOperationMode(mobbScanOperationMode);
            scanProcess.setStatus(status);

            // The client sends epoch milliseconds, so the stored timestamp holds the same instant,
            // e.g. 1500 becomes 1.5 seconds after the epoch.
            scanProcess.setScanTime(new Timestamp(new Date(scanStartTime).getTime()));
            scanProcess.setOperationMode(mobbScanOperationMode);
            scanProcess.setLicenseId(clientLicenseId);
            scanProcess.setClientVersion(clientVersion);
            // With a null scanId the record keeps whatever id it already has; the success result
            // reads the id back from the record after insert, so it reports the id the record
            // holds at that moment.
            if (scanId != null) {
                scanProcess.setScanId(scanId);
            }

            // The DAO's insert return value 0 counts as success; any other value gives
            // ERROR_START_SCAN_FAILED.
            if (scanProcessDAO.insert(scanProcess) == 0) {
                startScanResult.setCode("OK");
                startScanResult.setDescription("START_SCAN_SUCCESS");
                startScanResult.setScanId(scanProcess.getScanId());
            } else {
                startScanResult.setCode("ERROR");
                startScanResult.setDescription("ERROR_START_SCAN_FAILED");
            }
        } else {
            startScanResult.setCode("ERROR");
            startScanResult.setDescription("MSG_ERROR_SCAN_PROCESS_ALREADY_STARTED");
        }
        return startScanResult;
    }

    /**
     * Returns the document basic info for the given scan process.
     * @param scanProcess The scan process.
     * @param samplesFolder MobbScan samples folder
     * @return The document information.
     */
    public GetDocumentResult getDocument(ScanProcess scanProcess, String samplesFolder) {
        GetDocumentResult getDocumentResult;

        // A missing record becomes an error result rather than a null return, so callers always
        // receive a result object.
        if (scanProcess != null) {
            getDocumentResult = createGetDocumentResult(scanProcess, samplesFolder);
        } else {
            getDocumentResult = new GetDocumentResult();
            getDocumentResult.setCode("ERROR");
            getDocumentResult.setDescription("ERROR_SCAN_ID_DOES_NOT_EXIST");
        }

        return getDocumentResult;
    }

    /**
     * Returns the document basic info, by scan id.
     *
     * @param scanId        The scan Id.
     * @param samplesFolder MobbScan samples folder
     * @return The document information.
     */
    public GetDocumentResult getDocument(String scanId, String samplesFolder) {
        // Chains the lookup and the build, so a null or unknown scanId ends as the
        // ERROR_SCAN_ID_DOES_NOT_EXIST result.
        return getDocument(getDocumentByScanId(scanId), samplesFolder);
    }

    /**
     * Returns the extended document information by scan id.
     *
     * @param scanId        The scan Id.
     * @param samplesFolder MobbScan samples folder
     * @param serverUrl     The server URL, which is used to return the list of saved images
     * @return The document information.
     */
    public GetDocumentResult getDocumentExtended(String scanId, String samplesFolder, String serverUrl) {
        GetDocumentResult getDocumentResult;

        // The scan id goes to the DAO as given, without the null check that getDocumentByScanId
        // performs.
        ScanProcess scanProcess = scanProcessDAO.getScanProcessByScanId(scanId);

        if (scanProcess != null) {

                // Only complete scans come back as GetDocumentResultExtended; for an incomplete
                // scan the basic result is returned unchanged and no images or video data are
                // added.
                getDocumentResult = createGetDocumentResult(scanProcess, samplesFolder);
                if (getDocumentResult instanceof GetDocumentResultExtended) {
                    GetDocumentResultExtended getDocumentResultExtended = (GetDocumentResultExtended) getDocumentResult;
                    IDDocument idDocument = getDocumentResultExtended.getDocument();

                    // A complete scan whose document JSON yielded no IDDocument is reported as an
                    // unknown scan id, so an extended result is never returned without a document.
                    if ( idDocument == null ) {
                        getDocumentResult = new GetDocumentResult();
                        getDocumentResult.setCode("ERROR");
                        getDocumentResult.setDescription("ERROR_SCAN_ID_DOES_NOT_EXIST");
                    } else {
                        //Adding the valid image list...
                        getDocumentResultExtended.setImages(
                                getURLImages(serverUrl, samplesFolder, scanProcess.getLicenseId(),
                                        scanId, idDocument.getDocumentType()));
                        //Getting video liveness URL
                        String identityVerificationVideoURL = getURLVideoLiveness(serverUrl, samplesFolder,
                                scanProcess.getLicenseId(), scanId);
                        // Identity verification data is attached only when the liveness video file
                        // exists and serverUrl is not null; otherwise the result carries the
                        // document and images alone.
                        if (identityVerificationVideoURL != null) {
                            // Reads VIDEO_LIVENESS.json from the scan folder; the path is built as
                            // samples folder plus license directly, so samplesFolder is expected
                            // to end with a separator here.
                            ResultIdentityVerification resultIdentityVerification =
                                    getResultIdentityVerificationByJSON(samplesFolder +
                                            scanProcess.getLicenseId() + File.separator + scanProcess.getScanId() +
                                            File.separator);

                            resultIdentityVerification.setVideo(identityVerificationVideoURL);

                            getDocumentResultExtended.setIdentityVerification(resultIdentityVerification);

                            // The face matching score gets included in the GetDocumentResultExtended
                            double score = getFaceMatchingScoreFromVideoVerificationResult(resultIdentityVerification);
                            // Replaces the score taken from the FACE validation file in
                            // createGetDocumentResult with the video score, which
                            // getFaceMatchingScoreFromVideoVerificationResult has already scaled
                            // to a percentage.
                            getDocumentResultExtended.getDocument().setValidationFacialMatchingScore(score);

                            //Getting the processed identity verification video URL
                            String identityVerificationPreprocessedVideoURL =
                                    getURLPreprocessedVideoLiveness(serverUrl, samplesFolder,
                                            scanProcess.getLicenseId(), scanId);

                            // The preprocessed video is optional; without it the result keeps only
                            // the plain video URL.
                            if (identityVerificationPreprocessedVideoURL != null) {
                                resultIdentityVerification.setPreprocessedVideo(identityVerificationPreprocessedVideoURL);
                            }
                        }
                    }
                }
            } else {
            getDocumentResult = new GetDocumentResult();
            getDocumentResult.setCode("ERROR");
            getDocumentResult.setDescription("ERROR_SCAN_ID_DOES_NOT_EXIST");
        }

        return getDocumentResult;
    }

    /**
     * The path must end with a separator because the file name VIDEO_LIVENESS.json is appended
     * directly; fillDataFromJSONFile fills the new result object.
     */
    private ResultIdentityVerification getResultIdentityVerificationByJSON(String path) {

        ResultIdentityVerification resultIdentityVerification = new ResultIdentityVerification();

        resultIdentityVerification.fillDataFromJSONFile(path +
                MobbScanValidationType.VIDEO_LIVENESS.toString() + ".json");

        return resultIdentityVerification;
    }

    /**
     * Score comes from FACE.json; a score of exactly 0 falls back to the document-type file named
     * type_FACE.json. If the first file cannot be read, the score stays -1. The result is rounded
     * to two decimals, e.g. 0.87654 gives 87.654, rounds to 88, and becomes 0.88, while -1 stays
     * -1.
     */
    private double getFacialMatchingScore(ScanProcess scanProcess, String path) {
        String scanId = scanProcess.getScanId();
        double value = -1;
        String documentType = scanProcess.getDocumentType().toString();
        ResultMobbScanValidation mobbScanValidation;
        // getMobbScanValidation builds samples folder plus license with no separator between them,
        // so path must end with one.
        mobbScanValidation = getMobbScanValidation(path, scanProcess.getLicenseId(), scanId, MobbScanValidationType.FACE.toString());
        if (mobbScanValidation != null) {
            value = mobbScanValidation.getScore();
            if (value == 0) {
                mobbScanValidation =
                        getMobbScanValidation(path, scanProcess.getLicenseId(), scanId, documentType + "_"
                                + MobbScanValidationType.FACE.toString());
                if (mobbScanValidation != null) {
                    value = mobbScanValidation.getScore();
                }
            }
        }
        value = Math.round(value*100);
        value= value/100;
        return value;
    }

    /**
     * Builds the basic OK result from the stored record and upgrades it to the extended form when
     * the scan is complete, reading the document from that scan's JSON files.
     */
    private GetDocumentResult createGetDocumentResult(ScanProcess scanProcess, String path) {
        GetDocumentResult getDocumentResult;
        getDocumentResult = new GetDocumentResult();
        getDocumentResult.setCode("OK");
        getDocumentResult.setDescription("GET_DOCUMENT_SUCCESS");
        getDocumentResult.setScanId(scanProcess.getScanId());
        getDocumentResult.setDocumentType(scanProcess.getDocumentType());
        getDocumentResult.setStatus(scanProcess.getStatus());
        getDocumentResult.setLicenseId(scanProcess.getLicenseId());
        getDocumentResult.setClientVersion(scanProcess.getClientVersion());

        // Renders the scan time as year/month/day followed by 24-hour time in the JVM's default
        // time zone; the formatter is created per call because SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        getDocumentResult.setScanTime(dateFormat.format(scanProcess.getScanTime()));

        // The document folder path is samples folder, license and scan id joined by separators and
        // ending in one; the side argument is null so no single side is requested.
        if (scanProcess.isComplete()) {
            MobbScanDocumentType documentType = MobbScanDocumentType.getMobbScanDocumentType(scanProcess
                    .getDocumentType());
            IDDocument idDocument = getIDCardByJSON(path +
                    File.separator + scanProcess.getLicenseId() + File.separator + scanProcess.getScanId() + File
                    .separator, documentType, null);

            // The extended result is built from the basic one and returned even when no IDDocument
            // was read, which getDocumentExtended checks for.
            getDocumentResult = new GetDocumentResultExtended(getDocumentResult);
            GetDocumentResultExtended getDocumentResultExtended = (GetDocumentResultExtended) getDocumentResult;

            // The facial matching score is read only when a document exists, and it is attached
            // together with the document.
            if (idDocument != null) {
                double score = getFacialMatchingScore(scanProcess,path);
                getDocumentResultExtended.setDocument(idDocument,score);
            }
        }
        return getDocumentResult;
    }

    /**
     * Finds the ids of a license's scans within an optional day range, with no status filter. The
     * code and description are set to success before the search, so a failed date parse still
     * reports success.
     */
    public FindDocumentsResult findScanProcessBetweenDates(String licenseId, String mobbScanDocumentType, String fromDate, String toDate) {

        FindDocumentsResult findDocumentsResult;
        findDocumentsResult = new FindDocumentsResult();
        findDocumentsResult.setCode("OK");
        findDocumentsResult.setDescription("FIND_DOCUMENTS_SUCCESS");

        Timestamp fromTs = null;
        Timestamp toTs = null;
        try {
            // Dates are eight digits, year then month then day, and parse to local midnight. A
            // null date leaves that bound null, and if parsing throws, any bound parsed before the
            // failure is kept while the rest stay null; the search runs either way.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            if (fromDate != null) {
                Date fdate = formatter.parse(fromDate);
                fromTs = new Timestamp(fdate.getTime());
            }

            if (toDate != null) {
                Date sdate = formatter.parse(toDate);
                toTs = new Timestamp(sdate.getTime());
            }
        } catch (Exception e) {
        }

        List<ScanProcess> scanProcesses = scanProcessDAO.findScanProcessBetweenDates(licenseId,
                fromTs, toTs, mobbScanDocumentType, null);
        // Only scan ids are collected, in the order the DAO returns them.
        for (ScanProcess scanProcess : scanProcesses) {
            findDocumentsResult.getScanIds().add(scanProcess.getScanId());
        }
        return findDocumentsResult;
    }

    /**
     * Same bound handling as findScanProcessBetweenDates, but the dates carry fourteen digits down
     * to the second and the status filter is passed on. Formats other than null or exactly "CSV"
     * return an empty string.
     */
    public String exportScanProcessBetweenDates(String licenseId, String mobbScanDocumentType, String fromDate,
                                                String toDate, String format, String status, String samplesFolder) {

        Timestamp fromTs = null;
        Timestamp toTs = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            if (fromDate != null) {
                Date fdate = formatter.parse(fromDate);
                fromTs = new Timestamp(fdate.getTime());
            }

            if (toDate != null) {
                Date sdate = formatter.parse(toDate);
                toTs = new Timestamp(sdate.getTime());
            }
        } catch (Exception e) {
        }

        List<ScanProcess> scanProcesses = scanProcessDAO.findScanProcessBetweenDates(licenseId,
                fromTs, toTs, mobbScanDocumentType, status);
        String exportStr = "";

        if (format == null || format.contentEquals(EXPORT_CSV)) {
            exportStr = exportScanProcessesToCSV(scanProcesses,samplesFolder);
        }

        return exportStr;
    }

    /**
     * Builds two parallel lists whose index i refers to the same scan: the exported record, and
     * its IDDocument or null for incomplete scans. An empty input yields only the header line.
     */
    private String exportScanProcessesToCSV(List<ScanProcess> scanProcesses, String path) {

        StringBuilder csvOutput = new StringBuilder();
        List<ScanProcessExported> scanProcessesExported = new ArrayList<ScanProcessExported>();
        List<IDDocument> idDocuments = new ArrayList<>();
        String faceMatchingResult;
        double faceMatchingScore = -1;
        if (!scanProcesses.isEmpty()) {
            for (ScanProcess scanProcess : scanProcesses) {
                ScanProcessExported scanProcessExported = new ScanProcessExported(scanProcess);
                IDDocument idDocument = null;
                if (scanProcess.isComplete()) {
                    MobbScanDocumentType documentType = MobbScanDocumentType.getMobbScanDocumentType(scanProcess
                            .getDocumentType());
                    // The path joins samples folder and license with no separator, unlike
                    // createGetDocumentResult, so path must end with a separator here.
                    idDocument = getIDCardByJSON(path + scanProcess.getLicenseId() + File.separator + scanProcess.getScanId() + File
                                    .separator, documentType, null);
                }
                scanProcessesExported.add(scanProcessExported);
                faceMatchingResult = scanProcessExported.getFaceMatchingResult();
                // The facial matching score is looked up only for scans with a document whose face
                // matching result is not NOT_CHECKED; other documents keep their own score value.
                if (idDocument != null && !faceMatchingResult.equalsIgnoreCase(MobbScanValidationState.NOT_CHECKED.toString())) {
                    faceMatchingScore = getFacialMatchingScore(scanProcess, path);
                    idDocument.setValidationFacialMatchingScore(faceMatchingScore);
                }
                // Null entries are added too, so that idDocuments.get(i) stays aligned with
                // scanProcessesExported.get(i) in the row loop.
                idDocuments.add(idDocument);
            }
        }
        // The document columns are the union over all documents, so documents of different types
        // share one header.
        List<Field> fields = getDocumentFieldsToExport(idDocuments);
        // write csv titles
        csvOutput.append(composeCSVTitle(fields));

        // Rows are joined with newlines and the last row has none; the header already ends with
        // one.
        for (int i=0;i<scanProcessesExported.size();i++){
            csvOutput.append(composeCSVRow(scanProcessesExported.get(i),  idDocuments.get(i), fields));
            if (i<scanProcessesExported.size()-1){
                csvOutput.append("\n");
            }
        }

        return csvOutput.toString();
    }

    /**
     * Collects fields from each non-null document in first-seen order. Field.equals compares
     * declaring class, name and type, so a field inherited from a shared superclass appears once
     * even when two document classes are present.
     */
    private List<Field> getDocumentFieldsToExport(List<IDDocument> idDocuments) {

        List<Field> allFields = new ArrayList<>();
        for (IDDocument idDocument : idDocuments) {
            if (idDocument != null) {
                List<Field> fields = getInheritedDeclaredFields(idDocument.getClass(), null);
                for(Field field:fields){
                    if(!allFields.contains(field))
                        allFields.add(field);
                }
            }
        }
        return allFields;
    }

    /**
     * Header columns are the exported-record fields, superclasses first, followed by the document
     * fields in the order passed in, each name followed by the separator.
     */
    private String composeCSVTitle(List<Field> fields) {
        //Getting title fields
        List<Field> fieldsTitle = getInheritedDeclaredFields(ScanProcessExported.class, null);
        fieldsTitle.addAll(fields);
        //CSV output columns title.
        StringBuilder line = new StringBuilder();
        for (Field field : fieldsTitle) {
            String title = field.getName();
            line.append(title).append(CSV_SEPARATOR);
        }
        line.append("\n");
        return line.toString();
    }

    /**
     * Fills one row: the exported record's own declared fields, then one cell per shared document
     * field. Null values give empty cells, and the separator is appended even after a failed read
     * so the column count stays fixed.
     */
    private String composeCSVRow (ScanProcessExported scanProcessExported, IDDocument idDocument, List<Field>
            fields) {

        StringBuilder line = new StringBuilder();
        //Composing row by ScanProcessExported fields
        Field[] myFields = scanProcessExported.getClass().getDeclaredFields();
        Iterator<Field> fieldIterator = Arrays.asList(myFields).iterator();
        String data;
        while (fieldIterator.hasNext()) {
            Field field = fieldIterator.next();
            try {
                field.setAccessible(true);
                data = "";
                if (field.get(scanProcessExported) != null) {
                    data = field.get(scanProcessExported).toString();
                }
                line.append(data);
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
                LOG.warn("Error including " + field.getName() + " value in CSV: "
                            + e.getMessage());
            }
            line.append(CSV_SEPARATOR);
        }
        // composing row by idDocument fields
        if (idDocument != null) {
                // The shared field list can hold fields of another document class; reading one of
                // those on this document throws IllegalArgumentException, which leaves the cell
                // empty without logging.
                for (Field field : fields) {
                    try {
                        field.setAccessible(true);
                        data = "";
                        if (field.get(idDocument) != null) {
                            data = field.get(idDocument).toString();
                        }
                        line.append(data);
                    } catch (IllegalArgumentException e) {
                    } catch (Exception e) {
                        LOG.warn("Error including " + field.getName() + " value in CSV: "
                                + e.getMessage());
                    }
                    line.append(CSV_SEPARATOR);
                }
            }
        else{
            // If there is no associated document, this fields are empty
            for (int i=0; i<fields.size();i++){
                line.append(CSV_SEPARATOR);
            }
        }
        return line.toString();

    }

    /**
     * Walks from type up its superclass chain and stops before stopClass (Object when null), then
     * gathers fields from the topmost class down. For C extends B extends A, classes become [C, B,
     * A] and fields come out as A's, then B's, then C's. getDeclaredFields includes static fields,
     * so these become columns as well.
     */
    private List<Field> getInheritedDeclaredFields(Class<?> type, Class<?> stopClass) {
        if (stopClass == null) {
            stopClass = Object.class;
        }
        List<Field> fields = new ArrayList<>();
        List<Class<?>> classes = new ArrayList<>();
        Class<?> currentClass;
        currentClass = type;
        // The do-while always adds type itself, even when type equals stopClass.
        do {
            classes.add(currentClass);
        } while ((currentClass = currentClass.getSuperclass()) != null && !currentClass.equals(stopClass));
        for (int i = classes.size() - 1; i >= 0; i--) {
            Field[] declaredFields = classes.get(i).getDeclaredFields();
            fields.addAll(Arrays.asList(declaredFields));
        }
        return fields;
    }

    /**
     * Searches for the incomplete scan processes of a license up to the given date.
     *
     * @param toScanDate The date limit, or null for no limit
     * @return The list of incomplete scan processes
     */
    public List<ScanProcess> findIncompleteScan(String licenseId, Date toScanDate, boolean onlyPendingStatus) {
        // Any exception from the lookup is logged and an empty list is returned, so callers never
        // receive null.
        List<ScanProcess> incompleteScan = new ArrayList<ScanProcess>();
        try {
            Timestamp toScanTs = null;
            if (toScanDate != null) {
                // A null date passes a null bound to the DAO.
                toScanTs = new Timestamp(toScanDate.getTime());
            }
            incompleteScan = scanProcessDAO.findIncompleteScan(licenseId, toScanTs, onlyPendingStatus);
        } catch (Exception e) {
            LOG.warn("There was an error getting incomplete scans", e);
        }
        return incompleteScan;
    }

    /**
     * Returns only the scan ids of the matching records, with the success code always set.
     */
    public FindDocumentsResult listScanProcesses(String documentType, List<String> licenseIds) {
        FindDocumentsResult findDocumentsResult = new FindDocumentsResult();
        findDocumentsResult.setCode("OK");
        findDocumentsResult.setDescription("FIND_DOCUMENTS_SUCCESS");

        List<ScanProcess> scanProcesses = scanProcessDAO.listScanProcessesByDocumentType(documentType,licenseIds);
        for (ScanProcess scanProcess : scanProcesses) {
            findDocumentsResult.getScanIds().add(scanProcess.getScanId());
        }
        return findDocumentsResult;
    }

    /**
     * Maps the three operation modes to their pending statuses by string comparison; any other
     * mode gives an empty string.
     */
    private String getStatusByOperationMode(String mobbScanOperationMode) {
        String status = "";
        if (mobbScanOperationMode.equals(MobbScanOperationMode.SCAN_BOTH_SIDES.toString())) {
            status = ScanProcess.ScanProcessStatus.PENDING_BOTH_SIDES.toString();
        } else if (mobbScanOperationMode.equals(MobbScanOperationMode.SCAN_ONLY_FRONT.toString())) {
            status = ScanProcess.ScanProcessStatus.PENDING_FRONT_SIDE.toString();
        } else if (mobbScanOperationMode.equals(MobbScanOperationMode.SCAN_ONLY_BACK.toString())) {
            status = ScanProcess.ScanProcessStatus.PENDING_BACK_SIDE.toString();
        }
        return status;
    }

    /**
     * Starts from the factory's document for the type and replaces it with the parsed one when the
     * factory provides a reader for that type; otherwise the factory's document is returned as is.
     */
    private IDDocument getIDCardByJSON(String path, MobbScanDocumentType documentType, MobbScanDocumentSide side) {
        IDDocument idDocument = MobbScanDocumentFactory.getDocument(documentType);

        // Specific implementation for each document class
        ResultIDCard resultIDCard = MobbScanDocumentFactory.getResultIDCard(documentType);
        if (resultIDCard != null) {
            idDocument = resultIDCard.getIDCardByJSON(path, documentType, side);
        }
        return idDocument;
    }

    /**
     * The JSON path is samples folder, license, scan id and validation type plus ".json", with no
     * separator after samplesFolder, so callers pass a folder ending in one.
     */
    public ResultMobbScanValidation getMobbScanValidation(String samplesFolder, String license, String scanId,
                                                          String mobbScanValidationType) {

        String jsonPath = samplesFolder + license + File.separator + scanId + File.separator
                + mobbScanValidationType + ".json";

        // v2
        return readMobbScanValidationJSON(jsonPath);
    }

    /**
     * Returns a default OK/VALIDATE_SUCCESS object when the file is missing, and overwrites code
     * and description from the file when present. The validation details are copied only when the
     * file has a "validation" object. The result is null only after an IOException or
     * ParseException.
     */
    private ResultMobbScanValidation readMobbScanValidationJSON(String jsonPath) {

        ResultMobbScanValidation mobbScanValidation = new ResultMobbScanValidation("OK",
                "VALIDATE_SUCCESS");

        File jsonFile = null;
        Object object;
        JSONParser parser = new JSONParser();
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            jsonFile = new File(jsonPath);
            if (jsonFile.exists()) {
                fileInputStream = new FileInputStream(jsonFile);
                // The file is read as UTF-8 whatever the platform default charset is.
                inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
                object = parser.parse(inputStreamReader);
                JSONObject idObject = (JSONObject) object;
                mobbScanValidation.setCode((String) idObject.get("code"));
                mobbScanValidation.setDescription((String) idObject.get("description"));
                if (idObject.containsKey("validation")) {
                    idObject = (JSONObject) idObject.get("validation");
                    mobbScanValidation.setScanId((String) idObject.get("scanId"));
                    mobbScanValidation.setScore((Double) idObject.get("score"));
                    mobbScanValidation.setState(MobbScanValidationState.getMobbScanValidationState((String) idObject.get("state")));
                    mobbScanValidation.setType(MobbScanValidationType.getMobbScanValidationType((String) idObject.get("type")));
                    return mobbScanValidation;
                }
            }
            return mobbScanValidation;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped stream, so the stream is closed directly
            // only when creating the reader failed.
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                } else if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Checks for samplesFolder/scanId/imageName, adding ".jpg" unless the name already ends with
     * it, so "X" and "X.jpg" check the same file.
     */
    private boolean imageExists(String samplesFolder, String scanId, String imageName) {
        String imageFullPath = samplesFolder + File.separator + scanId + File.separator + imageName;
        if (!imageFullPath.endsWith(".jpg")) {
            imageFullPath = imageFullPath + ".jpg";
        }
        File image = new File(imageFullPath);
        return image.exists();
    }

    /**
     * Same lookup as imageExists but with the ".mp4" extension added when missing.
     */
    private boolean videoExists(String samplesFolder, String scanId, String jsonVideoName) {
            String videoLivenessFullPath = samplesFolder + File.separator + scanId + File.separator + jsonVideoName;
            if (!videoLivenessFullPath.endsWith(".mp4")) {
                videoLivenessFullPath = videoLivenessFullPath + ".mp4";
            }
            File video = new File(videoLivenessFullPath);
            return video.exists();
    }

    /**
     * Returns an empty list when serverUrl is null. URLs for the document type's available images
     * omit the extension, while the four fixed optical analysis images keep their ".jpg" name.
     * Segments are joined with the platform file separator.
     */
    public List<String> getURLImages(String serverUrl, String samplesFolder, String licenseId, String scanId,
                                  MobbScanDocumentType mobbScanDocumentType) {
        List<String> imageURLList = new ArrayList<String>();

        if (serverUrl != null) {
            String fullLicensePath = samplesFolder + File.separator + licenseId;
            for (MobbScanImageType mobbScanImageType : MobbScanDocumentFactory.getAvailableImages(
                    mobbScanDocumentType)) {
                if (imageExists(fullLicensePath, scanId, mobbScanImageType.toString())) {
                    imageURLList.add(serverUrl + File.separator + scanId + File.separator + "images" +
                            File.separator + mobbScanImageType);
                }
            }

            List<String> opticalAnalysisImages = new ArrayList<>();
            opticalAnalysisImages.add(MobbScanValidationType.ESPIDCardV2_KINEGRAM+"-ON.jpg");
            opticalAnalysisImages.add(MobbScanValidationType.ESPIDCardV2_KINEGRAM+"-OFF.jpg");
            opticalAnalysisImages.add(MobbScanValidationType.ESPIDCardV2_LASER_MARK+"-LEFT.jpg");
            opticalAnalysisImages.add(MobbScanValidationType.ESPIDCardV2_LASER_MARK+"-RIGHT.jpg");

            for (String opticalAnalysisImage : opticalAnalysisImages) {

                if (imageExists(fullLicensePath, scanId, opticalAnalysisImage)) {
                    imageURLList.add(serverUrl + File.separator + scanId + File.separator + "images" +
                            File.separator + opticalAnalysisImage);
                }
            }
        }

        return imageURLList;
    }

    /**
     * Null when serverUrl is null or VIDEO_LIVENESSVideo.mp4 is absent from the scan folder; the
     * URL itself omits the extension.
     */
    public String getURLVideoLiveness(String serverUrl, String samplesFolder, String licenseId, String scanId) {

        String videoURL = null;
        String videoName = MobbScanValidationType.VIDEO_LIVENESS.toString() +
                IDENTITY_VERIFICATION_VIDEO_SUFIX;
        String evidenceFullPath = samplesFolder + File.separator + licenseId;
        if ((serverUrl != null) && (videoExists(evidenceFullPath, scanId, videoName))) {
            videoURL = serverUrl + File.separator + scanId + File.separator + EVIDENCE_NAME +
                    File.separator + videoName;
        }
        return videoURL;
    }

    /**
     * Same as getURLVideoLiveness but for the preprocessed video name.
     */
    public String getURLPreprocessedVideoLiveness(String serverUrl, String samplesFolder, String licenseId,
                                                  String scanId) {

        String videoURL = null;
        String videoName = MobbScanValidationType.VIDEO_LIVENESS.toString() +
                IDENTITY_VERIFICATION_PREPROCESSED_VIDEO_SUFIX;
        String evidenceFullPath = samplesFolder + File.separator + licenseId;

        if ((serverUrl != null) && (videoExists(evidenceFullPath, scanId, videoName))) {
            videoURL = serverUrl + File.separator + scanId + File.separator + EVIDENCE_NAME +
                    File.separator + videoName;
        }
        return videoURL;
    }

    /**
     * Delegates straight to the DAO count.
     */
    public long countScanProcesses(String documentType, List<String> licenseIds) {
        return scanProcessDAO.count(documentType,licenseIds);
    }

    /**
     * Compares canonical paths, which resolve ".." segments and links, so a scan id such as "../x"
     * that leaves the base folder returns false. The length check rejects the base folder itself:
     * with base "/s/", file "/s/lic/id" is inside, while "/s" is not. An IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(String baseFolder, File file) {
        try {
            String base = new File(baseFolder).getCanonicalPath();
            // The separator is restored only when baseFolder was given with one, because
            // getCanonicalPath drops trailing separators.
            if ((baseFolder.endsWith(File.separator) || baseFolder.endsWith("/")) && !base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(base) && filePath.length() > base.length();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes only the folder's direct children and then the folder. File.delete does not remove a
     * non-empty subfolder, and the folder itself then stays as well; delete results are ignored.
     */
    private static void deleteFolder(File folder) {
        File[] files = folder.listFiles();
        if(files!=null) {
            for(File f: files) {
                f.delete();
            }
        }
        folder.delete();
    }

    /**
     * Rejects null or empty ids first. The database record is deleted before any file work, so an
     * empty samplesFolder or a missing sample folder still removes the record but returns ERROR.
     * The detection session folder is removed when present and never changes the result.
     */
    public Result deleteDocument(String licenseId, String scanId, String samplesFolder) {
        Result result;
        if (licenseId != null && licenseId.length() > 0 && scanId!=null && scanId.length()>0) {
            ScanProcess scanProcess =
                    scanProcessDAO.getScanProcessByScanId(scanId);
             if (scanProcess != null) {
                 LOG.info("Deleting scan process "+scanId+ " from data base");
                 scanProcessDAO.delete(scanProcess);

                if (!StringUtils.isEmpty(samplesFolder)) {
                    // samplesFolder is joined to licenseId without a separator, so it must end
                    // with one to match the layout used by the readers above.
                    final File mobbscanSampleDir = new File(samplesFolder + licenseId + File.separator + scanId + File.separator);
                    LOG.info("Trying to delete MobbScan sample directory = " + mobbscanSampleDir.getAbsolutePath());
                     if (isInsideFolder(samplesFolder, mobbscanSampleDir) && (mobbscanSampleDir.exists())
                             && (mobbscanSampleDir.isDirectory())) {
                         ScanProcessService.deleteFolder(mobbscanSampleDir);
                         result = new Result("OK", "DELETE_DOCUMENT_SUCCESS");
                     } else {
                         result = new Result("ERROR", "ERROR_SCAN_ID_DOES_NOT_EXIST");
                     }

                    final File detectionSessionDir = new File(samplesFolder + licenseId + File.separator + DETECTION_SESSION_FOLDER_NAME + File.separator +  scanId + File.separator);
                    LOG.info("Trying to delete MobbScan detectionSession directory = " + detectionSessionDir.getAbsolutePath());
                     if (isInsideFolder(samplesFolder, detectionSessionDir) && (detectionSessionDir.exists())
                             && (detectionSessionDir.isDirectory())) {
                         ScanProcessService.deleteFolder(detectionSessionDir);
                     } else {
                         LOG.debug("MobbScan detectionSession directory not exists = " + detectionSessionDir.getAbsolutePath());
                     }
                 } else {
                     result = new Result("ERROR", "ERROR_SCAN_ID_DOES_NOT_EXIST");
                 }
             } else {
                 result = new Result("ERROR", "ERROR_SCAN_ID_DOES_NOT_EXIST");
             }
        } else {
            result = new Result("ERROR", "ERROR_SCAN_ID_DOES_NOT_EXIST");
        }
        return result;
    }

    public void setUserDAO(UserDAO userDAO) {
        this.userDAO = userDAO;
    }

    public void setScanProcessDAO(ScanProcessDAO scanProcessDAO) {
        this.scanProcessDAO = scanProcessDAO;
    }

    /**
     * Adds the time since startScanTime to the stored total, e.g. a total of 1200 with 800 ms
     * elapsed becomes 2000. An unknown scan id changes nothing.
     */
    public void updateTotalProcessTime(String scanId, long startScanTime) {
        long endTime = System.currentTimeMillis();
        ScanProcess scanProcess = scanProcessDAO.getScanProcessByScanId(scanId, true);
        if (scanProcess != null) {
            long processTotal = scanProcess.getScanTimeTotal() + (endTime - startScanTime);
            scanProcess.setScanTimeTotal(processTotal);
            scanProcessDAO.update(scanProcess);
        }
    }

    /**
     * Stores the state string as given; getFaceMatchingResult later decides whether the CSV export
     * looks up a score.
     */
    public void updateProcessFaceMatchingResult(String scanId, String facialMatchingState) {
        ScanProcess scanProcess = scanProcessDAO.getScanProcessByScanId(scanId, true);
        if (scanProcess != null) {
            scanProcess.setFaceMatchingResult(facialMatchingState);
            scanProcessDAO.update(scanProcess);
        }
    }

    /**
     * Accumulates across calls: a stored 300 plus a time of 150 becomes 450.
     */
    public void updateScanProcessOCRTime(String scanId, long time) {
        ScanProcess scanProcess = scanProcessDAO.getScanProcessByScanId(scanId, true);
        if (scanProcess != null) {
            long ocrTimeTotal = scanProcess.getScanTimeOCR() + time;
            scanProcess.setScanTimeOCR(ocrTimeTotal);
            scanProcessDAO.update(scanProcess);
        }
    }

    /**
     * Overwrites rather than adds, unlike the total and OCR times.
     */
    public void setScanTimeBack(String scanId, long scanTime) {
        ScanProcess scanProcess = scanProcessDAO.getScanProcessByScanId(scanId, true);
        if (scanProcess != null) {
            scanProcess.setScanTimeBack(scanTime);
            scanProcessDAO.update(scanProcess);
        }
    }

    /**
     * Overwrites the front-side time, as setScanTimeBack does for the back side.
     */
    public void setScanTimeFront(String scanId, long scanTime) {
        ScanProcess scanProcess = scanProcessDAO.getScanProcessByScanId(scanId, true);
        if (scanProcess != null) {
            scanProcess.setScanTimeFront(scanTime);
            scanProcessDAO.update(scanProcess);
        }
    }
    /**
     * Reads "faceMatching" from the verification scores, accepting Double or Long; absent or other
     * types give 0. Values from 0 to 1 are treated as fractions and scaled to a percentage, so
     * 0.87 gives 87 and 1 gives 100, while 92 stays 92 and negatives are kept.
     */
    private double getFaceMatchingScoreFromVideoVerificationResult(ResultIdentityVerification resultIdentityVerification){

        double score = 0;
        Object faceMatchingValue = resultIdentityVerification.getScores().get("faceMatching");

        if (faceMatchingValue instanceof Double) {
            score = (double) faceMatchingValue;
        } else if (faceMatchingValue instanceof Long) {
            score = (long) faceMatchingValue;
        }

        if (score >= 0 && score <= 1) {
            score = score*100;
        }

        return score;
    }
}
