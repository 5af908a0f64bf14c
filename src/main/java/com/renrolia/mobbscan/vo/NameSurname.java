package com.renrolia.mobbscan.vo;

/**
 * A name or surname of the dictionary of a country: its value as compared with the OCR text, its
 * raw form as written, and its ranking (lower is more frequent).
 */
public class NameSurname {

	private String countryCode;
	private String nameRaw;
	private String nameValue;
	/**
	 * Lower is more frequent. Stays 0 until setRanking is called.
	 */
	private int ranking;

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getNameRaw() {
		return nameRaw;
	}

	public void setNameRaw(String nameRaw) {
		this.nameRaw = nameRaw;
	}

	public String getNameValue() {
		return nameValue;
	}

	public void setNameValue(String nameValue) {
		this.nameValue = nameValue;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
}
