/*
 * Static helpers that record New Relic custom events. The two overloads that take attributes file
 * events under the RequestError type with the given name, while the name-only overload uses the
 * name as the event type and sends no attributes.
 */
package com.galvador.de.retailer.dev.utils;

import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

public class NewRelicLog {

    public static final String REQUEST_ERROR = "RequestError";

    public static void logToNewRelic(String eventName, String attributeName, String data) {
        Map<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put(attributeName, data);
        NewRelic.recordCustomEvent(REQUEST_ERROR, eventName, eventAttributes);
    }

    public static void logToNewRelic(String eventName, Map eventAttributes) {
        NewRelic.recordCustomEvent(REQUEST_ERROR, eventName, eventAttributes);
    }

    public static void logToNewRelic(String eventName) {
        NewRelic.recordCustomEvent(eventName, new HashMap<>());
    }

}
