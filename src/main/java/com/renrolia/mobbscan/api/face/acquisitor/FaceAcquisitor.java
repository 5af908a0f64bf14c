package com.renrolia.mobbscan.api.face.acquisitor;

import com.renrolia.mobbscan.api.face.listener.FaceAcquisitorListener;

/** Interface used to trigger face capture. */
public interface FaceAcquisitor {

  /**
   * To start face capture process.
   *
   * @param listener to receive the result
   */
  void capture(FaceAcquisitorListener listener);
}
