/*
 * Lookup contract for administrative divisions: all divisions for an ISO country code, or the
 * second-region divisions matched by a country code and a fourth-level value.
 */
package com.renrolia.mobbscan.dao;

import com.renrolia.mobbscan.vo.AdministrativeDivision;

import java.util.List;

public interface AdministrativeDivisionDAO {

	public List<AdministrativeDivision> findAdministrativeDivisionByCountryCode(
			String countryIsoCode);

	public List<AdministrativeDivision> findAdministrativeDivisionSecondRegionByFourthLevel(
			String countryCode, String fourthLevel);

}
