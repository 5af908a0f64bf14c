package com.renrolia.mobbscan.document.mex.idcardf.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MEXIDCardFAddressParser extends Parser {


    /**
     * {@inheritDoc}
     * <p>
     * Keeps lines longer than five characters with more than one word, and drops
     * lines that contain ten or more separators (commas or dots), which are
     * usually numeric barcode fragments.
     */
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        // Ten repetitions of "anything but a comma, then a comma" from the start means a line with
        // ten or more separators matches; dots are mapped to commas before matching so both count.
        final Pattern pattern = Pattern.compile("^([^,]*,){10}.*$");
        List<String> lines = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            // The length test uses the untrimmed line, so surrounding spaces count toward the five
            // characters, while only the trimmed text is kept.
            if (line.length() > 5 && line.split(" ").length > 1
                    && !pattern.matcher(line.trim().replace(".", ",")).find()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        parseImplementation(lines, document);
    }

    /**
     * Street      = Line 1 (index 0) when lines.size() == 3
     *             = Line 2 (index 1) otherwise
     * City+State  = Line 2 (index 1) when lines.size() == 3
     *             = Line 3 (index 2) otherwise
     * Country     = Line 3 (index 2) when lines.size() == 3
     *             = Line 4 (index 3) otherwise
     */
    public static void parseImplementation(List<String> lines, IDDocument document) {
        // Fewer than three lines gives no address; with four or more, the first line is skipped
        // and only indexes 1 to 3 are read, so any fifth line is ignored.
        if (lines.size() > 2) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) document;
            String address = null;
            String streetField;
            String cityStateField;
            String nationalityField;
            if (lines.size() == 3) {
                streetField = lines.get(0);
                cityStateField = lines.get(1);
                nationalityField = lines.get(2);
            } else {
                streetField = lines.get(1);
                cityStateField = lines.get(2);
                nationalityField = lines.get(3);
            }
            if (streetField != null) {
                address = streetField;
            }
            if (cityStateField != null) {
                // Entries from a List are read as they are, so a null street would leave address
                // null here and the concatenation would yield "null, ...".
                address += ", " + cityStateField;
            }
            if (nationalityField != null) {
                // An edit distance below 4 from "UNITED STATES" is taken as a misread and replaced
                // by the exact text, e.g. "UNITED STATFS" (distance 1).
                address += ", " + (StringUtils.getLevenshteinDistance(nationalityField, "UNITED STATES") < 4
                        ? "UNITED STATES" : nationalityField);
            }
            // Even when this returns true, fillAddressFile only writes when no address is stored,
            // so a stored address is never replaced.
            if (currentAddressIsBetter(address, documentHelper)) {
                fillAddressFile(documentHelper, address);
            }
        }
    }

    /**
     * The new address is better when none is stored yet, or when the stored one is not
     * fully formed (three comma-separated parts) and the new one either is, or has more
     * parts without exceeding three.
     */
    private static boolean currentAddressIsBetter(String completeAddress, IDDocumentHelper
            documentHelper) {
        MEXIDCard mexIDCardFrontData = (MEXIDCard) documentHelper.getDocument();
        // Parts are counted by splitting on commas, so a comma inside a street line adds a part;
        // e.g. stored "A, B" (2) loses to new "A, B, C" (3).
        return mexIDCardFrontData.getAddress() == null
                || (!addressIsFullyFormed(mexIDCardFrontData.getAddress()) && addressIsFullyFormed
                (completeAddress)) || (!addressIsFullyFormed(mexIDCardFrontData.getAddress())
                && mexIDCardFrontData.getAddress().split(",").length < completeAddress.split(",").length
                && completeAddress.split(",").length <= 3);
    }

    private static boolean addressIsFullyFormed(String inputAddress) {
        return inputAddress.split(",").length == 3;
    }

    private static void fillAddressFile(IDDocumentHelper documentHelper, String address) {
        MEXIDCard mexIDCardFrontData = (MEXIDCard) documentHelper.getDocument();
        if (mexIDCardFrontData.getAddress() == null) {
            mexIDCardFrontData.setAddress(address);
        }
    }
}
