/*
 * Parses the machine-readable zone of a card whose document code is exactly "IM", reusing the
 * residence-permit parser and changing only the case where the name field holds surnames alone.
 * The single element is split on "<", and each piece goes through first-surname correction. Each
 * first surname the helper then holds is appended to a space-joined surname. The name is then set
 * to empty, and the surname is split into first and second surnames.
 */
package com.renrolia.mobbscan.document.esp.idcardtie.parser;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.idcardrp.parser.ESPIDCardRPMRZParser;

/**
 * ESP TIE parser for MRZ
 */
public class ESPIDCardTIEMRZParser extends ESPIDCardRPMRZParser {

    @Override
    protected boolean isValidDocumentCode(String documentCode) {
        return documentCode != null && documentCode.equals("IM");
    }

    @Override
    protected void parseOnlySurnameComposition(IDDocumentHelper helper, String[] auxNames) {
        if (auxNames.length == 1) {
            String[] auxFullName = auxNames[0].split("<");
            for (String s : auxFullName) {
                // Allowed edit distance is 30% of the piece length rounded down, e.g. 7 characters
                // give 2.1, so 2.
                double maxDistance = 0.3 * s.length();
                maxDistance = Math.floor(maxDistance);
                getNameSurnameCorrector().firstNameCorrections(helper, s, (int) maxDistance);
                if (helper.getFirstSurname() !=null){
                    if (helper.getSurname() ==null){
                        helper.setSurname("");
                    }
                    helper.setSurname(helper.getSurname()+" "+helper.getFirstSurname());
                }
            }
            if (helper.getSurname()!=null){
                helper.setName("");
                helper.setSurname(helper.getSurname().trim());
                separateSurnames(helper);
            }
        }
    }

    private void separateSurnames(IDDocumentHelper helper){
        String surname = helper.getSurname();
        String[] surnames = surname.split(" ");
        // Both surnames are cleared so the loop can rebuild them: the first word becomes the first
        // surname and the rest are joined, e.g. "GARCIA LOPEZ DIAZ" gives "GARCIA" and "LOPEZ
        // DIAZ".
        helper.setFirstSurname(null);
        helper.setSecondSurname(null);
        for (String s : surnames){
            if (helper.getFirstSurname()==null){
                helper.setFirstSurname(s);
            }else{
                if (helper.getSecondSurname()==null){
                    helper.setSecondSurname("");
                }
                helper.setSecondSurname(helper.getSecondSurname()+" "+s);
            }
        }

        if (helper.getSecondSurname()!=null){
            helper.setSecondSurname(helper.getSecondSurname().trim());
        }
    }


}
