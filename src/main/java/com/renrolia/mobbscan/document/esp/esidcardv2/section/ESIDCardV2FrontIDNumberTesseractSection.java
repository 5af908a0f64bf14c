/*
 * Inherits every crop, preprocessing and correction rule from the ID number section.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

public class ESIDCardV2FrontIDNumberTesseractSection extends ESIDCardV2FrontIDNumberSection {
}
