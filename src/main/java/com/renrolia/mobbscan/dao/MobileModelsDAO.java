/*
 * Supplies the full list of MobileModels records in one call.
 */
package com.renrolia.mobbscan.dao;

import com.renrolia.mobbscan.vo.MobileModels;

import java.util.List;

public interface MobileModelsDAO {

	public List<MobileModels> getMobileModels();

}
