package com.renrolia.mobbscan.tools;

/**
 * The result of a search by edit distance: the value found, its distance to the input and its
 * ranking in the list searched. A result that found nothing keeps distance 100, ranking -1 and a
 * null result.
 */
public class LevenshteinResult {

    /**
     * These defaults are the not-found state. A real distance of 100 or more cannot be told apart
     * from it by distance alone.
     */
    private int distance = 100;
    private String result = null;
    private String input;
    private int ranking = -1;

    public LevenshteinResult() {
    }

    /**
     * This constructor leaves ranking at -1 and input null.
     */
    public LevenshteinResult(int distance, String result) {
        this.distance = distance;
        this.result = result;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
