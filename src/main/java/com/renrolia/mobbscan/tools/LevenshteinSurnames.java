/*
 * Holds Levenshtein results for a surname and for its first and second parts, and joins the two
 * parts into one surname string.
 */
package com.renrolia.mobbscan.tools;

public class LevenshteinSurnames {

    /**
     * The fields start as empty results, so getMergeSurname can read them without null checks
     * unless a setter stores null.
     */
    private LevenshteinResult surname = new LevenshteinResult();
    private LevenshteinResult firstSurname = new LevenshteinResult();
    private LevenshteinResult secondSurname = new LevenshteinResult();

    /**
     * Joins both parts with a single space when each has a result, returns the one present
     * otherwise, and returns an empty string when neither has one; the surname field plays no
     * part.
     */
    public String getMergeSurname() {
        if (firstSurname.getResult() != null && secondSurname.getResult() != null) {
            return firstSurname.getResult() + " " + secondSurname.getResult();
        } else if (firstSurname.getResult() != null && secondSurname.getResult() == null) {
            return firstSurname.getResult();
        } else if (firstSurname.getResult() == null && secondSurname.getResult() != null) {
            return secondSurname.getResult();
        }
        return "";
    }

    public LevenshteinResult getSurname() {
        return surname;
    }

    public void setSurname(LevenshteinResult surname) {
        this.surname = surname;
    }

    public LevenshteinResult getFirstSurname() {
        return firstSurname;
    }

    public void setFirstSurname(LevenshteinResult firstSurname) {
        this.firstSurname = firstSurname;
    }

    public LevenshteinResult getSecondSurname() {
        return secondSurname;
    }

    public void setSecondSurname(LevenshteinResult secondSurname) {
        this.secondSurname = secondSurname;
    }
}
