/*
 * Reuses MEXIDCardDAddressParser address parsing unchanged for this card type.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.parser;

import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDAddressParser;

public class MEXIDCardGHAddressParser extends MEXIDCardDAddressParser {
}
