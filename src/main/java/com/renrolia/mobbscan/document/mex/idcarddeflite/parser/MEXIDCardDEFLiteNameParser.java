/*
 * Reuses the MEXIDCardDENameParser name parsing unchanged for this card.
 */
package com.renrolia.mobbscan.document.mex.idcarddeflite.parser;

import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDENameParser;

public class MEXIDCardDEFLiteNameParser extends MEXIDCardDENameParser {
}
