package com.renrolia.mobbscan.document.esp.nie;

import com.renrolia.mobbscan.document.esp.ESPIDCard;

/**
 * Class to manage Spanish NIE information.
 */
public class NIECard extends ESPIDCard {
}
