/*
 * Gathers repeated personal-number readings for one document as a vote count and picks the most
 * frequent one. The count map belongs to each helper instance, starts empty and can be swapped
 * through its setter.
 */
package com.renrolia.mobbscan.document;

import java.util.HashMap;

@SuppressWarnings("serial")
public class COLIDCardHelper extends IDDocumentHelper {

	private HashMap<String, Integer> personalNumberCandidates = new HashMap<>();

	public COLIDCardHelper(IDDocument document) {
		super(document);
	}
	
	public HashMap<String, Integer> getPersonalNumberCandidates() {
		return personalNumberCandidates;
	}

	public void setPersonalNumberCandidates(
			HashMap<String, Integer> personalNumberCandidates) {
		this.personalNumberCandidates = personalNumberCandidates;
	}
	
	public void addPersonalNumber(String personalNumber)
	{
		// A repeated reading increments its count, while a new one starts at 1; a null reading is
		// counted too, since HashMap accepts a null key.
		if(personalNumberCandidates.containsKey(personalNumber))
		{
			personalNumberCandidates.put(personalNumber, personalNumberCandidates.get(personalNumber)+1);
		}
		else
		{
			personalNumberCandidates.put(personalNumber, 1);
		}
	}
	
	/**
	 * Returns the key with the highest count, or null when the map is empty. Only a strictly
	 * greater count replaces the current candidate, so with counts {A:2, B:2} the key the HashMap
	 * happens to iterate first is returned.
	 */
	public String getPersonalNumberCandidate()
	{
		String candidate = null;
		int max_candidate = 0;
		for (String key : personalNumberCandidates.keySet()) {

			int value = personalNumberCandidates.get(key);
			if (value > max_candidate)
			{
				candidate = key;
				max_candidate = value;
			}
		}
		return candidate;
	}

}
