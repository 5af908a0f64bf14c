package com.renrolia.mobbscan.document.iddocumentmrz.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.document.passport.PassportUtilCommons;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;

/**
 * Holds only static methods. Each method reads and writes its state on the IDDocumentHelper passed
 * in.
 */
public abstract class MRZParserTD3 extends MRZParser {

    /**
     * Only a list of exactly two lines is handled; any other size returns the helper unchanged.
     * Each line goes into the line-1 or line-2 slot depending on
     * PassportUtilCommons.checkIsFirstLine.
     */
    public static IDDocumentHelper parseMRZTD3(IDDocumentHelper pIdDocumentHelper, List<String> pMRZLines) throws Exception {
        if (pMRZLines.size() == 2) {
            String line1 = null;
            String line2 = null;

            // Index 1 is classified before index 0, so if both lines land in the same slot, the
            // line at index 0 overwrites it. A line that fails the length check leaves its slot
            // null, and the parse for that line is skipped.
            if (MRZParserUtils.validLength(pMRZLines.get(1), MRZParserUtils.TD3_MRZ_LINE_LENGTH)) {
                if (PassportUtilCommons.checkIsFirstLine(pMRZLines.get(1))) {
                    line1 = pMRZLines.get(1);
                } else {
                    line2 = pMRZLines.get(1);
                }
            }

            if (MRZParserUtils.validLength(pMRZLines.get(0), MRZParserUtils.TD3_MRZ_LINE_LENGTH)) {
                if (!PassportUtilCommons.checkIsFirstLine(pMRZLines.get(0))) {
                    line2 = pMRZLines.get(0);
                } else {
                    line1 = pMRZLines.get(0);
                }
            }

            getIssuingStateNationality(pIdDocumentHelper, line1, line2);

            if (!StringUtils.isEmpty(line2)) {
                pIdDocumentHelper = parseMRZTD3Line2(pIdDocumentHelper, line2);
            }
            if (!StringUtils.isEmpty(line1)) {
                pIdDocumentHelper = parseMRZTD3Line1(pIdDocumentHelper, line1);
            }

            // Both calls run even when a line was not found. The joined MRZ then falls back to
            // question-mark placeholders, and the composite check uses whatever fields earlier
            // calls left on the helper.
            composeMRZTD3Lines(pIdDocumentHelper);
            validateMRZTD3(pIdDocumentHelper);
        }
        return pIdDocumentHelper;
    }

    private static IDDocumentHelper parseMRZTD3Line1(IDDocumentHelper pIDDocumentHelper, String pLine1) throws Exception {
        String surname;
        String givenName;
        // Already done by parseMRZTD3 through getIssuingStateNationality; here it does nothing
        // once the issuing state is VALID.
        getIssuingSate(pIDDocumentHelper, pLine1);

        pIDDocumentHelper.setNameTruncated(PassportUtilCommons.checkTruncatedName(pLine1));

        // The first five characters are the two-character document code and the three-character
        // issuing state.
        String line1 = pLine1.substring(5, pLine1.length());
        String[] name = line1.split("<<");

        // For MYS passports the first segment is the whole given name and the surname stays empty.
        // Elsewhere, fewer than two segments leaves both names empty.
        if (name.length >= 1 && MRZParserUtils.isMYSPassport(pIDDocumentHelper)) {
            surname = "";
            givenName = name[0];
        } else {
            if (name.length < 2) {
                surname = "";
                givenName = "";
            } else {
                surname = name[0];
                givenName = name[1];
            }
        }

        // Names are stored only when a given name exists, and an empty surname is not stored.
        // Filler "<" becomes a space and digits are mapped to letters. The given name also passes
        // through removeShortWords, and only the surname is trimmed here.
        if (!StringUtils.isEmpty(givenName)) {
            if (!StringUtils.isEmpty(surname)) {
                surname = MRZParserUtils.basicNameCorrections(StringCorrections.replaceNumberByLetter(surname.replace("<", " ")).trim());
                pIDDocumentHelper.setSurname(surname);
            }
            givenName = MRZParserUtils.basicNameCorrections(PassportUtilCommons.removeShortWords(StringCorrections.replaceNumberByLetter(givenName.replace("<", " "))));
            pIDDocumentHelper.setName(givenName);
        }

        // Both flags come from the local values, so a surname stored by an earlier call stays on
        // the helper even when this call marks the surname NOT_VALID.
        pIDDocumentHelper.setValidationNameNotEmpty(!StringUtils.isEmpty(givenName) ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID);
        pIDDocumentHelper.setValidationSurnameNotEmpty(!StringUtils.isEmpty(surname) ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID);

        // MYS passports carry no surname segment (see the split above), so for them a valid given
        // name also counts as a valid surname.
        if (pIDDocumentHelper.getValidationSurnameNotEmpty().equals(MobbScanValidationState.NOT_VALID)) {
            if (pIDDocumentHelper.getValidationNameNotEmpty().equals(MobbScanValidationState.VALID) && MRZParserUtils.isMYSPassport(pIDDocumentHelper)) {
                pIDDocumentHelper.setValidationSurnameNotEmpty(pIDDocumentHelper.getValidationNameNotEmpty());
            }
        }

        composeMRZTD3Line1(pIDDocumentHelper, pLine1);

        return pIDDocumentHelper;
    }

    public static void composeMRZTD3Line1(IDDocumentHelper pIDDocumentHelper, String pMRZLine) {
        String documentCode;
        if (pIDDocumentHelper.getIssuingState() != null && pIDDocumentHelper.getIssuingState().equals("ROU")) {
            documentCode = "PE";
        } else if (pIDDocumentHelper.getIssuingState() != null && pIDDocumentHelper.getIssuingState().equals("CHN")) {
            documentCode = "P0";
        } else {
            documentCode = "P<";
        }

        // An issuing state of DEU is written back in its MRZ form "D<<", which is the reverse of
        // the mapping in getIssuingSate.
        String issuingState = pIDDocumentHelper.getIssuingState() != null ? pIDDocumentHelper.getIssuingState().equals("DEU") ? "D<<" : pIDDocumentHelper.getIssuingState() : "???";
        String surname = pIDDocumentHelper.getSurname() != null ? pIDDocumentHelper.getSurname().replaceAll(" ", "<") : "????????<????????";
        String givenName = pIDDocumentHelper.getName() != null ? pIDDocumentHelper.getName().replaceAll(" ", "<") : "??????";

        String composedMRZ;
        String passportNationality = pIDDocumentHelper.getNationality();
        // The MYS layout is chosen here by nationality, while parseMRZTD3Line1 chooses it through
        // isMYSPassport. For MYS, only the given name follows the issuing state.
        if ("MYS".equals(passportNationality)) {
            composedMRZ = StringUtils.rightPad(documentCode + issuingState + givenName, MRZParserUtils.TD3_MRZ_LINE_LENGTH, "<");
        } else {
            composedMRZ = documentCode + issuingState + surname + "<<" + givenName;
            composedMRZ = StringUtils.rightPad(composedMRZ, MRZParserUtils.TD3_MRZ_LINE_LENGTH, "<");
        }

        // Padding first guarantees at least the line length, so this cut never fails; it only
        // shortens names that run past the end of the line.
        composedMRZ = composedMRZ.substring(0, MRZParserUtils.TD3_MRZ_LINE_LENGTH);

        pIDDocumentHelper.setMrzLine1(composedMRZ);
    }

    public static IDDocumentHelper parseMRZTD3Line2(IDDocumentHelper pIDDocumentHelper, String pLine2) {
        IDDocumentHelperDistances distances = pIDDocumentHelper.getDistances();

        // Already done by parseMRZTD3; here it does nothing once nationality is VALID.
        getNationality(pIDDocumentHelper, pLine2);

        if (!pIDDocumentHelper.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID)) {
            String documentNumber;
            // A format pattern is used only when the issuing state was read and validated.
            // Otherwise the only correction is PassportUtilCommons.replaceOuByZero.
            if (pIDDocumentHelper.getIssuingState() != null && pIDDocumentHelper.getValidationIssuingState().equals(MobbScanValidationState.VALID)) {
                String pattern = MRZParserUtils.getPassportDocumentNumberPattern(pIDDocumentHelper.getIssuingState());
                documentNumber = MRZParserUtils.documentNumberCorrectionWithPattern(pLine2.substring(0, 9), pattern);
            } else {
                documentNumber = PassportUtilCommons.replaceOuByZero(pLine2.substring(0, 9));
            }
            pIDDocumentHelper.setCheckDocumentNumber(StringCorrections.replaceLetterByNumber(pLine2.substring(9, 10)));

            if (MRZParserUtils.controlDigitIsCorrect(documentNumber, pIDDocumentHelper.getCheckDocumentNumber())) {
                // DEU numbers also need nine characters, a correct first letter and a valid DEU
                // format. If these checks fail, the number is stored only when all nine characters
                // are non-filler, and both flags become NOT_VALID.
                if (pIDDocumentHelper.getIssuingState() != null && pIDDocumentHelper.getIssuingState().equals("DEU")) {
                    if (documentNumber.length() == 9 && MRZParserUtils.firstLetterIsCorrect(documentNumber) && PassportUtilCommons.DEUPassFormatIsValid(documentNumber)) {
                        pIDDocumentHelper.setDocumentNumber(documentNumber.replaceAll("<", ""));
                        pIDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                        pIDDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.VALID);
                    } else {
                        if (documentNumber.replaceAll("<", "").length() == 9) {
                            pIDDocumentHelper.setDocumentNumber(documentNumber);
                        }
                        pIDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
                        pIDDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
                    }
                } else {
                    // With a good check digit, a number with more than five letters is still
                    // rejected, and not stored, unless documentNumberFormatException allows it for
                    // this helper.
                    if (PassportUtilCommons.numberOfLetters(documentNumber) > 5 && !documentNumberFormatException(pIDDocumentHelper)) {
                        pIDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
                        pIDDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
                    } else {
                        pIDDocumentHelper.setDocumentNumber(documentNumber.replaceAll("<", ""));
                        pIDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                        pIDDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.VALID);
                    }
                }
            } else {
                // On a failed check digit, the number is still stored without fillers so it can be
                // composed and shown. It stays NOT_VALID, so the next call parses it again.
                pIDDocumentHelper.setDocumentNumber(documentNumber.replaceAll("<", ""));
                pIDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
                pIDDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
            }
        }

        // Letters are mapped to digits, and the result is split as YYMMDD. Example: "740812" gives
        // year "74", month "08" and day "12". After a passing check digit, the stored date is
        // "12/08/" plus the year completed by completeYearDigitsOfBirth. The raw date and check
        // digit are stored first, so composition has them even when validation fails.
        if (!pIDDocumentHelper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)) {
            String pDateOfBirth = pLine2.substring(13, 19);
            pDateOfBirth = StringCorrections.replaceLetterByNumber(pDateOfBirth);

            String year = pDateOfBirth.substring(0, 2);
            String month = pDateOfBirth.substring(2, 4);
            String day = pDateOfBirth.substring(4, 6);

            String pDateOfBirthCheck = pLine2.substring(19, 20);
            pDateOfBirthCheck = StringCorrections.replaceLetterByNumber(pDateOfBirthCheck);

            pIDDocumentHelper.setMrzDob(pDateOfBirth);
            pIDDocumentHelper.setCheckDateOfBirth(pDateOfBirthCheck);

            // A plausible date is marked VALID as a date even when its check digit fails; the
            // check-digit result is tracked in its own flag.
            if (MRZParserUtils.validDate(day, month, year)) {
                pIDDocumentHelper.setValidationDateOfBirth(MobbScanValidationState.VALID);
                if (MRZParserUtils.controlDigitIsCorrect(pDateOfBirth, pDateOfBirthCheck) && MRZParserUtils.validDate(day, month, year)) {
                    String yearCorrected = StringCorrections.completeYearDigitsOfBirth(year);
                    pIDDocumentHelper.setDateOfBirth(day + "/" + month + "/" + yearCorrected);
                    pIDDocumentHelper.setValidationMRZCheckDateOfBirth(MobbScanValidationState.VALID);
                } else if (pIDDocumentHelper.getValidationMRZCheckDateOfBirth() == MobbScanValidationState.NOT_CHECKED) {
                    pIDDocumentHelper.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
                }
            } else {
                pIDDocumentHelper.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
                pIDDocumentHelper.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
            }
        }

        // The corrected letter is stored whatever its distance. Only an exact read, or the raw
        // letter "H", marks the gender VALID, and both cases record a distance of 0.
        if (!pIDDocumentHelper.getValidationGender().equals(MobbScanValidationState.VALID)) {
            String sexLetter = pLine2.substring(20, 21);

            LevenshteinResult gender = StringCorrections.genderCorrectionWithDistance(sexLetter);

            pIDDocumentHelper.setGender(gender.getResult());

            if (gender.getDistance() == 0) {
                distances.setGenderDistance(gender.getDistance());
                pIDDocumentHelper.setValidationGender(MobbScanValidationState.VALID);
            } else if (gender.getInput().equals("H")) {// "H" is also accepted as a valid gender letter
                distances.setGenderDistance(0);
                pIDDocumentHelper.setValidationGender(MobbScanValidationState.VALID);
            } else {
                pIDDocumentHelper.setValidationGender(MobbScanValidationState.NOT_VALID);
            }
        }


        if (!pIDDocumentHelper.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)) {
            String pDateOfExpiry = pLine2.substring(21, 27);
            pDateOfExpiry = StringCorrections.replaceLetterByNumber(pDateOfExpiry);

            String year = pDateOfExpiry.substring(0, 2);
            String month = pDateOfExpiry.substring(2, 4);
            String day = pDateOfExpiry.substring(4, 6);

            String pDateOfExpiryCheck = pLine2.substring(27, 28);
            pDateOfExpiryCheck = StringCorrections.replaceLetterByNumber(pDateOfExpiryCheck);

            pIDDocumentHelper.setMrzDoe(pDateOfExpiry);
            pIDDocumentHelper.setCheckDateOfExpiry(pDateOfExpiryCheck);

            // The expiry date is stored with a two-digit year first; it is replaced with the full
            // year, and checked against today, only when the check digit passes.
            pIDDocumentHelper.setDateOfExpiry(day + "/" + month + "/" + year);

            if (pIDDocumentHelper.getCheckDateOfExpiry() == null) {
                pDateOfExpiryCheck = pLine2.substring(27, 28);
            }

            // Same rules as the birth date, except that a passing check digit also completes the
            // year with completeYearDigitsValidTo.
            if (MRZParserUtils.validDate(day, month, year)) {
                pIDDocumentHelper.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                if (MRZParserUtils.controlDigitIsCorrect(pDateOfExpiry, pDateOfExpiryCheck) && MRZParserUtils.validDate(day, month, year)) {
                    String yearCorrected = StringCorrections.completeYearDigitsValidTo(year);
                    pIDDocumentHelper.setDateOfExpiry(day + "/" + month + "/" + yearCorrected);
                    // checkDocumentExpired reads the date from the helper, so it must follow the
                    // setter above, which stores the four-digit year.
                    MRZParserUtils.checkDocumentExpired(pIDDocumentHelper);
                    pIDDocumentHelper.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.VALID);
                } else if (pIDDocumentHelper.getValidationMRZCheckDateOfExpiry() == MobbScanValidationState.NOT_CHECKED) {
                    pIDDocumentHelper.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
                }
            } else {
                pIDDocumentHelper.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                pIDDocumentHelper.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
            }
        }

        // For ESP, by issuing state or nationality, position 28 is read as a letter and positions
        // 30–42 as digits, while position 29 is kept raw. The three parts are joined back into a
        // 14-character field. validatePersonalNumberFormat is called twice: first with the raw
        // positions 29–37 and raw position 28, then with the corrected digits and letter. For
        // other states, positions 28–42 are used as read.
        if (!pIDDocumentHelper.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID)) {
            String pPersonalNumber;
            if ((pIDDocumentHelper.getIssuingState() != null && pIDDocumentHelper.getIssuingState().equals("ESP")) || (pIDDocumentHelper.getNationality() != null && pIDDocumentHelper.getNationality().equals("ESP"))) {
                PersonalNumberCorrections.validatePersonalNumberFormat(pIDDocumentHelper, pLine2.substring(29, 37), pLine2.substring(28, 29));

                String check1 = StringCorrections.replaceNumberByLetter(pLine2.substring(28, 29));
                String num = pLine2.substring(29, 30);
                String pPersonalNumber2 = StringCorrections.replaceLetterByNumber(pLine2.substring(30, 42));

                PersonalNumberCorrections.validatePersonalNumberFormat(pIDDocumentHelper, pPersonalNumber2, check1);
                pPersonalNumber = check1 + num + pPersonalNumber2;
            } else {
                pPersonalNumber = pLine2.substring(28, 42);
            }

            String pPersonalNumberCheck = pLine2.substring(42, 43);
            pPersonalNumberCheck = StringCorrections.replaceLetterByNumber(pPersonalNumberCheck);

            // Fields with three or fewer non-filler characters, such as an all-"<" optional-data
            // area, leave the helper unchanged. If the check digit passes, the number, its raw MRZ
            // form and the check digit are stored as VALID. A failing check digit of "<" or "0" is
            // treated as no check, so the state becomes NOT_CHECKED and nothing is stored. Any
            // other failure stores the values as NOT_VALID.
            if (pPersonalNumber.replace("<", "").length() > 3) {
                if (MRZParserUtils.controlDigitIsCorrect(pPersonalNumber, pPersonalNumberCheck)) {
                    pIDDocumentHelper.setCheckPersonalNumber(pPersonalNumberCheck);
                    pIDDocumentHelper.setPersonalNumber(pPersonalNumber.replace("<", ""));
                    pIDDocumentHelper.setMrzPersonalNumber(pPersonalNumber);
                    pIDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
                    pIDDocumentHelper.setValidationPersonalNumber(MobbScanValidationState.VALID);
                } else {
                    if (pPersonalNumberCheck.equals("<") || pPersonalNumberCheck.equals("0")) {
                        pIDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
                    } else {
                        pIDDocumentHelper.setCheckPersonalNumber(pPersonalNumberCheck);
                        pIDDocumentHelper.setPersonalNumber(pPersonalNumber.replace("<", ""));
                        pIDDocumentHelper.setMrzPersonalNumber(pPersonalNumber);
                        pIDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_VALID);
                        pIDDocumentHelper.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
                    }
                }
            }
        }

        // For issuing states whose passports have no personal number, whatever was read is
        // discarded as personal number, even if it was just validated. The MRZ keeps the optional
        // data, which the composite check digit and line 2 need.
        if (pIDDocumentHelper.getIssuingState() != null && !PassportUtilCommons.checkPassportContainsPersonalNumber(pIDDocumentHelper.getIssuingState())) {
            pIDDocumentHelper.setPersonalNumber(null);
            pIDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
        }

        // Unlike the other fields, the composite digit is not guarded by a validation state, so it
        // is overwritten on every call.
        pIDDocumentHelper.setCheckComposite(StringCorrections.replaceLetterByNumber(pLine2.substring(43, 44)));

        composeMRZTD3Line2(pIDDocumentHelper, pLine2);

        return pIDDocumentHelper;
    }

    private static void composeMRZTD3Line2(IDDocumentHelper pIDDocumentHelper, String pLine1) {
        String documentNumber;
        if (pIDDocumentHelper.getDocumentNumber() != null) {
            documentNumber = pIDDocumentHelper.getDocumentNumber();
            if (documentNumber.length() != 9) {
                documentNumber = StringUtils.rightPad(documentNumber, 9, "<");
            }
            documentNumber = documentNumber + pIDDocumentHelper.getCheckDocumentNumber();
        } else {
            documentNumber = "0000000000";
        }

        String line2 = "";
        line2 += documentNumber;

        String nationality = pIDDocumentHelper.getNationality() != null ? (pIDDocumentHelper.getNationality().equals("DEU") ? "D<<" : pIDDocumentHelper.getNationality()) : "XXX";
        line2 += nationality;

        String mrzDob = pIDDocumentHelper.getMrzDob() != null ? pIDDocumentHelper.getMrzDob() + pIDDocumentHelper.getCheckDateOfBirth() : "9999999";
        mrzDob = StringUtils.rightPad(mrzDob, 7, "?");
        line2 += mrzDob;

        line2 += pIDDocumentHelper.getGender() != null ? pIDDocumentHelper.getGender() : "M";

        String mrzDoe = pIDDocumentHelper.getMrzDoe() != null ? pIDDocumentHelper.getMrzDoe() + pIDDocumentHelper.getCheckDateOfExpiry() : "9999999";
        mrzDoe = StringUtils.rightPad(mrzDoe, 7, "?");
        line2 += mrzDoe;

        // With no stored personal number, a filler run is written. It ends in "0" when the stored
        // check digit is "0", or when raw position 42 of the passed line reads "0" after
        // replaceOby0.
        if (pIDDocumentHelper.getMrzPersonalNumber() != null && !pIDDocumentHelper.getMrzPersonalNumber().equals("")) {
            line2 += pIDDocumentHelper.getMrzPersonalNumber() + pIDDocumentHelper.getCheckPersonalNumber();
        } else if ((pIDDocumentHelper.getCheckPersonalNumber() != null && pIDDocumentHelper.getCheckPersonalNumber().equals("0")) || StringCorrections.replaceOby0(pLine1.substring(42, 43)).equals("0")) {
            line2 += "<<<<<<<<<<<<<<0";
        } else {
            line2 += "<<<<<<<<<<<<<<<";
        }

        line2 += pIDDocumentHelper.getCheckComposite() != null ? pIDDocumentHelper.getCheckComposite() : "0";

        line2 = StringUtils.rightPad(line2, MRZParserUtils.TD3_MRZ_LINE_LENGTH, "<");
        line2 = line2.substring(0, MRZParserUtils.TD3_MRZ_LINE_LENGTH);

        pIDDocumentHelper.setMrzLine2(line2);
    }

    public static void composeMRZTD3Lines(IDDocumentHelper pIDDocumentHelper) {
        StringBuffer mrz = new StringBuffer("");
        if (pIDDocumentHelper.getMrzLine1() != null && pIDDocumentHelper.getMrzLine1().length() > 0) {
            mrz.append(StringCorrections.removeAccents(pIDDocumentHelper.getMrzLine1(), pIDDocumentHelper.getNationality()));
        } else {
            mrz.append("????????????????????????????????????????????");
        }
        if (pIDDocumentHelper.getMrzLine2() != null && pIDDocumentHelper.getMrzLine2().length() > 0) {
            mrz.append(pIDDocumentHelper.getMrzLine2());
        } else {
            mrz.append("????????????????????????????????????????????");
        }

        pIDDocumentHelper.setMrz(mrz.toString());
    }

    /**
     * Runs only while the MRZ is not VALID. It joins the padded document number, birth date,
     * expiry and personal number, each with its check digit, and checks that string against the
     * composite digit. Document numbers are stored without fillers, so padding restores the
     * 9-character field; for example "L898902C" becomes "L898902C<".
     */
    public static void validateMRZTD3(IDDocumentHelper pIDDocumentHelper) {
        if (!pIDDocumentHelper.getValidationMRZ().equals(MobbScanValidationState.VALID)) {
            String documentNumber = pIDDocumentHelper.getDocumentNumber();
            if (pIDDocumentHelper.getDocumentNumber() != null && pIDDocumentHelper.getDocumentNumber().length() != 9) {
                documentNumber = StringUtils.rightPad(pIDDocumentHelper.getDocumentNumber(), 9, "<");
            }

            String mrzStringComposed = documentNumber
                    + pIDDocumentHelper.getCheckDocumentNumber()
                    + pIDDocumentHelper.getMrzDob()
                    + pIDDocumentHelper.getCheckDateOfBirth()
                    + pIDDocumentHelper.getMrzDoe()
                    + pIDDocumentHelper.getCheckDateOfExpiry()
                    + pIDDocumentHelper.getMrzPersonalNumber()
                    + pIDDocumentHelper.getCheckPersonalNumber();

            // Joining a null field writes the text "null", so this removes the text left by
            // missing fields and lets them drop out of the composite input.
            mrzStringComposed = mrzStringComposed.replaceAll("null", "");

            String mrzCheckComposite = pIDDocumentHelper.getCheckComposite();

            // A passing composite digit makes the MRZ VALID only if checkMRZIsComplete also holds.
            // A failing composite digit always makes the MRZ NOT_VALID, but a complete MRZ still
            // gets a VALID output condition.
            if (MRZParserUtils.controlDigitIsCorrect(mrzStringComposed, mrzCheckComposite)) {
                pIDDocumentHelper.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
                if (MRZParserUtils.checkMRZIsComplete(pIDDocumentHelper)) {
                    pIDDocumentHelper.setValidationMRZ(MobbScanValidationState.VALID);
                    pIDDocumentHelper.setMrzOutputCondition(MobbScanValidationState.VALID);
                } else {
                    pIDDocumentHelper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
                    pIDDocumentHelper.setMrzOutputCondition(MobbScanValidationState.NOT_VALID);
                }
            } else {
                pIDDocumentHelper.setValidationMRZCheckComposite(MobbScanValidationState.NOT_VALID);
                pIDDocumentHelper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
                if (MRZParserUtils.checkMRZIsComplete(pIDDocumentHelper)) {
                    pIDDocumentHelper.setMrzOutputCondition(MobbScanValidationState.VALID);
                } else {
                    pIDDocumentHelper.setMrzOutputCondition(MobbScanValidationState.NOT_VALID);
                    pIDDocumentHelper.setCheckComposite(mrzCheckComposite);
                }
            }
        }
    }

    /**
     * A null or empty line is skipped, so only the lines that were found update the helper.
     */
    public static void getIssuingStateNationality(IDDocumentHelper pIDDocumentHelper, String pLine1, String pLine2) {
        if (!StringUtils.isEmpty(pLine1)) {
            getIssuingSate(pIDDocumentHelper, pLine1);
        }
        if (!StringUtils.isEmpty(pLine2)) {
            getNationality(pIDDocumentHelper, pLine2);
        }
    }

    public static void getIssuingSate(IDDocumentHelper pIDDocumentHelper, String pLine1) {
        if (!pIDDocumentHelper.getValidationIssuingState().equals(MobbScanValidationState.VALID)) {
            String pIssuingState = pLine1.substring(2, 5);
            pIssuingState = StringCorrections.replaceNumberByLetter(pIssuingState);

            if (pIssuingState.equals("D<<") || pIssuingState.equals("D<<") || pIssuingState.equals("<D<")) {
                pIssuingState = "DEU";
            } else if (pIssuingState.equals("IMD")) {
                pIssuingState = "IND";
            } else if (pIssuingState.equals("KUT") || pIssuingState.equals("KHT")) {
                pIssuingState = "KWT";
            } else if (pIssuingState.equals("ARH")) {
                pIssuingState = "ARM";
            } else if (pIssuingState.equals("HNE")) {
                pIssuingState = "MNE";
            } else if (pIssuingState.equals("VNH")) {
                pIssuingState = "VNM";
            } else if (pIssuingState.equals("SHE")) {
                pIssuingState = "SWE";
            } else if (pIssuingState.equals("HEX") || pIssuingState.equals("REX")) {
                pIssuingState = "MEX";
            } else if (pIssuingState.equals("HYS") || pIssuingState.equals("RYS")) {
                pIssuingState = "MYS";
            }

            LevenshteinResult result = StringCorrections.nationalityByDistance(pIssuingState);
            pIDDocumentHelper.setIssuingState(pIssuingState);
            if (result.getDistance() == 0) {
                pIDDocumentHelper.setValidationIssuingState(MobbScanValidationState.VALID);
            } else {
                pIDDocumentHelper.setValidationIssuingState(MobbScanValidationState.NOT_VALID);
            }
        }
    }

    public static void getNationality(IDDocumentHelper pIDDocumentHelper, String pLine2) {
        if (!pIDDocumentHelper.getValidationNationality().equals(MobbScanValidationState.VALID)) {
            String pNationality = pLine2.substring(10, 13);
            pNationality = StringCorrections.replaceNumberByLetter(pNationality);

            if (StringUtils.getLevenshteinDistance(pNationality, "D<<") <= 1) { // anything within one edit of "D<<" is read as German
                pNationality = "DEU";
            } else if (pNationality.equals("KUT") || pNationality.equals("KHT")) {
                pNationality = "KWT";
            } else if (pNationality.equals("ARH")) {
                pNationality = "ARM";
            } else if (pNationality.equals("HNE")) {
                pNationality = "MNE";
            } else if (pNationality.equals("VNH")) {
                pNationality = "VNM";
            } else if (pNationality.equals("ONK")) {
                pNationality = "DNK";
            } else if (pNationality.equals("HEX") || pNationality.equals("REX")) {
                pNationality = "MEX";
            } else if (pNationality.equals("HYS") || pNationality.equals("RYS")) {
                pNationality = "MYS";
            }

            pIDDocumentHelper.setNationality(pNationality);
            LevenshteinResult result = StringCorrections.nationalityByDistance(pNationality);
            if (result.getDistance() == 0) {
                pIDDocumentHelper.setValidationNationality(MobbScanValidationState.VALID);
            } else {
                pIDDocumentHelper.setValidationNationality(MobbScanValidationState.NOT_VALID);
            }
        }
    }
}
