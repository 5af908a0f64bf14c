/*
 * Front-side parser for Italian driving licenses that reads numbered field labels: "1." surname,
 * "2." name, "3." date of birth, "5." personal number. Nationality becomes ITA when the ITALIANA
 * legend appears, before the parent sets the issuing state. Date of issuing falls back to scanning
 * the lines after the date-of-birth line, so setDateOfBirth must run first to record that position
 * in the shared static field.
 */
package com.renrolia.mobbscan.document.ita.drivinglicense.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.eur.drivinglicense.parser.EURDrivingLicenseFrontParser;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ITADrivingLicenseFrontParser extends EURDrivingLicenseFrontParser {
	static final Logger LOG = LoggerFactory.getLogger(ITADrivingLicenseFrontParser.class);
	
	/**
	 * Index of the line where setDateOfBirth last found a valid date, read by setDateOfIssuing.
	 * Because it is static, every instance shares it, and it keeps its value between documents
	 * until the next valid date of birth.
	 */
	private static int dateOfBirthPos = -1;

	public ITADrivingLicenseFrontParser() {
		super();
	}

	public ITADrivingLicenseFrontParser(NameSurnameCorrector nameSurnameCorrector) {
		super();
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	@Override
	protected String getDatePattern(String countryShortCodeISO3166)
	{
		return "[0-9]{2}[/. ][0-9]{2}[/. ][0-9]{4}";
	}

	@Override
	protected void setIssuingState(List<String> lines, IDDocumentHelper idDocumentHelper) {
		for(String line : lines) {
			// Lines are checked only until a nationality has been validated, so the first line
			// carrying the legend wins.
			if(!idDocumentHelper.getValidationNationality().equals(MobbScanValidationState.VALID)){
				setNationality(line, idDocumentHelper);
			}
		}
		super.setIssuingState(lines, idDocumentHelper);
	}

	@Override
	protected void setNameSurname(List<String> lines, IDDocumentHelper idDocumentHelper) {
		boolean nameFound = false;
		boolean surnameFound = false;

		for (String line : lines) {
			// Field labels "1." and "2." may be read with a comma. The surname or name is taken
			// from the first space to the end of the line, or from after the two-character label
			// when the line has no space.
			if (line.contains("1.") || line.contains("1,") || line.contains("2.") || line.contains("2,")) {
				int startIndex = line.indexOf(" ");
				if (startIndex < 0) {
					startIndex = 2;
				}
				if (line.startsWith("1")) {
					surnameFound = true;
					idDocumentHelper.setSurname(line.substring(startIndex).trim());
				} else if (line.startsWith("2")) {
					nameFound = true;
					idDocumentHelper.setName(line.substring(startIndex).trim());
				}
			}
		}
		if (nameFound && surnameFound) {
			idDocumentHelper.setValidationNameSurname(MobbScanValidationState.VALID);
		}
	}

	@Override
	protected String getIssuingStateLegend() {
		return "ITALIANA";
	}

	@Override
	protected String getIssuingStateConstant() {
		return "ITA";
	}

	@Override
	protected void setNationality(String line, IDDocumentHelper idDocumentHelper) {
		// With no match nothing is written, and any earlier nationality and validation stay as
		// they were.
		if(contains(line, getIssuingStateLegend()))
		{
			idDocumentHelper.setNationality(this.getIssuingStateConstant());
			idDocumentHelper.setValidationNationality(MobbScanValidationState.VALID);
		}
	}

	@Override
	protected void setDateOfBirth(List<String> lines, IDDocumentHelper idDocumentHelper) {
		for (int index=0;index<lines.size();index++) {
			String line = lines.get(index);
			
			if (line.contains("3.")) {
				// Example: "3. 12/05/1980" matches "12/05/1980", which becomes "12051980" once
				// separators are stripped.
				Pattern pattern = Pattern.compile("[0-9]{2}[/. ][0-9]{2}[/. ][0-9]{4}");
				Matcher matcher = pattern.matcher(line);
				String date = null;
				String dateRaw = null;
				
				if (matcher.find()) {
					dateRaw = line.substring(matcher.start(), matcher.end()).replaceAll("[,-./ ]", "");
					
					date = this.formatDate(dateRaw, true);
					
					// A failed date sets NOT_VALID but the loop goes on, so a later "3." line can
					// still set VALID and stop the search.
					if (date != null && checkDateOfBirth(date)) {
						idDocumentHelper.setDateOfBirth(date);
						idDocumentHelper
						.setValidationDateOfBirth(MobbScanValidationState.VALID);
					
						dateOfBirthPos = index; 
						break;
					} else {
						idDocumentHelper
						.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
					}
				}
			}
		}		
	}
	
	@Override
	protected void setDateOfIssuing(List<String> lines, IDDocumentHelper idDocumentHelper) {
		super.setDateOfIssuing(lines, idDocumentHelper);
		
		// The fallback runs only when the parent left the issuing validation unset, and only once
		// a date of birth is VALID.
		if (idDocumentHelper.getValidationDateOfIssuing() == null) {
			Pattern pattern = Pattern.compile(getDatePattern(idDocumentHelper.getNationality()));
			Matcher matcher;
			String date = null;
			String dateRaw = null;
			
			if (idDocumentHelper.getValidationDateOfBirth() != null 
				&& idDocumentHelper.getValidationDateOfBirth().equals(MobbScanValidationState.VALID)) {
				
				// If dateOfBirthPos is still -1, scanning starts at the first line.
				int index = dateOfBirthPos;
				
				while(true) {					
					index++;
					
					if (index >= lines.size()) {
						break;
					}
					
					String line = lines.get(index);
					matcher = pattern.matcher(line);

					// The first later line with a matching date ends the search, whether or not it
					// passes checkIssuingDate.
					if (matcher.find()) {
						dateRaw = line.substring(matcher.start(), matcher.end()).replaceAll("[,-./ ]", "");
						
						date = this.formatDate(dateRaw, false);
						
						if (date != null && checkIssuingDate(date)) {
							idDocumentHelper.setDateOfIssuing(date);
							idDocumentHelper
							.setValidationDateOfIssuing(MobbScanValidationState.VALID);
							
							break;
						} else {
							idDocumentHelper
							.setValidationDateOfIssuing(MobbScanValidationState.NOT_VALID);
							
							break;
						}
					}					
				}
			}
		}
	}

	@Override
	protected void setPersonalNumber(List<String> lines, IDDocumentHelper idDocumentHelper) {

		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			// Example: "5. AB123" gives "AB123", while a bare "5." takes the whole next line
			// instead. Later "5." lines overwrite earlier results.
			if (line.startsWith("5.")) {

				// If PersonalNumber is in the line
				if (line.trim().length() > 2)
					idDocumentHelper.setPersonalNumber(line.replaceAll("5\\.", "").trim());
				else if (i + 1 < lines.size()) { // If result is in the next
					idDocumentHelper.setPersonalNumber(lines.get(i + 1).trim());
				}
			}
		}
		// The personal number is always marked NOT_CHECKED, whether or not a value was found.
		idDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);

	}

}
