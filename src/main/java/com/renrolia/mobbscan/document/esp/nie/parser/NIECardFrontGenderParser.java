/*
 * Reads the gender field of a NIE card front from the first usable line, turning H into M, then
 * sets the front's gender from the value kept in its Distances object.
 */
package com.renrolia.mobbscan.document.esp.nie.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.esp.nie.NIECardFront;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class NIECardFrontGenderParser  extends Parser {
    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> lines = new ArrayList<>();
        List<String> rawLines = getRawLines(rawData);
        for (String rawLine: rawLines) {
            // Single-character lines are dropped; kept lines lose spaces and hyphens, so "H - F"
            // becomes "HF".
            if (rawLine.length() > 1)
                lines.add(rawLine.replace(" ", "").replace("-", "").trim());
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument helperBase) {
        if (lines.size() >= 1) {
            ((NIECard2) helperBase).getFront().setGender(lines.get(0).trim().replace("H", "M"));
            corrections(helperBase);
        }
    }

    private void corrections(IDDocument helperBase) {
        NIECardFront front = ((NIECard2) helperBase).getFront();
        NIECardFront.Distances distances = front.getDistances();
        // A reading of MF or VM, while no exact gender is stored, is settled to its second letter
        // with distance 0; "HF" becomes "MF" and then "F".
        if (distances.getDistanceGender() != 0 && front.getGender() != null && (front.getGender().equals("MF") || front.getGender().equals("VM"))) {
            distances.setDistanceGender(0);
            distances.setGender(String.valueOf(front.getGender().charAt(1)));
        }
        // The front always ends with the Distances gender, replacing the raw value written in
        // parse.
        front.setGender(distances.getGender());
    }
}
