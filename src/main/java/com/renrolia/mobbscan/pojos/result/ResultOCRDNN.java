/*
 * Holds OCR output: recognised text lines grouped under string keys, each key mapping to a list of
 * lines, plus a result code, with plain getters and setters only.
 */
package com.renrolia.mobbscan.pojos.result;

import java.util.List;
import java.util.Map;

public class ResultOCRDNN {

	private Map<String, List<String>> ocrResultLines;
	private String ocrResultCode;

	public Map<String, List<String>> getOcrResultLines() {
		return ocrResultLines;
	}

	public void setOcrResultLines(Map<String, List<String>> ocrResultLines) {
		this.ocrResultLines = ocrResultLines;
	}

	public String getOcrResultCode() {
		return ocrResultCode;
	}

	public void setOcrResultCode(String ocrResultCode) {
		this.ocrResultCode = ocrResultCode;
	}

}
