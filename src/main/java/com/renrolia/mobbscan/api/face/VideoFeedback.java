/*
 * Callback interface with two hooks, for video starting and finishing.
 */
package com.renrolia.mobbscan.api.face;

public interface VideoFeedback {

  void onVideoStarted();

  void onVideoFinished();
}
