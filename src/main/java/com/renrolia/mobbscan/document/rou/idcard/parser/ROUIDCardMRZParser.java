package com.renrolia.mobbscan.document.rou.idcard.parser;

import com.renrolia.mobbscan.document.td2.parser.TD2IDCardMRZParser;

/**
 * Reads the TD2 MRZ of the Romanian ID card. The generic TD2 parsing rebuilds and checks the CNP
 * from the optional data when the issuing state is ROU.
 */
public class ROUIDCardMRZParser extends TD2IDCardMRZParser {
}
