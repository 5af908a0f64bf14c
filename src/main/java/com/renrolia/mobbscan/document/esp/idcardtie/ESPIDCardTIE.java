package com.renrolia.mobbscan.document.esp.idcardtie;

import com.renrolia.mobbscan.document.esp.ESPIDCard;

/**
 * This class represents the TIE
 */
public class ESPIDCardTIE extends ESPIDCard {

}
