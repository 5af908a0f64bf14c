/*
 * Declares a subclass of ESPIDCard that adds no members of its own.
 */
package com.renrolia.mobbscan.document.esp.idcardv3;

import com.renrolia.mobbscan.document.esp.ESPIDCard;

public class ESPIDCardV3 extends ESPIDCard {
}
