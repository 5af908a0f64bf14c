/*
 * Extracts fields from the OCR text lines of the front of a European driving licence, with
 * Spanish, British and German layouts, into an IDDocumentHelper. parse runs one step per field and
 * skips any field whose validation state is already VALID. Each step scans the lines for numbered
 * labels such as 1., 2., 3., 4a, 4b, 5. and 9. Nationality is shared state: the issuing-state
 * legend or header text sets it, and later steps use it to choose the date pattern, the
 * personal-number rules and the licence-category table, so the call order in parse matters. Names
 * go through the injected NameSurnameCorrector, and dates are normalised to dd/MM/yyyy and checked
 * against the current date.
 */
package com.renrolia.mobbscan.document.eur.drivinglicense.parser;

import com.github.mpkorstanje.unicode.tr39confusables.Skeleton;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.EURDrivingLicenseConstants;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.eur.EURDrivingLicense;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class  EURDrivingLicenseFrontParser extends Parser {
	static final Logger LOG = LoggerFactory.getLogger(EURDrivingLicenseFrontParser.class);

	/**
	 * Supplies fuzzy name and surname matching. It must be set, through the constructor or the
	 * setter, before parse reaches the name step, because the no-argument constructor leaves it
	 * null.
	 */
	protected NameSurnameCorrector nameSurnameCorrector;

	public EURDrivingLicenseFrontParser(){}

	public EURDrivingLicenseFrontParser( NameSurnameCorrector nameSurnameCorrector){
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	/**
	 * Copies the raw OCR lines into a new list in their original order, without filtering or
	 * changing them.
	 */
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> lines = new ArrayList<String>();
		
		Iterator<String> iterator = this.getRawLines(documentRawData).iterator();
		
		while(iterator.hasNext()) {
			String line = iterator.next();
			
			lines.add(line);
		}
		
		return lines;
	}

	/**
	 * Does nothing unless doc is an IDDocumentHelper and there is at least one line. Any exception
	 * thrown by a step is logged and ends parsing, and fields already set by earlier steps stay as
	 * they are.
	 */
	public void parse(List<String> lines, IDDocument doc) {
		if (doc instanceof IDDocumentHelper) {
			IDDocumentHelper documentHelper = (IDDocumentHelper) doc;

			try {

				if (lines.size() > 0) {

					 // Issuing state runs first because a match also sets nationality to ESP,
					 // which later steps read.
					 if (documentHelper.getValidationIssuingState()==null || !documentHelper.getValidationIssuingState().equals(MobbScanValidationState.VALID)) {
						setIssuingState(lines, documentHelper);
					}


					// The name step may detect GBR or DEU from header lines. It must therefore
					// come before the date and personal-number steps, which choose their patterns
					// by nationality.
					if ( (documentHelper.getValidationNameSurname()==null)  || !documentHelper.getValidationNameSurname().equals(MobbScanValidationState.VALID) ) {
						setNameSurname(lines, documentHelper);
					}

					if ( documentHelper.getValidationDateOfBirth()==null || !documentHelper.getValidationDateOfBirth().equals(MobbScanValidationState.VALID)) {
						setDateOfBirth(lines, documentHelper);
					}

					if ( documentHelper.getValidationDateOfIssuing()==null || !documentHelper.getValidationDateOfIssuing().equals(MobbScanValidationState.VALID)) {
						setDateOfIssuing(lines, documentHelper);
					}

					if ( documentHelper.getValidationDateOfExpiry()==null || !documentHelper.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID)) {
						setDateOfExpiry(lines, documentHelper);
					}

					if (documentHelper.getValidationDateOfIssuing()==null || !documentHelper.getValidationDateOfIssuing().equals(MobbScanValidationState.VALID)) {
						setDateOfIssuing(lines, documentHelper);
					}

					if ( documentHelper.getValidationPersonalNumber()==null || !documentHelper.getValidationPersonalNumber().equals(MobbScanValidationState.VALID) ) {
						setPersonalNumber(lines, documentHelper);
					}

					// Categories are parsed on every call, with no validation-state guard, and are
					// appended to the document's list.
					setDrivingLicensesTypes(lines, documentHelper);

				}

			} catch (Exception e) {
				LOG.error("Error parsing EURDrivingLicense document", e);
			}
		}
	}

	/**
	 * Uses the first line matching the overridable legend regex. On a match it sets the issuing
	 * state and nationality ESP and marks both VALID; with no match nothing changes.
	 */
	protected void setIssuingState(List<String> lines, IDDocumentHelper documentHelper) {
		for (String line : lines) {
			Matcher matcher = Pattern.compile(getIssuingStateLegend()).matcher(line);

			if (matcher.find()) {

					documentHelper.setIssuingState(getIssuingStateConstant());
					documentHelper.setValidationIssuingState(MobbScanValidationState.VALID);

					documentHelper.setNationality("ESP");
					documentHelper.setValidationNationality(MobbScanValidationState.VALID);

					break;

			}
		}
	}

	
	/**
	 * Collects name candidates in line order and treats a line labelled 2. as the surname
	 * candidate. It then resolves them by nationality: on the Spanish path, entries 0, 1 and 2
	 * become first surname, second surname and name; for GBR the first of exactly two entries
	 * becomes the surname; for DEU all entries are joined into the surname.
	 */
	protected void setNameSurname(List<String> lines, IDDocumentHelper documentHelper) {

		List<String> possibleNames = new ArrayList<String>();

		String possibleSurname = null;

		boolean nameLineDetected = false;

		for (String line : lines) {

			// Ñ is folded to N so the text survives the later filter that keeps only ASCII letters
			// and spaces.
			line = line.replaceAll("Ñ", "N");

			// Skips digit-heavy lines unless they carry a 1. or 2. label. Example: 12.05.1980 has
			// 8 digits in 10 characters, a rate of 0.8, so it is skipped; 1. GARCIA has a rate of
			// 1/9, about 0.11, so it is kept. An empty line gives 0/0, which is NaN for floats,
			// fails the comparison and is skipped.
			if (!(digitRate(line) < 0.15) && !line.contains("2.") && !line.contains("1.")) continue;

			// Once a line looks like the field-1 label, later short lines are no longer discarded
			// as noise in the non-GBR branch.
			if (line.contains("1.") || line.startsWith("L ") || line.startsWith("L. ") || line.startsWith("1")) {
				nameLineDetected = true;
			}

			// Nationality is inferred from header text only while it is still unknown, so a value
			// set by the issuing-state step is kept.
			if(documentHelper.getNationality() == null){
				setNationality(line,documentHelper);
			}

			if (null != documentHelper.getNationality() && documentHelper.getNationality().equals("GBR")){
				if (line.startsWith("1.")){
					// replaceAll takes a regex, so the dot is a wildcard and any 1 followed by any
					// character is removed wherever it occurs.
					line = line.replaceAll("1.", "").trim();
					if( !line.isEmpty() && !line.equals("")) {
						possibleNames.add(StringCorrections.replaceNumberByLetter(line.toUpperCase()));
					}
				}
				if(line.startsWith("2.")){
					line = line.replaceAll("2.", "").trim();
					if( !line.isEmpty() && !line.equals("")) {
						possibleSurname = StringCorrections.replaceNumberByLetter(line.toUpperCase());
						// For GBR the field-2 text is also kept as the second entry, which the
						// two-entry check below relies on.
						possibleNames.add(possibleSurname);
					}
				}

			} else {
				// Before any field-1 label is seen, lines of three characters or fewer are treated
				// as noise.
				if (!nameLineDetected && line.length() <= 3) {
					continue;
				}

				// Drops header lines using fuzzy matching, so a short line with one OCR error,
				// such as ESPAMA for ESPANA, still counts as a header.
				if (line.length() > 2 &&
						!contains(line, "ESPANA") &&
						!contains(line, "ESPAÑA") &&
						!contains(line, "ESPARA") &&
						!contains(line, "PERMISO") &&
						!contains(line, "CONDUCCION") &&
						!contains(line, "REINO") &&
						!contains(line, "DRIVING LICENCE") &&
						!contains(line, "TRWYDDED YRRU") &&
						!contains(line, "FUHRERSCHEIN")&&
						!contains(line, "BUNDESREPUBLIK DEUTSCHLAND")
						) {

					if (line.startsWith("L ") || line.startsWith("L. ") || line.startsWith("1, ") || line.startsWith("1.") || line.startsWith("1")) {
						// Strips the label variants. The last replaceAll removes every remaining 1
						// in the line, not only a leading one.
						line = line.replaceAll("L ", "").replaceAll("L\\. ", "").replaceAll("1\\, ", "").replaceAll("1.", "").replaceAll("1", "");
					}



					// A later 2. line replaces an earlier surname candidate.
					if (line.startsWith("2.")) {

						line = line.replaceAll("2.", "").trim().toUpperCase();

						possibleSurname = StringCorrections.replaceNumberByLetter(line);

						// For German layouts, scanning stops at the surname once at least one name
						// entry exists, so any lines below are ignored.
						if("DEU".equals(documentHelper.getNationality()) && possibleNames.size() > 0 ) {
							break;
						}

					} else {
						possibleNames.add(StringCorrections.replaceNumberByLetter(line.trim().toUpperCase()));
					}
				}
			}
		}

		// The 2. candidate is reduced to ASCII letters and spaces and sent through the given-name
		// correction.
		if (possibleSurname != null) {
			possibleSurname = possibleSurname.replaceAll("[^A-Za-z ]+", "").trim();
			this.nameCorrections(possibleSurname, documentHelper);
		}
		if (possibleNames.size() > 0) {

			// Any nationality other than GBR or DEU, including null, takes the Spanish path.
			// Nationality is forced to ESP for the corrector calls and restored at the end, while
			// the issuing state stays ESP.
			if(!"GBR".equals(documentHelper.getNationality()) && !"DEU".equals(documentHelper.getNationality())) {
				String nationality = documentHelper.getNationality();
				documentHelper.setNationality("ESP");
				documentHelper.setIssuingState("ESP");

				String possibleName = possibleNames.get(0);

				possibleName = possibleName.replaceAll("[^A-Za-z ]+", "").trim();

				/*
				 *
				 *  Set first surname
				 *
				 */

				this.nameSurnameCorrector.firstNameCorrections(documentHelper, possibleName, (int) Math.ceil(possibleName.length() * 0.3), true);

				// Tolerance is 30 percent of the length rounded up; for example, GARCIA has 6
				// letters, giving ceil(1.8) = 2. If the best distance exceeds 1, the text is
				// retried without spaces, still using the tolerance from the spaced length. If
				// that retry is not exact, the raw text is stored.
				if (documentHelper.getDistances().getFirstSurnameDistance() > 1) {
					this.nameSurnameCorrector.firstNameCorrections(documentHelper, possibleName.replaceAll(" ", ""), (int) Math.ceil((possibleName.length()) * 0.3), true);

					if (documentHelper.getDistances().getFirstSurnameDistance() != 0) {
						documentHelper.setFirstSurname(possibleName);
					}
				}

				/*
				 *
				 *  Set second surname
				 *
				 */

				if (possibleNames.size() >= 2) {

					// The second entry goes through the same two-step correction as the second
					// surname.
					possibleName = possibleNames.get(1);
					possibleName = possibleName.replaceAll("[^A-Za-z ]+", "").trim();

					this.nameSurnameCorrector.secondNameCorrections(documentHelper, possibleName, (int) Math.ceil(possibleName.length() * 0.3), true);

					if (documentHelper.getDistances().getSecondSurnameDistance() > 1) {
						this.nameSurnameCorrector.secondNameCorrections(documentHelper, possibleName.replaceAll(" ", ""), (int) Math.ceil((possibleName.length()) * 0.3), true);

						if (documentHelper.getDistances().getSecondSurnameDistance() != 0) {
							documentHelper.setSecondSurname(possibleName);
						}
					}
				}

				// Runs after both surname steps so it sees their final values.
				this.nameSurnameCorrector.mergeSurnames(documentHelper);

				/*
				 *
				 *  Set name
				 *
				 */
				if (possibleNames.size() >= 3) {

					possibleName = possibleNames.get(2);
					possibleName = possibleName.replaceAll("[^A-Za-z ]+", "").trim();

					nameCorrections(possibleName, documentHelper);
				}
				documentHelper.setNationality(nationality);

			}else {
				String surname = "";

				// GBR takes the first of exactly two entries; with any other count the surname
				// becomes empty. The only other nationality reaching here is DEU, which joins
				// every entry with spaces.
				if( null != documentHelper.getNationality() && documentHelper.getNationality().equals("GBR")) {
					if (possibleNames.size() == 2) {
						surname = possibleNames.get(0);
					}
				}else{
					for(String name : possibleNames){
						surname += name + " ";
					}
				}
				documentHelper.setSurname(surname.trim());

			}


		}
	}

	/**
	 * Leaves nationality unchanged when neither header is found, so the caller tries again on the
	 * next line.
	 */
	protected void setNationality(String line, IDDocumentHelper documentHelper) {
		if(contains(line,"DRIVING LICENCE") || contains(line,"TRWYDDED YRRU") ){
			documentHelper.setNationality("GBR");
			documentHelper.setValidationNationality(MobbScanValidationState.VALID);
		} else
		if(contains(line,"FUHRERSCHEIN") ||
				contains(line,"BUNDESREPUBLIK DEUTSCHLAND")
				
				){
			documentHelper.setNationality("DEU");
			documentHelper.setValidationNationality(MobbScanValidationState.VALID);
		}

	}

	/**
	 * Uses the same strategy as the surnames: correct with 30 percent tolerance, retry without
	 * spaces if the distance exceeds 1, and store the raw text if the retry is still inexact.
	 */
	private void nameCorrections(String name, IDDocumentHelper documentHelper){
		this.nameSurnameCorrector.nameCorrection(documentHelper, name, (int) Math.ceil(name.length() * 0.3), true,true);

		if (documentHelper.getDistances().getNameDistance() > 1) {
			this.nameSurnameCorrector.nameCorrection(documentHelper, name.replace(" ", ""), (int) Math.ceil((name.length()) * 0.3), true,true);

			if (documentHelper.getDistances().getNameDistance() != 0) {
				documentHelper.setName(name);
			}
		}
	}

	/**
	 * True when toFind is a substring, or when the whole line is within one edit of it. The fuzzy
	 * part only helps lines about as long as toFind, since a longer line is many edits away.
	 */
	protected boolean contains(String line, String toFind) {
		return line.contains(toFind) || StringUtils.getLevenshteinDistance(line, toFind) <= 1 ? true : false;
	}

	
	/**
	 * Fraction of characters that are digits, from 0 to 1; an empty line yields NaN.
	 */
	protected float digitRate(String line) {
		String onlyDigits = line.replaceAll("\\D", "");
		
		return (float) onlyDigits.length() / line.length();
	}

	/**
	 * Only lines containing the country name or a 3. label are searched. The first date found is
	 * stripped of separators, expanded with birth-year rules and must give an age of at least 16.
	 * A failing line marks the field NOT_VALID but scanning goes on, and a later valid line
	 * overwrites it. Example: 3. 15.03.1985 gives 15031985, then 15/03/1985.
	 */
	protected void setDateOfBirth(List<String> lines, IDDocumentHelper documentHelper) {
		for (String line : lines) {


				Matcher matcherCountry = Pattern.compile("ESPA[NÑR]A").matcher(line);


				if (matcherCountry.find() || line.contains("3.")) {

					Matcher matcherDate = Pattern.compile(getDatePattern(documentHelper.getNationality())).matcher(line);


					if (matcherDate.find()) {
						// The class [,-./ ] removes commas, hyphens, dots, slashes and spaces,
						// because ,-. is a range covering exactly those three characters.
						String dob = line.substring(matcherDate.start(), matcherDate.end()).replaceAll("[,-./ ]", "");

						dob = this.formatDate(dob,true);

						if(dob != null && this.checkDateOfBirth(dob)) {
							documentHelper.setDateOfBirth(dob);
							documentHelper.setValidationDateOfBirth(MobbScanValidationState.VALID);

							break;
						}else{
							documentHelper.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
						}
					}
				}


		}
	}

	/**
	 * German layouts use a two-digit year, as in 15.03.85, while others need four digits. The
	 * separator may be a hyphen, dot or space, but not a slash.
	 */
	protected String getDatePattern(String nationality){
		return "DEU".equals(nationality) ? "[0-9]{2}[-. ][0-9]{2}[-. ][0-9]{2}" : "[0-9]{2}[-. ][0-9]{2}[-. ][0-9]{4}";
	}

	/**
	 * Acts on the first line that has a date and a 4b or b. label; lines with a date but no label
	 * are skipped. The date is searched only after the label, so in 4a.01.01.20204b.01.01.2030 the
	 * issue date is not taken. Once such a line is found the loop ends, even if no date follows
	 * the label.
	 */
	protected void setDateOfExpiry(List<String> lines, IDDocumentHelper documentHelper) {
		Pattern patternDate = Pattern.compile(getDatePattern(documentHelper.getNationality()));
		Pattern patternDateOfExpiry = Pattern.compile(getDatePattern(documentHelper.getNationality()));

		for (String line : lines) {
			// Spaces are removed and the text lowercased, so labels match as 4b and b., and a
			// space can never act as a date separator here.
			line = line.replaceAll(" ", "").toLowerCase();

			Matcher matcherDate = patternDate.matcher(line);

			if (matcherDate.find()) {
				//Might contain date of expiry

				String lineSubstring = "";
				Matcher matcherDateOfExpiry = null;


				if (line.contains("4b")) {
					lineSubstring = line.substring(line.indexOf("4b"));

					matcherDateOfExpiry = patternDateOfExpiry.matcher(lineSubstring);
				}else if (line.contains("b.")) {
					lineSubstring = line.substring(line.indexOf("b."));

					matcherDateOfExpiry = patternDateOfExpiry.matcher(lineSubstring);
				}else{
					continue;
				}

				if (matcherDateOfExpiry.find()) {

					String doe = lineSubstring.substring(matcherDateOfExpiry.start(), matcherDateOfExpiry.end()).replaceAll("[,-./ ]", "");

					doe = this.formatDate(doe,false);

					// Expiry is stored as VALID whenever it formats; a past date only affects the
					// not-expired state.
					if(doe != null) {

						documentHelper.setDateOfExpiry(doe);
						documentHelper.setValidationDateOfExpiry(MobbScanValidationState.VALID);

						if(this.checkExpiryDate(doe)){
							documentHelper.setValidationDocumentNotExpired(MobbScanValidationState.VALID);
						}else{
							documentHelper.setValidationDocumentNotExpired(MobbScanValidationState.NOT_VALID);
						}

					}
				}
				break;
			}
		}
	}

	/**
	 * Uses the first line that has a date and contains 4a, taking the first date anywhere in that
	 * line. Scanning stops there whether or not the date is accepted, and an issue date must not
	 * be in the future.
	 */
	protected void setDateOfIssuing(List<String> lines, IDDocumentHelper documentHelper) {
		Pattern patternDate = Pattern.compile(getDatePattern(documentHelper.getNationality()));

		for (String line : lines) {

				Matcher matcherDate = patternDate.matcher(line);

				if (matcherDate.find()) {

					if(line.contains("4a")) {

						String lineSubstring = line.substring(line.indexOf("4a"));

						String doi = line.substring(matcherDate.start(), matcherDate.end()).replaceAll("[,-./ ]", "");

						doi = this.formatDate(doi, false);

						if(doi != null && checkIssuingDate(doi)) {


							documentHelper.setDateOfIssuing(doi);
							documentHelper.setValidationDateOfIssuing(MobbScanValidationState.VALID);

						}else{
							documentHelper.setValidationDateOfIssuing(MobbScanValidationState.NOT_VALID);
						}
						break;
					}
				}
		}
	}

	/**
	 * For Spanish or unknown nationality, each line is uppercased and stripped of spaces, then
	 * searched for eight digits, a separator and a letter. For example, 12345678-Z gives number
	 * 12345678 and control letter Z for validateNIF. For GBR and DEU, the value follows a 5.
	 * label, or a line with the fixed prefix is taken whole.
	 */
	protected void setPersonalNumber(List<String> lines, IDDocumentHelper documentHelper) {
		for(int i = 0 ; i < lines.size() ; i++) {

			String line=lines.get(i);
			Pattern patternDni;

			if (null==documentHelper.getNationality() || "ESP".equals(documentHelper.getNationality())){
				patternDni = Pattern.compile("[0-9]{8}[-. ][A-Z]");
				line = line.toUpperCase().replaceAll(" ", "");
				Matcher matcher = patternDni.matcher(line);
				if (matcher.find()) {
					String nif = line.substring(matcher.start(), matcher.end()).replaceAll("[,-./ ]", "");

					if (nif.length() == 9) {
						String personalNumber = nif.substring(0, 8);
						String controlCharacter = nif.substring(8).toUpperCase();

						PersonalNumberCorrections.validateNIF(documentHelper, personalNumber, controlCharacter, nif, false);

						documentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);

						// Categories printed on the same line after 9. are parsed here, with 9.8
						// read as 9.B.
						if (line.contains("9.")) {
							String drivingLicenseLine = line.substring(line.indexOf("9."), line.length()).replaceAll("9.8", "9.B");
							List<String> listOfLines = new ArrayList<String>();
							listOfLines.add(drivingLicenseLine);
							setDrivingLicensesTypes(listOfLines,documentHelper);
						}
						break;
					}
				} else {
					patternDni = Pattern.compile("[0-9]{8}");
					matcher = patternDni.matcher(line);

					if (matcher.find()) {
						String nif = line.substring(matcher.start(), matcher.end()).replaceAll("[,-./ ]", "");

						if (nif.length() == 8) {
							String personalNumber = nif.substring(0, 8);
							String controlCharacter = (PersonalNumberCorrections.computeNIFLetter(personalNumber) + "").toUpperCase();

							PersonalNumberCorrections.validateNIF(documentHelper, personalNumber, controlCharacter, nif, false);

							// A computed letter comes from the digits alone, so the state stays
							// NOT_CHECKED and later lines can still supply a full match.
							documentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);

						}
					}
				}

				if(documentHelper.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID))
					break;
			}else if("GBR".equals(documentHelper.getNationality()) || "DEU".equals(documentHelper.getNationality())){
				// A bare 5. label takes the next line as the value. Because the loop goes on,
				// later 5. lines overwrite earlier ones.
				if(line.startsWith("5.")){
						if(line.trim().length()>2) {
							documentHelper.setPersonalNumber(line.replaceAll("5\\.", "").trim());
						}else{
							documentHelper.setPersonalNumber(lines.get(i+1).trim());
						}
				}else
				if(line.startsWith("MORGA75")) {
					documentHelper.setPersonalNumber(lines.get(i).trim());
					break;
				}
			}
		}
		// Runs after the loop on every path that reaches it, so the stored check state ends as
		// NOT_CHECKED.
		documentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
	}

	private void setDrivingLicensesTypes(List<String> lines, IDDocumentHelper documentHelper) {
		String drivingLicenseTypes = new String();
		for (String line : lines) {

			line=line.replaceAll("·",".");
				if(line.startsWith("9.")){
					drivingLicenseTypes=line.replaceAll("9.","").trim();
					if(drivingLicenseTypes.equals("8")){
						drivingLicenseTypes="B";
					}
					if(null==documentHelper.getNationality() || "ESP".equals(documentHelper.getNationality())) {
						drivingLicenseTypes=drivingLicenseTypes.replaceAll("I","1").replaceAll("l","1");
					}else if("GBR".equals(documentHelper.getNationality())) {
						drivingLicenseTypes=drivingLicenseTypes.replaceAll("t","f");
					}
					fillDrivingLicenseTypes(documentHelper, drivingLicenseTypes);
				}
		}
	}


	/**
	 * Chooses the category table by nationality, using the Spanish table for null, ESP and any
	 * unlisted value.
	 */
	private void fillDrivingLicenseTypes(IDDocumentHelper documentHelper, String text){
		String[] euDrivingLicenses = EURDrivingLicenseConstants.ESP_DRIVING_LICENSES;
		if(null==documentHelper.getNationality() || "ESP".equals(documentHelper.getNationality())) {
			euDrivingLicenses = EURDrivingLicenseConstants.ESP_DRIVING_LICENSES;
		}else if("GBR".equals(documentHelper.getNationality())) {
			euDrivingLicenses = EURDrivingLicenseConstants.GBR_DRIVING_LICENSES;
		}else if("DEU".equals(documentHelper.getNationality())) {
			euDrivingLicenses = EURDrivingLicenseConstants.DEU_DRIVING_LICENSES;
		}
		fillDrivingLicenseTypes(euDrivingLicenses, documentHelper, text);
	}

	/**
	 * Requires the document to be an EURDrivingLicense. Walks the table once in its own order,
	 * adding each entry whose skeleton is a prefix of the remaining text's skeleton and cutting
	 * its length from the front. Categories printed in a different order can be missed: if AM came
	 * before B in the table, text BAM would match B, and AM would never be retried.
	 */
	private void fillDrivingLicenseTypes(String[] euDrivingLicenses, IDDocumentHelper documentHelper, String text){
		EURDrivingLicense document = (EURDrivingLicense) documentHelper.getDocument();
		text = text.replaceAll("[,-./ ]", "");
		for(int i=0; i<euDrivingLicenses.length; i++) {
			String license=euDrivingLicenses[i].toString();
			// Skeleton maps characters that the Unicode confusables data treats as look-alikes to
			// one form, so OCR mix-ups between such characters still match.
			if(Skeleton.skeleton(text).startsWith(Skeleton.skeleton(license))){
				document.getDrivingLicenseTypes().add(license);
				text = text.substring(license.length(), text.length()).trim();
			}
		}
	}

	/**
	 * Eight or more characters are read as ddMMyyyy from the first eight. Exactly six are read as
	 * ddMMyy, with the century completed by the birth or validity rule. Any other length returns
	 * null, as does a result that does not validate as dd/MM/yyyy.
	 */
	protected String formatDate(String date, boolean isDateOfBirth){
	    String day = null;
	    String month = null;
	    String year = null;

	    if(date.length() >=8){
	    	day = date.substring(0,2);
	    	month = date.substring(2,4);
	    	year = date.substring(4,8);

        }else if(date.length() == 6){
	    	day = date.substring(0,2);
	    	month = date.substring(2,4);

	    	String yearSuffix = date.substring(4,6);


	    	if(isDateOfBirth){
	    		year = StringCorrections.completeYearDigitsOfBirth(yearSuffix);
			}else{
	    		year = StringCorrections.completeYearDigitsValidTo(yearSuffix);
			}
		}


	    String result = null;
	    if(day != null && month != null && year != null) {
            String auxResult = day + "/" + month + "/" + year;


            if(StringCorrections.isDateValidFormat(auxResult,"dd/MM/yyyy")){
                result = auxResult;
            }
        }

     	return result;

	}

	/**
	 * Reorders dd/MM/yyyy to yyyy/MM/dd and parses it as midnight, so a licence expiring today is
	 * already before now and yields false. A parse failure also yields false.
	 */
	protected boolean checkExpiryDate(String doe){
		String year = doe.substring(6);
		String month = doe.substring(3,5);

		String datePattern = "yyyy/MM/dd";

		String dateStr = year + "/" + month + "/" + doe.substring(0,2);

        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        boolean result = false;

        try {
            Date date = sdf.parse(dateStr);
            if (date.after(new Date())) {
                result = true;
            }else{
                result = false;
            }

        }catch (Exception e){
        	e.printStackTrace();
		}

        return result;
	}

	/**
	 * True when the date is not after now, so today's date passes. A parse failure yields false.
	 */
	protected boolean checkIssuingDate(String doi){
		String year = doi.substring(6);
		String month = doi.substring(3,5);

		String datePattern = "yyyy/MM/dd";

		String dateStr = year + "/" + month + "/" + doi.substring(0,2);

		SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
		boolean result = false;

		try {
			Date date = sdf.parse(dateStr);
			if (!date.after(new Date())) {
				result = true;
			}else{
				result = false;
			}

		}catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Age is the difference of calendar years only, so month and day are ignored: someone born in
	 * December 16 years ago passes in January. At least 16 is required, and a parse failure yields
	 * false.
	 */
	protected boolean checkDateOfBirth(String dob){
		String year = dob.substring(6);
		String month = dob.substring(3,5);

		String datePattern = "yyyy/MM/dd";

		String dateStr = year + "/" + month + "/" + dob.substring(0,2);

		SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
		boolean result = false;

		try {
			Date date = sdf.parse(dateStr);
			
			int age = new Date().getYear() - date.getYear(); 
			
			if (age >= 16) {
				result = true;
			}else{
				result = false;
			}

		}catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Overridable hook giving the issuing state written when the legend matches.
	 */
	protected String getIssuingStateConstant(){
		return "ESP";
	}

	/**
	 * Overridable hook giving the legend regex; its fifth letter may be N, Ñ or R.
	 */
	protected String getIssuingStateLegend(){
		return "ESPA[NÑR]A";
	}
}
