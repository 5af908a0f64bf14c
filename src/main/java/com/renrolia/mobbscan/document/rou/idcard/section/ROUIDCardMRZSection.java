package com.renrolia.mobbscan.document.rou.idcard.section;

import com.renrolia.mobbscan.document.td2.section.TD2IDCardMRZSection;

/**
 * The TD2 MRZ on the back of the Romanian ID card.
 */
public class ROUIDCardMRZSection extends TD2IDCardMRZSection {
}
