package com.renrolia.mobbscan.document.col.idcardext.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.tools.StringCorrections;

public class COLIDCardExtMRZParser  extends IDDocumentMRZTD1Parser {

  /**
   * Left null by the no-argument constructor; parseLine3 calls it directly, so a null value there
   * raises NullPointerException.
   */
  private NameSurnameCorrector nameSurnameCorrector;

  public COLIDCardExtMRZParser() {
    super();
  }

  public COLIDCardExtMRZParser(NameSurnameCorrector nameSurnameCorrector) {
    super();
    this.nameSurnameCorrector = nameSurnameCorrector;
  }

  public NameSurnameCorrector getNameSurnameCorrector() {
    return nameSurnameCorrector;
  }

  public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
    this.nameSurnameCorrector = nameSurnameCorrector;
  }

  @Override
  protected void parseOptionalDataElementsInLine1(IDDocumentHelper idDocumentHelper, String line1) {

    // Add PersonalNumber from Number
    if(idDocumentHelper.getValidationDocumentNumber()==MobbScanValidationState.VALID){
      // Only a VALID document number is copied, and the copy is also marked VALID; otherwise the
      // personal number is left untouched.
      idDocumentHelper.setPersonalNumber(idDocumentHelper.getDocumentNumber());
      idDocumentHelper.setValidationPersonalNumber(MobbScanValidationState.VALID);
    }
    
  }
  @Override
  protected void parseOptionalDataElementsInLine2(IDDocumentHelper idDocumentHelper, String line2) {

  }

  @Override
  protected void composeOptionalDataElementsInLine1(IDDocumentHelper idDocumentHelper, String composedLine1, StringBuffer line) {
    // When no optional data is stored, nothing is appended.
    if(idDocumentHelper.getMrzOptionalDataElementsUpplerLine()!=null){
      line
      .append(idDocumentHelper.getMrzOptionalDataElementsUpplerLine());
    }

  }
  @Override
  protected void composeOptionalDataElementsInLine2(IDDocumentHelper idDocumentHelper, String composedLine2, StringBuffer line) {
    if(idDocumentHelper.getMrzOptionalDataElementsMiddleLine()!=null){
      line
      .append(idDocumentHelper.getMrzOptionalDataElementsMiddleLine());
    }

  }

  @Override
  protected void parseLine3(IDDocumentHelper idDocumentHelper, String line3) {
    // Truncated names. A name is considered truncated when the last char is
    // not '<'
    int lastCharIndex = line3.lastIndexOf("<");
    // An empty line gives -1 on both sides, so it counts as not truncated; "PEREZ<<ANA<<" ends in
    // '<' and is not truncated, while "PEREZ<<ANA" is.
    idDocumentHelper.setNameTruncated(lastCharIndex != line3.length() - 1);

    // For "GARCIA<LOPEZ<<ANA<MARIA<<<" this gives "GARCIA<LOPEZ", "ANA<MARIA" and "<". Only the
    // first two are used, and a line with no "<<" skips all name handling.
    String namesArr[] = line3.split("<<");
    if (namesArr.length >= 2) {
      // Surname
      if (idDocumentHelper.getDistances().getSurnameDistance() != 0) {
        String rawSurname = namesArr[0].replace("<", " ");
        rawSurname = StringCorrections.replaceNumberByLetter(rawSurname);
        // Two space-separated surnames, for example "GARCIA LOPEZ", are corrected one by one and
        // then merged; any other count goes through as one trimmed string.
        String[] listSurnames = rawSurname.split(" ");
        // apply corrections from error list
        if (listSurnames.length == 2) {
          nameSurnameCorrector.firstNameCorrections(idDocumentHelper, listSurnames[0], 1);
          nameSurnameCorrector.secondNameCorrections(idDocumentHelper, listSurnames[1], 1);
          // merge possible corrections for first and second surnames
          nameSurnameCorrector.mergeSurnames(idDocumentHelper);

        } else {
          String rawSurnameTrimmed = rawSurname.trim();
          nameSurnameCorrector.firstNameCorrections(idDocumentHelper, rawSurnameTrimmed, 1);

          // merge possible corrections for first and second surnames
          nameSurnameCorrector.mergeSurnames(idDocumentHelper);
        }
      }

      // Name
      if (idDocumentHelper.getDistances().getNameDistance() != 0) {
        String firstName = namesArr[1].replace("<", " ");
        firstName = StringCorrections.replaceNumberByLetter(firstName);
        nameSurnameCorrector.nameCorrection(idDocumentHelper, firstName, 2, true, false);
      }
    }
  }

  @Override
  protected boolean isDocumentNumberNumeric() {
    return true;
  }

}
