/*
 * Turns raw OCR lines into MRZ fields. getLines strips spaces and keeps only lines whose length
 * matches a TD1, TD2 or TD3 MRZ line. parse chooses the format from the line count and the first
 * line's length, hands off to the matching parser, then records that format as the ICAO document
 * type.
 */
package com.renrolia.mobbscan.document.iddocumentmrz.parser;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class IDDocumentMRZMRZParser extends MRZParser {
    final static Logger LOG = LoggerFactory.getLogger(IDDocumentMRZMRZParser.class);

    public IDDocumentMRZMRZParser() {
        super();
    }

    public IDDocumentMRZMRZParser(IDDocumentCorrections documentCorrections) {
        super(documentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData data) {
        List<String> result = new ArrayList<>();
        List<String> lines = getRawLines(data);
        for (String line : lines) {

            // Spaces are removed before the length test, so a line split by spaces can still
            // match. Lines of any other length are dropped, so result may be empty.
            line = line.replace(" ", "");
            if (line.length() == MRZParserUtils.TD1_MRZ_LINE_LENGTH || line.length() == MRZParserUtils.TD2_MRZ_LINE_LENGTH || line.length() == MRZParserUtils.TD3_MRZ_LINE_LENGTH) {
                result.add(line);
            }
        }
        return result;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {

        // Documents that are not an IDDocumentHelper are left untouched.
        if (document instanceof IDDocumentHelper) {

            IDDocumentHelper iDDocumentMRZ = (IDDocumentHelper) document;

            try {

                if (lines.size() == 2) {

                    // Two lines are read as TD2 only when the first line has the TD2 length. Any
                    // other first-line length goes to the TD3 parser.
                    if (lines.get(0).length() == MRZParserUtils.TD2_MRZ_LINE_LENGTH) {
                        MRZParserTD2.parseMRZTD2(iDDocumentMRZ, lines);
                        iDDocumentMRZ.setIcaoDocumentType(MobbScanDocumentType.TD2.toString());
                    } else {
                        MRZParserTD3.parseMRZTD3(iDDocumentMRZ, lines);
                        iDDocumentMRZ.setIcaoDocumentType(MobbScanDocumentType.TD3.toString());
                    }

                } else if (lines.size() == 3) {

                    // Three lines are always parsed as TD1. Any other count, including zero, sets
                    // nothing.
                    MRZParserTD1.parseMRZTD1(iDDocumentMRZ, lines);
                    iDDocumentMRZ.setIcaoDocumentType(MobbScanDocumentType.TD1.toString());
                }

            } catch (Exception e) {
                // An exception is only logged. The ICAO type is not set when the parser call
                // throws.
                LOG.error("Error parsing MRZ of the document", e);
            }

        }

    }

}
