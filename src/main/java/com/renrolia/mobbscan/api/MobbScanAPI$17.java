/*
 * Receives the HTTP outcome of a validation request and keeps the validation type, image paths,
 * document id, scan reference and face path that the result needs. Both callbacks post a runnable
 * to the main handler, so listener calls happen on the main thread: MobbScanAPI$17$1 handles a
 * response and MobbScanAPI$17$2 handles an IOException. Both runnables call deleteFiles once they
 * have finished.
 */
package com.renrolia.mobbscan.api;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

import renrolia.http.renrolia.http.HttpHandler;

class MobbScanAPI$17 implements HttpHandler {
  final MobbScanAPI api;
  final List val$images;
  final String val$scanReference;
  final MobbScanValidationType val$validationType;
  final String val$facePath;
  final String val$documentId;

  /**
   * The string arguments map in order to documentId, scanReference and facePath, so callers must
   * pass them in that order.
   */
  MobbScanAPI$17(MobbScanAPI api, MobbScanValidationType mobbScanValidationType, List list, String str, String str2, String str3) {
    this.api = api;
    this.val$validationType = mobbScanValidationType;
    this.val$images = list;
    this.val$documentId=str;
    this.val$scanReference=str2;
    this.val$facePath=str3;
  }

  public void onSuccess(final String response, final int statusCode) {
    this.api.mainHandler.post(new MobbScanAPI$17$1(this, response, statusCode));
  }

  public void onError(final IOException e) {
    Log.e(MobbScanAPI.TAG, "Error: " + e.getMessage());
    this.api.mainHandler.post(new MobbScanAPI$17$2(this, e));
  }

  /**
   * Paths that no longer exist are skipped, and a failed delete is only logged, so the loop goes
   * on and that file stays on disk.
   */
  final void deleteFiles(List<String> filePaths) {
    for (String filePath : filePaths) {
      File file = new File(filePath);
      if (file.exists()) {
        if (file.delete()) {
          Log.i("Validation", "Delete image validation file successfully, path = " + filePath);
        } else {
          Log.i("Validation", "Error deleting image validation file, path = " + filePath);
        }
      }
    }
  }
}
