/*
 * Card type with no members of its own; all behaviour comes from ESPIDCard.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2;

import com.renrolia.mobbscan.document.esp.ESPIDCard;

public class ESIDCardV2 extends ESPIDCard {
}
