/*
 * Read-only source that returns every BlackList specimen record as one list.
 */
package com.renrolia.mobbscan.dao;

import com.renrolia.mobbscan.pojos.BlackList;

import java.util.List;

public interface BlackListDAO {

	public List<BlackList> getAllSpecimens();
}
