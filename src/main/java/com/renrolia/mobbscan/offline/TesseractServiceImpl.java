/*
 * Tesseract-based OCR service. It keeps one TessBaseAPI per language in a static map: the "mrz"
 * engine is created when setResourcesFolder is called, and the others on first use in performOCR.
 * Each performOCR call reads a character whitelist from the config file named by the parameters'
 * type, sets the page segmentation mode, and recognizes the bitmap. It then splits the text into
 * lines and collapses runs of spaces in each line. setResourcesFolder must run before performOCR,
 * because engine init and config reads build their paths from resourcesFolder.
 */
package com.renrolia.mobbscan.offline;

import android.graphics.Bitmap;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.ocr.OCRParameters;
import com.renrolia.mobbscan.ocr.OCRService;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TesseractServiceImpl implements OCRService {

	static final Logger LOG = LoggerFactory.getLogger(TesseractServiceImpl.class);
	private String resourcesFolder;
	/**
	 * Shared by all instances, and each constructor replaces it. A new instance therefore drops
	 * engines cached by earlier ones without ending them.
	 */
	private static Map<String, TessBaseAPI> tessApis = null;

	public TesseractServiceImpl() {
		tessApis = new HashMap<String, TessBaseAPI>();
	}

	/**
	 * Reads the whitelist from the file at "<resourcesFolder>tessdata/configs/<type>". Trace: the
	 * line "tessedit_char_whitelist 0123456789" yields "0123456789", the text after the name and
	 * one separator character. A missing file or missing entry falls back to the built-in default.
	 */
	private String readConfigWhitelist(String configuration) {

		try {

			String content = readFile(resourcesFolder + "tessdata/configs/"+configuration);
			String[] lines = content.split("\n");
			for (String line : lines) {
				if (line.contains("tessedit_char_whitelist")) {
					//If found return
					return line.substring(line.indexOf("tessedit_char_whitelist") + "tessedit_char_whitelist".length() + 1);
				}
			}
		} catch (Exception e) {
			TesseractServiceImpl.LOG.warn("Unable to load tesseract config file for configuration " + configuration);
		}

		// If not found return default value
		return "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ0123456789<";
	}



	private String readFile(String file) throws Exception {
		File f = new File(file);
		FileInputStream is = new FileInputStream(f);
		String content = readStream(is);
		is.close();
		return content;
	}


	private String normalizeSpaces(String spacedLine) {
		// Only runs of two or more whitespace characters other than CR and LF become a single
		// space; a lone tab is kept. Trace: "A   B " becomes "A B", after trim removes the
		// trailing space.
		return spacedLine.replaceAll("[^\\S\\r\\n]{2,}", " ").trim();
	}

	@Override
	public List<String> performOCR(MobbScanImage buffImage, OCRParameters ocrParamters, MobbScanImageBuilder imageBuilder) {
		// Engines are cached under the requested language. "esp" is stored under "esp" but
		// initialized with the "spa" trained data.
		TessBaseAPI tBaseAPI = tessApis.get(ocrParamters.getLanguage());
		if (tBaseAPI == null) {
			tBaseAPI = new TessBaseAPI();
			if (ocrParamters.getLanguage().equals("esp")) {
				tBaseAPI.init(resourcesFolder, "spa");
			} else {
				tBaseAPI.init(resourcesFolder, ocrParamters.getLanguage());
			}
			tessApis.put(ocrParamters.getLanguage(), tBaseAPI);
		} else {
			// A reused engine is cleared so the previous image and results do not carry into this
			// call.
			tBaseAPI.clear();
		}
		// The whitelist is set on every call, because one engine serves several config types.
		tBaseAPI.setVariable("tessedit_char_whitelist", readConfigWhitelist(ocrParamters.getType()));
		if (ocrParamters.getPsm() != null) {
			tBaseAPI.setPageSegMode(ocrParamters.getPsm());
		} else {
			tBaseAPI.setPageSegMode(TessBaseAPI.PageSegMode.PSM_AUTO);
		}
		tBaseAPI.setImage((Bitmap) buffImage.getValue());
		String letters = tBaseAPI.getUTF8Text();
		// Each text line of the result becomes one list entry, in order.
		String[] lines = letters.split("\n");
		List<String> rawLines = new ArrayList<String>();
		for (String line : lines) {
			rawLines.add(normalizeSpaces(line));
		}
		return rawLines;
	}

	/**
	 * resourcesFolder is joined directly with "tessdata/configs/", so it must end with a
	 * separator. The "mrz" engine is rebuilt each time this setter is called.
	 */
	public void setResourcesFolder(String resourcesFolder) {
		this.resourcesFolder = resourcesFolder;
		TessBaseAPI tBaseAPI = new TessBaseAPI();
		tBaseAPI.init(resourcesFolder, "mrz");
		tessApis.put("mrz", tBaseAPI);
	}

	private String readStream(InputStream in) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder out = new StringBuilder();
		String line;
		// readLine drops line terminators, and one "\n" is appended after each line. Content split
		// on "\n" therefore sees the same lines whether the file uses LF or CRLF.
		while ((line = reader.readLine()) != null) {
			out.append(line);
			out.append("\n");
		}
		reader.close();

		return out.toString();

	}

}
