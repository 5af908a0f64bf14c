/*
 * Holds two mutable lists of ID document sections, one for the card front and one for the back,
 * which callers read and replace through getters and setters.
 */
package com.renrolia.mobbscan.service.td2.idcard;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class TD2IDCardDocumentService {

	private List<IDDocumentSection> backSections;
	private List<IDDocumentSection> frontSections;
	  
	/**
	 * Both lists start empty rather than null. The setters store whatever reference they are
	 * given, including null.
	 */
	public TD2IDCardDocumentService() {
		this.frontSections = new ArrayList<>();
		this.backSections = new ArrayList<>();
	}
	
	public List<IDDocumentSection> getBackSections() {
		return backSections;
	}

	public void setBackSections(List<IDDocumentSection> backSections) {
		this.backSections = backSections;
	}
	
	public List<IDDocumentSection> getFrontSections() {
		return frontSections;
	}

	public void setFrontSections(List<IDDocumentSection> frontSections) {
		this.frontSections = frontSections;
	}
}
