/*
 * Reads a two-line TD2 machine readable zone into an IDDocumentHelper. It fills in the issuing
 * state, names, document number, birth and expiry dates, sex and optional personal number, and
 * sets a validation state for each. parseMRZTD2 sends each 36-character line to the line-1 or
 * line-2 parser. It then rebuilds the MRZ text from the corrected fields and runs the composite
 * check digit. Each field block is skipped once its validation state is VALID, so a helper passed
 * in again with a new reading only re-reads the fields that are still unconfirmed. The line-2
 * parser branches on the issuing state already stored in the helper, with separate handling for
 * FRA, ROU and DEU.
 */
package com.renrolia.mobbscan.document.iddocumentmrz.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.document.passport.PassportUtilCommons;
import com.renrolia.mobbscan.document.rou.CNPValidator;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;

/**
 * Only static methods are declared. parseMRZTD2 and validateMRZTD2 are public, and the private
 * helpers are called from parseMRZTD2 in a fixed order.
 */
public abstract class MRZParserTD2 extends MRZParser {

  /**
   * Mutates and returns the helper it receives. If the list does not hold exactly two entries,
   * nothing is read or changed. A line's role is decided by checkIsFirstLineTD2, not by its
   * position, so a swapped pair still reaches the right parser. Composition and validation run
   * even when neither entry passed validLength.
   */
  public static IDDocumentHelper parseMRZTD2(final IDDocumentHelper idDocument, final List<String> lines) throws Exception {
    IDDocumentHelper idDocumentMRZ = idDocument;
    final int FIRST_LINE_LENGTH = 36;

    if (lines.size() == 2) {
      if (MRZParserUtils.validLength(lines.get(0), FIRST_LINE_LENGTH)) {
        if (!PassportUtilCommons.checkIsFirstLineTD2(lines.get(0))) {
          idDocumentMRZ = parseMRZTD2Line2(idDocumentMRZ, lines.get(0));
        } else {
          idDocumentMRZ = parseMRZTD2Line1(idDocumentMRZ, lines.get(0));
        }
      }

      if (MRZParserUtils.validLength(lines.get(1), FIRST_LINE_LENGTH)) {
        if (PassportUtilCommons.checkIsFirstLineTD2(lines.get(1))) {
          idDocumentMRZ = parseMRZTD2Line1(idDocumentMRZ, lines.get(1));
        } else {
          idDocumentMRZ = parseMRZTD2Line2(idDocumentMRZ, lines.get(1));
        }
      }

      // Composition has to follow both parsers because it concatenates the mrzLine1 and mrzLine2
      // they stored. validateMRZTD2 reads the raw fields and check digits that parseMRZTD2Line2
      // saved.
      composeMRZTD2Lines(idDocumentMRZ);
      validateMRZTD2(idDocumentMRZ);
    }
    return idDocumentMRZ;
  }

  /**
   * Takes the issuing state from characters 2 to 5 and the name field from character 5 to the end,
   * then composes mrzLine1. The state is read again only while it is not VALID, but the names are
   * read again on every call. The line must be long enough for substring(2, 5) and, for FRA,
   * substring(18).
   */
  private static IDDocumentHelper parseMRZTD2Line1(IDDocumentHelper idDocument, String line1) throws Exception {
    if (!idDocument.getValidationIssuingState().equals(MobbScanValidationState.VALID)) {
      // The forms "D<<" and "<D<" are mapped to "DEU" before the lookup, and a zero Levenshtein
      // distance to a known code marks the state VALID.
      String issuingState = StringCorrections.replaceNumberByLetter(line1.substring(2, 5));
      if (issuingState.equals("D<<") || issuingState.equals("D<<") || issuingState.equals("<D<")) {
        issuingState = "DEU";
      }
      LevenshteinResult issuingCountryLevenshteinResult = StringCorrections.nationalityByDistance(issuingState);

      // The corrected code is stored even at a non-zero distance, so the FRA, ROU and DEU branches
      // later compare against whatever was read.
      idDocument.setIssuingState(issuingState);
      if (issuingCountryLevenshteinResult.getDistance() == 0) {
        idDocument.setValidationIssuingState(MobbScanValidationState.VALID);
      } else {
        idDocument.setValidationIssuingState(MobbScanValidationState.NOT_VALID);
      }
    }

    idDocument.setNameTruncated(PassportUtilCommons.checkTruncatedName(line1));

    String name = line1.substring(5, (line1.length()));
    // Surname and given names are split on the double filler. For example, "SMITH<<JOHN<PAUL<<<<"
    // gives "SMITH" and "JOHN<PAUL", because String.split drops the trailing empty pieces. Single
    // fillers then become spaces, so the surname is "SMITH" and the given names come from "JOHN
    // PAUL".
    String[] nameSurnameArray = name.split("<<");

    // With fewer than two pieces, neither name is written, so any earlier values stay in the
    // helper, and both not-empty states become NOT_VALID.
    if (nameSurnameArray.length >= 2) {
      idDocument.setValidationNameNotEmpty(MobbScanValidationState.VALID);
      idDocument.setValidationSurnameNotEmpty(MobbScanValidationState.VALID);

      idDocument.setSurname(MRZParserUtils.basicNameCorrections(StringCorrections.replaceNumberByLetter(nameSurnameArray[0].replace("<", " ")).trim()));
      idDocument.setName(MRZParserUtils.basicNameCorrections(PassportUtilCommons.removeShortWords(StringCorrections.replaceNumberByLetter(nameSurnameArray[1].replace("<", " ")))));
    } else {
      idDocument.setValidationNameNotEmpty(MobbScanValidationState.NOT_VALID);
      idDocument.setValidationSurnameNotEmpty(MobbScanValidationState.NOT_VALID);
    }

    // For FRA, everything from index 18 onward, with the fillers removed, is kept as optional
    // upper-line data. composeMRZTD2Line1 writes it back only when it is exactly six characters
    // long.
    if (idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("FRA")) {
      idDocument.setMrzOptionalDataElementsUpplerLine(line1.substring(18).replaceAll("<", ""));
    }

    composeMRZTD2Line1(idDocument, line1);

    return idDocument;
  }

  private static void composeMRZTD2Line1(IDDocumentHelper idDocument, String line1) {
    String issuingState = (idDocument.getIssuingState() != null ? (idDocument.getIssuingState().equals("DEU") ? "D<<" : idDocument.getIssuingState()) : "???");
    String surname = (idDocument.getSurname() != null ? idDocument.getSurname().replaceAll(" ", "<") : "????????<????????");
    String name = (idDocument.getName() != null ? idDocument.getName().replaceAll(" ", "<") : "??????");

    String line1Composed = StringUtils.rightPad(("ID" + issuingState + surname + "<<" + name), MRZParserUtils.TD2_MRZ_LINE_LENGTH, "<");

    if (idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("FRA") && idDocument.getMrzOptionalDataElementsUpplerLine() != null && idDocument.getMrzOptionalDataElementsUpplerLine().length() == 6) {
      // For FRA, the padded line keeps its first 30 characters and the six stored characters are
      // appended, so the end of the line carries the optional data rather than name padding.
      line1Composed = line1Composed.substring(0, 30) + idDocument.getMrzOptionalDataElementsUpplerLine();
    }

    // The cut bounds the stored line when the concatenated names run past TD2_MRZ_LINE_LENGTH.
    line1Composed = line1Composed.substring(0, MRZParserUtils.TD2_MRZ_LINE_LENGTH);
    idDocument.setMrzLine1(line1Composed);
  }

  /**
   * Reads the data line. For most states the layout is: document number 0-9 with its check at 9,
   * nationality 10-13, birth date 13-19 with check 19, sex 20, expiry 21-27 with check 27,
   * optional data 28-34 with check 34, and the composite check at 35. For FRA the number fills
   * 0-12 with its check at 12, given names take 13-27, the birth date is 27-33 with check 33 and
   * sex is at 34. The line must hold at least 36 characters, or substring throws.
   */
  private static IDDocumentHelper parseMRZTD2Line2(IDDocumentHelper idDocument, String line2) {
    IDDocumentHelperDistances idDocumentDistances = idDocument.getDistances();

    if (!idDocument.getValidationNationality().equals(MobbScanValidationState.VALID)) {
      // For FRA the nationality is set to "FRA" whatever the characters say, because positions 10
      // to 13 fall inside the 12-character document number in that layout.
      String nationality = StringCorrections.replaceNumberByLetter(line2.substring(10, 13));
      if (nationality.equals("D<<") || nationality.equals("D<<") || nationality.equals("<D<")) {
        nationality = "DEU";
      } else if ((idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("FRA"))) {
        nationality = "FRA";
      }
      idDocument.setNationality(nationality);
      if (StringCorrections.nationalityByDistance(nationality).getDistance() == 0) {
        idDocument.setValidationNationality(MobbScanValidationState.VALID);
      } else {
        idDocument.setValidationNationality(MobbScanValidationState.NOT_VALID);
      }
    }

    // The first attempt depends on the state. FRA uses 12 characters with the check at 12, ROU
    // uses the raw nine characters, and other states use nine characters with O/U correction. If
    // the check digit fails, the O/U-corrected first nine characters are tried against the same
    // stored check digit.
    if (!idDocument.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID)) {
      String mrzDocumentNumber;
      if ((idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("FRA"))) {
        mrzDocumentNumber = PassportUtilCommons.replaceOuByZero(line2.substring(0, 12));
        //FRA document number has 12 characters, check digit follows it
        idDocument.setCheckDocumentNumber(StringCorrections.replaceLetterByNumber(line2.substring(12, 13)));
      } else if ((idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("ROU"))) {
        //ROU document number is taken without O/U correction
        mrzDocumentNumber = line2.substring(0, 9);
        idDocument.setCheckDocumentNumber(StringCorrections.replaceLetterByNumber(line2.substring(9, 10)));
      } else {
        mrzDocumentNumber = PassportUtilCommons.replaceOuByZero(line2.substring(0, 9));
        idDocument.setCheckDocumentNumber(StringCorrections.replaceLetterByNumber(line2.substring(9, 10)));
      }
      //check digit
      boolean checkDigitCorrect = MRZParserUtils.controlDigitIsCorrect(mrzDocumentNumber, idDocument.getCheckDocumentNumber());

      if (!checkDigitCorrect) {
        mrzDocumentNumber = PassportUtilCommons.replaceOuByZero(line2.substring(0, 9));
        checkDigitCorrect = MRZParserUtils.controlDigitIsCorrect(mrzDocumentNumber, idDocument.getCheckDocumentNumber());
      }

      if (checkDigitCorrect) {
        // Even with a matching check digit, a number holding more than four letters is rejected,
        // and nothing is stored for it.
        if (PassportUtilCommons.numberOfLetters(mrzDocumentNumber) > 4) {
          idDocument.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
          idDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
        } else {
          idDocument.setMrzDocumentNumber(mrzDocumentNumber);
          idDocument.setDocumentNumber(mrzDocumentNumber.replaceAll("<", ""));
          idDocument.setValidationDocumentNumber(MobbScanValidationState.VALID);
          idDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
        }
      } else {
        // On failure, the number with fillers stripped is still stored, but mrzDocumentNumber
        // keeps whatever it held before, possibly null. The composite check in validateMRZTD2 only
        // ever sees a number that passed.
        idDocument.setDocumentNumber(mrzDocumentNumber.replaceAll("<", ""));
        idDocument.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
        idDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
      }
    }
    // The birth date is YYMMDD, so "850312" gives year "85", month "03" and day "12". The raw six
    // digits and the check are stored before validation so that composeMRZTD2Line2 can rebuild the
    // field even when the date is rejected.
    if (!idDocument.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)) {

      String mrzDob;
      String checkDateOfBirth;
      if ((idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("FRA"))) {
        mrzDob = StringCorrections.replaceLetterByNumber(line2.substring(27, 33));
        checkDateOfBirth = StringCorrections.replaceLetterByNumber(line2.substring(33, 34));
      } else {
        mrzDob = StringCorrections.replaceLetterByNumber(line2.substring(13, 19));
        checkDateOfBirth = StringCorrections.replaceLetterByNumber(line2.substring(19, 20));
      }

      String year = mrzDob.substring(0, 2);
      String month = mrzDob.substring(2, 4);
      String day = mrzDob.substring(4, 6);

      idDocument.setMrzDob(mrzDob);
      idDocument.setCheckDateOfBirth(checkDateOfBirth);

      if (MRZParserUtils.validDate(day, month, year)) {
        idDocument.setValidationDateOfBirth(MobbScanValidationState.VALID);
      } else {
        idDocument.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
        idDocument.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
      }

      // Only a valid date gets a full year from completeYearDigitsOfBirth and is stored as
      // DD/MM/YYYY. validDate is called again with the four-digit year, while the check digit is
      // still computed over the raw six characters. The check state drops to NOT_VALID only from
      // NOT_CHECKED, so a state already set is not overwritten by this branch.
      if (MobbScanValidationState.VALID.equals(idDocument.getValidationDateOfBirth())) {
        year = StringCorrections.completeYearDigitsOfBirth(year);
        idDocument.setDateOfBirth(day + "/" + month + "/" + year);

        if (MRZParserUtils.controlDigitIsCorrect(mrzDob, checkDateOfBirth) && MRZParserUtils.validDate(day, month, year)) {
          idDocument.setValidationMRZCheckDateOfBirth(MobbScanValidationState.VALID);
        } else if (idDocument.getValidationMRZCheckDateOfBirth() == MobbScanValidationState.NOT_CHECKED) {
          idDocument.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
        }
      }
    }

    //FRA case -- given names from line 2
    if (idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("FRA")) {
      String mrzName = line2.substring(13, 27);
      String[] namePartsFRA = mrzName.split("<");
      String nameFRA = "";
      for (String nameSubstring : namePartsFRA) {
        if (!nameSubstring.isEmpty() && !nameSubstring.equals(" ") && !nameSubstring.equals("<")) {
          nameFRA += nameSubstring + " ";
        }
      }
      idDocument.setName(PassportUtilCommons.removeShortWords(nameFRA.trim()));
    }
    //End FRA - name

    if (!idDocument.getValidationGender().equals(MobbScanValidationState.VALID)) {
      // Sex is read at index 34 for FRA and at index 20 otherwise, and a zero-distance correction
      // is VALID. For DEU, a raw "<" is accepted as VALID with distance 0. For other states, a
      // non-zero distance leaves the validation state as it was, while the corrected value is
      // still stored.
      LevenshteinResult genderLevenshteinResult;
      if (idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("FRA")) {
        genderLevenshteinResult = StringCorrections.genderCorrectionWithDistance(line2.substring(34, 35));
      } else {
        genderLevenshteinResult = StringCorrections.genderCorrectionWithDistance(line2.substring(20, 21));
      }
      idDocument.setGender(genderLevenshteinResult.getResult());
      if (genderLevenshteinResult.getDistance() == 0) {
        idDocumentDistances.setGenderDistance(genderLevenshteinResult.getDistance());
        idDocument.setValidationGender(MobbScanValidationState.VALID);

      } else {
        if (idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("DEU")) {
          if (genderLevenshteinResult.getInput().equals("<")) {
            idDocument.setGender(genderLevenshteinResult.getInput());
            idDocumentDistances.setGenderDistance(0);
            idDocument.setValidationGender(MobbScanValidationState.VALID);
          } else {
            idDocument.setValidationGender(MobbScanValidationState.NOT_VALID);
          }
        }
      }
    }
    // Expiry is skipped both for FRA and when no issuing state is known, because the condition
    // requires a non-null state. The date is first stored as DD/MM/YY. It is replaced by the
    // four-digit-year form, and checkDocumentExpired is called, only once validDate accepts it.
    if (!idDocument.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)) {
      //FRA documents don't have DOE
      if (idDocument.getIssuingState() != null && !idDocument.getIssuingState().equals("FRA")) {
        String mrzDateOfExpiry = StringCorrections.replaceLetterByNumber(line2.substring(21, 27));
        String year = mrzDateOfExpiry.substring(0, 2);
        String month = mrzDateOfExpiry.substring(2, 4);
        String day = mrzDateOfExpiry.substring(4, 6);
        String checkDateOfExpiry = StringCorrections.replaceLetterByNumber(line2.substring(27, 28));
        idDocument.setMrzDoe(mrzDateOfExpiry);
        idDocument.setCheckDateOfExpiry(checkDateOfExpiry);

        //Basic Date Correction
        idDocument.setDateOfExpiry(day + "/" + month + "/" + year);

        if (idDocument.getCheckDateOfExpiry() == null) {
          checkDateOfExpiry = line2.substring(27, 28);
        }

        if (MRZParserUtils.validDate(day, month, year)) {
          idDocument.setValidationDateOfExpiry(MobbScanValidationState.VALID);
        } else {
          idDocument.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
          idDocument.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
        }
        if (MobbScanValidationState.VALID.equals(idDocument.getValidationDateOfExpiry())) {
          year = StringCorrections.completeYearDigitsValidTo(year);
          //Basic Date Correction
          idDocument.setDateOfExpiry(day + "/" + month + "/" + year);
          MRZParserUtils.checkDocumentExpired(idDocument);

          // As with the birth date, the check digit covers the raw six expiry characters, and
          // NOT_VALID is applied only over NOT_CHECKED.
          if (MRZParserUtils.controlDigitIsCorrect(mrzDateOfExpiry, checkDateOfExpiry) && MRZParserUtils.validDate(day, month, year)) {
            idDocument.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.VALID);
          } else if (idDocument.getValidationMRZCheckDateOfExpiry() == MobbScanValidationState.NOT_CHECKED) {
            idDocument.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
          }
        }
      }
    }

    // Optional personal number field (characters 28 to 34, check digit at 34)
    if (!idDocument.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID)) {
      String mrzPersonalNumber = line2.substring(28, 34);
      String checkPersonalNumber = line2.substring(34, 35);

      // The field is processed only when more than three non-filler characters remain. "12<<<<"
      // leaves the personal number untouched, while "1234<<" is checked.
      if (mrzPersonalNumber.replace("<", "").length() > 3) {
        if (idDocument.getIssuingState() != null && idDocument.getIssuingState().equals("ROU")) {
          //Rou numbers sometimes have letters mixed Oo0, all cases must be replaced by number for CNP.
          mrzPersonalNumber = StringCorrections.replaceOby0(StringCorrections.replaceLetterByNumber(line2.substring(28, 28 + 7)));

          // For ROU, seven characters from index 28 are taken. The first goes to
          // parseFirstCNPDigit, and the CNP is built as that digit, then the birth date code, then
          // the other six. For example, "1234567" splits into "1" and "234567". Without a known
          // birth date the CNP cannot be built, so the raw characters are stored and both states
          // stay NOT_CHECKED.
          String digit_7 = mrzPersonalNumber.substring(0, 1);
          final String digits_6 = mrzPersonalNumber.substring(1);
          //Set personal number info
          MRZParserUtils.parseFirstCNPDigit(idDocument, digit_7);
          if (idDocument.getDateOfBirth() != null) {
            //Set CNP data
            String dateOfBirthCode = MRZParserUtils.dateOfBirth2Code(idDocument.getDateOfBirth());

            String cnp = digit_7 + dateOfBirthCode + digits_6;

            idDocument.setCnp(mrzPersonalNumber);
            idDocument.setPersonalNumber(cnp);
            idDocument.setMrzPersonalNumber(mrzPersonalNumber);

            if (CNPValidator.isValid(cnp)) {
              idDocument.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
              //Set PersonalNumber  valid
              idDocument.setValidationPersonalNumber(MobbScanValidationState.VALID);
            } else {
              idDocument.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_VALID);
              idDocument.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
            }
          } else {
            idDocument.setCnp(mrzPersonalNumber);
            idDocument.setPersonalNumber(mrzPersonalNumber);
            idDocument.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
            idDocument.setValidationPersonalNumber(MobbScanValidationState.NOT_CHECKED);
          }
        } else {
          // For other states, the six characters are checked against the digit at index 34. A pass
          // stores the number with fillers removed and keeps the raw field and its check for
          // recomposition.
          if (MRZParserUtils.controlDigitIsCorrect(mrzPersonalNumber, checkPersonalNumber)) {
            idDocument.setCheckPersonalNumber(checkPersonalNumber);
            //Remove < character = space
            idDocument.setPersonalNumber(mrzPersonalNumber.replace("<", ""));
            idDocument.setMrzPersonalNumber(mrzPersonalNumber);
            idDocument.setValidationPersonalNumber(MobbScanValidationState.VALID);
            idDocument.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
          }
          // Else of correct control digit personal number, could not be present due optionality or simply not valid data
          else if (!checkPersonalNumber.equals("<") && !checkPersonalNumber.equals("0")) {
            idDocument.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
            idDocument.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_VALID);
          } else {
            //Empty or zero check digit: personal number not checked
            idDocument.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
          }

        }
      }
    }

    // CHECKS FOR PERSONAL NUMBER ONLY PRESENT IN CERTAIN COUNTRIES
    if (idDocument.getIssuingState() != null) {
      // States without a personal number clear it after parsing, even if it was validated above.
      // The MRZ keeps the optional data, which the composite check digit and line 2 need.
      if (!PassportUtilCommons.checkPassportContainsPersonalNumber(idDocument.getIssuingState())) {
        idDocument.setPersonalNumber(null);
        idDocument.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
      }
    }

    // The composite check digit at index 35 is stored on every call, not only while unconfirmed,
    // because validateMRZTD2 compares against it after each parse.
    idDocument.setCheckComposite(StringCorrections.replaceLetterByNumber(line2.substring(35, 36)));

    composeMRZTD2Line2(idDocument, line2);
    return idDocument;
  }

  private static void composeMRZTD2Line2(IDDocumentHelper idDocument, String line2) {
    String line2Composed;
    String issuingState = idDocument.getIssuingState();
    String documentNumber = "";
    String checkDocumentNumber = "";
    String nationality = "";
    String dateOfBirthComposed = "999999";
    String gender = "";
    String dateOfExpiryComposed = "999999";
    String personalNumberComposed = "";
    String checkPersonalNumberComposed = "";
    String checkComposite = "";

    if (issuingState != null && idDocument.getIssuingState().equals("FRA")) {
      if (idDocument.getDocumentNumber() != null) {
        documentNumber = idDocument.getDocumentNumber();
        // FRA numbers are padded to 12 characters before the check digit is appended, so "123456"
        // becomes "123456<<<<<<" followed by its check.
        if (documentNumber.length() != 12) {
          documentNumber = StringUtils.rightPad(documentNumber, 12, "<");
        }
        checkDocumentNumber = idDocument.getCheckDocumentNumber();
        documentNumber += checkDocumentNumber;
      } else {
        documentNumber = "0000000000000";
      }
      String name = "??????";
      String dateOfBirth = "9999999";
      dateOfBirthComposed = idDocument.getMrzDob() != null ? (idDocument.getMrzDob() + idDocument.getCheckDateOfBirth()) : dateOfBirth;
      dateOfBirthComposed = StringUtils.rightPad(dateOfBirthComposed, 7, "?");
      gender = "M";
      if (idDocument.getName() != null) {
        if (idDocument.getName().contains(" ")) {
          // Multi-word given names are joined with double fillers, so "MARIE ANNE" becomes
          // "MARIE<<ANNE". A single word has no spaces and is kept as it is.
          name = idDocument.getName().replaceAll(" ", "<<");
        } else {
          name = idDocument.getName().replaceAll(" ", "<");
        }
      }
      if (idDocument.getGender() != null) {
        gender = idDocument.getGender();
      }

      if (idDocument.getCheckComposite() != null) {
        checkComposite = idDocument.getCheckComposite();
      } else {
        checkComposite = "0";
      }
      // The filler run between the names and the birth date is sized as the line length minus
      // every other part, so the birth date, sex and composite check always end the line. With a
      // 36-character line, a 13-character number, "MARIE<<ANNE" and 7+1+1 trailing characters, 36
      // - 24 - 9 = 3 fillers are inserted.
      line2Composed = documentNumber + name +
        StringUtils.rightPad("", MRZParserUtils.TD2_MRZ_LINE_LENGTH - (documentNumber.length() + name.length()) - (dateOfBirthComposed.length() + gender.length() + checkComposite.length()), "<") +
        dateOfBirthComposed +
        gender + checkComposite;

    } else {
      if (idDocument.getDocumentNumber() != null) {
        documentNumber = idDocument.getDocumentNumber();
        if (documentNumber.length() != 9) {
          documentNumber = StringUtils.rightPad(documentNumber, 9, "<");
        }
        checkDocumentNumber = idDocument.getCheckDocumentNumber();
        documentNumber += checkDocumentNumber;
      } else {
        documentNumber = "0000000000";
      }
      if (idDocument.getNationality() == null) {
        nationality = "XXX";
      } else {
        nationality = idDocument.getNationality().equals("DEU") ? "D<<" : idDocument.getNationality();
      }
      String dateOfBirth = "9999999";
      dateOfBirthComposed = idDocument.getMrzDob() != null ? (idDocument.getMrzDob() + idDocument.getCheckDateOfBirth()) : dateOfBirth;
      dateOfBirthComposed = StringUtils.rightPad(dateOfBirthComposed, 7, "?");

      gender = "M";
      if (idDocument.getGender() != null) {
        gender = idDocument.getGender();
      }
      String dateOfExpiry = "9999999";
      dateOfExpiryComposed = idDocument.getMrzDoe() != null ? (idDocument.getMrzDoe() + idDocument.getCheckDateOfExpiry()) : dateOfExpiry;
      dateOfExpiryComposed = StringUtils.rightPad(dateOfExpiryComposed, 7, "?");
      if (idDocument.getMrzPersonalNumber() != null && !idDocument.getMrzPersonalNumber().equals("")) {
        personalNumberComposed = idDocument.getMrzPersonalNumber();
        if (idDocument.getCheckPersonalNumber() != null) {
          checkPersonalNumberComposed = idDocument.getCheckPersonalNumber();
          personalNumberComposed += checkPersonalNumberComposed;
        }
      } else {
        //Empty personal number with a zero check digit keeps the trailing 0
        if (idDocument.getCheckPersonalNumber() != null && idDocument.getCheckPersonalNumber().equals("0") ||
          StringCorrections.replaceOby0(line2.substring(34, 35)).equals("0")) {
          // The seven-character form ending in "0" is used when the check digit is "0", either as
          // stored or as read at index 34 with O read as 0.
          personalNumberComposed = "<<<<<<0";
        } else {
          personalNumberComposed = "<<<<<<<";
        }
      }
      if (idDocument.getCheckComposite() != null) {
        checkComposite = idDocument.getCheckComposite();
      } else {
        checkComposite = "0";
      }

      // The parts follow the read order: number plus check (10), nationality (3), birth date plus
      // check (7), sex (1), expiry plus check (7), optional data plus check (7) and composite (1).
      // That totals 36 at nominal widths, and right padding fills any shortfall.
      line2Composed = StringUtils.rightPad(documentNumber + nationality + dateOfBirthComposed +
        gender + dateOfExpiryComposed + personalNumberComposed + checkComposite, MRZParserUtils.TD2_MRZ_LINE_LENGTH, "<");
    }

    line2Composed = line2Composed.substring(0, MRZParserUtils.TD2_MRZ_LINE_LENGTH);
    idDocument.setMrzLine2(line2Composed);
  }

  private static void composeMRZTD2Lines(IDDocumentHelper idDocument) {
    StringBuffer mrz = new StringBuffer("");
    if (idDocument.getMrzLine1() != null && idDocument.getMrzLine1().length() > 0) {
      String line1 = StringCorrections.removeAccents(idDocument.getMrzLine1(), idDocument.getNationality());
      mrz.append(line1);
    } else {
      mrz.append("????????????????????????????????????????????");
    }
    if (idDocument.getMrzLine2() != null && idDocument.getMrzLine2().length() > 0) {
      mrz.append(idDocument.getMrzLine2());
    } else {
      mrz.append("????????????????????????????????????????????");
    }

    idDocument.setMrz(mrz.toString());
  }

  /**
   * Skipped once the MRZ is VALID, so a later reading cannot lower it. The composite input is the
   * raw number, birth date, expiry and optional data, each followed by its check digit, with any
   * "null" text removed so that absent parts drop out. For FRA the input is the document number,
   * its check, the birth date and its check.
   */
  public static void validateMRZTD2(IDDocumentHelper idDoc) {
    if (!idDoc.getValidationMRZ().equals(MobbScanValidationState.VALID)) {
      String stringWithCheckToValidate = idDoc.getMrzDocumentNumber() + idDoc.getCheckDocumentNumber() +
        idDoc.getMrzDob() + idDoc.getCheckDateOfBirth() +
        idDoc.getMrzDoe() + idDoc.getCheckDateOfExpiry() +
        idDoc.getMrzPersonalNumber() + idDoc.getCheckPersonalNumber();
      stringWithCheckToValidate = stringWithCheckToValidate.replaceAll("null", "");
      String checkCompositeData = idDoc.getCheckComposite();
      // FRA control digit uses doc number and checkdigit and dob and cd dob
      if (idDoc.getIssuingState() != null && idDoc.getIssuingState().equals("FRA")) {
        stringWithCheckToValidate =
          idDoc.getDocumentNumber() +
            idDoc.getCheckDocumentNumber() + idDoc.getMrzDob() +
            idDoc.getCheckDateOfBirth();
      }
      // A failed composite check still gives a VALID output condition when checkMRZIsComplete
      // accepts the fields, but the MRZ itself stays NOT_VALID. A passing check makes both follow
      // checkMRZIsComplete.
      if (!MRZParserUtils.controlDigitIsCorrect(stringWithCheckToValidate, checkCompositeData)) {
        idDoc.setValidationMRZCheckComposite(MobbScanValidationState.NOT_VALID);
        idDoc.setValidationMRZ(MobbScanValidationState.NOT_VALID);
        if (MRZParserUtils.checkMRZIsComplete(idDoc)) {
          idDoc.setMrzOutputCondition(MobbScanValidationState.VALID);
        } else {
          idDoc.setCheckComposite(checkCompositeData);
          idDoc.setMrzOutputCondition(MobbScanValidationState.NOT_VALID);
        }
      } else {
        idDoc.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
        if (MRZParserUtils.checkMRZIsComplete(idDoc)) {
          idDoc.setMrzOutputCondition(MobbScanValidationState.VALID);
          idDoc.setValidationMRZ(MobbScanValidationState.VALID);
        } else {
          idDoc.setMrzOutputCondition(MobbScanValidationState.NOT_VALID);
          idDoc.setValidationMRZ(MobbScanValidationState.NOT_VALID);
        }
      }
      // FRA: a failed composite check is accepted when the FRA fields are complete
      if (idDoc.getIssuingState() != null && idDoc.getIssuingState().equals("FRA")) {
        // For FRA this block overrides the results above. A failed composite check is accepted
        // when checkMRZIsCompleteFRA passes, and a passing check sets all three states VALID
        // without any completeness test. The early return keeps the NOT_VALID states from being
        // overwritten.
        if (!MRZParserUtils.controlDigitIsCorrect(stringWithCheckToValidate, checkCompositeData)) {

          if (!MRZParserUtils.checkMRZIsCompleteFRA(idDoc)) {
            idDoc.setMrzOutputCondition(MobbScanValidationState.NOT_VALID);
            idDoc.setValidationMRZ(MobbScanValidationState.NOT_VALID);
            idDoc.setValidationMRZCheckComposite(MobbScanValidationState.NOT_VALID);
            return;
          }
        }
        idDoc.setMrzOutputCondition(MobbScanValidationState.VALID);
        idDoc.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
        idDoc.setValidationMRZ(MobbScanValidationState.VALID);

      }
    }

  }

}
