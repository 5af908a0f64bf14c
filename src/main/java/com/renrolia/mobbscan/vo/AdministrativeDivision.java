/*
 * A plain mutable record of one administrative division. It holds a Long id, a country code and
 * four nested levels, and each level is stored twice: once as a value and once as a matching Raw
 * string. Nothing checks or links the fields, so each one changes only through its own setter, and
 * every field stays null until it is set.
 */
package com.renrolia.mobbscan.vo;

/**
 * This object provides information about the administrative divisions of the
 * supported countries.
 * 
 */

public class AdministrativeDivision {
	
	/**
	 * Boxed Long, so an id that was never set reads as null rather than zero.
	 */
	private Long id;
	private String countryCode;
	private String firstLevel;
	/**
	 * Set separately from firstLevel, so setting one never updates the other; the same holds for
	 * the second, third and fourth level pairs.
	 */
	private String firstLevelRaw;
	private String secondLevel;
	private String secondLevelRaw;
	private String thirdLevel;
	private String thirdLevelRaw;
	private String fourthLevel;
	private String fourthLevelRaw;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getFirstLevel() {
		return firstLevel;
	}
	public void setFirstLevel(String firstLevel) {
		this.firstLevel = firstLevel;
	}
	public String getFirstLevelRaw() {
		return firstLevelRaw;
	}
	public void setFirstLevelRaw(String firstLevelRaw) {
		this.firstLevelRaw = firstLevelRaw;
	}
	public String getSecondLevel() {
		return secondLevel;
	}
	public void setSecondLevel(String secondLevel) {
		this.secondLevel = secondLevel;
	}
	public String getSecondLevelRaw() {
		return secondLevelRaw;
	}
	public void setSecondLevelRaw(String secondLevelRaw) {
		this.secondLevelRaw = secondLevelRaw;
	}
	public String getThirdLevel() {
		return thirdLevel;
	}
	public void setThirdLevel(String thirdLevel) {
		this.thirdLevel = thirdLevel;
	}
	public String getThirdLevelRaw() {
		return thirdLevelRaw;
	}
	public void setThirdLevelRaw(String thirdLevelRaw) {
		this.thirdLevelRaw = thirdLevelRaw;
	}
	public String getFourthLevel() {
		return fourthLevel;
	}
	public void setFourthLevel(String fourthLevel) {
		this.fourthLevel = fourthLevel;
	}
	public String getFourthLevelRaw() {
		return fourthLevelRaw;
	}
	public void setFourthLevelRaw(String fourthLevelRaw) {
		this.fourthLevelRaw = fourthLevelRaw;
	}

}
