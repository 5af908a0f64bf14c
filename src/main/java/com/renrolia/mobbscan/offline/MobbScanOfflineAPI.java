/*
 * Offline scanning entry point for Android. The constructor builds a MainDependencyInjector, takes
 * the scan service and image builder from it, and copies bundled detector, OCR and verification
 * assets into the app's external files directory. startScan registers a document service for a
 * type and reports whether that type's country properties asset exists. The one-image scanDocument
 * keeps lastScanKey and lastDocument between calls: a second call with the same key passes the
 * first call's document into the scan of the other side. The two-image form scans both sides in
 * one call. getImage then reads images that were kept on the injector's image builder.
 */
package com.renrolia.mobbscan.offline;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanOperationMode;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.offline.image.MobbScanImageBuilderImpl;
import com.renrolia.mobbscan.offline.image.PDF417DecoderImpl;
import com.renrolia.mobbscan.offline.injection.MainDependencyInjector;
import com.renrolia.mobbscan.pojos.ScanProcess;
import com.renrolia.mobbscan.pojos.result.ScanResult;
import com.renrolia.mobbscan.service.ScanService;
import com.renrolia.mobbscan.utils.PDF417Reader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class MobbScanOfflineAPI {

	private String clientVersion;
	private Context context;
	/**
	 * Key of the scan in progress. A call with a different key cleans the image builder and starts
	 * over; a call with the same key continues.
	 */
	private String lastScanKey;
	/**
	 * Document produced by the first call for lastScanKey. It is given to scanService when the
	 * other side arrives.
	 */
	private IDDocument lastDocument;
	private PDF417Reader pdf417Reader;
	private ScanService scanService;
	private MobbScanImageBuilder imageBuilder;
	private MainDependencyInjector dependencyInjector;
	/**
	 * Returned as is by getAvailableOfflineDocuments, so every caller shares this one mutable
	 * list.
	 */
	private static final List<MobbScanDocumentType> availableDocumentTypes = new ArrayList<MobbScanDocumentType>(
			Arrays.asList(MobbScanDocumentType.AUTIDCard, MobbScanDocumentType.BGRIDCard,
					MobbScanDocumentType.CHLIDCardE, MobbScanDocumentType.CHEIDCard, MobbScanDocumentType.COLIDCardV3,
					MobbScanDocumentType.DEUIDCardV1, MobbScanDocumentType.DEUIDCardV2, MobbScanDocumentType.DEUIDCardAF, MobbScanDocumentType.ESPIDCard,
					MobbScanDocumentType.ESPIDCardV1, MobbScanDocumentType.ESPIDCardV2, MobbScanDocumentType.ESPIDCardV3, MobbScanDocumentType.GTMIDCard,
					MobbScanDocumentType.HRVIDCard, MobbScanDocumentType.HUNIDCard,
					MobbScanDocumentType.ITAIDCard, MobbScanDocumentType.MEXIDCard, MobbScanDocumentType.MEXIDCardC, MobbScanDocumentType.MEXIDCardD,
					MobbScanDocumentType.MEXIDCardE, MobbScanDocumentType.MEXIDCardF, MobbScanDocumentType.MEXIDCardLite,
					MobbScanDocumentType.MEXIDCardCLite,
					MobbScanDocumentType.MEXIDCardDEFLite, MobbScanDocumentType.NIE,
					MobbScanDocumentType.Passport_TD3, MobbScanDocumentType.PERIDCardV1,
					MobbScanDocumentType.POLIDCard, MobbScanDocumentType.PRTIDCard, MobbScanDocumentType.ROUIDCard,
					MobbScanDocumentType.SLVIDCardV1, MobbScanDocumentType.SLVIDCardCA4, MobbScanDocumentType.TD1IDCard,
					MobbScanDocumentType.TD2IDCard, MobbScanDocumentType.CUBIDCard, MobbScanDocumentType.COLIDCardExt));

	/**
	 * Gets the country code corresponding to the specified document type.
	 *
	 * @param type The type of the document.
	 */
	private String getCountryCode(MobbScanDocumentType type) {
		// Types with no case return null; examples are Passport_TD3, TD1IDCard, TD2IDCard,
		// CUBIDCard and IDDocumentMRZ. startScan then skips the properties check for them.
		// Switching on a null type throws NullPointerException.
		String countryCode = null;
		switch (type) {
			case ESPIDCardV1:
			case ESPIDCardV2:
			case ESPIDCardV3:
			case ESPIDCard:
			case NIE:
				countryCode = "ESP";
				break;
			case MEXIDCard:
			case MEXIDCardC:
			case MEXIDCardD:
			case MEXIDCardE:
			case MEXIDCardLite:
			case MEXIDCardCLite:
			case MEXIDCardDEFLite:
				countryCode = "MEX";
				break;
			case DEUIDCard:
			case DEUIDCardV1:
			case DEUIDCardV2:
			case DEUIDCardAF:
				countryCode = "DEU";
				break;
			case COLIDCardExt:
			case COLIDCardV3:
				countryCode = "COL";
				break;
			case GTMIDCard:
				countryCode = "GTM";
				break;
			case HUNIDCard:
				countryCode = "HUN";
				break;
			case PERIDCardV1:
				countryCode = "PER";
				break;
			case SLVIDCardV1:
			case SLVIDCardCA4:
				countryCode = "SLV";
				break;
			case ITAIDCard:
				countryCode = "ITA";
				break;
			case CHEIDCard:
				countryCode = "CHE";
				break;
			case ROUIDCard:
				countryCode = "ROU";
				break;
			case BGRIDCard:
			case AUTIDCard:
				countryCode = "BGR";
				break;
			case POLIDCard:
				countryCode = "POL";
				break;
			case CHLIDCardE:
				countryCode = "CHL";
				break;
			case HRVIDCard:
				countryCode = "HRV";
				break;
			case PRTIDCard:
				countryCode = "PRT";
				break;
		}

		return countryCode;
	}
	
	/**
	 * Gets the list of available offline documents.
	 */
	public static List<MobbScanDocumentType> getAvailableOfflineDocuments(){
		// The static list itself is returned, not a copy, so changes made by a caller are seen by
		// all later callers.
		return availableDocumentTypes;
	}

	/**
	 * Gets the requested image from the document processed.
	 * 
	 * @param key The key of the image.
	 */
	public Bitmap getImage(String key) {
		// The image is fetched from the injector's builder cast to MobbScanImageBuilderImpl. The
		// keys scanDocument registers are inputImage, frontInputImage and backInputImage.
		MobbScanImage image = ((MobbScanImageBuilderImpl) dependencyInjector.getMobbScanImageBuilder()).getImage(key);
		return (Bitmap) image.getValue();
	}

	/**
	 * Scans the specified document.
	 *
	 * @param key                 The key of the document.
	 * @param bitmap              The image of the document.
	 * @param mobbScanDocumentType The type of the document.
	 * @param mobbScanSide         The side of the document: front of the document or back of the document.
	 * @param mobbScanScanMode     The operation mode for scanning the document.
	 */
	public IDDocument scanDocument(String key, Bitmap bitmap, MobbScanDocumentType mobbScanDocumentType,
			MobbScanDocumentSide mobbScanSide, MobbScanOperationMode mobbScanScanMode) {
		ScanResult result;
		ScanProcess process = new ScanProcess();
		// The enum constant's name, for example "MEXIDCard", is passed to the scan service as the
		// document hint.
		String documentHint = mobbScanDocumentType.toString();
		process.setOperationMode(mobbScanScanMode.toString());
		process.setClientVersion(this.clientVersion);
		// Folder into which copyResources placed the detector assets; it is empty when no external
		// files directory is available.
		String detectorFolder = resolveResourcePath("detector");
		Properties properties= new Properties();
		// Every scan passes third_party_ocr=false to the scan service.
		properties.put("third_party_ocr", "false");
		// Same key as the previous call means this is the second image of a two-sided scan. The
		// builder is not cleaned here, so the first call's images stay registered. Trace: call 1
		// with key "A" and FRONT takes the else branch and stores lastDocument; call 2 with key
		// "A" and BACK lands here with status PENDING_BACK_SIDE.
		if (lastScanKey != null && lastScanKey.equals(key)) {
			MobbScanImage image = imageBuilder.createMobbScanImage("inputImage");
			image.setValue(bitmap);
			// second part of the scan of double sided document
			if (mobbScanSide == MobbScanDocumentSide.BACK) {
				process.setStatus("PENDING_BACK_SIDE");
				if (mobbScanDocumentType == MobbScanDocumentType.IDDocumentMRZ) {
					result = scanService.scanIDDocumentMRZ(image, null, process, null, null, true, 0,
							documentHint, imageBuilder);
				} else {

					// The argument slot tells the side: the back image goes in the second slot,
					// and lastDocument carries what the front scan found.
					result = scanService.scanDocument(null, image, null, process, lastDocument, null, true, 4, documentHint,
							imageBuilder, detectorFolder, properties,false,false);
				}

			} else { // first part of the scan of double sided document
				// The front image goes in the third slot, after a back side was scanned first
				// under this key.
				process.setStatus("PENDING_FRONT_SIDE");
				result = scanService.scanDocument(null, null, image, process, lastDocument, null, true, 4, documentHint,
						imageBuilder, detectorFolder, properties,false,false);
			}

		} else {
			// A new key clears the builder before the new inputImage is created.
			MobbScanImageBuilderImpl mobbScanImageBuilderImpl = (MobbScanImageBuilderImpl) imageBuilder;
			mobbScanImageBuilderImpl.clean();
			MobbScanImage image = imageBuilder.createMobbScanImage("inputImage");
			image.setValue(bitmap);
			// The key is recorded before the scan runs. This branch is the only place lastDocument
			// is set, so continuing calls never replace it.
			lastScanKey = key;
			// first part of the scan of single sided document or first part of the scan of double sided document
			if (mobbScanSide == MobbScanDocumentSide.BACK) {
				// A first image gets PENDING_BOTH_SIDES whichever side it is; only the continuing
				// branch uses the single-side statuses.
				process.setStatus("PENDING_BOTH_SIDES");
				if (mobbScanDocumentType == MobbScanDocumentType.IDDocumentMRZ) {
					result = scanService.scanIDDocumentMRZ(image, null, process, null, null, true, 0,
							documentHint, imageBuilder);
				} else if (mobbScanDocumentType == MobbScanDocumentType.Passport_TD3) {
					// Passport_TD3 gets the same call as the general branch below.
					result = scanService.scanDocument(null, image, null, process, null, null, true, 4, documentHint,
							imageBuilder, detectorFolder, properties,false,false);
				} else {
					result = scanService.scanDocument(null, image, null, process, null, null, true, 4, documentHint,
							imageBuilder, detectorFolder, properties,false,false);
				}
			} else {
				process.setStatus("PENDING_BOTH_SIDES");
				result = scanService.scanDocument(null, null, image, process, null, null, true, 4, documentHint,
						imageBuilder, detectorFolder, properties,false,false);
			}

			// Saved for the next call with the same key.
			lastDocument = result.getResultIDCard().getDocument();
		}

		// The mapper returns the scanned document unchanged.
		return ResultToMobbScanResultMapper.toMobbScanResult(result.getResultIDCard().getDocument());

	}

	/**
	 * Sets the MobbScan client version.
	 */
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	
	/**
	 * Sets the PDF417 reader.
	 * 
	 * @param pdf417Reader
	 */
	@Deprecated
	public void setPDF417Reader(PDF417Reader pdf417Reader){
		// The reader is attached to the scan service's decoder. The cast requires that decoder to
		// be a PDF417DecoderImpl, otherwise it throws ClassCastException.
		this.pdf417Reader = pdf417Reader;
		PDF417DecoderImpl pdf417Decoder = (PDF417DecoderImpl) this.scanService.getPdf417Decoder();
		pdf417Decoder.setPdf417Reader(this.pdf417Reader);
	}

	/**
	 * Starts the scan process for the specified document.
	 *
	 * @param mobbScanDocumentType The type of the document.
	 */
	public boolean startScan(MobbScanDocumentType mobbScanDocumentType) {
		// The document service is registered before the country check, so types without a country
		// code get one as well.
		dependencyInjector.addDocumentServiceForType(mobbScanDocumentType);
		String countryCode = getCountryCode(mobbScanDocumentType);
		if (countryCode == null) {
			// Types without a country need no properties asset, so they count as ready.
			return true;
		}

		boolean present = false;
		AssetManager assetManager = context.getResources().getAssets();
		InputStream in = null;
		// The asset is opened only to test that it exists; for MEXIDCard it looks for
		// "MEX.properties". An IOException leaves present false, and any opened stream is closed
		// in finally.
		try {
			in = assetManager.open(countryCode + ".properties");
			present = true;
		} catch (IOException e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
		return present;
	}


	public MobbScanOfflineAPI(Context context) {
		// The context is set first because resolveResourcePath and copyAssetFile, both called from
		// copyResources, read it.
		this.context = context;
		this.dependencyInjector = new MainDependencyInjector(context);
		this.scanService = dependencyInjector.getScanService();
		this.imageBuilder = dependencyInjector.getMobbScanImageBuilder();
		// The field is still null at this point in construction, so a reader is attached to the
		// decoder through setPDF417Reader.
		if(pdf417Reader !=null){
			PDF417DecoderImpl pdf417Decoder = (PDF417DecoderImpl) this.scanService.getPdf417Decoder();
			pdf417Decoder.setPdf417Reader(pdf417Reader);
		}
		// Files already on disk are skipped, so this copying costs little after the first
		// construction.
		copyResources();
	}

	private String resolveResourcePath(String folder) {
		String path = "";
		if (this.context != null) {
			// The data directory's absolute path is passed as the type argument, giving a
			// subfolder of the app's external files directory.
			File externalFilesDir = this.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath());
			if (externalFilesDir != null) {
				// For "detector" this yields "<external files dir>/detector". When the context or
				// the directory is null, the result stays empty, and callers that add
				// File.separator get "/".
				path = externalFilesDir.getAbsolutePath() + "/" + folder;
			}
		}

		return path;
	}
	private void copyResources() {

		// detector assets
		String folderResources = resolveResourcePath("detector" ) + File.separator;
		copyAssetFile(folderResources, "haarcascade_frontalface_default.xml");
		copyAssetFile(folderResources, "haarcascade_back_chip.xml");
		copyAssetFile(folderResources, "haarcascade_qr.xml");
		copyAssetFile(folderResources, "trained_classifierNM1.xml");
		copyAssetFile(folderResources, "trained_classifierNM2.xml");

		// ocr assets
		folderResources = resolveResourcePath("ocr/tessdata" ) + File.separator;
		copyAssetFile(folderResources, "chl.traineddata");
		copyAssetFile(folderResources, "dni.traineddata");
		copyAssetFile(folderResources, "mrz.traineddata");
		copyAssetFile(folderResources, "nie.traineddata");
		copyAssetFile(folderResources, "spa.traineddata");
		copyAssetFile(folderResources, "col.traineddata");
		copyAssetFile(folderResources, "per.traineddata");
		copyAssetFile(folderResources, "slv.traineddata");
		copyAssetFile(folderResources, "numbers.traineddata");
		copyAssetFile(folderResources, "ocr-a.traineddata");
		copyAssetFile(folderResources, "gtm.traineddata");
		copyAssetFile(folderResources, "ocr-b.traineddata");
		copyAssetFile(folderResources, "nieFrontBlock.traineddata");

		folderResources = resolveResourcePath("ocr/tessdata" ) + File.separator;
		// The config names carry a "configs/" prefix, so they land in ocr/tessdata/configs/.
		// copyAssetFile creates that parent folder when it is missing.
		copyAssetFile(folderResources, "configs/address");
		copyAssetFile(folderResources, "configs/back_block");
		copyAssetFile(folderResources, "configs/chl_run");
		copyAssetFile(folderResources, "configs/col_date");
		copyAssetFile(folderResources, "configs/col_front_block");
		copyAssetFile(folderResources, "configs/col_gender");
		copyAssetFile(folderResources, "configs/col_place");
		copyAssetFile(folderResources, "configs/esp_parents");
		copyAssetFile(folderResources, "configs/front_block");
		copyAssetFile(folderResources, "configs/letters");
		copyAssetFile(folderResources, "configs/letters_numbers");
		copyAssetFile(folderResources, "configs/mex_address");
		copyAssetFile(folderResources, "configs/mrz");
		copyAssetFile(folderResources, "configs/nie_gender");
		copyAssetFile(folderResources, "configs/numbers");
		copyAssetFile(folderResources, "configs/per_cui_character");
		copyAssetFile(folderResources, "configs/personal_number");
		copyAssetFile(folderResources, "configs/prt_front_block");
		copyAssetFile(folderResources, "configs/region");

		// document verification
		folderResources = resolveResourcePath("detector" ) + File.separator;

		copyAssetFile(folderResources, "documentVerification/gaussianCurve.bin");
		copyAssetFile(folderResources, "documentVerification/ESPIDCardV1FrontStamp.yml");
		copyAssetFile(folderResources, "documentVerification/ESPIDCardV2FrontStamp.yml");
		copyAssetFile(folderResources, "documentVerification/ESPIDCardV3FrontStamp.yml");
		copyAssetFile(folderResources, "documentVerification/Mobile/ESPIDCardV1Back.yml");
		copyAssetFile(folderResources, "documentVerification/Mobile/ESPIDCardV1Front.yml");
		copyAssetFile(folderResources, "documentVerification/Mobile/ESPIDCardV2Back.yml");
		copyAssetFile(folderResources, "documentVerification/Mobile/ESPIDCardV2Front.yml");
		copyAssetFile(folderResources, "documentVerification/Mobile/ESPIDCardV3Back.yml");
		copyAssetFile(folderResources, "documentVerification/Mobile/ESPIDCardV3Front.yml");
		copyAssetFile(folderResources, "documentVerification/Mobile/PDF417Template.yml");

	}

	/**
	 * Copies each asset only if the target file is missing. A partly written file from a failed
	 * copy is deleted, so a later run copies it again.
	 */
	private void copyAssetFile(String folder, String assetName) {
		String assetPath =  folder + assetName;
		if (!new File(assetPath).exists()) {
			Log.d(MobbScanOfflineAPI.class.getSimpleName(), "Trying to copy resource. File = " + assetName);

			// A missing asset also lands in the catch below, where the delete has nothing to
			// remove.
			try (InputStream in = this.context.getAssets().open(assetName)) {

				// A failed mkdirs is only logged. The FileOutputStream that follows then fails and
				// is handled by the catch.
				if (!new File(assetPath).exists() && !new File(assetPath).getParentFile().exists() && !new File(assetPath).getParentFile().mkdirs()) {
					Log.e(MobbScanOfflineAPI.class.getSimpleName(), "Error copying resource. Cannot create directory path = " + folder);
				}


				try (FileOutputStream out = new FileOutputStream(assetPath)) {
					// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
					byte[] buff = new byte[1024];
					int read;

					while ((read = in.read(buff)) != -1) {
						out.write(buff, 0, read);
					}

					out.flush();
				}
			} catch (IOException e) {
				Log.v(MobbScanOfflineAPI.class.getSimpleName(), "Error copying resources = " + e.getMessage() + " (maybe some resources are missing from gradle configuration)", e);
				new File(assetPath).delete();
			}
		}

	}



	/**
	 * Scans the specified document (without side parameter).
	 *
	 * @param key                 The key of the document.
	 * @param frontBitmap         The front image of the document.
	 * @param backBitmap          The back image of the document.
	 * @param mobbScanDocumentType The type of the document.
	 * @param mobbScanScanMode     The operation mode for scanning the document.
	 */
	public IDDocument scanDocument(String key, Bitmap frontBitmap, Bitmap backBitmap,
			MobbScanDocumentType mobbScanDocumentType, MobbScanOperationMode mobbScanScanMode) {
		ScanResult result;
		// The key is updated but lastDocument is not. A later one-image call with this key
		// therefore passes whatever document an earlier one-image scan stored.
		lastScanKey = key;
		MobbScanImageBuilderImpl mobbScanImageBuilderImpl = (MobbScanImageBuilderImpl) imageBuilder;
		// Each two-image scan starts from a clean builder, so only this call's images stay
		// registered.
		mobbScanImageBuilderImpl.clean();
		Properties properties= new Properties();
		properties.put("third_party_ocr", "false");
		MobbScanImage frontImage = imageBuilder.createMobbScanImage("frontInputImage");
		frontImage.setValue(frontBitmap);
		MobbScanImage backImage = imageBuilder.createMobbScanImage("backInputImage");
		backImage.setValue(backBitmap);

		String detectorFolder = resolveResourcePath("detector");
		// The slots match the one-image form: back in the second slot and front in the third. The
		// process argument is null here.
		result = scanService.scanDocument(null, backImage, frontImage, null, null, null, true, 4,
					mobbScanDocumentType.toString(), imageBuilder, detectorFolder, properties,false,false);

		return ResultToMobbScanResultMapper.toMobbScanResult(result.getResultIDCard().getDocument());
	}

}
