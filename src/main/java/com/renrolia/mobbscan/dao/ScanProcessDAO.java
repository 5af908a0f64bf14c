/*
 * Persistence contract for ScanProcess records: lookup by scan id, insert, update and delete, plus
 * queries that list, page, count or date-filter scans for a set of licence ids or for a single
 * licence. Document type, status and date bounds serve as extra filters on several of the queries.
 */
package com.renrolia.mobbscan.dao;

import com.renrolia.mobbscan.pojos.ScanProcess;

import java.sql.Timestamp;
import java.util.List;

public interface ScanProcessDAO {
	public ScanProcess getScanProcessByScanId(String scanId,
			boolean scanDetails);

	public ScanProcess getScanProcessByScanId(String scanId);

	public long insert(ScanProcess scanProcess);

	/**
	 * toScanDate and onlyPendingStatus narrow the incomplete scans returned for one licence.
	 */
	public List<ScanProcess> findIncompleteScan(String licenseId,
			Timestamp toScanDate, boolean onlyPendingStatus);

	public void delete(ScanProcess scanProcess);

	public void update(ScanProcess scanProcess);

	public List<ScanProcess> listScanProcesses(List<String> licenseIds);

	public List<ScanProcess> listScanProcessesByDocumentType(
			String documentType, List<String> licenseIds);

	/**
	 * count and offset page the result, and sortIndex with sortOrder chooses the ordering; the
	 * dates arrive here as strings, unlike the Timestamp bounds that findScanProcessBetweenDates
	 * takes.
	 */
	public List<ScanProcess> listScanProcessesPaginated(List<String> state,
			int count, int offset, int sortIndex, String sortOrder, String userId, String startDate,
			String endDate, String documentType);

	public List<ScanProcess> findScanProcessBetweenDates(String licenseId,
			Timestamp startDate, Timestamp endDate, String documentType,
			String status);

	/**
	 * Takes the same two filters as listScanProcessesByDocumentType, but returns a number instead
	 * of the records.
	 */
	public long count(String documentType, List<String> licenseIds);
}
