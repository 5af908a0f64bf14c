/*
 * Implements ScanProcessDAO with fixed results and no storage: insert and count return 0, every
 * lookup and list method returns null, and delete and update do nothing. No context or database is
 * touched, and no state is kept between calls.
 */
package com.renrolia.mobbscan.offline.data;

import com.renrolia.mobbscan.dao.ScanProcessDAO;
import com.renrolia.mobbscan.pojos.ScanProcess;

import java.sql.Timestamp;
import java.util.List;

/**
 * DAO implementation for ScanProcess entity
 */
public class ScanProcessDAOImpl implements ScanProcessDAO {

    /**
     * Returns 0 as the new id whatever entity is passed, and nothing is stored.
     */
    @Override
    public long insert(ScanProcess entity) {
        return 0;
    }

    @Override
    public ScanProcess getScanProcessByScanId(String scanId) {
        // Both lookups return null for any scanId, so callers must check for null.
        return null;
    }

    @Override
    public ScanProcess getScanProcessByScanId(String scanId, boolean withMedia) {
        return null;
    }

    @Override
    public void delete(ScanProcess sc) {
    }

    @Override
    public long count(String documentType, List<String> roles) {
        // Returns 0 for any documentType and roles.
        return 0;
    }

    @Override
    public void update(ScanProcess entity) {
    }

    /**
     * The paging and filter arguments are all ignored.
     */
    @Override
    public List<ScanProcess> listScanProcessesPaginated(List<String> roles, int pagination, int perPage, int totalResults, String documentType, String scanState, String nationality, String dateFrom, String dateTo) {
        // The result is null, not an empty list, so callers that iterate it must check for null
        // first; the same holds for every list method below.
        return null;
    }

    @Override
    public List<ScanProcess> listScanProcessesByDocumentType(String documentType, List<String> roles) {
        return null;
    }

    @Override
    public List<ScanProcess> listScanProcesses(List<String> roles) {
        return null;
    }

    @Override
    public List<ScanProcess> findIncompleteScan(String alias, Timestamp dateFrom, boolean fullAccess) {
        return null;
    }

    @Override
    public List<ScanProcess> findScanProcessBetweenDates(String alias, Timestamp timestampFrom, Timestamp timestampTo, String nationality, String documentType) {
        return null;
    }

}
