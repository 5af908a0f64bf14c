package com.renrolia.mobbscan.document.mex.idcardclite.parser;

import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCNameParser;

/**
 * Adds no rules of its own; every name line is handled exactly as the parent parser handles it.
 */
public class MEXIDCardCLiteNameParser extends MEXIDCardCNameParser{
    //TODO: No implemented specific rules for MEXIDCardCLite.
    // Please, check if needs some corrector for the name.
}
