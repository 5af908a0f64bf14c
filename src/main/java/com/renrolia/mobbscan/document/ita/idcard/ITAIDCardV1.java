/*
 * Italian identity card variant that reports having a personal number.
 */
package com.renrolia.mobbscan.document.ita.idcard;

public class ITAIDCardV1 extends ITAIDCard {

    public ITAIDCardV1() {
        super();
    }

    @Override
    public boolean hasPersonalNumber() {
        return true;
    }
}
