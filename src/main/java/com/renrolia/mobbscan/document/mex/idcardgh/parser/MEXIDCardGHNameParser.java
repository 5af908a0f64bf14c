/*
 * Reuses MEXIDCardFNameParser unchanged for reading names on this card type.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.parser;

import com.renrolia.mobbscan.document.mex.idcardf.parser.MEXIDCardFNameParser;

public class MEXIDCardGHNameParser extends MEXIDCardFNameParser {

}
