/*
 * Stand-in for Skeleton of tr39 confusables (com.github.mpkorstanje:unicode-tr39-confusables, not
 * served by the registry): the UTS #39 skeleton of a text, handed on to ICU4J's SpoofChecker,
 * which computes it from Unicode's confusables data.
 */
package com.github.mpkorstanje.unicode.tr39confusables;

import com.ibm.icu.text.SpoofChecker;

public final class Skeleton {

    private static final SpoofChecker CHECKER = new SpoofChecker.Builder().build();

    private Skeleton() {
    }

    public static String skeleton(String text) {
        return CHECKER.getSkeleton(text);
    }
}
