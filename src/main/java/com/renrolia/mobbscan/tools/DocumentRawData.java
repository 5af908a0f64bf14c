/*
 * Abstract base whose subclasses must implement initSection to set up their section data.
 */
package com.renrolia.mobbscan.tools;

public abstract class DocumentRawData {

	public abstract void initSection();
	
}
