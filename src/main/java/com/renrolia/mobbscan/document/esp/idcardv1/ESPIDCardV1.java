package com.renrolia.mobbscan.document.esp.idcardv1;

import com.renrolia.mobbscan.document.esp.ESPIDCard;

/**
 * This class represents the DNI
 */
public class ESPIDCardV1 extends ESPIDCard {

}
