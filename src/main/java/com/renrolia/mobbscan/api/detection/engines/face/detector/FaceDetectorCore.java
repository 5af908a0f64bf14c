package com.renrolia.mobbscan.api.detection.engines.face.detector;

/**
 * Marker interface for a face detector core.
 */
public interface FaceDetectorCore {
}
