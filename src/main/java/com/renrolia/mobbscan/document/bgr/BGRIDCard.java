/*
 * Bulgarian ID card document type that reports carrying a personal number.
 */
package com.renrolia.mobbscan.document.bgr;

import com.renrolia.mobbscan.document.IDDocument;

public class BGRIDCard extends IDDocument {

	public BGRIDCard() {}

	@Override
	public boolean hasPersonalNumber() {
		return true;
	}

}
