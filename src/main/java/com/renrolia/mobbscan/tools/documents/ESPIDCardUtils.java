/*
 * Recognises addresses that open with one of a fixed list of abbreviated street-type prefixes.
 */
package com.renrolia.mobbscan.tools.documents;

public class ESPIDCardUtils {


	/**
	 * Is spanish address.
	 *
	 * @param address the address
	 * @return true, if successful
	 */
	public static boolean isESPAddress(String address){
		// An empty or one-character address returns false without any check, and a null address
		// throws from length().
		if(address.length()>1){

			//Check if address is among ESP prefix list
			final String[] esp_prefixes = {
					"C. ", "AVDA. ", "PSEO. ", "CMNO. ", "PL. ",
					"PLZA. ", "CRTA. ", "RUA. ", "LGAR. ",
					"TSIA. ", "AD. ", "AL. ", "AP. ", "AV. ",
					"BL. ", "BO. ", "CH. ", "CL. ", "CM. ",
					"CR. ", "CS. ", "CT. ", "GL. ", "GR. ",
					"LG. ", "MC. ", "MN. ", "MZ. ", "PB. ", "PE. ",
					"PG. ", "PJ. ", "PR. ", "PS. ", "PZ. ", "RB. ",
					"RD. ", "RU. ", "TR. ", "UR. ", "ARR. ", "AVD. ",
					"B. ", "BLVR. ", "CALL. ", "CAMP. ", "CARR. ",
					"CARRET. ", "CERR. ", "COST. ", "CTA. ",
					"ENS. ", "EXTR. ", "GTA. ", "G. ", "INT. ",
					"P. ", "PJE. ", "PZA. ", "PRAD. ", "PRET. ",
					"PTE. ", "RBLA. ", "RIB. ", "RDA. ", "R. ",
					"VER. ", "VDA. "};

			// Matching is case-sensitive and needs the period and the trailing space, so "AVDA.
			// MAYOR 3" passes but "AVDA MAYOR" and "avda. mayor" do not; the first match returns.
			for (String prefix : esp_prefixes){
				if(address.startsWith(prefix)){
					return true;
				}
			}
		}
		return false;
	}

}
