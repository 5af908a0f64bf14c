package com.renrolia.mobbscan.document.rou;

import com.renrolia.mobbscan.document.td2.TD2IDCard;

/**
 * Romanian ID card, read from its TD2 MRZ.
 */
public class ROUIDCard extends TD2IDCard {
}
