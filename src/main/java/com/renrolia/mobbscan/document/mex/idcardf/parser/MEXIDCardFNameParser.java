package com.renrolia.mobbscan.document.mex.idcardf.parser;

import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDENameParser;

/**
 * Reuses the name parsing of MEXIDCardDENameParser.
 */
public class MEXIDCardFNameParser extends MEXIDCardDENameParser {
}
