package com.renrolia.mobbscan.pojos.result;

/**
 * Result that adds the platform version and build date to a code and description.
 */
public class ResultApiInformation extends Result {

    String platformVersion;

    String buildDate;

    public ResultApiInformation() {
    }

    /**
     * Copies only the code and description, so the version and build date stay null.
     */
    public ResultApiInformation(Result other) {
        super(other.getCode(), other.getDescription());
    }

    public ResultApiInformation(final String code, final String description, final String platformVersion, final String buildDate) {
        super(code, description);
        this.platformVersion = platformVersion;
        this.buildDate = buildDate;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }
}
