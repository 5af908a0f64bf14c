// Stand-in for the New Relic Android agent's NewRelic facade (the agent is not served here).
// Custom events are written to the Android log instead of being sent to New Relic.
package com.newrelic.agent.android;

import android.util.Log;

import java.util.Map;

public final class NewRelic {

    private NewRelic() {
    }

    public static boolean recordCustomEvent(String eventType, Map<String, Object> attributes) {
        return recordCustomEvent(eventType, null, attributes);
    }

    public static boolean recordCustomEvent(String eventType, String eventName, Map<String, Object> attributes) {
        Log.i("NewRelic", eventType + (eventName == null ? "" : " " + eventName) + " " + attributes);
        // Always true here, unlike the agent.
        return true;
    }
}
