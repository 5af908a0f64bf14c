/*
 * Builds and serializes the merged result for one kind of identity card, whose fields live in a
 * single SLVIDCardV1 held in document. The side constructor copies one scanned side into that
 * document, and fillDocumentWithFrontSide and fillDocumentWithBackSide then merge the other side
 * in, choosing name and surname with frontNameIsBetter and frontSurnameIsBetter.
 * fillBothSidesValidations records cross-side checks on the same document.
 * appendSpecificFields2JsonDocument and checkPDF417 write it out as JSON, and fillWithJSONObject
 * reads those same keys back into a document. The four distance fields are set only in the
 * constructor, and only the surname pair is read later, during the front merge.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardPDF417;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardPDF417Scores;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.MobbScanValidationUtils;
import com.renrolia.mobbscan.tools.StringMatching;
import com.renrolia.mobbscan.tools.StringUtils;

/**
 * Every read and write in this class goes through the one SLVIDCardV1 in document, directly or via
 * getDocument.
 */
public class ResultSLVIDCardV1 extends ResultSLVIDCard {

  /**
   * JSON keys for the card-specific fields: appendSpecificFields2JsonDocument writes under them
   * and fillWithJSONObject reads them back, so changing one name breaks reading of previously
   * written results.
   */
  public static final String FIELD_ADDRESS = "address";
  public static final String FIELD_CITY = "city";
  public static final String FIELD_STATE = "state";
  public static final String FIELD_NIT = "nit";
  public static final String FIELD_ZIPCODE = "zipCode";

  public static final String FIELD_KNOWN_BY = "knownBy";
  public static final String FIELD_MARITAL_STATUS = "maritalStatus";
  public static final String FIELD_DATE_OF_ISSUING = "dateOfIssuing";
  public static final String FIELD_CITY_OF_BIRTH = "cityOfBirth";
  public static final String FIELD_STATE_OF_BIRTH = "stateOfBirth";
  public static final String FIELD_PROFESSION = "profession";
  public static final String FIELD_CITY_OF_ISSUANCE = "cityOfIssuance";
  public static final String FIELD_STATE_OF_ISSUANCE = "stateOfIssuance";
  public static final String FIELD_SPOUSE_NAME = "spouseName";
  public static final String FIELD_SPOUSE_SURNAME = "spouseSurname";

  /**
   * OCR distances per side, set only from an IDDocumentHelper in the constructor; otherwise they
   * keep 100, so an instance built from one side always holds 100 for the other side's pair.
   */
  private int backNameDistance = 100;
  private int backSurnameDistance = 100;
  private int frontNameDistance = 100;
  private int frontSurnamedistance = 100;

  private SLVIDCardV1 document;

  /**
   * Starts with an empty document and all distances at 100.
   */
  public ResultSLVIDCardV1() {
    document = new SLVIDCardV1();
  }

  /**
   * Copies the fields that belong to the given side into a fresh document; a null card leaves it
   * empty, and card-specific fields are copied only when card is, or wraps, an SLVIDCardV1.
   */
  public ResultSLVIDCardV1(IDDocument card, MobbScanDocumentSide side) {
    super();
    document = new SLVIDCardV1();
    if (card != null) {
      SLVIDCardV1 slvIDCardV1 = null;
      IDDocumentHelper helper = null;
      // A helper's wrapped document must be an SLVIDCardV1 or the cast throws ClassCastException;
      // any other card type leaves slvIDCardV1 null, so only the common fields are copied.
      if (card instanceof SLVIDCardV1) {
        slvIDCardV1 = (SLVIDCardV1) card;
      } else if (card instanceof IDDocumentHelper) {
        helper = (IDDocumentHelper) card;
        slvIDCardV1 = (SLVIDCardV1) helper.getDocument();
      }
      // The back path lets the inherited fillCommonBackFields take the shared back fields from
      // card before the card-specific ones are copied.
      if (side == MobbScanDocumentSide.BACK) {
        fillCommonBackFields(card);
        if (slvIDCardV1 != null) {
          getDocument().setAddress(slvIDCardV1.getAddress());
          getDocument().setCity(slvIDCardV1.getCity());
          getDocument().setZipCode(slvIDCardV1.getZipCode());
          getDocument().setState(slvIDCardV1.getState());
          getDocument().setNIT(slvIDCardV1.getNIT());
          getDocument().setPdf417(slvIDCardV1.getPdf417());
          getDocument().setValidationNIT(slvIDCardV1.getValidationNIT());
          getDocument().setProfession(slvIDCardV1.getProfession());
          getDocument().setMaritalStatus(slvIDCardV1.getMaritalStatus());
          getDocument().setSpouseName(slvIDCardV1.getSpouseName());
          getDocument().setSpouseSurname(slvIDCardV1.getSpouseSurname());
        }
        // Only a helper carries distances; a plain card leaves both back values at 100.
        if (helper != null) {
          backNameDistance = helper.getDistances().getNameDistance();
          backSurnameDistance = helper.getDistances().getSurnameDistance();
        }
      } else {
        // Only FRONT is handled here, so any other side value, null included, leaves the document
        // empty.
        if (side == MobbScanDocumentSide.FRONT) {
          getDocument().setName(card.getName());
          getDocument().setSurname(card.getSurname());
          getDocument().setPersonalNumber(card.getPersonalNumber());
          getDocument().setDocumentNumber(card.getDocumentNumber());
          getDocument().setDateOfBirth(card.getDateOfBirth());
          getDocument().setDateOfExpiry(card.getDateOfExpiry());

          getDocument().setName(card.getName());
          getDocument().setSurname(card.getSurname());
          getDocument().setFirstSurname(card.getFirstSurname());
          getDocument().setSecondSurname(card.getSecondSurname());

          getDocument().setValidationDocumentNumber(card.getValidationDocumentNumber());
          getDocument().setValidationPersonalNumber(card.getValidationPersonalNumber());
          getDocument().setValidationFrontAppearance(card.getValidationFrontAppearance());
          getDocument().setValidationFrontAppearanceScore(card.getValidationFrontAppearanceScore());
          getDocument().setValidationFrontNotPhotocopy(card.getValidationFrontNotPhotocopy());
          getDocument().setValidationFrontPhotocopyScore(card.getValidationFrontPhotocopyScore());

          // These front distances feed the surname choice in fillDocumentWithFrontSide when this
          // object is later merged with a front side.
          if (helper != null) {
            frontNameDistance = helper.getDistances().getNameDistance();
            frontSurnamedistance = helper.getDistances().getSurnameDistance();
          }

          // Front-only card fields such as knownBy and place of issuance need the concrete type,
          // so a helper must be unwrapped first.
          if (slvIDCardV1 != null) {
            getDocument().setKnownBy(slvIDCardV1.getKnownBy());
            getDocument().setDateOfIssuing(slvIDCardV1.getDateOfIssuing());
            getDocument().setCityOfBirth(slvIDCardV1.getCityOfBirth());
            getDocument().setStateOfBirth(slvIDCardV1.getStateOfBirth());
            getDocument().setStateOfIssuance(slvIDCardV1.getStateOfIssuance());
            getDocument().setCityOfIssuance(slvIDCardV1.getCityOfIssuance());
          }
        }
      }
    }
  }

  @Override
  public SLVIDCardV1 getDocument() {
    return document;
  }

  /**
   * Swaps the held document only; the distance fields keep whatever the constructor set.
   */
  public void setDocument(SLVIDCardV1 document) {
    this.document = document;
  }

  @Override
  public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
    jsonDocument.put(FIELD_ADDRESS, getDocument().getAddress());
    jsonDocument.put(FIELD_CITY, getDocument().getCity());
    jsonDocument.put(FIELD_STATE, getDocument().getState());
    jsonDocument.put(FIELD_NIT, getDocument().getNIT());
    jsonDocument.put(FIELD_ZIPCODE, getDocument().getZipCode());

    jsonDocument.put(FIELD_KNOWN_BY, getDocument().getKnownBy());
    jsonDocument.put(FIELD_MARITAL_STATUS, getDocument().getMaritalStatus());
    jsonDocument.put(FIELD_DATE_OF_ISSUING, getDocument().getDateOfIssuing());
    jsonDocument.put(FIELD_CITY_OF_BIRTH, getDocument().getCityOfBirth());
    jsonDocument.put(FIELD_STATE_OF_BIRTH, getDocument().getStateOfBirth());
    jsonDocument.put(FIELD_PROFESSION, getDocument().getProfession());
    jsonDocument.put(FIELD_CITY_OF_ISSUANCE, getDocument().getCityOfIssuance());
    jsonDocument.put(FIELD_STATE_OF_ISSUANCE, getDocument().getStateOfIssuance());
    jsonDocument.put(FIELD_SPOUSE_NAME, getDocument().getSpouseName());
    jsonDocument.put(FIELD_SPOUSE_SURNAME, getDocument().getSpouseSurname());

    // Defaulting to NOT_CHECKED is what makes the toString calls below safe: a state never set by
    // fillBothSidesValidations would otherwise throw NullPointerException.
    if (getDocument().getValidationPersonalNumberBothSidesMatch() == null) {
      getDocument().setValidationPersonalNumberBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
    }
    if (getDocument().getValidationDateOfBirthBothSidesMatch() == null) {
      getDocument().setValidationDateOfBirthBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
    }
    if (getDocument().getValidationDateOfExpiryBothSidesMatch() == null) {
      getDocument().setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
    }
    if (getDocument().getValidationNameBothSidesMatch() == null) {
      getDocument().setValidationNameBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
    }
    if (getDocument().getValidationSurnameBothSidesMatch() == null) {
      getDocument().setValidationSurnameBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
    }

    // Scores are strings, so a missing score is written as "0" rather than omitted.
    if (getDocument().getValidationNameBothSidesMatchScore() == null) {
      getDocument().setValidationNameBothSidesMatchScore("0");
    }
    if (getDocument().getValidationSurnameBothSidesMatchScore() == null) {
      getDocument().setValidationSurnameBothSidesMatchScore("0");
    }

    if (getDocument().getValidationNIT() == null) {
      getDocument().setValidationNIT(MobbScanValidationState.NOT_CHECKED);
    }
    jsonDocument.put("validationPersonalNumberBothSidesMatch",
        getDocument().getValidationPersonalNumberBothSidesMatch().toString());
    jsonDocument.put("validationDateOfBirthBothSidesMatch",
        getDocument().getValidationDateOfBirthBothSidesMatch().toString());
    jsonDocument.put("validationDateOfExpiryBothSidesMatch",
        getDocument().getValidationDateOfExpiryBothSidesMatch().toString());
    jsonDocument.put("validationNameBothSidesMatch",
        getDocument().getValidationNameBothSidesMatch().toString());
    jsonDocument.put("validationSurnameBothSidesMatch",
        getDocument().getValidationSurnameBothSidesMatch().toString());

    jsonDocument.put("validationNameBothSidesMatchScore",
        getDocument().getValidationNameBothSidesMatchScore());
    jsonDocument.put("validationSurnameBothSidesMatchScore",
        getDocument().getValidationSurnameBothSidesMatchScore());

    // This score gets no default and may be written as a null value.
    jsonDocument.put("validationBothSidesMatchScore",
        getDocument().getValidationBothSidesMatchScore());
    jsonDocument.put("validationNIT", getDocument().getValidationNIT().toString());
  }

  @Override
  public void fillDocumentWithFrontSide(IDDocument front) {
    super.fillDocumentWithFrontSide(front);
    // A front personal number is accepted only when its own validation is VALID, and the document
    // number comes with it so both stay from the same side. A front that has a personal number
    // must also have a non-null validation, since equals is called on it.
    if ((getDocument().getPersonalNumber() == null) && (front.getPersonalNumber() != null)) {
      if (front.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
        getDocument().setPersonalNumber(front.getPersonalNumber());
        getDocument().setDocumentNumber(front.getDocumentNumber());
      }
    }
    if ((getDocument().getDateOfBirth() == null) && (front.getDateOfBirth() != null)) {
      getDocument().setDateOfBirth(front.getDateOfBirth());
    }
    if ((getDocument().getDateOfExpiry() == null) && (front.getDateOfExpiry() != null)) {
      getDocument().setDateOfExpiry(front.getDateOfExpiry());
    }
    // The back name stays unless frontNameIsBetter prefers the front, with the MRZ passed along to
    // the base check.
    if (frontNameIsBetter(getDocument().getName(), front.getName(), getDocument().getMrz())) {
      getDocument().setName(front.getName());
    }
    // The front surname also wins when its OCR distance is lower than the back's; with both
    // distances still at their default of 100 only frontSurnameIsBetter decides.
    if (frontSurnameIsBetter(getDocument().getSurname(), front.getSurname())
        || this.frontSurnamedistance < this.backSurnameDistance) {
      getDocument().setSurname(front.getSurname());
    }

    // Card-specific front fields, including first and second surname, only fill gaps, so values
    // set by the constructor or an earlier merge win.
    if (front instanceof SLVIDCardV1) {
      SLVIDCardV1 frontSLVIDCardV1 = (SLVIDCardV1) front;
      if ((getDocument().getKnownBy() == null) && (frontSLVIDCardV1.getKnownBy() != null)) {
        getDocument().setKnownBy(frontSLVIDCardV1.getKnownBy());
      }
      if ((getDocument().getDateOfIssuing() == null)
          && (frontSLVIDCardV1.getDateOfIssuing() != null)) {
        getDocument().setDateOfIssuing(frontSLVIDCardV1.getDateOfIssuing());
      }
      if ((getDocument().getCityOfBirth() == null) && (frontSLVIDCardV1.getCityOfBirth() != null)) {
        getDocument().setCityOfBirth(frontSLVIDCardV1.getCityOfBirth());
      }
      if ((getDocument().getStateOfBirth() == null)
          && (frontSLVIDCardV1.getStateOfBirth() != null)) {
        getDocument().setStateOfBirth(frontSLVIDCardV1.getStateOfBirth());
      }
      if ((getDocument().getStateOfIssuance() == null)
          && (frontSLVIDCardV1.getStateOfIssuance() != null)) {
        getDocument().setStateOfIssuance(frontSLVIDCardV1.getStateOfIssuance());
      }
      if ((getDocument().getCityOfIssuance() == null)
          && (frontSLVIDCardV1.getCityOfIssuance() != null)) {
        getDocument().setCityOfIssuance(frontSLVIDCardV1.getCityOfIssuance());
      }
      if ((getDocument().getFirstSurname() == null)
          && (frontSLVIDCardV1.getFirstSurname() != null)) {
        getDocument().setFirstSurname(frontSLVIDCardV1.getFirstSurname());
      }
      if ((getDocument().getSecondSurname() == null)
          && (frontSLVIDCardV1.getSecondSurname() != null)) {
        getDocument().setSecondSurname(frontSLVIDCardV1.getSecondSurname());
      }
    }
  }

  @Override
  public void fillWithJSONObject(JSONObject jsonObject, IDDocument document) {
    JSONObject jsonDocument =
        fillCommonBackFieldsWithJSONObject(document, jsonObject);
    SLVIDCardV1 slvIDCardv1 = (SLVIDCardV1) document;
    slvIDCardv1.setAddress((String) jsonDocument.get(FIELD_ADDRESS));
    slvIDCardv1.setCity((String) jsonDocument.get(FIELD_CITY));
    slvIDCardv1.setState((String) jsonDocument.get(FIELD_STATE));
    slvIDCardv1.setNIT((String) jsonDocument.get(FIELD_NIT));
    slvIDCardv1.setZipCode((String) jsonDocument.get(FIELD_ZIPCODE));

    slvIDCardv1.setKnownBy((String) jsonDocument.get(FIELD_KNOWN_BY));
    slvIDCardv1.setMaritalStatus((String) jsonDocument.get(FIELD_MARITAL_STATUS));
    slvIDCardv1.setDateOfIssuing((String) jsonDocument.get(FIELD_DATE_OF_ISSUING));
    slvIDCardv1.setCityOfBirth((String) jsonDocument.get(FIELD_CITY_OF_BIRTH));
    slvIDCardv1.setStateOfBirth((String) jsonDocument.get(FIELD_STATE_OF_BIRTH));
    slvIDCardv1.setProfession((String) jsonDocument.get(FIELD_PROFESSION));

    slvIDCardv1.setCityOfIssuance((String) jsonDocument.get(FIELD_CITY_OF_ISSUANCE));
    slvIDCardv1.setStateOfIssuance((String) jsonDocument.get(FIELD_STATE_OF_ISSUANCE));
    slvIDCardv1.setSpouseName((String) jsonDocument.get(FIELD_SPOUSE_NAME));
    slvIDCardv1.setSpouseSurname((String) jsonDocument.get(FIELD_SPOUSE_SURNAME));

    // Validation states are stored as their toString form, so each is rebuilt through
    // getMobbScanValidationState.
    slvIDCardv1.setValidationPersonalNumberBothSidesMatch(MobbScanValidationState
        .getMobbScanValidationState((String) jsonDocument
            .get("validationPersonalNumberBothSidesMatch")));
    slvIDCardv1.setValidationDateOfBirthBothSidesMatch(MobbScanValidationState
        .getMobbScanValidationState((String) jsonDocument
            .get("validationDateOfBirthBothSidesMatch")));
    slvIDCardv1.setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState
        .getMobbScanValidationState((String) jsonDocument
            .get("validationDateOfExpiryBothSidesMatch")));
    slvIDCardv1.setValidationNameBothSidesMatch(MobbScanValidationState
        .getMobbScanValidationState((String) jsonDocument.get("validationNameBothSidesMatch")));
    slvIDCardv1.setValidationSurnameBothSidesMatch(MobbScanValidationState
        .getMobbScanValidationState((String) jsonDocument.get("validationSurnameBothSidesMatch")));
    slvIDCardv1
        .setValidationNameBothSidesMatchScore((String) jsonDocument.get("validationNameBothSidesMatchScore"));
    slvIDCardv1
        .setValidationSurnameBothSidesMatchScore((String) jsonDocument.get("validationSurnameBothSidesMatchScore"));
    // This key is read from the nested jsonDocument, where appendSpecificFields2JsonDocument
    // writes it.
    slvIDCardv1.setValidationBothSidesMatchScore((String) jsonDocument.get("validationBothSidesMatchScore"));
    slvIDCardv1.setValidationNIT(MobbScanValidationState
        .getMobbScanValidationState((String) jsonDocument.get("validationNIT")));

    // The pdf417 block and its nested scores are both optional; the keys read here match the ones
    // checkPDF417 writes through writeOnJsonSLVIDCardV1 and the distance step.
    if (jsonDocument.containsKey("pdf417")) {
      JSONObject pdf417JSon = (JSONObject) jsonDocument.get("pdf417");
      SLVIDCardPDF417 idCardPDF417 = new SLVIDCardPDF417();
      idCardPDF417.setDocumentNumber((String) pdf417JSon.get("documentNumber"));
      idCardPDF417.setName((String) pdf417JSon.get("name"));
      idCardPDF417.setSurname((String) pdf417JSon.get("surname"));
      idCardPDF417.setGender((String) pdf417JSon.get("gender"));
      idCardPDF417.setDateOfBirth((String) pdf417JSon.get("dateOfBirth"));
      idCardPDF417.setDateOfExpiry((String) pdf417JSon.get("dateOfExpiry"));
      idCardPDF417.setCity((String) pdf417JSon.get("city"));
      idCardPDF417.setState((String) pdf417JSon.get("state"));
      idCardPDF417.setZipCode((String) pdf417JSon.get("zipCode"));
      idCardPDF417.setNit((String) pdf417JSon.get("nit"));

      if (pdf417JSon.containsKey("scores")) {
        JSONObject scoresJSon = (JSONObject) pdf417JSon.get("scores");
        SLVIDCardPDF417Scores scores = new SLVIDCardPDF417Scores();
        scores.setName((String) scoresJSon.get("name"));
        scores.setDocumentNumber((String) scoresJSon.get("documentNumber"));
        scores.setSurname((String) scoresJSon.get("surname"));
        scores.setDateOfBirth((String) scoresJSon.get("dateOfBirth"));
        scores.setDateOfExpiry((String) scoresJSon.get("dateOfExpiry"));
        scores.setGender((String) scoresJSon.get("gender"));
        scores.setState((String) scoresJSon.get("state"));
        scores.setNit((String) scoresJSon.get("nit"));
        scores.setCity((String) scoresJSon.get("city"));
        scores.setZipCode((String) scoresJSon.get("zipCode"));

        idCardPDF417.setScores(scores);
      }
      ((SLVIDCardV1) document).setPdf417(idCardPDF417);
    }
  }

  @Override
  public void fillDocumentWithBackSide(IDDocument back) {
    super.fillDocumentWithBackSide(back);

    if (back instanceof SLVIDCardV1) {
      SLVIDCardV1 slvIDCardV1 = (SLVIDCardV1) back;
      this.document.setCity(slvIDCardV1.getCity());
      this.document.setState(slvIDCardV1.getState());
      this.document.setAddress(slvIDCardV1.getAddress());
      this.document.setNIT(slvIDCardV1.getNIT());
      this.document.setZipCode(slvIDCardV1.getZipCode());
      this.document.setPdf417(slvIDCardV1.getPdf417());
      this.document.setValidationNIT(slvIDCardV1.getValidationNIT());
      this.document.setMaritalStatus(slvIDCardV1.getMaritalStatus());
      this.document.setProfession(slvIDCardV1.getProfession());
      this.document.setSpouseName(slvIDCardV1.getSpouseName());
      this.document.setSpouseSurname(slvIDCardV1.getSpouseSurname());
    }
  }


  /**
   * Adds the eight card-specific barcode fields to the given object in place and returns that same
   * object so the call can be chained.
   */
  private JSONObject writeOnJsonSLVIDCardV1(JSONObject jsonDocument,
      SLVIDCardPDF417 SLVIDCardV1_i) {
    jsonDocument.put("surname", SLVIDCardV1_i.getSurname());
    jsonDocument.put("dateOfBirth", SLVIDCardV1_i.getDateOfBirth());
    jsonDocument.put("dateOfExpiry", SLVIDCardV1_i.getDateOfExpiry());
    jsonDocument.put("gender", SLVIDCardV1_i.getGender());
    jsonDocument.put("state", SLVIDCardV1_i.getState());
    jsonDocument.put("nit", SLVIDCardV1_i.getNit());
    jsonDocument.put("city", SLVIDCardV1_i.getCity());
    jsonDocument.put("zipCode", SLVIDCardV1_i.getZipCode());
    return jsonDocument;
  }

  @Override
  protected void checkPDF417(JSONObject jsonDocument) {
    if (document.getPdf417() != null) {
      JSONObject oJsonDocument = super.writeOnJson(document.getPdf417());
      // A fresh, empty scores object must be set before the distance step, because
      // calculateSLVIDCardV1DistanceJson fills scores only when they are non-null. This also
      // replaces any scores loaded earlier, for example by fillWithJSONObject.
      document.getPdf417().setScores(new SLVIDCardPDF417Scores());
      oJsonDocument = writeOnJsonSLVIDCardV1(oJsonDocument, document.getPdf417());
      // The card-specific distances are computed first and then handed to the inherited
      // calculateDistanceJson, whose result becomes the "scores" entry.
      JSONObject oScores = calculateDistanceJson(
          calculateSLVIDCardV1DistanceJson(document.getPdf417(), document),
          document.getPdf417(), document);
      oJsonDocument.put("scores", oScores);
      jsonDocument.put("pdf417", oJsonDocument);
    }
  }

  /**
   * Compares the barcode values in SLVIDCardPDF417_A with the fields the document holds in
   * SLVIDCardPDF417_B. Surname uses a string matching rate, and the other seven use the inherited
   * Levenshtein helper. All results are strings and go both into A's scores and into the returned
   * JSON under the same eight keys.
   */
  private JSONObject calculateSLVIDCardV1DistanceJson(SLVIDCardPDF417 SLVIDCardPDF417_A,
      SLVIDCardV1 SLVIDCardPDF417_B) {
    JSONObject oJsonDocument = new JSONObject();
    String surnameDistance = StringMatching.getStringMatchingRate(SLVIDCardPDF417_A.getSurname(),
        SLVIDCardPDF417_B.getSurname(), false);
    String dateOfBirthDistance = super.calculateLevenshtein(SLVIDCardPDF417_A.getDateOfBirth(),
        SLVIDCardPDF417_B.getDateOfBirth());
    String dateOfExpiryDistance = super.calculateLevenshtein(SLVIDCardPDF417_A.getDateOfExpiry(),
        SLVIDCardPDF417_B.getDateOfExpiry());
    String genderDistance = super.calculateLevenshtein(SLVIDCardPDF417_A.getGender(),
        SLVIDCardPDF417_B.getGender());
    String stateDistance = super.calculateLevenshtein(SLVIDCardPDF417_A.getState(),
        SLVIDCardPDF417_B.getState());
    String nitStateDistance = super.calculateLevenshtein(SLVIDCardPDF417_A.getNit(),
        SLVIDCardPDF417_B.getNIT());
    String cityDistance = super.calculateLevenshtein(SLVIDCardPDF417_A.getCity(),
        SLVIDCardPDF417_B.getCity());
    String zipCodeDistance = super.calculateLevenshtein(SLVIDCardPDF417_A.getZipCode(),
        SLVIDCardPDF417_B.getZipCode());

    // The scores are stored on the barcode object only when checkPDF417 has already given it a
    // scores object.
    if (SLVIDCardPDF417_A.getScores() != null) {
      SLVIDCardPDF417Scores scores = SLVIDCardPDF417_A.getScores();
      scores.setSurname(surnameDistance);
      scores.setDateOfBirth(dateOfBirthDistance);
      scores.setDateOfExpiry(dateOfExpiryDistance);
      scores.setGender(genderDistance);
      scores.setState(stateDistance);
      scores.setNit(nitStateDistance);
      scores.setCity(cityDistance);
      scores.setZipCode(zipCodeDistance);
    }

    oJsonDocument.put("surname", surnameDistance);
    oJsonDocument.put("dateOfBirth", dateOfBirthDistance);
    oJsonDocument.put("dateOfExpiry", dateOfExpiryDistance);
    oJsonDocument.put("gender", genderDistance);
    oJsonDocument.put("state", stateDistance);
    oJsonDocument.put("nit", nitStateDistance);
    oJsonDocument.put("city", cityDistance);
    oJsonDocument.put("zipCode", zipCodeDistance);
    return oJsonDocument;
  }

  @Override
  public void fillBothSidesValidations(IDDocument secondSide) {
    getDocument().setValidationPersonalNumberBothSides(secondSide);
    getDocument().setValidationDateOfBirthBothSides(secondSide);
    getDocument().setValidationDateOfExpiryBothSides(secondSide);

    String validationNameBothSidesMatchScore =
        MobbScanValidationUtils.getValidationNameBothSidesMatchScore(getDocument(), secondSide);
    getDocument().setValidationNameBothSidesMatchScore(validationNameBothSidesMatchScore);
    // A null score leaves the state unset, and the JSON writer then reports it as NOT_CHECKED with
    // score "0".
    if (validationNameBothSidesMatchScore != null) {
      getDocument().setValidationNameBothSides(
          getDocument().getValidationNameBothSidesMatchScore(), 100);
    }

    String validationSurnameBothSidesMatchScore =
        MobbScanValidationUtils.getValidationSurnameBothSidesMatchScore(getDocument(), secondSide);
    getDocument().setValidationSurnameBothSidesMatchScore(validationSurnameBothSidesMatchScore);
    if (validationSurnameBothSidesMatchScore != null) {
      getDocument().setValidationSurnameBothSides(
          getDocument().getValidationSurnameBothSidesMatchScore(), 100);
    }

    getDocument().setValidationBothSidesMatchFromDocument(secondSide);
    getDocument().setValidationBothSidesMatchFromDocumentScore(secondSide);
  }

  @Override
  protected boolean frontNameIsBetter(String backName, String frontName, String mrz) {
    boolean r = super.frontNameIsBetter(backName, frontName, mrz);
    if (!r) {
      if ((frontName != null) && (backName != null)) {
        String[] back = backName.split(" ");
        String[] front = frontName.split(" ");
        if (back.length == front.length) {
          boolean[] checks = new boolean[back.length];
          for (int i = 0; i < front.length; i++) {
            if (front[i].equalsIgnoreCase(back[i])) {
              checks[i] = true;
            } else {
              // A longer front word at distance under 2 can only be the back word with exactly one
              // letter inserted, such as "CARLOS" for "CARLO".
              checks[i] = (front[i].length() > back[i].length())
                  && (StringUtils.getLevenshteinDistance(front[i], back[i]) < 2);
            }
          }

          // Guards the all-space case: " ".split(" ") gives zero elements, so two all-space names
          // give false instead of a vacuous true.
          r = checks.length > 0;
          for (boolean check : checks) {
            r &= check;
            if (!r) {
              break;
            }
          }

          // When the inherited nameIsTruncated reports truncation, it is enough for each front
          // word to be at least as long as its back word, whatever its letters.
          if (!r && nameIsTruncated()) {
            for (int i = 0; i < front.length; i++) {
              checks[i] = (front[i].length() >= back[i].length());
            }

            r = checks.length > 0;
            for (boolean check : checks) {
              r &= check;
              if (!r) {
                break;
              }
            }
          }
        } else {
          // Use the name with the least number of short words
          r = (shortWords(back) >= shortWords(front));
        }
      }
    }
    return r;
  }

  @Override
  protected boolean frontSurnameIsBetter(String backSurname, String frontSurname) {
    boolean r = super.frontSurnameIsBetter(backSurname, frontSurname);
    if (r) {
      if ((backSurname != null) && (frontSurname != null)) {
        String[] back = backSurname.split(" ");
        String[] front = frontSurname.split(" ");
        // Check that every word of front equals the corresponding word of back, or is longer
        // and at a distance of less than 2 from it.
        if (back.length == front.length) {
          boolean[] checks = new boolean[back.length];
          for (int i = 0; i < front.length; i++) {
            if (front[i].equalsIgnoreCase(back[i])) {
              checks[i] = true;
            } else {
              checks[i] = (front[i].length() > back[i].length())
                  && (StringUtils.getLevenshteinDistance(front[i], back[i]) < 2);
            }
          }

          // There is no empty-array guard here, so two all-space surnames keep true.
          r = true;
          for (boolean check : checks) {
            r &= check;
            if (!r) {
              break;
            }
          }
        } else {
          // When the word counts differ, the base result of true stands.
          if (back.length < front.length) {
            r = true;
          }
        }
      }
    }
    return r;
  }

  /**
   * Counts words shorter than four characters; empty words left by doubled spaces count too, so
   * ["DE", "LA", "ROSA"] gives 2.
   */
  private int shortWords(String[] words) {
    int r = 0;
    for (String word : words) {
      if (word.length() < 4) {
        r++;
      }
    }
    return r;
  }
}
