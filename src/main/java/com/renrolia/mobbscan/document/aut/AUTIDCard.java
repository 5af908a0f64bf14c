/*
 * Austrian ID card document type that reports having no personal number.
 */
package com.renrolia.mobbscan.document.aut;

import com.renrolia.mobbscan.document.IDDocument;

public class AUTIDCard extends IDDocument {

	public AUTIDCard() {}

	@Override
	public boolean hasPersonalNumber() {
		return false;
	}

}
