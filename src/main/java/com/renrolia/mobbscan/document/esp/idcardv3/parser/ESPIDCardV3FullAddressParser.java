/*
 * Fills the address, place of birth and current region and city of a Spanish ID card from OCR
 * lines of its address side, and leaves any field that is already set untouched. parse sets the
 * address first and keeps the index of the line that gave it. It then searches for region and city
 * of birth from the bottom line upward and keeps that line's index. Finally it scans the lines
 * between those two indexes for the current region and city. The administrative division corrector
 * writes candidates and their distances into the shared IDDocumentHelper, and the fill helpers
 * move them into the card and reset those slots so the next search starts empty.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDCardsCorrections;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.esp.idcardv3.ESPIDCardV3;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.ESPIDCardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Parser DNI esp.
 */
public class ESPIDCardV3FullAddressParser extends IDDocumentParser {

    /**
     * setAddress uses this on every path, so it must be set, through the two-argument constructor
     * or the setter, before parse needs an address. The constructor leaves it null when the
     * corrections given are not IDCardsCorrections.
     */
    private IDCardsCorrections idCardsCorrections;
    private AdministrativeDivisionCorrector administrativeDivisionCorrector;

    public ESPIDCardV3FullAddressParser() {
    }

    /**
     * DNI esp. parser constructor.
     *
     * @param administrativeDivisionCorrector administrative division corrector.
     * @param documentCorrections             corrections class instance.
     */
    public ESPIDCardV3FullAddressParser(AdministrativeDivisionCorrector administrativeDivisionCorrector,
            IDDocumentCorrections documentCorrections) {
        if (documentCorrections instanceof IDCardsCorrections) {
            this.setIdCardsCorrections((IDCardsCorrections) documentCorrections);
        }
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    public IDCardsCorrections getIdCardsCorrections() {
        return idCardsCorrections;
    }

    public void setIdCardsCorrections(IDCardsCorrections idCardsCorrections) {
        this.idCardsCorrections = idCardsCorrections;
    }

    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String slin : rawLines) {
            // Lines of three characters or fewer are dropped, so the single-line address case and
            // the line indexes returned by the search methods all refer to this filtered list.
            if (slin.length() > 3) {
                lines.add(slin);
            }
        }
        return lines;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.renrolia.mobbscan.document.IDDocumentParser#parse(java.util.List,
     * com.renrolia.mobbscan.document.IDDocument)
     */
    @Override
    public void parse(List<String> lines, IDDocument document) {

        if (lines.size() > 0) {
            // The casts require an IDDocumentHelper wrapping an ESPIDCardV3; any other document
            // makes them throw ClassCastException.
            IDDocumentHelper documentHelper = (IDDocumentHelper) document;
            ESPIDCardV3 idCard = (ESPIDCardV3) documentHelper.getDocument();

            // Nationality defaults to ESP before the region searches, since every corrector call
            // below passes it on.
            if (documentHelper.getNationality() == null) {
                documentHelper.setNationality("ESP");
            }

            int addressLine = -1;
            String address = idCard.getAddress();
            if (address == null) {
                addressLine = setAddress(lines, idCard);
            }
            int birthLine = -1;
            if (idCard.getRegionOfBirth() == null || idCard.getCityOfBirth() == null) {
                // The birth search must run before the current one: the current scan starts just
                // above the birth line, and the birth fill step clears the helper's region and
                // city so they are not reused as the current ones.
                birthLine = setRegionAndCityOfBirth(lines, document);
            }
            if (idCard.getRegion() == null || idCard.getCity() == null) {
                setCurrentRegionAndCity(lines, document, addressLine, birthLine);
            }
        }
    }

    private int setAddress(List<String> lines, ESPIDCardV3 idCard) {
        int addressLineFiltered = -1;
        boolean addressSet = false;

        // A single line is taken as the address without any format check, and addressLineFiltered
        // stays -1.
        if (lines.size() == 1) {
            String address = idCardsCorrections.addressCorrection(lines.get(0));
            idCard.setAddress(address);
            addressSet = true;
        } else {
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                String address = idCardsCorrections.addressCorrection(line);
                // First choice is the first line whose corrected text passes the Spanish address
                // format check.
                if (ESPIDCardUtils.isESPAddress(address)) {
                    idCard.setAddress(address);
                    addressLineFiltered = i;
                    addressSet = true;
                    break;
                }
            }
            if (!addressSet) {
                // Look for the "DOMICILIO" label, tolerating OCR errors, and take the line after it
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    int distance = StringUtils.getLevenshteinDistance(line, "DOMICILIO");
                    // Up to three edits are tolerated, so DOMICLIO (one deletion) still matches.
                    // The loop does not break, so the last matching label wins, and the index
                    // returned is that of the label line.
                    if (distance <= 3) {
                        int start = i + 1;
                        if (lines.size() > start) {
                            String address = idCardsCorrections.addressCorrection(lines.get(start));
                            idCard.setAddress(address);
                            addressLineFiltered = i;
                            addressSet = true;
                        }
                    }
                }
            }
        }
        // Last resort is the corrected first line, with -1 so that no line bounds the
        // current-region scan.
        if (!addressSet) {
            idCard.setAddress(idCardsCorrections.addressCorrection(lines.get(0)));
            addressLineFiltered = -1;
        }
        return addressLineFiltered;
    }

    private void setCurrentRegionAndCity(List<String> lines, IDDocument document, int addressLine, int birthLine) {
        IDDocumentHelper documentHelper = (IDDocumentHelper) document;
        IDDocumentHelperDistances distances = documentHelper.getDistances();
        int globalSecondLevelDistance = distances.getAdSecondLevelDistance();
        int globalFourthLevelDistance = distances.getAdFourthLevelDistance();
        boolean secondLevelFound = false;

        int start = birthLine - 1;
        if (start < 0) {
            start = lines.size() - 1;
        }
        int end = 0;
        if (addressLine != -1) {
            end = addressLine;
        }
        for (int i = start; i >= end; i--) {
            String line = lines.get(i);
            line = StringUtils.removeSignsAndNumbers(line);
            // The first line that yields a second-level value fixes it. Later lines only try the
            // fourth level, and the first fourth-level hit ends the scan.
            if (!secondLevelFound) {
                int minDistance = getMinDistance(line, globalSecondLevelDistance);
                administrativeDivisionCorrector.secondLevelCorrection(documentHelper, line, minDistance,
                        documentHelper.getNationality());
                if (documentHelper.getAdSecondLevel() != null) {
                    secondLevelFound = true;
                }
            } else {
                int minDistance = getMinDistance(line, globalFourthLevelDistance);
                administrativeDivisionCorrector.fourthLevelCorrection(documentHelper, line, minDistance,
                        documentHelper.getNationality());
                if (documentHelper.getAdFourthLevel() != null) {
                    break;
                }
            }
        }
        fillAdministrativeDivisionFields(documentHelper);
    }

    private int setRegionAndCityOfBirth(List<String> lines, IDDocument document) {
        IDDocumentHelper documentHelper = (IDDocumentHelper) document;
        IDDocumentHelperDistances distances = documentHelper.getDistances();
        int globalSecondLevelDistance = distances.getAdSecondLevelDistance();
        int globalFourthLevelDistance = distances.getAdFourthLevelDistance();
        boolean secondLevelFound = false;
        int countCityLevelCorrection = 0;

        int birthLineFiltered = -1;
        // Works from the bottom line upward. A second-level match is accepted once the helper's
        // distance drops below the value read on entry. After that, at most two further lines are
        // tried for the fourth level before the search gives up.
        for (int i = lines.size() - 1; i >= 0; i--) {
            String line = lines.get(i);
            line = StringUtils.removeSignsAndNumbers(line);
            if (!secondLevelFound) {
                int minDistance = getMinDistance(line, globalSecondLevelDistance);
                administrativeDivisionCorrector.secondLevelCorrection(documentHelper, line, minDistance,
                        documentHelper.getNationality());
                if (documentHelper.getDistances().getAdSecondLevelDistance() < globalSecondLevelDistance) {
                    secondLevelFound = true;
                }
            } else {
                if (countCityLevelCorrection < 2) {
                    countCityLevelCorrection++;
                    int minDistance = getMinDistance(line, globalFourthLevelDistance);
                    // When the second-level distance reads 0 or 1, the fourth-level lookup is
                    // narrowed to that second level; otherwise it searches without it.
                    if (distances.getAdSecondLevelDistance() <= 1) {
                        administrativeDivisionCorrector.fourthLevelCorrection(documentHelper, line, minDistance,
                                documentHelper.getNationality(), documentHelper.getAdSecondLevel());
                    } else {
                        administrativeDivisionCorrector.fourthLevelCorrection(documentHelper, line, minDistance,
                                documentHelper.getNationality());
                    }

                    if (documentHelper.getDistances().getAdFourthLevelDistance() < globalFourthLevelDistance) {
                        // Only a fourth-level hit records a birth line; a second-level match alone
                        // leaves -1.
                        birthLineFiltered = i;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        fillAdministrativeDivisionBirthFields(documentHelper);
        return birthLineFiltered;
    }

    /**
     * Copies a found second or fourth level into region or city only when that card field is
     * empty. It then resets the helper slot to null and its distance to 100, so the next search
     * compares against that value.
     */
    private void fillAdministrativeDivisionFields(IDDocumentHelper documentHelper) {
        ESPIDCardV3 idCard = (ESPIDCardV3) documentHelper.getDocument();
        if (documentHelper.getAdSecondLevel() != null && idCard.getRegion() == null) {
            idCard.setRegion(documentHelper.getAdSecondLevel());
            // Erase values to avoid wrong double added
            documentHelper.setAdSecondLevel(null);
            documentHelper.getDistances().setAdSecondLevelDistance(100);
        }

        if (documentHelper.getAdFourthLevel() != null && idCard.getCity() == null) {
            idCard.setCity(documentHelper.getAdFourthLevel());
            // Erase values to avoid wrong double added
            documentHelper.setAdFourthLevel(null);
            documentHelper.getDistances().setAdFourthLevelDistance(100);
        }
    }

    /**
     * Works like fillAdministrativeDivisionFields but targets the birth fields; running it before
     * the current search keeps birth values from being copied into region and city.
     */
    private void fillAdministrativeDivisionBirthFields(IDDocumentHelper documentHelper) {
        ESPIDCardV3 idCard = (ESPIDCardV3) documentHelper.getDocument();
        if (documentHelper.getAdSecondLevel() != null && idCard.getRegionOfBirth() == null) {
            idCard.setRegionOfBirth(documentHelper.getAdSecondLevel());
            // Erase values to avoid wrong double added
            documentHelper.setAdSecondLevel(null);
            documentHelper.getDistances().setAdSecondLevelDistance(100);
        }

        if (documentHelper.getAdFourthLevel() != null && idCard.getCityOfBirth() == null) {
            idCard.setCityOfBirth(documentHelper.getAdFourthLevel());
            // Erase values to avoid wrong double added
            documentHelper.setAdFourthLevel(null);
            documentHelper.getDistances().setAdFourthLevelDistance(100);
        }
    }
}
