/*
 * Marks the HRV ID card as a document that carries a personal number.
 */
package com.renrolia.mobbscan.document.hrv;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * HRV ID card document
 */
public class HRVIDCard extends IDDocument {
	
	@Override
	public boolean hasPersonalNumber() {
		return true;
	}

}
