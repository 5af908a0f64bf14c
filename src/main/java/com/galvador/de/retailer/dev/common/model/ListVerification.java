/*
 * Carries a list of RequestVerification items together with a result code; with no Gson
 * annotations, any JSON mapping would use the field names requests and code as keys.
 */
package com.galvador.de.retailer.dev.common.model;

import java.util.List;

public class ListVerification {

List<RequestVerification> requests;

    public List<RequestVerification> getRequestVerificationList() {
        return requests;
    }

    public void setRequestVerificationList (List<RequestVerification> requestVerificationList) {
        this.requests = requestVerificationList;
    }


    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
