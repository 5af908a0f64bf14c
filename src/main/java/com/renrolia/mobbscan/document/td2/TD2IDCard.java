package com.renrolia.mobbscan.document.td2;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * Class representing a generic TD2 document
 *
 */
public class TD2IDCard extends IDDocument {


}
