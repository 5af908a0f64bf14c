package com.renrolia.mobbscan.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Character diff of two texts: the operations (keep, delete, insert) that turn the first text into
 * the second, built on their longest common subsequence. Where both texts change, the deletion
 * comes before the insertion, e.g. "HERRERO" to "MERRERO" gives DELETE "H", INSERT "M", EQUAL
 * "ERRERO".
 */
public class DiffMatchPath {

    public enum Operation {
        DELETE, INSERT, EQUAL
    }

    public static class Diff {
        public Operation operation;
        public String text;

        public Diff(Operation operation, String text) {
            this.operation = operation;
            this.text = text;
        }
    }

    /**
     * The table takes n*m time and memory. A null text throws, two empty texts give an empty list,
     * and one empty text gives a single INSERT or DELETE.
     */
    public List<Diff> diff_main(String text1, String text2) {
        int n = text1.length();
        int m = text2.length();
        // lcs[i][j]: length of the longest common subsequence of text1[i..] and text2[j..]
        int[][] lcs = new int[n + 1][m + 1];
        // The table is filled from the ends backwards, so row n and column m stay 0 and each cell
        // reads only cells already computed.
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = text1.charAt(i) == text2.charAt(j)
                        ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }

        List<Diff> diffs = new ArrayList<>();
        StringBuilder deleted = new StringBuilder();
        StringBuilder inserted = new StringBuilder();
        StringBuilder equal = new StringBuilder();
        int i = 0;
        int j = 0;
        while (i < n || j < m) {
            if (i < n && j < m && text1.charAt(i) == text2.charAt(j)) {
                // A matching character closes any pending change, writing its deletion before its
                // insertion.
                flushChanges(diffs, deleted, inserted);
                equal.append(text1.charAt(i));
                i++;
                j++;
            } else {
                flush(diffs, Operation.EQUAL, equal);
                // Insert when skipping text2[j] keeps at least as long a common subsequence. At i
                // == n only inserts remain, and at j == m only deletes.
                if (j < m && (i == n || lcs[i][j + 1] >= lcs[i + 1][j])) {
                    inserted.append(text2.charAt(j++));
                } else {
                    deleted.append(text1.charAt(i++));
                }
            }
        }
        // Either pending changes or a trailing equal run remain here, never both.
        flushChanges(diffs, deleted, inserted);
        flush(diffs, Operation.EQUAL, equal);
        return diffs;
    }

    private static void flushChanges(List<Diff> diffs, StringBuilder deleted, StringBuilder inserted) {
        flush(diffs, Operation.DELETE, deleted);
        flush(diffs, Operation.INSERT, inserted);
    }

    private static void flush(List<Diff> diffs, Operation operation, StringBuilder text) {
        // Empty runs are skipped, so no Diff ever holds empty text. The builder is then cleared
        // for reuse.
        if (text.length() > 0) {
            diffs.add(new Diff(operation, text.toString()));
            text.setLength(0);
        }
    }
}
