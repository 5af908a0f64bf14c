/*
 * Adds nothing to ESIDCardsParser but constructors that pass on the corrections object, plus an
 * inner holder pairing an ID number string with an integer distance.
 */
package com.renrolia.mobbscan.document.esp;

import com.renrolia.mobbscan.document.IDDocumentCorrections;

public abstract class IDCardFrontIDNumberParser extends ESIDCardsParser {

    public IDCardFrontIDNumberParser() {
    }

    public IDCardFrontIDNumberParser(IDDocumentCorrections idDocumentCorrections) {
        super(idDocumentCorrections);
    }

    /**
     * Non-static, so an instance can only be created through an enclosing parser instance.
     */
    public class IDNumberAndDistance {
        public String idNumber;
        public int distance;
    }
}
