/*
 * Orders strings by descending count in the map and never returns 0, so equal counts stay separate
 * keys. In a TreeMap the highest count comes first.
 */
package com.renrolia.mobbscan.offline.ocr;

import java.util.Comparator;
import java.util.Map;

public class ValueComparator implements Comparator<String> {
    Map<String, Integer> base;

    public ValueComparator(Map<String, Integer> base) {
        this.base = base;
    }

    @Override
    public int compare(String a, String b) {
        if (base.get(a) >= base.get(b)) {
            return -1;
        } else {
            return 1;
        } // returning 0 would merge keys
    }
}
