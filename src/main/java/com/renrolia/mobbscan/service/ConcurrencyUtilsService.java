/*
 * Returns null for every resource path request and holds no state.
 */
package com.renrolia.mobbscan.service;

public class ConcurrencyUtilsService {

	public static String getAvailableResourcePath() {
		return null;
	}
}
