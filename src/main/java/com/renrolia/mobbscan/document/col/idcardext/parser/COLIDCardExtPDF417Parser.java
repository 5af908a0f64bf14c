/*
 * Reads a PDF417 barcode from the section image and fills the document with number, birth date,
 * gender, expiry date and nationality, plus computed check digits and MRZ-style values. getLines
 * returns at most one string: the list is empty when no decoder has been set through
 * setPdf417Decoder or when decoding yields null. parse then walks that string by position. It
 * skips twelve characters, starts at the first digit, cuts at the next letter, finds the following
 * digit for the dates and reads fixed widths from there. Each field it reaches is marked VALID
 * without being compared against any other source.
 */
package com.renrolia.mobbscan.document.col.idcardext.parser;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.PDF417Decoder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* Parser for the PDF417 barcode of the Colombian foreign ID card.
* The document number is taken as the last 6 digits before the first letter,
* and its check digit is computed from it.
*/
public class COLIDCardExtPDF417Parser extends Parser {

  static final Logger LOG = LoggerFactory.getLogger(COLIDCardExtPDF417Parser.class);
  private PDF417Decoder pdf417Decoder;
  
  /**
   * Leading characters skipped before searching for the first digit; a shorter string makes the
   * substring call throw.
   */
  private static final int FIRST_FIELD_SIZE = 12;
  private static final int NATIONALITY_SIZE = 3;
  private static final int DOCUMENT_NUMBER_SIZE = 6;
  /**
   * Characters skipped between the gender letter and the expiry date.
   */
  private static final int DOI_SIZE = 9;
  private static final int DOB_SIZE = 8;
  private static final int EXP_DATE_SIZE = 8;
  private static final int GENDER_SIZE = 1;
  private static final int THIRD_FIELD_SIZE = 2;

  @Override
  public List<String> getLines(DocumentRawData documentRawData ) {
    List<String> lines = new ArrayList<String>();

    if(pdf417Decoder!=null){
      IDDocumentRawData idCardDocumentRawData = (IDDocumentRawData) documentRawData;
      MobbScanImage sectionImage = idCardDocumentRawData.getSectionImage();
      String barcodeData = this.pdf417Decoder.decode(sectionImage );
      if(barcodeData!=null){
        lines.add(barcodeData);
      }
    }
    return lines;
  }

  /**
   * Weights 7, 3, 1 repeat by position. Digits count their value, letters their offset from 'A',
   * and other characters add nothing but still use up a weight. For "123456": 7+6+3+28+15+6 = 65,
   * giving 5.
   */
  private static int createControlDigit(String code) {
    int value = 0;
    int[] weight = { 7, 3, 1 };
    for (int i = 0; i < code.length(); i++) {
      if (Character.isDigit(code.charAt(i))) {
        value = value
            + weight[i % 3] * (code.charAt(i) - '0');
      } else if (Character.isLetter(code.charAt(i))) {
        value = value
            + weight[i % 3] * (code.charAt(i) - 'A');
      }
    }
    value = value % 10;
    return value;
  }

  @Override
  public void parse(List<String> lines, IDDocument idDocument) {
    // Only the first line is read. An empty list leaves the document unchanged, and so does a text
    // with no digit after the skipped prefix.
    if (lines.size() > 0) {
      String documentText = lines.get(0);
      IDDocumentHelper helper = (IDDocumentHelper) idDocument;
      // field0 ===== ***Details
      // Serial Number of the Document
      String pdf417Value = documentText.substring(FIRST_FIELD_SIZE);
      Pattern patternNumeric = Pattern.compile("[0-9]");
      Matcher matcher = patternNumeric.matcher(pdf417Value);
      if (matcher.find()) {
        int index = matcher.start();
        String serialNumber = pdf417Value.substring(0, index);
        serialNumber = serialNumber.substring(0, serialNumber.length() - 2);


      // field1 ===== ***Details
      String cedString = pdf417Value.substring(index);

      // Document Number
      Pattern patternAlpha = Pattern.compile("[A-Za-z]");
      Matcher matcherAlpha = patternAlpha.matcher(cedString);
      if (matcherAlpha.find()) {
        int indexDocumentNumber = matcherAlpha.start();
        String documentNumber_checkDigit = cedString.substring(0,
            indexDocumentNumber);
        // Takes the last six characters before the first letter, so "00123456JUAN..." yields
        // "123456"; fewer than six characters makes the index negative and substring throws.
        String documentNumber = documentNumber_checkDigit.substring(
            documentNumber_checkDigit.length() - DOCUMENT_NUMBER_SIZE);
        helper.setDocumentNumber(documentNumber);
        // The MRZ form pads the six digits with '<' to nine characters, for example "123456<<<".
        helper.setMrzDocumentNumber(documentNumber + "<<<");
        String checkDocumentNumber=Integer.toString(COLIDCardExtPDF417Parser.createControlDigit(documentNumber));
        helper.setCheckDocumentNumber(checkDocumentNumber);
        
        // Both states are set to VALID directly, since the check digit is computed here rather
        // than read.
        helper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
        helper.setValidationDocumentNumber(MobbScanValidationState.VALID);

        // field2 ===== ***Details
        String date_gender_doe = cedString.substring(indexDocumentNumber);
        //DateOfBirth
        Matcher matcherNumeric = patternNumeric.matcher(date_gender_doe);
        if (matcherNumeric.find()) {
        // The first digit after that letter starts the birth date, read as eight characters
        // yyyyMMdd.
        int indexNumerical = matcherNumeric.start();
        date_gender_doe = date_gender_doe.substring(indexNumerical);
        String dob = date_gender_doe.substring(0,DOB_SIZE );
        String dob_yyyy = dob.substring(0, 4);
        String dob_mm = dob.substring(4, 6);
        String dob_dd = dob.substring(6,8);
        // For "19800101" this stores "01/01/1980", MRZ value "800101" and check digit 4
        // (56+0+0+7+0+1 = 64).
        String dob_formated = dob_dd + ("/") + dob_mm + ("/") + dob_yyyy;
        helper.setDateOfBirth(dob_formated);
        String checkDateOfBirth = Integer.toString(COLIDCardExtPDF417Parser.createControlDigit(dob.substring(2)));
        helper.setCheckDateOfBirth(checkDateOfBirth);
        helper.setMrzDob(dob.substring(2));

        helper.setValidationDateOfBirth(MobbScanValidationState.VALID);
        helper.setValidationMRZCheckDateOfBirth(MobbScanValidationState.VALID);

        // field2 ===== ***Details
        // M For Male, F for Female
        String gender_doe = date_gender_doe.substring(DOB_SIZE);
        // Gender is the single character right after the eight birth-date digits, stored as read.
        String gender = gender_doe.substring(0, GENDER_SIZE);
        helper.setGender(gender);
        helper.setValidationGender(MobbScanValidationState.VALID);
        // field3 ===== ***Details
        // Date of Expiry, after the date of issue
        String doe = gender_doe.substring(GENDER_SIZE);
        // After the gender, nine characters are skipped and the next eight are read as the expiry
        // date yyyyMMdd; doe_yy holds its first four.
        doe = doe.substring(DOI_SIZE);
        String doe_yyyy = doe.substring(0, EXP_DATE_SIZE);
        String doe_yy = doe_yyyy.substring(0, 4);
        String doe_mm = doe_yyyy.substring(4, 6);
        String doe_dd = doe_yyyy.substring(6,8);
        String doe_formated = doe_dd + ("/") + doe_mm + ("/") + doe_yy;
        helper.setDateOfExpiry(doe_formated);
        // For "20301231" the check runs over "301231": 21+0+1+14+9+1 = 46, giving 6.
        String checkDateOfExpiry=Integer.toString(COLIDCardExtPDF417Parser.createControlDigit(doe_yyyy.substring(2)));
        helper.setCheckDateOfExpiry(checkDateOfExpiry);
        helper.setMrzDoe(doe_yyyy.substring(2));
        helper.setValidationDateOfExpiry(MobbScanValidationState.VALID);
        helper.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.VALID);

        // field4 ===== ***Details
        // Nationality follows the first + or - sign
        String temp = doe.substring(EXP_DATE_SIZE);
        Pattern nationalityPattern = Pattern.compile("[+\\-]");
        Matcher mx = nationalityPattern.matcher(temp);
        if (mx.find()) {
          // Adding one skips the sign itself. With no sign, nationality stays unset, and fewer
          // than three characters after the sign makes substring throw.
          int indexNationality= mx.start() + 1;
          String nationality = temp.substring(indexNationality);
          nationality = nationality.substring(0, NATIONALITY_SIZE);
          helper.setNationality(nationality);
          helper.setValidationNationality(MobbScanValidationState.VALID);
        }
        }
      }
    }
      }
  }

  public void setPdf417Decoder(PDF417Decoder pdf417Decoder) {
    this.pdf417Decoder=pdf417Decoder;
    
  }

}
