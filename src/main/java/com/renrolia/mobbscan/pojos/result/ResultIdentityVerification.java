/*
 * Holds the outcome of an identity verification: a code, a description, a timestamp, score and
 * validation maps, and video references. fillDataFromJSONFile reads a UTF-8 JSON file and sets all
 * of these except the two video fields, which come only through their setters. Read and parse
 * errors are logged and swallowed rather than thrown, so a caller sees a failure only as fields
 * left unchanged.
 */
package com.renrolia.mobbscan.pojos.result;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ResultIdentityVerification extends Result {

    /**
     * Both maps stay null until a setter or a successful fillDataFromJSONFile call sets them.
     * Their keys are the JSON member names, and their values are kept as json-simple parsed them.
     */
    private Map<String, Object> scores;
    private Map<String, Object> validations;
    private String video;
    private String preprocessedVideo;
    private String timeStamp;

    static final Logger LOG  = LoggerFactory.getLogger(ResultIdentityVerification.class);

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Map<String, Object> getScores() {
        return scores;
    }

    public void setScores(Map<String, Object> scores) {
        this.scores = scores;
    }

    public Map<String, Object> getValidations() {
        return validations;
    }

    public void setValidations(Map<String, Object> validations) {
        this.validations = validations;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getPreprocessedVideo() {
        return preprocessedVideo;
    }

    public void setPreprocessedVideo(String preprocessedVideo) {
        this.preprocessedVideo = preprocessedVideo;
    }

    public void fillDataFromJSONFile(String jsonPath) {
        FileInputStream stream = null;
        Reader reader = null;
        try {
            File JSONFile = new File(jsonPath);
            // If the path does not exist, the method returns quietly, with no log and no field
            // changed.
            if (JSONFile.exists()) {

                stream = new FileInputStream(JSONFile);
                reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                JSONObject json = (JSONObject) new JSONParser().parse(reader);

                // String.valueOf turns a numeric code such as 200 into "200", and turns an absent
                // code into the text "null" rather than a null reference.
                setCode(String.valueOf(json.get("code")));
                setDescription((String) json.get("description"));
                setTimeStamp((String) json.get("timestamp"));

                // A missing "scores" or "validations" object leaves the matching map empty.
                JSONObject scores = (JSONObject) json.get("scores");
                // A fresh map is set on every successful load, so entries from an earlier load or
                // setter are dropped rather than merged.
                setScores(new HashMap<>());
                if (scores != null) {
                    for (Object key : scores.keySet()) {
                        getScores().put((String) key, scores.get(key));
                    }
                }

                JSONObject validations = (JSONObject) json.get("validations");
                setValidations(new HashMap<>());
                if (validations != null) {
                    for (Object key : validations.keySet()) {
                        getValidations().put((String) key, validations.get(key));
                    }
                }
            }
        } catch (ParseException e) {
            LOG.error("Error parsing JSON file = " + jsonPath + " " + e.getMessage());
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            LOG.error("Error encoding JSON file = " + jsonPath + " " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LOG.error("Error unexptected JSON file = " + jsonPath + " " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Both handles are closed whether or not the load succeeded. The null checks cover an
            // exception raised before they were opened.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                LOG.error("Error closing JSON file = " + jsonPath + " " + e.getMessage());
            }
        }
    }
}
