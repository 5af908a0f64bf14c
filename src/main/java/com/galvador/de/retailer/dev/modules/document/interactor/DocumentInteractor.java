/*
 * Runs the document capture and scan flow for the output behind getOutput. It starts MobbScan
 * detection and scans, receives their results as the listener, and forwards images, parsed MRZ
 * documents and failures to the output. Storage work goes through the data manager injected with
 * setDataManager, which must be set before any image, file or data call. The mobbScanError flag,
 * reset when each scan starts, makes a COMPLETED result that follows an ERROR be ignored. It also
 * shrinks bitmaps and builds the map of MRZ validation states for a scanned document.
 */
package com.galvador.de.retailer.dev.modules.document.interactor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.modules.document.datamanager.DocumentDataManagerInterface;
import com.renrolia.mca.BaseInteractor;
import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.listener.IDDocumentDetectionListener;
import com.renrolia.mobbscan.api.listener.IDDocumentScanListener;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResult;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResultData;
import com.renrolia.mobbscan.api.result.MobbScanScanResult;
import com.renrolia.mobbscan.api.result.MobbScanScanResultData;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

public class DocumentInteractor extends BaseInteractor<DocumentInteractorOutput> implements DocumentInteractorInput, IDDocumentDetectionListener, IDDocumentScanListener {

	private static final String TAG = "DocumentInteractor";
	private static final int RESULT_MRZ_SCAN_ACTIVITY = 0;

	/**
	 * Null until setDataManager runs; every storage method dereferences it.
	 */
	private DocumentDataManagerInterface mDataManager;
	/**
	 * True from an ERROR scan result until the next scanIdDocument call.
	 */
	private boolean mobbScanError = false;


	public void setDataManager(DocumentDataManagerInterface dataManager) {
		mDataManager = dataManager;
	}

	@Override
	public void scanIdDocument(MobbScanDocumentSide side, String scanID, String documentPath) {
		mobbScanError = false;
		Log.d(TAG, "scanIdDocument:path:" + documentPath);
		// Passing this registers the interactor as the listener, so the result arrives in
		// onIDDocumentScanned.
		MobbScanAPI.getInstance().scanDocument(side, scanID, documentPath, this);
	}

	@Override
	public void scanIdDocument(String scanID, String documentFrontPath, String documentBackPath) {
		mobbScanError = false;
		Log.d(TAG, "scanIdDocument:frontPath:" + documentFrontPath + "backPath:" + documentBackPath);
		// Two-sided variant: both image paths go into one request under the same scanID.
		MobbScanAPI.getInstance().scanDocument(scanID, documentFrontPath, documentBackPath, this);
	}

	@Override
	public void showBackDocumentScan() {
		Log.d(TAG, "showBackDocumentScan");
		// The detected image comes back through onIDDocumentDetected and reaches the output as
		// onIDDocumentBackDetected.
		MobbScanAPI.getInstance().detectDocument(MobbScanDocumentSide.BACK, this);
	}

	@Override
	public void createImageFile(final boolean isFrontImage) {
		// isFrontImage is captured so the output learns which side the created file belongs to.
		mDataManager.createDocumentImageFileEmpty(isFrontImage, new DocumentDataManagerInterface.OnCreateDocumentFileCallBack() {
			@Override
			public void onCreateDocumentFileSuccess(File fileImage) {
				getOutput().onCreateDocumentFileSuccess(isFrontImage, fileImage);
			}

			@Override
			public void onCreateDocumentFileFailed() {
			}
		});
	}

	@Override
	public void saveImageDocument(Bitmap bitmapImage, boolean isFrontSide) {
		// The side selects the data manager method, and with it the target file, as well as the
		// output method that receives the saved path.
		if (isFrontSide) {
			mDataManager.saveDocumentFrontImage(bitmapImage, new DocumentDataManagerInterface.OnSaveDocumentImageCallback() {
				@Override
				public void onSaveDocumentImageSuccess(String filePath) {
                    Log.d(TAG, "saveImageDocument:front:onSaveDocumentImageSuccess:"+filePath);
					getOutput().onImageFrontSaved(filePath);
				}

				@Override
				public void onSaveDocumentImageFailed() {
				}
			});
		} else {
			mDataManager.saveDocumentBackImage(bitmapImage, new DocumentDataManagerInterface.OnSaveDocumentImageCallback() {
				@Override
				public void onSaveDocumentImageSuccess(String filePath) {
                    Log.d(TAG, "saveImageDocument:back:onSaveDocumentImageSuccess:"+filePath);
					getOutput().onImageBackSaved(filePath);
				}

				@Override
				public void onSaveDocumentImageFailed() {
				}
			});
		}
	}

	@Override
	public void saveDocumentData(IDDocument idDocument) {
		mDataManager.saveDocumentData(idDocument, new DocumentDataManagerInterface.OnSaveDocumentDataCallback() {
			@Override
			public void onRegisterDocumentSuccess() {
			}

			@Override
			public void onRegisterDocumentFailed() {
			}
		});
	}

	@Override
	public void getDocumentData() {
		mDataManager.getDocumentData(new DocumentDataManagerInterface.OnGetDocumentDataCallback() {
			@Override
			public void onPersonalDataReceived(IDDocument idDocument) {
				// Both images are decoded from the paths stored in the document and handed to the
				// output together with it.
				Bitmap frontImage = BitmapFactoryInstrumentation.decodeFile(idDocument.getDocumentFrontPath());
				Bitmap backImage = BitmapFactoryInstrumentation.decodeFile(idDocument.getDocumentBackPath());
				getOutput().onDocumentReceived(idDocument, frontImage, backImage);
			}

			@Override
			public void onPersonalDataNotReceived() {
			}
		});
	}

	/**
	 * Method to reduce the size of bitmaps: recompresses as JPEG, decodes as RGB_565
	 * and scales the longer side down to 1011 pixels
	 *
	 * @param bitmap         The original image
	 */
	@Override
	public void getCompressedBitmap(Bitmap bitmap) {
		try {
			ByteArrayOutputStream blob = new ByteArrayOutputStream();
			// Re-encoding as JPEG at quality 90 and decoding with RGB_565 stores 2 bytes per pixel
			// instead of the 4 of ARGB_8888, and drops alpha.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, blob);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap result = BitmapFactoryInstrumentation.decodeStream(new ByteArrayInputStream(blob.toByteArray()), null, options);
			// Example: a 4000x3000 photo decodes to 4000x3000 in RGB_565, about 24 MB, and is then
			// scaled to 1011x758.
			result = getResizedBitmap(result, 1011);
			getOutput().onCompressedBitmapCreated(result);
		} catch (OutOfMemoryError error) {
			getOutput().onCompressedBitmapFailedCreate();
		}
	}

	/**
	 * Scales the image so its longer side equals targetResolution and the other side keeps the
	 * aspect ratio, truncated by the int cast; smaller images are enlarged as well. Example:
	 * 2000x1000 has ratio 2.0 and becomes 1011x505, 1000x2000 has ratio 0.5 and becomes 505x1011,
	 * and a square takes the else branch and becomes 1011x1011.
	 */
	private Bitmap getResizedBitmap(Bitmap image, int targetResolution) {
		// The float cast avoids integer division, which would turn 3000/4000 into 0.
		float ratio = (float) image.getWidth() / image.getHeight();

		int newX, newY;

		if (ratio > 1) {
			newX = targetResolution;
			newY = (int) (targetResolution / ratio);
		} else {
			newY = targetResolution;
			newX = (int) (targetResolution * ratio);
		}
		// Passing true applies bilinear filtering for smoother scaling.
		return Bitmap.createScaledBitmap(image, newX, newY, true);
	}

	/**
	 * Results other than ERROR forward the captured image according to its side; ERROR, or a side
	 * that is neither FRONT nor BACK, produces no call to the output.
	 */
	@Override
	public void onIDDocumentDetected(MobbScanDetectionResult mobbDetectionResult, MobbScanDetectionResultData mobbScanDetectionResultData, MobbScanAPIError mobbError) {
		Log.d(TAG, "onIDDocumentDetected:MobbDetectionResult:" + mobbDetectionResult);
		if (mobbDetectionResult != MobbScanDetectionResult.ERROR) {
			Bitmap bitmap = mobbScanDetectionResultData.getImage();
			if (mobbScanDetectionResultData.getDocumentSide() == MobbScanDocumentSide.FRONT) {
				getOutput().onIDDocumentFrontDetected(bitmap);
			} else if (mobbScanDetectionResultData.getDocumentSide() == MobbScanDocumentSide.BACK) {
				getOutput().onIDDocumentBackDetected(bitmap);
			}
		}
	}

	/**
	 * Only ERROR and COMPLETED are handled; any other result is just logged.
	 */
	@Override
	public void onIDDocumentScanned(MobbScanScanResult mobbScanResult, MobbScanScanResultData
			mobbScanResultData, MobbScanAPIError mobbError) {
		Log.d(TAG, "onIDDocumentScanned:MobbScanResult:" + mobbScanResult);

		switch (mobbScanResult) {
			case ERROR:
				// Recorded here so that a later COMPLETED for this scan is ignored instead of
				// reported.
				mobbScanError = true;
				Log.e(TAG, "onIDDocumentScanned:MobbScanResult:ERROR:" + mobbError.toString());
				getOutput().onIDDocumentScanFailed();
				break;
			case COMPLETED:
				if (!mobbScanError) {
					// A COMPLETED result without a document counts as a failure; the cast below
					// expects the document to be an IDDocumentMRZ.
					if (mobbScanResultData.getIdDocument() != null) {
						Log.e(TAG, "onIDDocumentScanned:MobbScanResult:COMPLETED");
						// The document goes on with the scan's id; the output builds its validations
						// map through getValidationsMap.
						getOutput().onIDDocumentScanResponse((IDDocumentMRZ) mobbScanResultData.getIdDocument(), MobbScanAPI.getInstance().getScanId());
					} else {
						Log.e(TAG, "onIDDocumentScanned:MobbScanResult:FAILED");
						getOutput().onIDDocumentScanFailed();
					}
				}
				break;
		}
	}

	/**
	 * Builds a new map on each call with 12 fixed keys: validationMRZ, set by setValidMRZ, plus 11
	 * check and field states copied directly from the document.
	 */
	@Override
	public HashMap<String, MobbScanValidationState> getValidationsMap(IDDocumentMRZ mobbDocumentResult) {
		HashMap<String, MobbScanValidationState> validationsMap = new HashMap<String, MobbScanValidationState>();
		setValidMRZ(validationsMap, mobbDocumentResult);
		validationsMap.put("validationMRZCheckComposite", mobbDocumentResult.getValidationMRZCheckComposite());
		validationsMap.put("validationMRZCheckDocumentNumber", mobbDocumentResult.getValidationMRZCheckDocumentNumber());
		validationsMap.put("validationMRZCheckPersonalNumber", mobbDocumentResult.getValidationMRZCheckPersonalNumber());
		validationsMap.put("validationMRZCheckDateOfBirth", mobbDocumentResult.getValidationMRZCheckDateOfBirth());
		validationsMap.put("validationMRZCheckDateOfExpiry", mobbDocumentResult.getValidationMRZCheckDateOfExpiry());
		validationsMap.put("validationPersonalNumber", mobbDocumentResult.getValidationPersonalNumber());
		validationsMap.put("validationNationality", mobbDocumentResult.getValidationNationality());
		validationsMap.put("validationDateOfExpiry", mobbDocumentResult.getValidationDateOfExpiry());
		validationsMap.put("validationDateOfBirth", mobbDocumentResult.getValidationDateOfBirth());
		validationsMap.put("validationBothSidesMatch", mobbDocumentResult.getValidationBothSidesMatch());
		validationsMap.put("validationDocumentNotExpired", mobbDocumentResult.getValidationDocumentNotExpired());
		return validationsMap;


	}

	// French TD2 documents always get their MRZ validation marked as not valid
	private void setValidMRZ(HashMap<String, MobbScanValidationState> validationsMap, IDDocumentMRZ mobbDocumentResult) {
		// checkNotNull runs first, so the string comparisons in checkFranceDocument never see a
		// null field; when it returns false, the document's own MRZ state is used.
		if (checkNotNull(mobbDocumentResult) && checkFranceDocument(mobbDocumentResult)) {
			validationsMap.put("validationMRZ", MobbScanValidationState.NOT_VALID);
		} else {
			validationsMap.put("validationMRZ", mobbDocumentResult.getValidationMRZ());
		}
	}

	private boolean checkFranceDocument(IDDocumentMRZ mobbDocumentResult) {
		// Both comparisons ignore case, so "fra" also matches; the document type is compared with
		// the text of the TD2 constant's toString.
		return (mobbDocumentResult.getIssuingState().equalsIgnoreCase("FRA")) && mobbDocumentResult.getIcaoDocumentType().equalsIgnoreCase(MobbScanDocumentType.TD2.toString());
	}

	private boolean checkNotNull(IDDocumentMRZ mobbDocumentResult) {
		// The short-circuit order matters: the document itself is checked before its getters are
		// called.
		return mobbDocumentResult != null && mobbDocumentResult.getIcaoDocumentType() != null && mobbDocumentResult.getIssuingState() != null;
	}
}
