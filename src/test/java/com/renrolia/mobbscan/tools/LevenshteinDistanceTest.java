/*
 * Checks three edit distances, one for each kind of edit.
 */
package com.renrolia.mobbscan.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevenshteinDistanceTest {

    @Test
    public void countsInsertDeleteAndSubstituteOnceEach() {
        assertEquals(1, LevenshteinDistance.computeLevenshteinDistance("L6WL8", "L6VL8"));
        // MUELLR comes from MULLER in two edits: insert E after U, then delete the E before R. The
        // empty string needs one insert per letter of ABCDE, so 5.
        assertEquals(2, LevenshteinDistance.computeLevenshteinDistance("MULLER", "MUELLR"));
        assertEquals(5, LevenshteinDistance.computeLevenshteinDistance("", "ABCDE"));
    }
}
