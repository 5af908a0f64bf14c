package com.renrolia.mobbscan.pojos.result;

/**
 * The outcome of an operation: a code ("OK", "ERROR") and a description of what happened.
 */
public class Result {

    private String code;
    private String description;

    /**
     * This constructor leaves code and description null until they are set.
     */
    public Result() {
    }

    /**
     * Both values are stored as given, null included.
     */
    public Result(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
