/*
 * Lookup contract for the name lists of one country, with men's names, women's names and surnames
 * each fetched separately by ISO country code.
 */
package com.renrolia.mobbscan.dao;

import com.renrolia.mobbscan.vo.NameSurname;

import java.util.List;

public interface NameSurnameDAO {

	public List<NameSurname> findMenNamesByCountryCode(String countryIsoCode);

	public List<NameSurname> findWomenNamesByCountryCode(String countryIsoCode);

	public List<NameSurname> findSurnamesByCountryCode(String countryIsoCode);

}
