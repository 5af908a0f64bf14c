package com.renrolia.mobbscan.org.json.simple.parser;

import org.json.simple.parser.ParseException;

/**
 * The error of MobbScanJSONParser: wraps json-simple's ParseException, whose text (position and
 * unexpected token) becomes the message.
 */
public class MobbScanParseException extends Exception {

    public MobbScanParseException(ParseException cause) {
        super(cause.toString(), cause);
    }
}
