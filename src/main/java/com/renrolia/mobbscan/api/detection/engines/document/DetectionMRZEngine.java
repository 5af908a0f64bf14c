/*
 * Reads the machine-readable zone from camera preview frames and reports the recognised document
 * through the inherited statusListener and the default EventBus. onFrame lets only one frame be in
 * flight, tracked by attemptCount, and moves focus checking and scanning onto a private handler
 * thread. A focused frame has its MRZ band cropped using mrzBounds and the frame orientation, and
 * that band is scanned with the offline API. The result is then checked against the configured
 * validation names. A valid result is finished with a full-frame image, with a search state, or by
 * waiting for a later frame's corrected crop (awaitingSearch/pendingResult). initialize must run
 * first, because it loads the offline API and sets started.
 */
package com.renrolia.mobbscan.api.detection.engines.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanOperationMode;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.ScanOperationMRZ;
import com.renrolia.mobbscan.api.detection.engines.ApiEngine;
import com.renrolia.mobbscan.api.detection.engines.Status;
import com.renrolia.mobbscan.api.detection.pojo.RawImageResult;
import com.renrolia.mobbscan.api.detection.pojo.ScoredFrame;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentData;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentOutcome;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentResult;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;
import com.renrolia.mobbscan.offline.MobbScanOfflineAPI;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.Size;
import com.renrolia.mobbscan.utils.OpenCVImageImpl;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class DetectionMRZEngine extends DetectionEngine {

  private static final Logger LOG = LoggerFactory.getLogger(DetectionMRZEngine.class);
  /**
   * Counts Spanish results that passed the personal-number format check and were still rejected;
   * because of the pre-increment in isResultValid, only the first such result is refused.
   */
  private int personalNumberRetries = 0;

  /**
   * Names looked up in getValidation; when null or empty, a result passes only if it is flagged as
   * having a special code.
   */
  private List<String> validations;

  /**
   * Set by setScanOperationMRZ; makes handleResult first try a perspective-corrected crop of the
   * whole frame.
   */
  private boolean withCroppedDocument;

  /**
   * When true, handleResult takes the forced branch whatever the crop produced, so it wins even if
   * withCroppedDocument is also set.
   */
  private boolean forceCroppedDocument;


  /**
   * Created once by reflection in initOfflineAPI and used by scanBitmap for every scan.
   */
  private MobbScanOfflineAPI offlineAPI;
  /**
   * Empty until the first valid result, so documentIsPassport returns false before that.
   */
  private String icaoDocumentType = "";
  /**
   * Once set by stopEngine, onFrame discards every frame; nothing here sets it back.
   */
  private boolean stopped = false;


  private EventBus eventBus = EventBus.getDefault();

  /**
   * Gates frame processing in onFrame; set by startEngine and initialize, cleared by pauseEngine.
   */
  private boolean started;


  /**
   * When true, focused frames go to finishSearch instead of being scanned again.
   */
  private boolean awaitingSearch;


  /**
   * Valid result kept by handleResult until finishSearch can attach a cropped image to it.
   */
  private DocumentResult pendingResult;

  /**
   * Runs focus checks and scans off the caller's thread, one posted frame at a time.
   */
  private Handler handler;

  public DetectionMRZEngine() {

    super(MobbScanAPI.getInstance().getContext());
    HandlerThread handlerThread = new HandlerThread("DetectionMRZEngineHandler");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
    // Sets the inherited focus threshold for this engine.
    minFocusedValue = 0.5f;

  }

  private DocumentResult detectFrame(ScoredFrame frame) {

    System.currentTimeMillis();
    return scanFrame(frame);

  }

  /**
   * A result with no document is dropped with no feedback, and the next focused frame is tried.
   */
  private void processFrame(final ScoredFrame frame) {

    DocumentResult result;
    result = detectFrame(frame);

    if (result != null && result.getDocument() != null) {
      handleResult(frame, result);
    }
  }

  @Override
  public void onLifecycleEvent(ApiEngine.LifeCycleEvent event) {
    switch (event) {
      case ON_PAUSE:
        break;
      case ON_STOP:
        break;
    }
  }

  @Override
  public boolean documentIsPassport() {
    // TD3 is the ICAO passport format; the type is taken from the last valid result in
    // handleResult.
    return icaoDocumentType.contains("TD3");
  }

  /**
   * The instanceof test also rejects a null document. With "onlyMandatoryDataValidation" listed,
   * only the overall MRZ condition counts and the other names are ignored. Otherwise both name and
   * surname must be present and every listed check must be VALID.
   */
  private boolean isResultValid(DocumentResult result) {
    if (result.getDocument() instanceof IDDocumentMRZ && result.getDocument() != null) {
      IDDocumentMRZ document = (IDDocumentMRZ) result.getDocument();
      if (validations == null || validations.isEmpty()) {
        if (result.isDocumentWithSpecialCode()) {
          return true;
        } else {
          return false;
        }
      }

      if (validations.contains("onlyMandatoryDataValidation")) {
        return document.getMrzOutputCondition() == MobbScanValidationState.VALID;
      } else {
        //All important fields are filled
        if ((document.getName() != null) & (document.getSurname() != null)) {
          for (String validation : validations) {
            if (getValidation(document, validation) != MobbScanValidationState.VALID) {
              return false;
            }
          }
          //All specifics countries rules
          if (result.getDocument().getIssuingState() != null && result.getDocument()
              .getIssuingState().equals("ESP") && validations.contains("validationPersonalNumberFormat")
                  && document.getValidationPersonalNumberFormat().equals(MobbScanValidationState.VALID)
                  && ++personalNumberRetries < 2) {
            // Example: the first Spanish document with a valid personal-number format makes the
            // counter 1, and 1 < 2 rejects it; the next one makes it 2 and is accepted.
            return false;
          }

          // Runs only for accepted results, so the caller receives the personal number without
          // trailing filler.
          document.setPersonalNumber(stripFiller(document.getPersonalNumber()));
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Valid results are posted to the EventBus before an image is attached. What follows depends on
   * the crop mode: full-frame fallback, forced search state, or deferred crop.
   */
  private void handleResult(ScoredFrame frame, DocumentResult result) {

    if (isResultValid(result)) {

      Bitmap bitmap = null;

      eventBus.post(result);

      icaoDocumentType = ((IDDocumentMRZ) result.getDocument()).getIcaoDocumentType();

      if (withCroppedDocument) {
        bitmap = cropMrzFromFrame(frame);
      }

      // Reached when no crop was requested or the crop failed, and forcing is off: the raw frame
      // is written to disk and decoded back as the image.
      if (bitmap == null && forceCroppedDocument == false) {

        String path = getScanFilePath();

        // On this one device model the frame goes through a Mat and flipForDevice before writing;
        // other devices write the raw bytes directly.
        if (Build.MODEL.equalsIgnoreCase("Nexus 5X")) {

          Mat image = convertToMat(frame.getImageData(), frame.getFrameWidth(),
              frame.getFrameHeight());
          flipForDevice(image);
          OpenCVImageImpl container = new OpenCVImageImpl(image);
          detector.writeImage(path, container);

        } else {
          detector.writeImageByteArrayWidthHeight(path, frame.getImageData(), frame.getFrameWidth(),
              frame.getFrameHeight());
        }
        // If decoding yields null, no status is sent and the engine keeps taking frames.
        bitmap = BitmapFactoryInstrumentation.decodeFile(path);

        if (bitmap != null) {

          LOG.debug("searchCropCandidate:onSuccess");

          statusListener.onFeedbackEvent(DocumentEvent.DOCUMENT_DETECTED, null);
          // The flipped image on that model is used as is; every other model gets the
          // orientation-based rotation.
          result.setDocumentImage(!Build.MODEL.equalsIgnoreCase("Nexus 5X")
              ?
              rotateBitmap(bitmap)
              : bitmap);

          DocumentData resultData = createResultData(result);
          DocumentOutcome outcome = new DocumentOutcome();
          outcome.setDocumentData(resultData);
          statusListener.onStatus(Status.FINISH_SUCCESS, outcome);
        }

      } else if (forceCroppedDocument == true) {

        // Setting attemptCount to 2 stops intake: the handler's decrement after this returns
        // leaves 1, and onFrame discards frames while it is above 0.
        statusListener.onFeedbackEvent(DocumentEvent.SEARCHING_DOCUMENT, null);
        attemptCount = 2;

        // The type comes from icaoDocumentType, which was set a few lines above from this result.
        MobbScanDocumentType docType = MobbScanDocumentType.TD1;
        if (documentIsPassport()) {
          docType = MobbScanDocumentType.Passport_TD3;
        }
        result.getDocument().setDocumentType(docType);

        DocumentData resultData = createResultData(result);
        DocumentOutcome outcome = new DocumentOutcome();
        outcome.setDocumentData(resultData);
        statusListener.onStatus(Status.SEARCHING_DOCUMENT, outcome);

      } else {

        // Reached only when the corrected crop succeeded and forcing is off; the result is parked
        // and the next focused frame supplies the image through finishSearch.
        statusListener.onFeedbackEvent(DocumentEvent.SEARCHING_DOCUMENT, null);
        pendingResult = result;
        awaitingSearch = true;

      }
    } else {
      // Rejected results are still posted so event subscribers see each attempt.
      statusListener.onFeedbackEvent(DocumentEvent.DOCUMENT_NOT_DETECTED, null);
      eventBus.post(result);
    }
  }

  @Override
  public void startEngine() {
    started = true;
  }

  @Override
  public void stopEngine() {
    stopped = true;
  }

  @Override
  public void pauseEngine() {
    // Only pauses intake; isRunning still reports true because it looks at stopped alone.
    started = false;
  }

  @Override
  public void finishEngine() {
    DocumentOutcome outcome = new DocumentOutcome();
    // Reports failure with an empty outcome and no document data.
    statusListener.onStatus(Status.FINISH_FAILED, outcome);
  }

  @Override
  public boolean isRunning() {
    return !stopped;
  }

  @Override
  public void initialize() {
  }

  @Override
  public void initialize(MobbScanDocumentSide documentSide, MobbScanDocumentType documentType) {
    this.documentSide = documentSide;
    this.documentType = documentType;
    initOfflineAPI();
    focusCheckEnabled = true;
    started = true;
  }

  @Override
  public void setEngineListener(ApiEngine.EngineListener engineListener) {
  }

  @Override
  public void onFrame(final byte[] data, final int width, final int height,
      final int orientation, Size size) {

    // Orientation is stored before the busy check, so even discarded frames update it for cropping
    // and rotation.
    DetectionMRZEngine.this.orientation = orientation;

    if (attemptCount > 0 || stopped) {
      LOG.debug("Discarding the frame, currently is other on process...");
      return;
    }
    // attemptCount doubles as a busy flag: 0 means idle, and it is released on the handler thread
    // once the frame is done.
    attemptCount++;

    if (!started) {
      LOG.info("Engine skipped, waiting for initialize");
      attemptCount--;
    } else {

      // View size is captured from the first processed frame only, with width and height swapped.
      if(viewHeight == 0 || viewWidth == 0) {
        viewHeight = size.getWidth();
        viewWidth = size.getHeight();
      }

      if (!focusCheckEnabled) {
        handler.post(new Runnable() {
          @Override
          public void run() {

            double focusLevel = getMrzFocusLevel(data, width, height);
            boolean focused = isFocusAcceptable(focusLevel);

            if (focused) {

              final ScoredFrame frame = new ScoredFrame(data, width, height);
              // A focused frame lowers frameCount toward 0, and an unfocused one raises it,
              // wrapping past 7 back to 0.
              decrementCounter();

              if (awaitingSearch == false) {

                processFrame(frame);

              } else {

                finishSearch(frame);
              }

            } else {
              advanceCounter();
            }
            // Runs after processing, so onFrame refuses new frames for the whole scan; if
            // handleResult set 2, this leaves 1.
            attemptCount--;
          }
        });

      } else {
        // The first frame after initialization is skipped
        attemptCount--;
        focusCheckEnabled = false;
      }
    }
  }

  /**
   * Only turns flags on, so other modes leave both unchanged, and calling twice with the two modes
   * sets both.
   */
  public void setScanOperationMRZ(ScanOperationMRZ operation) {

    switch (operation.getScanMrzMode()) {
      case WITH_CROPPED_DOCUMENT:
        withCroppedDocument = true;
        break;
      case FORCE_CROPPED_DOCUMENT:
        forceCroppedDocument = true;
        break;
    }
  }

  public void setListValidations(ScanOperationMRZ operation) {
    validations = operation.getListValidation();
  }

  /**
   * Loaded by reflection so the engine can be built without the offline module. It is created once
   * and then starts an MRZ scan session. A missing class and any other failure both become
   * IllegalArgumentException, with different messages.
   */
  private void initOfflineAPI() {

    try {
      if (offlineAPI == null) {

        Class<?> clazz = Class.forName("com.renrolia.mobbscan.offline.MobbScanOfflineAPI");
        Constructor<?> constructor = clazz.getConstructor(Context.class);
        offlineAPI = (MobbScanOfflineAPI) constructor.newInstance(this.context);
        offlineAPI.startScan(MobbScanDocumentType.IDDocumentMRZ);
      }
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to configure offline mode. Please check your gradle "
          + "configuration to include the offline module");
    } catch (Exception e) {
      throw new IllegalArgumentException("Unable to configure offline mode. An error occurred trying to "
          + "load needed libraries and resources");
    }
  }

  /**
   * If the crop fails, awaitingSearch stays true and the next focused frame retries.
   */
  private void finishSearch(ScoredFrame frame) {

    Bitmap candidate = cropMrzFromFrame(frame);

    if (candidate != null) {

      Bitmap prepared = copyBitmap(candidate);
      pendingResult.setDocumentImage(prepared);

      DocumentData resultData = createResultData(pendingResult);
      statusListener.onFeedbackEvent(DocumentEvent.DOCUMENT_DETECTED, null);
      DocumentOutcome outcome = new DocumentOutcome();
      outcome.setDocumentData(resultData);
      statusListener.onStatus(Status.FINISH_SUCCESS, outcome);
    }
  }

  /**
   * Returns null when conversion or document detection yields nothing. The corrected Mat is saved
   * to a file and decoded from that file, and both Mats are released.
   */
  private Bitmap cropMrzFromFrame(ScoredFrame frame) {

    System.currentTimeMillis();
    Mat card = convertToMat(frame.getImageData(), frame.getFrameWidth(), frame.getFrameHeight());
    if (card == null || card.empty()) {
      return null;
    }
    Mat correctedDocument = detectAndCorrect(card);
    card.release();

    if (correctedDocument == null || correctedDocument.empty()) {
      return null;
    }

    File file = new File(saveScannedImage(correctedDocument, 1011).getPath());
    Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(file.getPath());
    correctedDocument.release();

    return bitmap;
  }

  /**
   * Each scan gets a fresh random id. The bitmap is recycled before returning, so callers must not
   * use it afterwards.
   */
  private RawImageResult scanBitmap(Bitmap bitmap) {
    System.currentTimeMillis();

    String id = UUID.randomUUID().toString();
    IDDocumentMRZ mrz = (IDDocumentMRZ) offlineAPI.scanDocument(id, bitmap,
        MobbScanDocumentType.IDDocumentMRZ, documentSide,
        MobbScanOperationMode.SCAN_ONLY_BACK);

    RawImageResult result = toDetectionResult(mrz);

    if (MobbScanAPI.getInstance().isDebugMode()) {
      saveResultImage(bitmap, result);
    }
    bitmap.recycle();
    return result;
  }

  /**
   * Goes under VALID with name and surname in the file name, or under NOT_VALID otherwise. It is
   * written only if at least one of four checks is VALID: a document that is invalid overall but
   * has a valid birth-date check is still saved, under NOT_VALID.
   */
  private void saveResultImage(Bitmap bitmap, DocumentResult result) {
    String filename;

    if (((IDDocumentMRZ) result.getDocument()).getMrzOutputCondition()
        != MobbScanValidationState.VALID) {
      filename = "NOT_VALID" + File.separator + "MRZ_" + UUID.randomUUID().toString();
    } else {
      String name = result.getDocument().getName();
      String surname = result.getDocument().getSurname();
      filename = "VALID" + File.separator + name + "_" + surname + "_" + UUID.randomUUID()
          .toString();
    }

    if (((IDDocumentMRZ) result.getDocument()).getMrzOutputCondition() == MobbScanValidationState.VALID || result
        .getDocument().getValidationMRZCheckDateOfBirth() == MobbScanValidationState.VALID
        || result.getDocument().getValidationMRZCheckDateOfExpiry() == MobbScanValidationState.VALID
        || result.getDocument().getValidationMRZCheckDocumentNumber() == MobbScanValidationState.VALID) {
      debugWriter.saveImage(scanId, filename, bitmap);
    }
  }

  /**
   * Truncates at the first "<", then at the first ">", then at the first "?". Example: "12?34<<"
   * becomes "12?34" and then "12".
   */
  private String stripFiller(String mrzTextField) {
    List<String> fillerChars = new ArrayList<>();
    fillerChars.add("<");
    fillerChars.add(">");
    fillerChars.add("?");

    for (int i = 0; i < fillerChars.size(); i++) {
      if (mrzTextField.contains(fillerChars.get(i))) {
        mrzTextField = mrzTextField.substring(0, mrzTextField.indexOf(fillerChars.get(i)));
      }
    }
    return mrzTextField;
  }

  /**
   * Unknown names return NOT_VALID, so a misspelled entry in validations makes isResultValid
   * reject every document outside the mandatory-only mode.
   */
  private MobbScanValidationState getValidation(IDDocumentMRZ mrz, String validation) {
    switch (validation) {
      case "validationMRZCheckDateOfBirth":
        return mrz.getValidationMRZCheckDateOfBirth();
      case "validationMRZCheckDateOfExpiry":
        return mrz.getValidationMRZCheckDateOfExpiry();
      case "validationMRZCheckDocumentNumber":
        return mrz.getValidationMRZCheckDocumentNumber();
      case "validationMRZCheckPersonalNumber":
        return mrz.getValidationMRZCheckPersonalNumber();
      case "validationDocumentNumber":
        return mrz.getValidationDocumentNumber();
      case "validationNationality":
        return mrz.getValidationNationality();
      case "validationDateOfBirth":
        return mrz.getValidationDateOfBirth();
      case "validationGender":
        return mrz.getValidationGender();
      case "validationDateOfExpiry":
        return mrz.getValidationDateOfExpiry();
      case "validationDocumentNumberFormat":
        return mrz.getValidationDocumentNumberFormat();
      case "validationIssuingState":
        return mrz.getValidationIssuingState();
      case "validationNameNotEmpty":
        return mrz.getValidationNameNotEmpty();
      case "validationSurnameNotEmpty":
        return mrz.getValidationSurnameNotEmpty();
      case "validationPersonalNumberFormat":
        return mrz.getValidationPersonalNumberFormat();
      default:
        return MobbScanValidationState.NOT_VALID;
    }
  }

  /**
   * The four getters round the float edges of mrzBounds to whole view pixels.
   */
  private int getCropTop() {
    return Math.round(mrzBounds.top);
  }

  private int getCropRight() {
    return Math.round(mrzBounds.right);
  }

  private int getCropLeft() {
    return Math.round(mrzBounds.left);
  }

  private int getCropBottom() {
    return Math.round(mrzBounds.bottom);
  }

  /**
   * Returns a full-width horizontal band of the flipped frame whose rows come from the MRZ bounds
   * in view coordinates. The bounds are mapped for the orientation and scaled by frame height over
   * screen height; the result is null if the band falls outside the bitmap.
   */
  private Bitmap cropMrzRegion(ScoredFrame frame) {

    int screenHeight = landscapeMode ? viewHeight : viewWidth;

    Mat matImage = convertToMat(frame.getImageData(), frame.getFrameWidth(), frame.getFrameHeight());
    flipForDevice(matImage);

    Bitmap frameBitmap = Bitmap.createBitmap(matImage.cols(), matImage.rows(), Bitmap.Config.ARGB_8888);
    Utils.matToBitmap(matImage, frameBitmap);
    matImage.release();

    int cropTop;
    int cropBottom;

    switch (orientation) {
      case 90:
        // Example: viewHeight 1920 and bounds left 100, right 400 give rows 1520 to 1820 before
        // scaling.
        cropTop = viewHeight - getCropRight();
        cropBottom = viewHeight - getCropLeft();
        break;
      case 180:
        if (Build.MODEL.equalsIgnoreCase("Nexus 5X")) {
          cropTop = getCropTop();
          cropBottom = getCropBottom();
        } else {

          cropTop = viewWidth - getCropBottom();
          cropBottom = viewWidth - getCropTop();
        }
        break;
      case 270:

        // The frame is turned upside down here, and the horizontal bounds are used directly as
        // rows.
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        frameBitmap =
            Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), matrix,
                true);
        cropTop = getCropLeft();
        cropBottom = getCropRight();
        break;

      default:
        cropTop = getCropTop();
        cropBottom = getCropBottom();
    }

    // Example: a frame 1080 high with screenHeight 1920 gives a ratio of 0.5625, so a cropTop of
    // 1000 becomes row 562.
    float ratio = (float) frameBitmap.getHeight() / (float) screenHeight;

    int top = (int) ((float) cropTop * ratio);
    int bottom = (int) ((float) cropBottom * ratio);

    // Widen the crop by 5% on each side for rotated frames
    if (orientation == 90 || orientation == 270) {
      // The 5% is of each coordinate, not of the band height: top 500 becomes 475 and bottom 600
      // becomes 630.
      top = (int) ((double) top - 0.05 * (double) top);
      bottom = (int) ((double) bottom + 0.05 * (double) bottom);
    }

    Bitmap part = null;
    try {
      // abs keeps the height positive if the mapped bounds come out inverted; a region past the
      // bitmap throws, and the method returns null.
      part = Bitmap.createBitmap(frameBitmap, 0, top, frameBitmap.getWidth(), Math.abs(bottom - top));
    } catch (IllegalArgumentException e) {
      LOG.error("DetectionMRZEngine: Error cropping mrz image");
    }

    return part;

  }

  private RawImageResult toDetectionResult(IDDocument document) {
    RawImageResult data = new RawImageResult();
    data.setDocument(document);
    // validMrz reflects only the document's overall MRZ validation state.
    data.setValidMrz((document.getValidationMRZ().equals(MobbScanValidationState.VALID)));
    data.setMrz(document.getMrz());
    return data;
  }

  private void decrementCounter() {

    if (frameCount > 0) {
      frameCount--;
    }
  }


  private void advanceCounter() {

    frameCount++;
    if (frameCount > 7) {
      frameCount = 0;
    }
  }

  /**
   * The file name depends only on documentSide, so each scan of the same side overwrites the
   * previous file. Returns null if the directory cannot be created.
   */
  private String getScanFilePath() {

    File filesDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "scannedData");
    boolean isPresent = true;

    if (!filesDir.exists()) {
      isPresent = filesDir.mkdirs();
    }
    if (!isPresent) {

      LOG.debug("Failed to create directory");
      return null;

    } else {

      return filesDir.getPath() + File.separator + documentSide + "-not-cropped.jpg";

    }
  }

  /**
   * Orientation 0 turns by 90, 90 by 360 (no net change), 180 by 270 and 270 by 180; any other
   * value keeps the image as is.
   */
  private Bitmap rotateBitmap(Bitmap bitmap) {
    Matrix matrix = new Matrix();
    switch (orientation) {
      case 90:
        matrix.postRotate(360);
        break;

      case 180:
        matrix.postRotate(270);
        break;

      case 270:
        matrix.postRotate(180);
        break;

      case 0:
        matrix.postRotate(90);
        break;
    }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  private DocumentResult scanFrame(ScoredFrame frame) {

    Bitmap bitmap = cropMrzRegion(frame);

    if (bitmap != null) {
      // Example: a 1920x300 band is halved to 960x150 before scanning.
      if (bitmap.getWidth() >= 1080) {
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
      }
      return scanBitmap(bitmap);
    }
    return null;
  }
}
