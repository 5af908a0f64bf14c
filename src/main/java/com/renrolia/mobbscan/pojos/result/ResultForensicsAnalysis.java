/*
 * Holds the fraud-analysis verdicts of one image in the ImageFraudAnalysis that each subclass
 * returns from getDocument(), and moves them between that object, JSON and a file. Values come in
 * either from another ImageFraudAnalysis through fillWithFraudAnalysisData, which the one-argument
 * constructor uses, or from a saved file through fromJsonFile. createJsonDocument turns the held
 * values into a flat object of strings. saveResultIDCardJSON nests that object under
 * fraudAnalysisResult, beside the inherited code and description, and writes it out. Every step
 * reads and writes through getDocument(), so the code relies on it handing back the same object on
 * each call.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanFraudAnalysisValidation;
import com.renrolia.mobbscan.metadata.ImageFraudAnalysis;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * Abstract class ResultForensicsAnalysis.
 */
public abstract class ResultForensicsAnalysis extends Result {

    /** Field date mismatch */
    public static final String FIELD_DATES_MISSMATCH = "datesMissmatch";
    /** Field date mismatch Error */
    public static final String FIELD_DATES_MISSMATCH_ERROR = "datesMissmatchError";
    /** Field dimension mismatch */
    public static final String FIELD_DIMENSIONS_MISSMATCH = "dimensionsMissmatch";
    /** Field dimension mismatch Error */
    public static final String FIELD_DIMENSIONS_MISSMATCH_ERROR = "dimensionsMissmatchError";
    /** Field comments suspicious */
    public static final String FIELD_COMMENT_SUSPICIOUS = "commentsSuspicious";
    /** Field comments suspicious error */
    public static final String FIELD_COMMENT_SUSPICIOUS_ERROR = "commentsSuspiciousError";
    /** Field software suspicious */
    public static final String FIELD_SOFTWARE_SUSPICIOUS = "softwareSuspicious";
    /** Field software Suspicious Error */
    public static final String FIELD_SOFTWARE_SUSPICIOUS_ERROR = "softwareSuspiciousError";
    /** Field Huffman tables suspicious */
    public static final String FIELD_HUFFMAN_TABLES_SUSPICOUS = "huffmanTablesSuspicious";
    /** Field huffman tables suspicious error */
    public static final String FIELD_HUFFMAN_TABLES_SUSPICOUS_ERROR = "huffmanTablesSuspiciousError";
    /** Field forged */
    public static final String FIELD_FORGED = "forged";
    /** Field double compressed */
    public static final String FIELD_DOUBLE_COMPRESSED = "doubleCompressed";
    /** Field same device */
    public static final String FIELD_SAME_DEVICE = "sameDevice";
    /** Field same device error */
    public static final String FIELD_SAME_DEVICE_ERROR = "sameDeviceError";
    /** Field fraud analysis result */
    public static final String FIELD_FRAUD_ANALYSIS_RESULT = "fraudAnalysisResult";
    
    /**
     * Gets the document.
     *
     * @return the document
     */
    public abstract ImageFraudAnalysis getDocument();
    
    /**
     * Creates the json document.
     *
     * @return the mobbScanJSON object
     */
    public JSONObject createJsonDocument(){
    	// Serialises whatever getDocument() holds at this moment; the overload below lists which
    	// values must already be set.
    	return createJsonDocument(getDocument());
    }
    
	/**
	 * Creates the result.
	 */
	public ResultForensicsAnalysis(){
		super();
	}

	/**
	 * Creates the result.
	 *
	 * @param idCard the image fraud analysis
	 */
	public ResultForensicsAnalysis(ImageFraudAnalysis idCard) {
		super();
		// A null argument leaves the document as the subclass created it. getDocument() runs here
		// before any subclass constructor body, so a subclass's getDocument() must already work at
		// this point.
		if (idCard != null) {
			fillWithFraudAnalysisData(idCard);
		}
	}
	
	/**
	 * Fill the fields with the object ImageFraudAnalysis
	 * @param imageVars The attribute information
	 */
	protected void fillWithFraudAnalysisData(ImageFraudAnalysis imageVars) {
		// The verdict and error values are copied here, and a null value
		// never overwrites one already set on the document.
		if (imageVars != null) {
			if (imageVars.getCommentsSuspicious() != null) 
				getDocument().setCommentsSuspicious(imageVars.getCommentsSuspicious());
			// Error values are stored as text through toString(), while verdicts keep their own
			// type.
			if (imageVars.getCommentsSuspiciousError() != null) 
				getDocument().setCommentsSuspiciousError(imageVars.getCommentsSuspiciousError().toString());
			if (imageVars.getDatesMissmatch() != null) 
				getDocument().setDatesMissmatch(imageVars.getDatesMissmatch());
			if (imageVars.getDatesMissmatchError() != null) 
				getDocument().setDatesMissmatchError(imageVars.getDatesMissmatchError().toString());
			if (imageVars.getDimensionsMissmatch() != null) 
				getDocument().setDimensionsMissmatch(imageVars.getDimensionsMissmatch());
			if (imageVars.getDimensionsMissmatchError() != null) 
				getDocument().setDimensionsMissmatchError(imageVars.getDimensionsMissmatchError().toString());
			if (imageVars.getSoftwareSuspicious() != null) 
				getDocument().setSoftwareSuspicious(imageVars.getSoftwareSuspicious());
			if (imageVars.getSoftwareSuspiciousError() != null) 
				getDocument().setSoftwareSuspiciousError(imageVars.getSoftwareSuspiciousError().toString());
			if (imageVars.getHuffmanTablesSuspicious() != null) 
				getDocument().setHuffmanTablesSuspicious(imageVars.getHuffmanTablesSuspicious());
			if (imageVars.getHuffmanTablesSuspiciousError() != null) 
				getDocument().setHuffmanTablesSuspiciousError(imageVars.getHuffmanTablesSuspiciousError().toString());
			// forged and doubleCompressed have no error counterpart, unlike the five verdict and
			// error pairs above.
			if (imageVars.getForged() != null) 
				getDocument().setForged(imageVars.getForged());
			if (imageVars.getDoubleCompressed() != null) 
				getDocument().setDoubleCompressed(imageVars.getDoubleCompressed());
		}
	}
	
	/**
	 * Create the JSON object with the fraud analysis result and write it to a file
	 * @param nameFile the path of the file to write
	 */
	@SuppressWarnings("unchecked")
	public void saveResultIDCardJSON(String nameFile) {		
		// Layout written: code and description from the inherited result, plus the verdict object
		// under fraudAnalysisResult, which is the only key fromJsonFile reads back.
		JSONObject json =new JSONObject();
		json.put("code",getCode());
		json.put("description",getDescription());

		json.put(FIELD_FRAUD_ANALYSIS_RESULT,createJsonDocument());
		
		try {

			// An existing file at nameFile is overwritten. Any IOException is only printed, so the
			// caller gets no signal that the write failed.
			FileWriter file = new FileWriter(nameFile);
			file.write(json.toJSONString());
			file.flush();
			file.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the json document.
	 *
	 * @param fraudAnalysisResult the Result of Forgery analysis
	 * @return the mobbScanJSON object
	 */
	@SuppressWarnings("unchecked")
	protected JSONObject createJsonDocument(ImageFraudAnalysis fraudAnalysisResult) {
	    JSONObject jsonObjectDocument = new JSONObject();
	    
	    // Values are read from getDocument(). Each verdict is written with toString() and no null
	    // check, so all seven verdicts must be set before this runs or a NullPointerException
	    // follows.
	    jsonObjectDocument.put(FIELD_DATES_MISSMATCH, getDocument().getDatesMissmatch().toString());
	    // A null error is written as an empty string. Example: a null datesMissmatchError becomes
	    // "" here, and fromJsonFile later sets it back as "", not null.
	    jsonObjectDocument.put(FIELD_DATES_MISSMATCH_ERROR, getDocument().getDatesMissmatchError() != null? getDocument().getDatesMissmatchError().toString():"");
	    
	    jsonObjectDocument.put(FIELD_DIMENSIONS_MISSMATCH, getDocument().getDimensionsMissmatch().toString());
	    jsonObjectDocument.put(FIELD_DIMENSIONS_MISSMATCH_ERROR, getDocument().getDimensionsMissmatchError() != null? getDocument().getDimensionsMissmatchError().toString():"");
	    
	    jsonObjectDocument.put(FIELD_COMMENT_SUSPICIOUS, getDocument().getCommentsSuspicious().toString());
	    jsonObjectDocument.put(FIELD_COMMENT_SUSPICIOUS_ERROR, getDocument().getCommentsSuspiciousError() != null? getDocument().getCommentsSuspiciousError().toString():"");
	    
	    jsonObjectDocument.put(FIELD_SOFTWARE_SUSPICIOUS, getDocument().getSoftwareSuspicious().toString());
	    jsonObjectDocument.put(FIELD_SOFTWARE_SUSPICIOUS_ERROR, getDocument().getSoftwareSuspiciousError() != null? getDocument().getSoftwareSuspiciousError().toString():"");
	    
	    jsonObjectDocument.put(FIELD_HUFFMAN_TABLES_SUSPICOUS, getDocument().getHuffmanTablesSuspicious().toString());
	    jsonObjectDocument.put(FIELD_HUFFMAN_TABLES_SUSPICOUS_ERROR, getDocument().getHuffmanTablesSuspiciousError() != null? getDocument().getHuffmanTablesSuspiciousError().toString():"");
	    
	    jsonObjectDocument.put(FIELD_FORGED, getDocument().getForged().toString());
	    // doubleCompressed, like forged, gets no error entry in the output.
	    jsonObjectDocument.put(FIELD_DOUBLE_COMPRESSED, getDocument().getDoubleCompressed().toString());
	    
	    return jsonObjectDocument;
	}
	
	/**
	 * Load in the fraud analysis object the data stored in a file.
	 *
	 * @param jsonFile the json file
	 */
	public void fromJsonFile(String jsonFile){
		FileInputStream input = null;
		Reader reader = null; 
		try {
			JSONParser parser = new JSONParser();
			File file = new File(jsonFile);
			// A missing file leaves the document untouched and reports nothing.
			if(file.exists()){
				input = new FileInputStream(file);
				reader = new InputStreamReader(input,"UTF-8");
				// The top-level value must be a JSON object; anything else raises
				// ClassCastException, which none of the catch blocks below handle.
				JSONObject json = (JSONObject) parser.parse(reader);
				

				// Only the nested object is used; code and description at the top level are
				// ignored here. If this key is absent, json becomes null and the next line throws
				// a NullPointerException to the caller; the same holds for each key read below.
				json = (JSONObject) json.get(FIELD_FRAUD_ANALYSIS_RESULT);
				
				// Each verdict is rebuilt from the text createJsonDocument wrote, through
				// getMobbScanFraudAnalysis; error fields are set from their stored text as is.
				getDocument().setDatesMissmatch(MobbScanFraudAnalysisValidation.getMobbScanFraudAnalysis(json.get(FIELD_DATES_MISSMATCH).toString()));
				getDocument().setDatesMissmatchError(json.get(FIELD_DATES_MISSMATCH_ERROR).toString());
				
				getDocument().setDimensionsMissmatch(MobbScanFraudAnalysisValidation.getMobbScanFraudAnalysis(json.get(FIELD_DIMENSIONS_MISSMATCH).toString()));
				getDocument().setDimensionsMissmatchError(json.get(FIELD_DIMENSIONS_MISSMATCH_ERROR).toString());
				
				getDocument().setCommentsSuspicious(MobbScanFraudAnalysisValidation.getMobbScanFraudAnalysis(json.get(FIELD_COMMENT_SUSPICIOUS).toString()));
				getDocument().setCommentsSuspiciousError(json.get(FIELD_COMMENT_SUSPICIOUS_ERROR).toString());
				
				getDocument().setSoftwareSuspicious(MobbScanFraudAnalysisValidation.getMobbScanFraudAnalysis(json.get(FIELD_SOFTWARE_SUSPICIOUS).toString()));
				getDocument().setSoftwareSuspiciousError(json.get(FIELD_SOFTWARE_SUSPICIOUS_ERROR).toString());
				
				getDocument().setHuffmanTablesSuspicious(MobbScanFraudAnalysisValidation.getMobbScanFraudAnalysis(json.get(FIELD_HUFFMAN_TABLES_SUSPICOUS).toString()));
				getDocument().setHuffmanTablesSuspiciousError(json.get(FIELD_HUFFMAN_TABLES_SUSPICOUS_ERROR).toString());
				
				getDocument().setForged(MobbScanFraudAnalysisValidation.getMobbScanFraudAnalysis(json.get(FIELD_FORGED).toString()));
				getDocument().setDoubleCompressed(MobbScanFraudAnalysisValidation.getMobbScanFraudAnalysis(json.get(FIELD_DOUBLE_COMPRESSED).toString()));
			}
		} catch (ParseException e) {
			// Parse and read failures all happen before any setter runs, so they leave the
			// document unchanged; they are printed and not rethrown.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}  finally {
			try {
				// Each stream is checked on its own because the file may fail to open before
				// either exists, or the reader may fail after input was opened.
				if(input != null){
					input.close();
				}
				if(reader != null){
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}
}
