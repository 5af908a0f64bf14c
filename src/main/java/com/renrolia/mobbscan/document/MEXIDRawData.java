/*
 * IDDocumentRawData built from an existing instance through the base constructor, with a settable
 * reference to the IDDocument it serves.
 */
package com.renrolia.mobbscan.document;

public class MEXIDRawData extends IDDocumentRawData
{

	private IDDocument document;

	public MEXIDRawData(IDDocument document, IDDocumentRawData inRawData)
	{
		super(inRawData);
		this.document = document;
	}

	public IDDocument getDocument()
	{
		return document;
	}

	public void setDocument(IDDocument document)
	{
		this.document = document;
	}

}
