/*
 * Callbacks a detection track forwards on destroy, pause and resume.
 */
package com.renrolia.mobbscan.api.detection.detectionTrack;

public interface DetectionTrackListener {

    void onDestroy();

    void  onPause();

    void onResume();
}
