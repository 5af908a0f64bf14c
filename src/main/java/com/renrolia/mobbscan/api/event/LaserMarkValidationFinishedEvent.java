/*
 * Validation-finished event that adds initials and an expedition date, both kept as unparsed
 * strings and null until set, to the scan id, type, score and image paths from
 * ValidationFinishedEvent.
 */
package com.renrolia.mobbscan.api.event;

public class LaserMarkValidationFinishedEvent extends ValidationFinishedEvent {
    private String initials;
    private String expeditionDate;

    public String getExpeditionDate() {
        return expeditionDate;
    }

    public String getInitials() {
        return initials;
    }

    public void setExpeditionDate(String expeditionDate) {
        this.expeditionDate = expeditionDate;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }
}
