/*
 * Feedback event identified by a string value, sent to StatusListener.
 */
package com.renrolia.mobbscan.api.detection.engines;

public interface Event {

    String getValue();
}
