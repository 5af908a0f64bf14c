package com.renrolia.mobbscan.tools;

/**
 * How much two texts match, as a percentage of the characters they share in order (their longest
 * common subsequence) over their lengths: 100 for equal texts, 0 for texts with nothing in
 * common or an empty one.
 */
public class StringMatching {

    /**
     * @param truncated the first text may be cut short (an MRZ name that did not fit), so the
     *                  second is compared only up to the first one's length
     */
    public static int getMatchingRate(String value1, String value2, boolean truncated) {
        if (StringUtils.isEmpty(value1) || StringUtils.isEmpty(value2)) {
            return 0;
        }
        // With truncated, "GARCIA" against "GARCIAS" compares only "GARCIA" and scores 100.
        if (truncated && value2.length() > value1.length()) {
            value2 = value2.substring(0, value1.length());
        }
        int common = 0;
        for (DiffMatchPath.Diff diff : new DiffMatchPath().diff_main(value1, value2)) {
            if (diff.operation == DiffMatchPath.Operation.EQUAL) {
                common += diff.text.length();
            }
        }
        // This is twice the common count over the total length, with integer division: "ABC" vs
        // "ABD" shares 2 of 3+3, giving 400/6 = 66.
        return (200 * common) / (value1.length() + value2.length());
    }

    public static String getStringMatchingRate(String value1, String value2, boolean truncated) {
        return String.valueOf(getMatchingRate(value1, value2, truncated));
    }
}
