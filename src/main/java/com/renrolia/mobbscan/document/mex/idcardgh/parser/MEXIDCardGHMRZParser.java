/*
 * Reuses MEXIDCardDEMRZParser unchanged for the machine-readable zone of this card type.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.parser;

import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDEMRZParser;

public class MEXIDCardGHMRZParser extends MEXIDCardDEMRZParser {

}
