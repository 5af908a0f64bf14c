package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserUtils;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.LevenshteinSurnames;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ESIDCardV2MRZParser extends MRZParser {
  /**
   * Expected width of each MRZ line. Longer reads are realigned or padded to it, and composed
   * lines are cut or padded to it.
   */
  private static final int MRZ_LINE_LENGTH = 30;

  public ESIDCardV2MRZParser(){
    super();
  }

  public ESIDCardV2MRZParser(IDDocumentCorrections documentCorrections){
    super(documentCorrections);
  }

  @Override
  public List<String> getLines(DocumentRawData documentRawData) {
    // Spaces are stripped from each raw line before its length is checked, with the inherited
    // two-argument validLength. Only lines that also contain at least one '<' filler are kept, in
    // read order, because parseMRZ addresses them by position 0, 1 and 2.
    List<String> lines = new ArrayList<String>();
    for (String line : getRawLines(documentRawData)) {
      String lineRes = line.replace(" ", "");
      if (validLength(lineRes, MRZ_LINE_LENGTH)) {
        if (lineRes.contains("<")) {
          lines.add(lineRes);
        }
      }
    }
    return lines;
  }

  @Override
  public void parse(List<String> mrzOCR, IDDocument iddocument) {
    // Any exception thrown while parsing, including a ClassCastException when the document is not
    // an ESIDCard2, is printed and swallowed. The document keeps whatever was set before the
    // failure, and validateESIDCardV2 inside parseMRZ is skipped.
    try {
      parseMRZ((ESIDCard2) iddocument, mrzOCR);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Parses the three MRZ lines received into the document, swapping lines 1 and 2
   * when they seem to have been read in the wrong order.
   */
  public ESIDCard2 parseMRZ (ESIDCard2 esIDCard2Data, List<String> MRZlines) throws Exception {
    // With fewer than three lines nothing is parsed, but validation at the end still runs on the
    // fields left by earlier calls.
    if (MRZlines.size()>=3) {

      if (esIDCard2Data.getValidationMRZ()!=MobbScanValidationState.VALID) {

        String line1 = validLength(MRZlines.get(0))?MRZlines.get(0):null  ;
        String line2 = validLength(MRZlines.get(1))?MRZlines.get(1):null ;

        if (line1!=null && line2!=null) {

          if(checkLinesSwap( line1, line2, MRZlines)) {
            line1 = MRZlines.get(1);
            line2 = MRZlines.get(0);
          }
          esIDCard2Data = parseMRZLine1(esIDCard2Data, line1);

          line2 = fixedMRZLine2Fixed(line2);

          esIDCard2Data = parseMRZLine2(esIDCard2Data, line2);
        }
      }      

      if (validLengthLine3(MRZlines.get(2))) {
        esIDCard2Data = parseMRZLine3(esIDCard2Data, MRZlines.get(2));
      }

      // Runs after all three compose steps so the joined MRZ uses the freshly rebuilt lines; lines
      // not rebuilt on this call keep their earlier values.
      composeMRZLines(esIDCard2Data);

    }
    validateESIDCardV2(esIDCard2Data);

    return esIDCard2Data;
  }

  /** 
   * In some cases the MRZ line 2 has some characters detected before the characters
   * of the document's information MRZ line. This function tries to detect if this is
   * that case, and fix the line according to it.
   * @param line2
   * @return Fixed line 2 (if needed).
   */ 
  private String fixedMRZLine2Fixed(String line2) {
    // Only a line longer than 30 is touched, and at most one leading character is removed. For
    // example, a 31-character read starting with 'A' loses the 'A', but a read starting with a
    // digit is kept as is, because a digit may be the first digit of the birth date.
    if (line2.length()>MRZ_LINE_LENGTH) {
      // Drop a leading letter or <
      char firstChar= line2.charAt(0);
      if ( (Character.isLetter(firstChar)) || (firstChar == '<') ) {
        line2 = (String) line2.subSequence(1, line2.length());
      }
    }
    return line2;
  }

  /**
   * Checks the composite control digit and sets the global MRZ validation.
   */
  private void validateESIDCardV2 (ESIDCard2 esIDCard2Data) {

    if (esIDCard2Data.getValidationMRZ()!=MobbScanValidationState.VALID){
      // The composite input is the document number, personal number, birth date and expiry date,
      // with the control digits, concatenated in MRZ order. Any null field becomes the literal
      // text "null" through string concatenation.
      String MRZ = esIDCard2Data.getDocumentNumber()
          + esIDCard2Data.getControlDigitDocumentNumber()
          + esIDCard2Data.getPersonalNumber()
          + esIDCard2Data.getMrzDateOfBirth()
          + esIDCard2Data.getControlDigitDateOfBirth()
          + esIDCard2Data.getMrzDateValidTo()
          + esIDCard2Data.getControlDigitDateOfExpiry();

      String checkDigit = esIDCard2Data.getControlDigit();

      // This removes the "null" text produced by missing fields, so absent values drop out of the
      // composite input instead of adding four letters to it.
      MRZ = MRZ.replaceAll("null", "");

      if (MRZParserUtils.controlDigitIsCorrect(MRZ, checkDigit)) {
        esIDCard2Data.setValidationMRZCheckComposite(MobbScanValidationState.VALID);

        // The overall MRZ becomes VALID, and setMzrValid(true) is called, only when the composite
        // digit matches, name and surname are both non-null, and six per-field states are all
        // VALID. Any single failure marks the whole MRZ NOT_VALID while keeping the composite
        // result.
        if (esIDCard2Data.getName()!=null && esIDCard2Data.getSurname()!=null
            && esIDCard2Data.getValidationIssuingState().equals(MobbScanValidationState.VALID)
            && esIDCard2Data.getValidationNationality().equals(MobbScanValidationState.VALID)
            && esIDCard2Data.getValidationGender().equals(MobbScanValidationState.VALID)
            && esIDCard2Data.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)
            && esIDCard2Data.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)
            && esIDCard2Data.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID)) {
          esIDCard2Data.setValidationMRZ(MobbScanValidationState.VALID);
          esIDCard2Data.setMzrValid(true);
        } else {
          esIDCard2Data.setValidationMRZ(MobbScanValidationState.NOT_VALID);
        }
      } else {
        esIDCard2Data.setValidationMRZCheckComposite(MobbScanValidationState.NOT_VALID);
        esIDCard2Data.setValidationMRZ(MobbScanValidationState.NOT_VALID);
      }

    }
  }

  private boolean validLength(String mrz){
    // Dots are removed only for measuring; the caller keeps the original string. For example, a
    // 31-character read containing one dot counts as 30 and passes.
    mrz = mrz.replace(".", "");
    return (mrz.length() >= 30) && (mrz.length() <= 33);
  }

  private boolean validLengthLine3(String mrz3){
    // Same measure as validLength, with a lower bound of 28 instead of 30.
    mrz3 = mrz3.replace(".", "");
    return (mrz3.length() >= 28) && (mrz3.length() <= 33);
  }

  private ESIDCard2 parseMRZLine1(ESIDCard2 esidCard2Data, String mrzLine1) throws Exception {
    // A longer line that contains IDESP is cut so it starts at the document type, then
    // right-padded with '<' if it became shorter than 30. Fixed positions are used below: 0-1
    // type, 2-4 issuing state, 15-22 personal number and 23 its control character.
    if ((mrzLine1.length() > MRZ_LINE_LENGTH) && (mrzLine1.contains("IDESP"))) {
      // Drop anything read before the document type
      mrzLine1 = mrzLine1.substring(mrzLine1.indexOf("IDESP"));
      mrzLine1 = StringUtils.rightPad(mrzLine1, MRZ_LINE_LENGTH, "<");
    }
    // Document Type
    if (esidCard2Data.getMrzDocumentType()==null){
      // Digits in the first two characters are mapped to letters, and any result within one edit
      // of ID sets the type to ID, for example IX. A farther read leaves the type null, so the
      // next call tries again.
      String validSingleCase = StringCorrections.replaceNumberByLetter(mrzLine1.substring(0, 2));

      if (validSingleCase != null && StringUtils.getLevenshteinDistance(validSingleCase, "ID") <= 1){
        esidCard2Data.setMrzDocumentType("ID");
      }
    }

    // Issuing State
    if (!esidCard2Data.getValidationIssuingState().equals(MobbScanValidationState.VALID)) {

      String issuingCountry = StringCorrections.replaceNumberByLetter(mrzLine1.substring(2, 5));
      // A three-character read within two edits of ESP, such as EXP or XXP, is snapped to ESP. The
      // state is VALID only when the nationality lookup finds an exact match (distance 0). The
      // stored issuing state is this read, not the lookup result.
      if (StringUtils.getLevenshteinDistance(issuingCountry, "ESP")<=2) {
        issuingCountry = "ESP";
      }

      LevenshteinResult issuingValidation = StringCorrections.nationalityByDistance(issuingCountry);

      esidCard2Data.setIssuingState(issuingCountry);

      if (issuingValidation.getDistance()==0){
        esidCard2Data.setValidationIssuingState(MobbScanValidationState.VALID);
      } else {
        esidCard2Data.setValidationIssuingState(MobbScanValidationState.NOT_VALID);
      }

    }

    // Document Number
    if (!esidCard2Data.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID) || 
        !esidCard2Data.getValidationDocumentNumberFormat().equals(MobbScanValidationState.VALID)) {
      // Both document-number checks are re-run on the whole line whenever either the control-digit
      // check or the format check is not yet VALID.
      DocumentNumberCorrections.validate(esidCard2Data, mrzLine1, false);      
      DocumentNumberCorrections.validateDocumentNumberFormat(esidCard2Data, mrzLine1);
    }

    // Personal Number
    if (!esidCard2Data.getValidationPersonalNumber().equals(MobbScanValidationState.VALID) ||
        esidCard2Data.isManualCorrectionOnPersonalNumber()) {

      String personalNumber, personalNumberControlDigit;

      personalNumber = mrzLine1.substring(15, 23);
      personalNumberControlDigit = mrzLine1.substring(23,24);

      // The format is checked on the raw characters, before any letter-to-digit or digit-to-letter
      // mapping is applied.
      PersonalNumberCorrections.validatePersonalNumberFormat(esidCard2Data,personalNumber, personalNumberControlDigit);

      personalNumber = StringCorrections.replaceLetterByNumber(personalNumber);
      // The flag is true when mapping the control character from a digit to a letter changed it,
      // meaning the OCR read a digit where a letter was expected.
      boolean isPersonalNumberCorrected = !StringCorrections.replaceNumberByLetter(personalNumberControlDigit).equals(personalNumberControlDigit);
      personalNumberControlDigit = StringCorrections.replaceNumberByLetter(personalNumberControlDigit);
      // The manual-correction flag set by validateESPNIF is kept, and the control-character change
      // above can only turn it on, never off.
      esidCard2Data.setManualCorrectionOnPersonalNumber(PersonalNumberCorrections.validateESPNIF(esidCard2Data, personalNumber, personalNumberControlDigit, mrzLine1, false).isManualCorrection());
      if (isPersonalNumberCorrected) {
        esidCard2Data.setManualCorrectionOnPersonalNumber(isPersonalNumberCorrected);
      }
    }

    composeMRZLine1(esidCard2Data, mrzLine1);

    return esidCard2Data;
  }

  /**
   * Create mrz line 1 from esidCard2Data object 
   */
  private void composeMRZLine1(ESIDCard2 esidCard2Data, String mrzLine1) {
    // Missing fields get placeholders: ID for the type, ??? for the state, nine X for the number,
    // ? for its control digit and fifteen '<' for the personal number. That gives 2+3+9+1+15 = 30
    // characters. A 9-character personal number is padded with six '<'.
    String docT = esidCard2Data.getMrzDocumentType()!=null?esidCard2Data.getMrzDocumentType():"ID";
    String issuingS = esidCard2Data.getIssuingState()!=null? esidCard2Data.getIssuingState():"???";
    StringBuffer docN = new StringBuffer("XXXXXXXXX");
    if (esidCard2Data.getDocumentNumber()!=null) {
      docN = new StringBuffer(esidCard2Data.getDocumentNumber());
      MRZParserUtils.addFillerCharacters(docN, 9);
    }
    String docNcontrolDigit = esidCard2Data.getControlDigitDocumentNumber()!=null? esidCard2Data.getControlDigitDocumentNumber():"?";
    String personNumberCorrected = esidCard2Data.getPersonalNumber()!=null?
        StringUtils.rightPad(esidCard2Data.getPersonalNumber(), 15, "<"):"<<<<<<<<<<<<<<<";

    StringBuffer fullMRZLine1 = new StringBuffer(docT + issuingS + docN + docNcontrolDigit + personNumberCorrected);
    MRZParserUtils.addFillerCharacters(fullMRZLine1, MRZ_LINE_LENGTH);
    esidCard2Data.setMrzLine1(fullMRZLine1.toString());

  }

  private ESIDCard2 parseMRZLine2(ESIDCard2 esIDCardData, String mrzLine2) {

    String nationality = "ESP";
    // A longer line may carry extra characters; realign it on the nationality field
    if ((mrzLine2.length() > MRZ_LINE_LENGTH) && (mrzLine2.contains(nationality))) {
      // The cut happens in two cases. In the else branch, ESP lies past index 15, the first M or F
      // is at 7 and the line holds exactly three letters. In the inner case, ESP lies past 15, the
      // first M or F is at 8 and there are at least three letters. For example,
      // X8001011M3001017ESP... has M at 8 and ESP at 16, so it is cut from index 1.
      if ((mrzLine2.indexOf(nationality) -15 <= 0) || ((mrzLine2.indexOf('M') != 7) && (mrzLine2.indexOf('F') != 7)) || 
          (StringUtils.getNumberOfLetters(mrzLine2)!=3)  ) { 
        // Gender found one position later than expected
        if ((mrzLine2.indexOf(nationality) -15 > 0) && ((mrzLine2.indexOf('M') == 8) || (mrzLine2.indexOf('F') == 8)) && 
            (StringUtils.getNumberOfLetters(mrzLine2)>=3)  ) { 
          mrzLine2 = StringUtils.rightPad(mrzLine2.substring(mrzLine2.indexOf(nationality) -15), MRZ_LINE_LENGTH, "<");
        }
      } else {
        mrzLine2 = StringUtils.rightPad(mrzLine2.substring(mrzLine2.indexOf(nationality) -15), MRZ_LINE_LENGTH, "<");
      }
    }

    // DateOfBirth
    if (!esIDCardData.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID) || esIDCardData.isManualCorrectionOnDateOfBirth()) {
      String mrzDateOfBirthOriginal = mrzLine2.substring(0,6);
      String mrzDateOfBirth = StringCorrections.replaceLetterByNumber(mrzDateOfBirthOriginal);
      // Any letter mapped to a digit, for example O read in place of 0, marks a manual correction;
      // the mark is stored only when the check digit then matches.
      boolean isManualCorrectionOnDateOfBirth = !mrzDateOfBirthOriginal.equals(mrzDateOfBirth);


      String birthYYYY = mrzDateOfBirth.substring(0, 2); // AAMMDD
      String birthMM = mrzDateOfBirth.substring(2, 4);
      String birthDD = mrzDateOfBirth.substring(4,6);

      String controlDigitDateOfBirth = StringCorrections.replaceLetterByNumber(mrzLine2.substring(6, 7));

      esIDCardData.setMrzDateOfBirth(mrzDateOfBirth);
      esIDCardData.setControlDigitDateOfBirth(controlDigitDateOfBirth);

      // The two-digit year is expanded to four digits before the inherited validDate check; the
      // MRZ value stored above keeps the six raw YYMMDD digits for the check digit.
      birthYYYY = StringCorrections.completeYearDigitsOfBirth(birthYYYY);

      if (validDate(birthDD, birthMM, birthYYYY)) {
        esIDCardData.setValidationDateOfBirth(MobbScanValidationState.VALID);
        esIDCardData.setDateOfBirth(birthDD + "/" + birthMM + "/" + birthYYYY);

        if (MRZParserUtils.controlDigitIsCorrect(mrzDateOfBirth, controlDigitDateOfBirth)){
          esIDCardData.setValidationMRZCheckDateOfBirth(MobbScanValidationState.VALID);
          esIDCardData.setManualCorrectionOnDateOfBirth(isManualCorrectionOnDateOfBirth);
        } else {

          // Only a NOT_CHECKED state is downgraded to NOT_VALID. An earlier VALID state that was
          // re-read because of a manual correction stays VALID.
          if (esIDCardData.getValidationMRZCheckDateOfBirth()== MobbScanValidationState.NOT_CHECKED){
            esIDCardData.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
          }

        }

      } else {
        // An impossible date is still stored for display, with its day clamped to 31 and its month
        // to 12, for example 45/14 becomes 31/12. Non-numeric parts are kept unchanged.
        esIDCardData.setDateOfBirth(correctDay(birthDD) + "/" + correctMonth(birthMM) + "/" + birthYYYY);
        esIDCardData.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
      }

    }

    // Gender
    if (!esIDCardData.getValidationGender().equals(MobbScanValidationState.VALID)) {
      // The gender character at position 7 is corrected by distance. An exact match is VALID. An
      // inexact match is also VALID when the read character was H, and in both cases the corrected
      // result is stored.
      LevenshteinResult response = StringCorrections.genderCorrectionWithDistance(mrzLine2.substring(7, 8));
      esIDCardData.setGender(response.getResult());
      if (response.getDistance()==0) {
        esIDCardData.setValidationGender(MobbScanValidationState.VALID);
      } else {
        if (response.getInput().equals("H")) {
          esIDCardData.setGender(response.getResult());
          esIDCardData.setValidationGender(MobbScanValidationState.VALID);
        } else {
          esIDCardData.setValidationGender(MobbScanValidationState.NOT_VALID);
        }
      }
    }

    // ValidTo
    if (!esIDCardData.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)){

      // Letters in the six expiry characters are mapped to digits; the expiry date is first stored
      // with a two-digit year, and replaced below once the year is expanded.
      String expirationDateMRZ = StringCorrections.replaceLetterByNumber(mrzLine2.substring(8, 14)); // AAMMDD

      String expirationYYYY = expirationDateMRZ.substring(0, 2);
      String expirationMM = expirationDateMRZ.substring(2, 4);
      String expirationDD = expirationDateMRZ.substring(4, 6);

      String controlDigitDateOfExpiry = StringCorrections.replaceLetterByNumber(mrzLine2.substring(14, 15));

      esIDCardData.setMrzDateValidTo(expirationDateMRZ);
      esIDCardData.setControlDigitDateOfExpiry(controlDigitDateOfExpiry);
      esIDCardData.setDateOfExpiry(expirationDD + "/" + expirationMM + "/" + expirationYYYY);

      // If the stored control digit reads back null after mapping, the unmapped character at
      // position 14 is used for the check instead.
      if(esIDCardData.getControlDigitDateOfExpiry() == null){
        controlDigitDateOfExpiry = mrzLine2.substring(14, 15);
      }

      expirationYYYY = StringCorrections.completeYearDigitsValidTo(expirationYYYY);

      // This validDate overload also receives the document type, unlike the birth-date check.
      if (validDate(expirationDD, expirationMM, expirationYYYY, esIDCardData.getDocumentType())){
        esIDCardData.setValidationDateOfExpiry(MobbScanValidationState.VALID);
        esIDCardData.setDateOfExpiry(expirationDD + "/" + expirationMM + "/" + expirationYYYY);

        if (MRZParserUtils.controlDigitIsCorrect(expirationDateMRZ, controlDigitDateOfExpiry)){
          esIDCardData.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.VALID);
        } else {

          if (esIDCardData.getValidationMRZCheckDateOfExpiry()== MobbScanValidationState.NOT_CHECKED){
            esIDCardData.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
          }

        }        

      } else {

        expirationYYYY = StringCorrections.completeYearDigitsValidTo(expirationYYYY);
        esIDCardData.setDateOfExpiry(correctDay(expirationDD) + "/" + correctMonth(expirationMM) + "/" + expirationYYYY);
        esIDCardData.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
      }
    }

    // Nationality
    if (!esIDCardData.getValidationNationality().equals(MobbScanValidationState.VALID)){

      // Any occurrence of ESP anywhere in the line wins. Otherwise positions 15-17 are mapped
      // digit-to-letter, and only an exact nationality match (distance 0) is VALID.
      nationality = mrzLine2.contains("ESP")?"ESP":(StringCorrections.replaceNumberByLetter(mrzLine2.substring(15, 18)));
      esIDCardData.setNationality(nationality);

      LevenshteinResult nationalityValidation = StringCorrections.nationalityByDistance(nationality);

      if (nationalityValidation.getDistance()==0){
        esIDCardData.setValidationNationality(MobbScanValidationState.VALID);
      } else {
        esIDCardData.setValidationNationality(MobbScanValidationState.NOT_VALID);
      }
    }        

    // Composite Check 
    esIDCardData.setControlDigit(StringCorrections.replaceLetterByNumber(mrzLine2.substring(29, 30)));        

    composeMRZLine2(esIDCardData);

    return esIDCardData;
  }

  
  /**
   * Compose the line 2 of the MRZ
   */
  private void composeMRZLine2(ESIDCard2 esidCard2Data) {

    // Placeholders keep the width at 7+1+7+3+11+1 = 30 characters: seven X for a missing date plus
    // its check digit, M for a missing gender, XXX for nationality and ? for the composite digit.
    // The eleven optional characters are always '<'.
    String mrzDateOfBirth = esidCard2Data.getMrzDateOfBirth()!=null?
        esidCard2Data.getMrzDateOfBirth()+esidCard2Data.getControlDigitDateOfBirth():"XXXXXXX";
    String gender  = esidCard2Data.getGender()!=null?esidCard2Data.getGender():"M";
    String mrzDateValidTo  = esidCard2Data.getMrzDateValidTo()!=null?
        esidCard2Data.getMrzDateValidTo()+esidCard2Data.getControlDigitDateOfExpiry():"XXXXXXX";
    String nationality = esidCard2Data.getNationality()!=null?esidCard2Data.getNationality():"XXX";
    String optionalData2 = StringUtils.rightPad("", 11, "<");
    String controlDigit  = esidCard2Data.getControlDigit()!=null?esidCard2Data.getControlDigit():"?";

    StringBuffer fullMRZLine2 = new StringBuffer(mrzDateOfBirth+gender+mrzDateValidTo+nationality+optionalData2+controlDigit);

    esidCard2Data.setMrzLine2(fullMRZLine2.toString());
  }

  /**
   * Parses the MRZ line 3 on fields (surname, name, second surname) and if it is correct
   * according to the types, saves the line in iddata object
   */
  private ESIDCard2 parseMRZLine3( ESIDCard2 esIDCardData, String mrzLine3) {
    // Dots are removed and digits mapped to letters. Splitting on "<<" gives the surname part
    // first and the name part second. For example, AAAA<BBBB<<CCCC<<<< splits into AAAA<BBBB and
    // CCCC, because String.split drops trailing empty parts.
    mrzLine3    = StringCorrections.replaceNumberByLetter(mrzLine3.replace(".", ""));

    String[] nameSurname = mrzLine3.split("<<");

    if (nameSurname.length>=2){

      esIDCardData.setValidationNameNotEmpty(MobbScanValidationState.VALID); 
      esIDCardData.setValidationSurnameNotEmpty(MobbScanValidationState.VALID); 

      // Single '<' fillers inside the name become spaces before the name dictionary lookups.
      String inputName = getIdCardsCorrections().replaceNumberByLetter(nameSurname[1].replace("<", " "));

      LevenshteinResult possibleNameHeavyAlg = getIdCardsCorrections().nameCorrections(inputName, esIDCardData.getGender(), true);
      LevenshteinResult possibleNameLightAlg = getIdCardsCorrections().nameCorrections(inputName, esIDCardData.getGender(), false);

      LevenshteinResult possibleName;

      // The light result is used only when it is strictly closer and the line ends with '<',
      // meaning the name was not cut at the line edge. Otherwise the heavy result is used.
      if ((possibleNameLightAlg.getDistance()<possibleNameHeavyAlg.getDistance()) && (mrzLine3.endsWith("<"))){
        possibleName = possibleNameLightAlg;
      } else { // Heavy

        possibleName = possibleNameHeavyAlg;

      }

      int newNameDistancePercentage = esIDCardData.getNameDistance();

      // Evaluation per item
      if (
          (esIDCardData.getNameDistance()!=0) &&
          ((possibleName.getDistance()<newNameDistancePercentage) || ((possibleName.getDistance()==newNameDistancePercentage) && (possibleName.getRanking()<esIDCardData.getNameRanking())))
          ) {

        double valor = inputName.length();
        // Allowed edits are 30% of the input length, rounded down. A 10-character name allows 3
        // edits, while a 3-character name must match exactly.
        int valorError = (int) Math.floor(valor * 0.30);
        if( possibleName.getDistance() <= valorError){

          esIDCardData.setName(possibleName.getResult());
          newNameDistancePercentage = possibleName.getDistance();

          if((esIDCardData.isNameTruncated()) && (possibleName.getResult() != null)
              ) {
            String[] inputNameSplitted = inputName.split(" ");
            String[] resultNameSplitted = possibleName.getResult().split(" ");

            if ((inputNameSplitted.length<=1) || (resultNameSplitted.length<=1)) {
              //Not possible to make this check as this name does not have two components
            } else { // both arrays should have 2
              String nameInputSecondComponent = inputNameSplitted[inputNameSplitted.length-1];
              String nameResultSecondComponent = resultNameSplitted[resultNameSplitted.length-1];

              if (nameResultSecondComponent.contains(nameInputSecondComponent)){
                //If the input name is truncated, we should not be considering the extra number of characters
                newNameDistancePercentage -= Math.abs(nameResultSecondComponent.length()-nameInputSecondComponent.length());
              }
            }
          } else if (possibleName.getResult()==null){
            // The first "<<" sits three characters from the end, so a single letter follows it at
            // the line edge; that letter becomes the name.
            if ((mrzLine3.indexOf("<<") == mrzLine3.length()-3) && (inputName.length()==1)){
              // Single-letter name at the end of the line: keep the input as is
              possibleName.setResult(possibleName.getInput());
              esIDCardData.setName(possibleName.getResult());
            }
          }
          esIDCardData.setNameDistance(newNameDistancePercentage);
          esIDCardData.setNameRanking(possibleName.getRanking());

        } else {
          // Too far from any known name, keep the raw input
          esIDCardData.setName(inputName);
        }      

        // The line length is measured after dots are removed.
        if (mrzLine3.length()!=MRZ_LINE_LENGTH){
          /*we are doing a correction on the mrz line 3 so we need to lower the
           * level of correctness for this field in 1 since we \<\< is always supposed to be
           * on the last elements its position is relatively correct.
           * This problem is due to fixing the line to have 30 characters so we need to do this correction*/
          esIDCardData.setNameDistance(esIDCardData.getNameDistance()+1);
        }
        
        // Falls back to the raw input when the inherited nameNotFoundOnDB reports no dictionary
        // match and no name is stored yet.
        if ((nameNotFoundOnDB(possibleName)) && (StringUtils.isEmpty(esIDCardData.getName()))){
          esIDCardData.setName(inputName);
        }
      }


    // PARSE SURNAME
    if (esIDCardData.getSurnameDistance()!=0){

      String inputSurname = getIdCardsCorrections().replaceNumberByLetter(nameSurname[0].replace("<", " "));
      LevenshteinSurnames possibleSurnames = getIdCardsCorrections().surnameCorrections(inputSurname);

      //If input and correction are too far in words, correct all
      if ((possibleSurnames.getFirstSurname().getInput()!=null) && (possibleSurnames.getFirstSurname().getResult()!=null) && 
          (possibleSurnames.getFirstSurname().getInput().length()>2) && (possibleSurnames.getFirstSurname().getResult().length()>2) && 
          (StringUtils.getLevenshteinDistance(possibleSurnames.getFirstSurname().getInput(), possibleSurnames.getFirstSurname().getResult())>possibleSurnames.getFirstSurname().getInput().length() * 0.30)
          ){
        possibleSurnames.getFirstSurname().setResult(possibleSurnames.getFirstSurname().getInput());
        possibleSurnames.getFirstSurname().setRanking(-1);
        possibleSurnames.getFirstSurname().setDistance(100);
      }
      if ((possibleSurnames.getSecondSurname().getInput()!=null) && (possibleSurnames.getSecondSurname().getResult()!=null) && 
          (possibleSurnames.getSecondSurname().getInput().length()>2) && (possibleSurnames.getSecondSurname().getResult().length()>2) && 
          (StringUtils.getLevenshteinDistance(possibleSurnames.getSecondSurname().getInput(), possibleSurnames.getSecondSurname().getResult())>possibleSurnames.getSecondSurname().getInput().length() * 0.30)
          ){
        possibleSurnames.getSecondSurname().setResult(possibleSurnames.getSecondSurname().getInput());
        possibleSurnames.getSecondSurname().setRanking(-1);
        possibleSurnames.getSecondSurname().setDistance(100);

      }

      // The merged surname sums both distances and rankings. Two rejected parts would give 200 and
      // -2, which are clamped to 100 and -1.
      possibleSurnames.getSurname().setResult(possibleSurnames.getMergeSurname());
      possibleSurnames.getSurname().setDistance(possibleSurnames.getFirstSurname().getDistance()+possibleSurnames.getSecondSurname().getDistance());
      possibleSurnames.getSurname().setRanking(possibleSurnames.getFirstSurname().getRanking()+possibleSurnames.getSecondSurname().getRanking());

      if (possibleSurnames.getSurname().getDistance() > 100){
        possibleSurnames.getSurname().setDistance(100);
      }
      if (possibleSurnames.getSurname().getRanking() < -1){
        possibleSurnames.getSurname().setRanking(-1);
      }

      int oldLine3Length = Math.abs(MRZ_LINE_LENGTH-esIDCardData.getMrzLine3Length());
      int newLine3Length = Math.abs(MRZ_LINE_LENGTH-mrzLine3.length());

      // Evaluation per item
      if (!StringUtils.isEmpty(possibleSurnames.getSurname().getResult()) && (
          (possibleSurnames.getSurname().getDistance()<esIDCardData.getSurnameDistance()) || 
          (
              (possibleSurnames.getSurname().getDistance()==esIDCardData.getSurnameDistance()) && 
              (possibleSurnames.getSurname().getRanking()<esIDCardData.getSurnameRanking()) && 
              (newLine3Length <= oldLine3Length)
              ) 
          )
          ){


        esIDCardData.setSurname(possibleSurnames.getSurname().getResult());
        esIDCardData.setSurnameDistance(possibleSurnames.getSurname().getDistance());
        esIDCardData.setSurnameRanking(possibleSurnames.getSurname().getRanking());
        esIDCardData.setFirstSurname(possibleSurnames.getFirstSurname().getResult());
        esIDCardData.setSecondSurname(possibleSurnames.getSecondSurname().getResult());
        // The length is remembered so later ties are judged against the line that produced this
        // surname.
        esIDCardData.setMrzLine3Length(mrzLine3.length());
        if (mrzLine3.length()!=MRZ_LINE_LENGTH){
          /*we are doing a correction on the mrz line 3 so we need to lower the
           * level of correctness for this field in 1 since we \<\< is always supposed to be
           * on the last elements its position is relatively correct.
           * This problem is due to fixing the line to have 30 characters so we need to do this correction*/
          esIDCardData.setSurnameDistance(esIDCardData.getSurnameDistance()+1);
        }
      } 
    }


    } else {
      esIDCardData.setValidationNameNotEmpty(MobbScanValidationState.NOT_VALID); 
      esIDCardData.setValidationSurnameNotEmpty(MobbScanValidationState.NOT_VALID); 
    }





    composeMRZLine3(esIDCardData);

    return esIDCardData;
  }


  /**
   * Compose the line 3 of the MRZ
   */
  private void composeMRZLine3(ESIDCard2 esidCard2Data) {
    // Spaces become '<'. The result is padded to 30, or cut to 30 when longer. For example, a
    // 14-character surname, "<<" and a 16-character name give 32 characters, cut to 30 ending in a
    // letter, which sets the truncated flag read by the next parseMRZLine3.
    String surname  = esidCard2Data.getSurname()!=null?esidCard2Data.getSurname().replaceAll(" ", "<"):"??????<??????";
    String name  = esidCard2Data.getName()!=null?esidCard2Data.getName().replaceAll(" ", "<"):"<<<<<<";
    String mrzLine3 = surname+"<<"+name;
    for (int i=mrzLine3.length(); i<MRZ_LINE_LENGTH; i++){
      mrzLine3+="<";
    }

    if (mrzLine3.length()>MRZ_LINE_LENGTH) {
      mrzLine3 = mrzLine3.substring(0, MRZ_LINE_LENGTH);
    }

    esidCard2Data.setNameTruncated(!mrzLine3.endsWith("<"));
    esidCard2Data.setMrzLine3(mrzLine3);
  }



  /**
   * Compose the all the MRZ with the three lines
   */
  private void composeMRZLines(ESIDCard2 esidCard2Data) {
    StringBuffer fullMRZ= new StringBuffer("");
    if ((esidCard2Data.getMrzLine1()!=null) && (esidCard2Data.getMrzLine1().length()>0)) {
      fullMRZ.append(esidCard2Data.getMrzLine1());
    }else {
      fullMRZ.append("??????????????????????????????");
    }
    if ((esidCard2Data.getMrzLine2()!=null) && (esidCard2Data.getMrzLine2().length()>0)) {
      fullMRZ.append(esidCard2Data.getMrzLine2());
    }else {
      fullMRZ.append("??????????????????????????????");
    }
    if ((esidCard2Data.getMrzLine3()!=null) && (esidCard2Data.getMrzLine3().length()>0)) {
      fullMRZ.append(StringCorrections.removeAccents(esidCard2Data.getMrzLine3(), esidCard2Data.getNationality()));
    }else {
      fullMRZ.append("??????????????????????????????");
    }

    esidCard2Data.setMrz(fullMRZ.toString());

  }  

  private String correctMonth (String month){
    // Only all-digit text is clamped, for example 14 becomes 12; a text such as 1A is returned
    // unchanged.
    if (month.matches("[0-9]+") && Integer.valueOf(month)>12){
      month="12";
    }
    return month;
  }

  private String correctDay (String day){
    // Only all-digit text is clamped, for example 45 becomes 31; a text such as 3O is returned
    // unchanged.
    if (day.matches("[0-9]+") && Integer.valueOf(day)>31){
      day="31";
    }
    return day;

  }

  /*
   * This function takes two MRZ lines and checks if the we are in the situation in which
   * they have been swapped: line 2 holds the document header and has fewer fillers than line 1.
   */
  private boolean checkLinesSwap (String line1, String line2, List<String> MRZlines) {
    boolean okToSwap = false;
    if ((line2.contains("IDESP")) && (
        line2.length() - line2.replaceAll("<", "").length() < line1.length() - line1.replaceAll("<", "").length())) {
      okToSwap = true;
    }

    return okToSwap;

  }



}
