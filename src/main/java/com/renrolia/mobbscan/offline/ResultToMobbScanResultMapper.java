/*
 * Passes the scanned IDDocument back unchanged; both scanDocument methods send their result
 * through it.
 */
package com.renrolia.mobbscan.offline;

import com.renrolia.mobbscan.document.IDDocument;

public class ResultToMobbScanResultMapper {

	static IDDocument toMobbScanResult(IDDocument doc){
		return doc;
	}
	
}
