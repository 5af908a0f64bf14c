/*
 * Fills the inherited per-country name and surname maps only when a getter first asks for a
 * country. Each list comes from nameSurnameDAO on that first request, and the superclass getter
 * then reads it.
 */
package com.renrolia.mobbscan.offline;

import com.renrolia.mobbscan.service.NameSurnameService;
import com.renrolia.mobbscan.vo.NameSurname;

import java.util.List;

public class DynamicLoadingNameSurnameService extends NameSurnameService {

	@Override
	public List<NameSurname> getMenNames(String countryCode) {
		if (!menNames.containsKey(countryCode)) {
			// The DAO result is stored under the country code, so later calls for the same country
			// skip the query.
			menNames.put(countryCode, nameSurnameDAO.findMenNamesByCountryCode(countryCode));
		} 
		
		return super.getMenNames(countryCode);
	}
	
	@Override
	public List<NameSurname> getSurnames(String countryCode) {
		if (!surnames.containsKey(countryCode)){
			surnames.put(countryCode, nameSurnameDAO.findSurnamesByCountryCode(countryCode));
		}

		return super.getSurnames(countryCode);
	}

	@Override
	public List<NameSurname> getWomenNames(String countryCode) {
		if (!womenNames.containsKey(countryCode)) {
			womenNames.put(countryCode, nameSurnameDAO.findWomenNamesByCountryCode(countryCode));
		}
		
		return super.getWomenNames(countryCode);
	}
	
	/**
	 * Because loadData does nothing, no bulk load happens, and lists exist only for countries
	 * requested through the three getters.
	 */
	@Override
	public void loadData(){
		//empty
	}

}
