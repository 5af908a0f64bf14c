/*
 * Computes the edit distance between two strings: the fewest single-character insertions,
 * deletions or substitutions that turn one into the other.
 */
package com.renrolia.mobbscan.tools;

public class LevenshteinDistance {

    /**
     * Null arguments throw NullPointerException at toCharArray. Two empty strings give 0.
     */
    public static int computeLevenshteinDistance(String s1, String s2) {
        return computeLevenshteinDistance(s1.toCharArray(), s2.toCharArray());
    }

    /**
     * Cell [i][j] holds the distance between the first i characters of s1 and the first j of s2.
     * Row and column 0 are distances from the empty string. For "kitten" and "sitting" the final
     * cell is 3. Memory grows with the product of the lengths.
     */
    private static int computeLevenshteinDistance(char[] s1, char[] s2) {
        int m = s1.length + 1;
        int n = s2.length + 1;
        int[][] distances = new int[m][n];
        for (int i = 0; i <= s1.length; i++) {
            distances[i][0] = i;
        }
        for (int j = 0; j <= s2.length; j++) {
            distances[0][j] = j;
        }

        for (int i = 1; i <= s1.length; i++) {
            for (int j = 1; j <= s2.length; j++) {
                // Takes the cheapest of a deletion, an insertion, or a substitution that is free
                // when the characters match.
                distances[i][j] = minimum(
                        distances[i - 1][j] + 1,
                        distances[i][j - 1] + 1,
                        distances[i - 1][j - 1] + ((s1[i - 1] == s2[j - 1]) ? 0 : 1));
            }
        }

        return distances[s1.length][s2.length];
    }

    /**
     * Ties return the earlier argument, which does not change the value returned.
     */
    private static int minimum(int a, int b, int c) {
        if (a <= b && a <= c) {
            return a;
        } else if (b <= a && b <= c) {
            return b;
        } else {
            return c;
        }
    }
}
