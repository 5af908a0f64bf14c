/*
 * Marks the HUN ID card as a document without a personal number.
 */
package com.renrolia.mobbscan.document.hun;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * HUN ID card document
 */
public class HUNIDCard extends IDDocument {
	
	@Override
	public boolean hasPersonalNumber() {
		return false;
	}

}
