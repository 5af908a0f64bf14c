/*
 * Fetches the correction entries stored for one country code and one correction-type name.
 */
package com.renrolia.mobbscan.dao;

import com.renrolia.mobbscan.vo.DocumentCorrections;

import java.util.List;

public interface DocumentCorrectionsDAO {

	public List<DocumentCorrections> findReplacementWord(String countryCode, String typeCorrection);

}
