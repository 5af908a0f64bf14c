/*
 * Looks for a PDF417 barcode in camera frames and reports the decoded text through statusListener.
 * onFrame posts a frame to a private handler thread only while attemptCount is 0, and the runnable
 * checks focus before decoding. A successful decode and the timeout started by the constructor
 * both end the search the same way: attemptCount goes negative, queued handler work is removed and
 * a PDF417 status is sent.
 */
package com.renrolia.mobbscan.api.detection.engines.document;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.google.zxing.Result;
import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.detection.PDF417Decoder;
import com.renrolia.mobbscan.api.detection.engines.ApiEngine;
import com.renrolia.mobbscan.api.detection.engines.Status;
import com.renrolia.mobbscan.api.detection.pojo.AbstractDetectionResult;
import com.renrolia.mobbscan.api.detection.pojo.ScoredFrame;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentOutcome;
import com.renrolia.mobbscan.api.event.DocumentDetectedEvent;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.Size;
import com.renrolia.mobbscan.utils.BoundedQueue;

import org.opencv.core.Mat;

public class DetectionPDF417Engine extends DetectionEngine {

    private static final Logger LOG = LoggerFactory.getLogger(DetectionPDF417Engine.class);
    /**
     * Toggled by the lifecycle methods and read by isRunning; onFrame does not consult it.
     */
    private boolean running = true;

    /**
     * Created with capacity 25 in initialize and emptied on pause.
     */
    private BoundedQueue<ScoredFrame> frameBuffer;

    private Handler handler;

    /**
     * timeout is in seconds, and the countdown starts at construction rather than at startEngine.
     */
    public DetectionPDF417Engine(int timeout) {
        super(MobbScanAPI.getInstance().getContext());

        HandlerThread handlerThread = new HandlerThread("DetectionPDF417EngineHandler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        startTimeout(timeout);
    }


    private void decodeFrame(byte[] frame, int width, int height) {

      // Forces landscape handling for the conversion that follows.
      landscapeMode = true;
        Mat image = convertToMat(frame, width, height);
        Log.d("PDF417", "READING PDF417");

        Result resultPDF417 = PDF417Decoder.getInstance().readPDF417(image, documentType);

        if (resultPDF417 != null) {

            Log.d("PDF417", "RESULT: PDF417 decoded");

            // A negative count stops intake for good: run adds 1 and then subtracts 1 around this
            // call, leaving -2, and onFrame posts only when the count is 0.
            attemptCount = -1;
            handler.removeCallbacksAndMessages(null);
            stopTimers();

            DocumentDetectedEvent detectedEvent = new DocumentDetectedEvent();
            detectedEvent.setSpecialCodeContent(resultPDF417.getText());
            detectedEvent.setDocumentWithSpecialCode(true);
            // Both success and timeout send -1 as the result code; only success carries the
            // decoded text.
            detectedEvent.setResult(-1);

            AbstractDetectionResult outcome = new DocumentOutcome();
            outcome.setEvent(detectedEvent);
            statusListener.onStatus(Status.PDF417_DETECTED, outcome);
            statusListener.onFeedbackEvent(DocumentEvent.PDF417_DETECTED, null);

        } else {
            statusListener.onFeedbackEvent(DocumentEvent.PDF417_STILL_LOOKING, null);
        }

    }

        @Override
    public void onLifecycleEvent(ApiEngine.LifeCycleEvent event) {

      switch (event) {
        case ON_PAUSE:
          // Pausing drops buffered frames, and stopping calls stopTimers.
          clearBuffer();
          break;
        case ON_STOP:
          stopTimers();
          break;
      }

    }

    @Override
    public void finishEngine() {
        running = false;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void initialize(MobbScanDocumentSide documentSide, MobbScanDocumentType documentType) {
        this.documentType = documentType;
        frameBuffer = new BoundedQueue<>(25);

    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void pauseEngine() {
        running = false;
    }

    @Override
    public void startEngine() {
        running = true;
    }

    @Override
    public void stopEngine() {
        running = false;
    }

    @Override
    public void setEngineListener(ApiEngine.EngineListener engineListener) {
    }

    @Override
    public void onFrame(final byte[] data, final int width, final int height,
        final int orientation, Size size) {

        if (attemptCount == 0) {

            handler.post(new Runnable() {
                @Override
                public void run() {

                    // Orientation is recorded on the handler thread, only for frames that were
                    // posted.
                    DetectionPDF417Engine.this.orientation = orientation;
                    attemptCount += 1;
                    Mat image = convertToMat(data, width, height);
                    double focusLevel = getFocusLevel(image, true);
                    // The Mat is released after the focus check; decodeFrame converts the raw
                    // bytes again.
                    image.release();
                    boolean focused = isFocusAcceptable(focusLevel);

                    if (focused) {
                        decodeFrame(data, width, height);
                    }
                    attemptCount -= 1;
                }
            });
        }
    }

    private void clearBuffer() {
        frameBuffer.clear();
    }

    private void startTimeout(int timeout) {
        // Example: a timeout of 30 gives a 30000 ms countdown; the one-second ticks are ignored.
        CountDownTimer timeoutCountdown = new CountDownTimer(timeout * 1000,
            1000) {
          @Override
          public void onTick(long millisUntilFinished) {
          }

          @Override
          public void onFinish() {

              attemptCount = -1;
              handler.removeCallbacksAndMessages(null);
              stopTimers();

              DocumentDetectedEvent timeOutResult = new DocumentDetectedEvent();
              timeOutResult.setResult(-1);
              timeOutResult.setDocumentWithSpecialCode(true);


              AbstractDetectionResult outcome = new DocumentOutcome();
              outcome.setEvent(timeOutResult);
              statusListener.onStatus(Status.PDF417_TIMEOUT, outcome);
              statusListener.onFeedbackEvent(DocumentEvent.PDF417_TIMEOUT, null);

          }
        };
        timeoutCountdown.start();
    }

    public void stop() {
        stopTimers();
    }

    private void stopTimers() {
    }
}
