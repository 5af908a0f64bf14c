/*
 * ID document whose hasPersonalNumber always returns true; everything else comes from IDDocument.
 */
package com.renrolia.mobbscan.document.cub.idcard;

import com.renrolia.mobbscan.document.IDDocument;

public class CUBIDCard extends IDDocument {

	
	public CUBIDCard() {
		super(); 
	}
	
	@Override
	public boolean hasPersonalNumber() {
		return true;
	}
}
