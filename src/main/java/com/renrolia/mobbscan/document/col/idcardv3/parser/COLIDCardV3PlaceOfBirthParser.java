package com.renrolia.mobbscan.document.col.idcardv3.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser for Colombian IDCard section related with place of birth.
 *
 */
public class COLIDCardV3PlaceOfBirthParser extends Parser {

    // Administrative division correctors
    private AdministrativeDivisionCorrector administrativeDivisionCorrector;

    public COLIDCardV3PlaceOfBirthParser() {
        super();
    }

    /**
     * Get administrative division corrector.
     *
     * @return Corrector of administrative division.
     *
     * @see AdministrativeDivisionCorrector
     */
    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    /**
     * Sets administrative division corrector.
     *
     * @param administrativeDivisionCorrector The corrector to be used for that purpose.
     */
    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }


    /**
     * Gets lines of data related with place of birth that are on a  document raw input.
     *
     * @param raw Document raw data.
     *
     * @return Lines of data related with place of birth.
     */
    @Override
    public List<String> getLines(DocumentRawData raw) {
        List<String> subList = new ArrayList<>();
        List<String> list = getRawLines(raw);
        for (String cad : list) {
            if (cad.length() > 2) {
                subList.add(cad.trim());
            }
        }
        return subList;
    }

    /**
     * Parses data lines related with place of birth and sets
     * the corresponding value in the document helper.
     * <p>
     * The expected format is:
     *               Lugar y fecha de nacimiento
     *               PUENTENACIONAL, SANTANDER
     *               DD-MMM-AAAA
     *
     * @param lines data lines.
     * @param document Document helper used in the parsing process that also stores the result of the parsing.
     */
    @Override
    public void parse(List<String> lines, IDDocument document) {

        if (lines.size() > 0) {

            IDDocumentHelper helper = IDDocumentHelper.class.cast(document);
            // get first line sample
            String cad = lines.get(0);
            String cadDepartment = "";
            // Several lines found
            if (lines.size() > 1) {
                // With four lines the place sits in the second and third; otherwise the last two
                // lines are used.
                if (lines.size() == 4) {
                    // 4 lines found
                    cad = lines.get(1);
                    cadDepartment = lines.get(2);
                } else {
                    // otherwise take the last two lines
                    cad = lines.get(lines.size() - 2);
                    cadDepartment = lines.get(lines.size() - 1);
                }
            }

            // calculate an acceptable distance tolerance
            double tolerance1 =  0.3 * cadDepartment.length();
            // Each line's tolerance follows its own length, and the department gets two extra
            // edits, e.g. a 10-character department line gives 5 and a 10-character city line 3.
            administrativeDivisionCorrector.firstLevelCorrection(helper, cadDepartment, (int) Math.floor(tolerance1) + 2, "COL");

            // calculate an acceptable distance tolerance
            double tolerance2 =  0.3 * cad.length();
            administrativeDivisionCorrector.secondLevelCorrection(helper, cad, (int) Math.floor(tolerance2), "COL");

            // import administrative division fields from helper to document
            fillAdministrativeDivisionFields(helper);
        }

    }

    /**
     * Imports administrative division fields from helper into document.
     */
    private void fillAdministrativeDivisionFields(IDDocumentHelper helper) {
        COLIDCardV3 iDCardV3 = (COLIDCardV3) helper.getDocument();
        iDCardV3.setDepartment(helper.getAdFirstLevel());
        iDCardV3.setCity(helper.getAdSecondLevel());
    }
}
