package com.renrolia.mobbscan.api.detection.pojo;

/**
 * @hide
 */
public interface DetectionCallback {
}
