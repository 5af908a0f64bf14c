package com.renrolia.mobbcommons;

public final class R {
    private R() {
    }
}
