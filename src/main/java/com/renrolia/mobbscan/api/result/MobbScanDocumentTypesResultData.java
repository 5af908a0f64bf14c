package com.renrolia.mobbscan.api.result;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanDocumentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stores the list of available document types.
 *
 */
public class MobbScanDocumentTypesResultData {
	/**
	 * Stores the list of available documents
	 */
	private List<MobbScanDocumentType> availableDocuments = new ArrayList<MobbScanDocumentType>();

	/**
	 * Instantiates a data object containing the list of available documents
	 * @param availableDocuments
	 * 			The list of elements that we want to return
	 */
	public MobbScanDocumentTypesResultData(List<MobbScanDocumentType> availableDocuments) {
		this.availableDocuments = availableDocuments;
	}

	/**
	 * Returns the list of available document types
	 * @return ordered list of available document types
	 */
	public List<MobbScanDocumentType> getAvailableDocuments() {
        // The list given to the constructor may be null; then it is returned as null without
        // sorting or logging.
        if (null != this.availableDocuments) {
            // Sorts the stored list in place, so the caller's list passed to the constructor is
            // reordered too, and every call sorts again. Order is by toString(), for example "A"
            // before "B".
            Collections.sort(this.availableDocuments, new Comparator<MobbScanDocumentType>() {
                @Override
                public int compare(final MobbScanDocumentType object1, final MobbScanDocumentType object2) {
                    return object1.toString().compareTo(object2.toString());
                }
            });
            // Logged at warning level on every call with the list size, e.g. "Returning 3
            // available document types".
            Log.w("MobbScan", "Returning " + this.availableDocuments.size() + " available document types");
        }
		return this.availableDocuments;
	}

}
