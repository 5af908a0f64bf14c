package com.renrolia.mobbscan.xml;

import com.renrolia.mobbscan.tools.MobbScanValidationUtils;

import java.util.Arrays;

/**
 * This class holds the ISO 3166-1 alpha-3 country codes, the codes that MRZ nationality and
 * issuing-state fields carry.
 */
public class XML_ISO3166Data {

	public static String[] data = isoCodes();

	/**
	 * The ISO part of MobbScanValidationUtils.isoCountryCodes (the codes before the ones ICAO 9303
	 * adds, which start at "EUE"), in alphabetical order.
	 */
	private static String[] isoCodes() {
		// Copies the entries before "EUE". Without "EUE", indexOf gives -1, copyOf throws and the
		// class fails to initialise.
		String[] codes = Arrays.copyOf(MobbScanValidationUtils.isoCountryCodes,
				Arrays.asList(MobbScanValidationUtils.isoCountryCodes).indexOf("EUE"));
		// Only the copy is sorted; isoCountryCodes keeps its order.
		Arrays.sort(codes);
		return codes;
	}

	public String[] getData() {
		return data;
	}

}
