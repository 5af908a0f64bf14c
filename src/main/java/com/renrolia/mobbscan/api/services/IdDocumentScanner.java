/*
 * Uploads the front and back images of an ID document to the scan endpoint and reports the outcome
 * to an IDDocumentScanListener. scanDocument stores the listener and the document type.
 * buildParams gathers the request fields and rewrites each image's EXIF tags, and then the REST
 * client posts the request. Every response callback and every metadata error is posted onto the
 * Handler, so the listener, handleScanResponse and determineResult run on the handler's thread. A
 * COMPLETED result records one license usage and then hands off to ImagesResultHandler, which
 * gives the final callback after the images are fetched.
 */
package com.renrolia.mobbscan.api.services;

import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;

import com.renrolia.mobblicense.MobbLicense;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanAPIErrorCode;
import com.renrolia.mobbscan.api.MobbScanConfiguration;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanOperationMode;
import com.renrolia.mobbscan.api.listener.IDDocumentScanListener;
import com.renrolia.mobbscan.api.rest.ApiErrorParser;
import com.renrolia.mobbscan.api.rest.DocumentParser;
import com.renrolia.mobbscan.api.rest.ImagesResponseListener;
import com.renrolia.mobbscan.api.result.MobbScanScanResult;
import com.renrolia.mobbscan.api.result.MobbScanScanResultData;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.Date;

import renrolia.http.renrolia.MobbRestClient;
import renrolia.http.renrolia.http.HttpHandler;
import renrolia.http.renrolia.http.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class IdDocumentScanner {

  /**
   * Package-private, like listener, so ImagesResultHandler and ImagesFinishedRunnable can post to
   * this handler and read the scan id and listener.
   */
  String scanId ;
  Handler handler;

  private Logger logger = LoggerFactory.getLogger(ImageFetcher.class);
  private MobbLicense license;
  private MobbScanConfiguration configuration;
  private MobbScanOperationMode operationMode;
  private MobbScanDocumentType documentType;
  IDDocumentScanListener listener;

  private String baseUrl;
  private IDDocument frontDocument;
  private IDDocument backDocument;
  private IDDocument scannedDocument;
  private String licenseId;

  public IdDocumentScanner(String baseUrl,
                           String licenseId,
                           String scanId,
                           MobbLicense license,
                           Handler handler,
                           MobbScanConfiguration configuration ) {
    this.baseUrl = baseUrl;
    this.licenseId = licenseId;
    this.license = license;
    this.configuration = configuration;
    this.scanId = scanId;
    this.handler = handler;
  }

  /**
   * Starts from ERROR and upgrades it. In SCAN_BOTH_SIDES mode, a parsed scannedDocument or both
   * front and back documents give COMPLETED, and anything else gives PENDING_OTHER_SIDE, so that
   * mode never yields ERROR. The single-side modes give COMPLETED only when their side is present;
   * otherwise, or in any other mode, the result stays ERROR.
   */
  private MobbScanScanResult determineResult() {
    MobbScanScanResult result = MobbScanScanResult.ERROR;
    if (operationMode == MobbScanOperationMode.SCAN_BOTH_SIDES) {
      if (scannedDocument != null) {
        result = MobbScanScanResult.COMPLETED;
      } else if (frontDocument != null && backDocument != null) {
        result = MobbScanScanResult.COMPLETED;
      } else {
        result = MobbScanScanResult.PENDING_OTHER_SIDE;
      }
    } else if (((operationMode == MobbScanOperationMode.SCAN_ONLY_FRONT) && (frontDocument != null))
            || ((operationMode == MobbScanOperationMode.SCAN_ONLY_BACK) && (backDocument != null))) {
      result = MobbScanScanResult.COMPLETED;
    }
    return result;
  }

  /**
   * Needs both a listener and a document type, or it throws IllegalStateException before any
   * request is made. The mode is always set to SCAN_BOTH_SIDES here. The listener is never called
   * directly from this method, only later through the handler.
   */
  public void scanDocument(MobbScanDocumentType documentType, String front, String back, String metadata, IDDocumentScanListener listener) throws FileNotFoundException {
    if (listener != null && documentType != null) {
      this.listener = listener;
      this.documentType = documentType;
      this.operationMode = MobbScanOperationMode.SCAN_BOTH_SIDES;
      HttpParams params = buildParams(documentType, front, back, metadata);
      // Null means an image's EXIF update failed and its ERROR callback is already posted, so
      // returning without a request avoids a second callback.
      if (params == null) {
        return;
      }

      String endpoint = baseUrl + "scan.json";
      MobbRestClient client = MobbRestClient.getInstance(90, 90, 90);
      client.post(endpoint, params, createResponseHandler());
    } else {
      throw new IllegalStateException("A IDDocumentScanListener must me provided");
    }
  }

  /**
   * Fixed flags, the ids and the document type go in first, and metadata is added as "document"
   * only when it is non-null. A null front or back path throws NullPointerException from the File
   * constructor. The front image is processed before the back one, so if the back update fails,
   * the front file has already been rewritten and null is still returned.
   */
  private HttpParams buildParams(MobbScanDocumentType type, String front, String back, String metadata) throws FileNotFoundException {
    HttpParams params = new HttpParams();
    params.put("isDocumentCropped", true);
    params.put("scanAgain", true);
    params.put("isMobileOrTablet", true);

    params.put("licenseId", licenseId);
    params.put("scanId", scanId);
    params.put("documentType", type.toString());

    if (metadata != null) {
      params.put("document", metadata);
    }
    File frontFile = new File(front);
    File backFile = new File(back);
    params.put("front", frontFile);
    params.put("back", backFile);
    // This call rewrites EXIF tags in the image file on disk before the upload reads it. On
    // IOException the listener gets an ERROR through the handler and no params are returned.
    String[] frontMetadata = updateImageMetadata(front);
    if (frontMetadata == null) {
      return null;
    }
    // Index 0 holds the creation string and index 1 the modification string, as filled in by
    // updateImageMetadata.
    params.put("creationDateTime", frontMetadata[0]);
    params.put("frontModificationDateTime", frontMetadata[1]);
    String[] backMetadata = updateImageMetadata(back);
    if (backMetadata == null) {
      return null;
    }
    params.put("backCreationDateTime", backMetadata[0]);
    params.put("backModificationDateTime", backMetadata[1]);
    return params;
  }

  /**
   * Both callbacks hop onto the handler before they touch the listener, so listener methods always
   * run on the handler's thread.
   */
  private HttpHandler createResponseHandler() {
    return new HttpHandler() {
      // Any transport IOException is reported as TIMEOUT_ERROR, whatever its cause, and only its
      // message is logged.
      @Override
      public void onError(final IOException e) {

        IdDocumentScanner.this.handler.post(new Runnable() {
            @Override
            public void run() {
              logger.error("Error:" + e.getMessage());
              MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.TIMEOUT_ERROR);
              listener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
            }
        });

      }

      // A body that parses as JSON is checked by ApiErrorParser, and a null result means there is
      // no API error, so the scan is processed. A body that isn't JSON becomes an HTTP error built
      // from the raw text and the status code.
      @Override
      public void onSuccess(final String response, final int statusCode) {

        IdDocumentScanner.this.handler.post(new Runnable() {
            @Override
            public void run() {
              ApiErrorParser apiErrorParser = new ApiErrorParser();
              try {
                JSONObject jsonObject = new JSONObject(response);
                MobbScanAPIError error = apiErrorParser.parseErrorResponse(jsonObject);
                if (error == null) {
                  handleScanResponse(jsonObject);
                } else {
                  listener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                }
              } catch(JSONException ex) {
                MobbScanAPIError error = apiErrorParser.createHttpError(response, statusCode);
                listener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
              }
            }
        });

      }
    };
  }

  /**
   * The parsed document is stored in scannedDocument before determineResult reads it. On COMPLETED
   * the listener is not called here; ImagesFinishedRunnable calls it once the image request ends,
   * whether it succeeds or fails. Any other result goes to the listener at once, with the partial
   * data.
   */
  private void handleScanResponse(JSONObject json) {
    scannedDocument = DocumentParser.parseDocument(json, documentType);
    MobbScanScanResultData data = new MobbScanScanResultData();
    data.setIdDocument(scannedDocument);
    MobbScanScanResult result = determineResult();
    if (result == MobbScanScanResult.COMPLETED) {
      license.addUsage(true);
      ImageFetcher fetcher = new ImageFetcher(baseUrl);
      ImagesResponseListener responseListener = new ImagesResultHandler(this, result, data);
      fetcher.requestImages(licenseId, scanId, configuration.getImagesAsJSONObject(), responseListener );
    } else {
      listener.onIDDocumentScanned(result, data, null);
    }
  }

  /**
   * Returns the {creation, modification} date strings in EXIF "yyyy:MM:dd HH:mm:ss" form, both
   * taken from the file's last-modified time. On an IOException it instead posts an ERROR to the
   * listener and returns null. The file on disk is changed: make and model are always written, and
   * the original and digitized date tags only on API 24 (N) and up.
   */
  private String[]  updateImageMetadata(String path) {
    String[] result = new String[2];
    try {
      File file = new File(path);
      long lastModified = file.lastModified();
      String creationDate = null;
      ExifInterface exif = new ExifInterface(path);
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

        creationDate = formatter.format(new Date(lastModified));
        String modificationDate = formatter.format(new Date(lastModified));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, creationDate);
          exif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, modificationDate);

          // On API 26 and up, only the returned modification string switches to the file's
          // creation time. The digitized tag was already set from the last-modified time, so on
          // these versions the EXIF tag and the returned value can differ.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Path filePath = file.toPath();
            BasicFileAttributes fileAttr;
            fileAttr = Files.readAttributes(filePath, BasicFileAttributes.class);
            long creationTime = fileAttr.creationTime().toMillis();
            modificationDate = formatter.format(new Date(creationTime));
          }

        }
        exif.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER);
        exif.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL);
        // Writes the changed tags back into the same image file that is later uploaded as a
        // request param.
        exif.saveAttributes();
        result[0] = creationDate;
        result[1] = modificationDate;
    } catch (IOException e) {
      logger.error("Error obtaining images metadata");
      final MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.UNEXPECTED_ERROR);
      // Copied into a final local for the anonymous Runnable; it is the listener that scanDocument
      // set before buildParams ran.
      final IDDocumentScanListener target = listener;
      handler.post(new Runnable() {
          @Override
          public void run() {
            target.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
          }
      });
      return null;
    }
    return result;
  }
}
