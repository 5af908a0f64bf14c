package com.renrolia.mobbscan.api;

import android.view.View;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all the configuration that can be applied to MobbScan.
 */
public class MobbScanConfiguration {

    /**
     * Every flag is a boxed Boolean, so a setter can store null; a caller that unboxes a getter
     * result with no null check will then get a NullPointerException.
     */
    private Boolean falsePositiveControl = true;
    private Boolean qaControl = true;
    private Boolean checkDocumentPosition = true;
    private Boolean checkDocumentSparkles = true;
    private Boolean checkDocumentLightness = true;
    private Boolean checkFacialMask = true;
    private Boolean checkFacialPosition = true;
    private Boolean checkFacialLightness = true;
    private Boolean checkFacialFocus = true;
    /**
     * Stays null unless setCameraView is called; no default view is created here.
     */
    private View cameraView;
    /**
     * Off by default, unlike the analysis flags above, which all start out as true.
     */
    private Boolean returnUncroppedImage = false;
    /**
     * Stays null until setImages is called; the two conversion methods below check for null, but
     * getImages returns it as is.
     */
    private List<MobbScanImageType> images;
    /**
     * Off by default; the only way to turn it on is activateUnattendedBackButton, and nothing here
     * turns it off again.
     */
    private Boolean backButtonUnattendedVisible = false;

    public MobbScanConfiguration() {

    }

    /**
     * Sets value to activate the back button that appears in unattended mode
     */
    public void activateUnattendedBackButton() {
        // There is no matching setter, so once activated the flag stays true for the life of this
        // object.
        this.backButtonUnattendedVisible = true;
    }

    /**
     * The unattended back button only will be visible if value is true. By default is 'false'
     *
     * @return value to activate the back button that appears in unattended mode.
     */
    public Boolean getBackButtonUnattendedVisible() {
        return this.backButtonUnattendedVisible;
    }

    /**
     * Gets the custom camera view.
     *
     * @return a View.
     */
    public View getCameraView() {
        return this.cameraView;
    }

    /**
     * Checks if this information is set to apply illumination analysis or not in order to know if the document lightness is good enough or not.
     *
     * @return false if lightness analysis will not be applied, true otherwise.
     */
    public Boolean getCheckDocumentLightness() {
        return this.checkDocumentLightness;
    }

    /**
     * Checks if this information is set to apply position analysis or not in order to know if the document is correctly placed or not.
     *
     * @return false if position analysis will not be applied, true otherwise.
     */
    public Boolean getCheckDocumentPosition() {
        return this.checkDocumentPosition;
    }

    /**
     * Checks if this information is set to apply sparkles analysis or not in order to know if there are sparkles in the document or not.
     *
     * @return false if sparkles analysis will not be applied, true otherwise.
     */
    public Boolean getCheckDocumentSparkles() {
        return this.checkDocumentSparkles;
    }

    /**
     * Checks if this information is set to apply facial focus analysis or not in order to know if the face image focus is good enough or not.
     *
     * @return false if facial focus analysis will not be applied, true otherwise.
     */
    public Boolean getCheckFacialFocus() {
        return this.checkFacialFocus;
    }

    /**
     * Checks if this information is set to apply facial lightness analysis or not in order to know if the face image lightness is good enough or not.
     *
     * @return false if lightness analysis will not be applied, true otherwise.
     */
    public Boolean getCheckFacialLightness() {
        return this.checkFacialLightness;
    }

    /**
     * Checks if this information is set to apply facial mask analysis or not in order to know if the face image has a mask or not.
     *
     * @return false if facial mask analysis will not be applied, true otherwise.
     */
    public Boolean getCheckFacialMask() {
        return this.checkFacialMask;
    }

    /**
     * Checks if this information is set to apply facial position analysis or not in order to know if the face image is correctly placed or not.
     *
     * @return false if facial position analysis will not be applied, true otherwise.
     */
    public Boolean getCheckFacialPosition() {
        return this.checkFacialPosition;
    }

    /**
     * Gets information regarding whether false positive control is being applied during the current scan process.
     *
     * @return false if the scanning process is not going to check whether the provided image could correspond to an ID document or not, true otherwise.
     */
    public Boolean getFalsePositiveControl() {
        return this.falsePositiveControl;
    }

    /**
     * Returns the list of images that must be exported.
     *
     * @return list of image types.
     */
    public List<MobbScanImageType> getImages() {
        // Returns the stored list itself, so changes made by the caller are seen by this
        // configuration, and the result is null if no list was set.
        return this.images;
    }

    /**
     * Converts generated images array to JSONObject.
     *
     * @return images converted to JSONObject.
     */
    public String getImagesAsJSONObject() {
        // A null result, not an empty JSON object, tells the caller that no image list was set.
        String jsonImagesList = null;

        if (this.images != null) {
            JSONObject jsonImages = new JSONObject();

            // Keys are built from the position in the list, for example [FRONT, MRZ] gives
            // {"imageType0":"front","imageType1":"mrz"}, so reordering the list renames the keys.
            for (int i = 0; i < this.images.size(); i++) {
                try {
                    // A null element in the list throws a NullPointerException here; this catch
                    // only handles JSONException.
                    jsonImages.put("imageType" + i, this.images.get(i).toString());
                } catch (JSONException e) {
                    // A failed put is printed and skipped, so the output can have gaps in its key
                    // numbering instead of failing as a whole.
                    e.printStackTrace();
                }
            }
            // Serialized through the New Relic instrumentation wrapper rather than by calling
            // jsonImages.toString() directly.
            jsonImagesList = JSONObjectInstrumentation.toString(jsonImages);
        }

        return jsonImagesList;
    }

    /**
     * Translate generated images names to array of String.
     *
     * @return Array of String of generated images
     */
    public List<String> getImagesAsStringList() {
        // Unlike getImagesAsJSONObject, this returns an empty list, never null, when no images are
        // set.
        List<String> imagesList = new ArrayList<>();

        if (this.images != null) {
            for (MobbScanImageType image : this.images) {
                // Stores the wire value from toString, not the constant name, for example
                // "FACE-DOCUMENT" for FACE_DOCUMENT.
                imagesList.add(image.toString());
            }
        }
        return imagesList;
    }

    /**
     * Gets information regarding whether quality control is being applied during the current scan operation or not.
     *
     * @return false if quality control is not going to be applied, true otherwise.
     */
    public Boolean getQaControl() {
        return this.qaControl;
    }

    /**
     * Gets information regarding whether the uncropped image is going to be returned.
     *
     * @return true if the uncropped image is going to be returned, false otherwise.
     */
    public Boolean getReturnUncroppedImage() {
        return this.returnUncroppedImage;
    }

    /**
     * Sets the custom view of the camera preview.
     *
     * @param cameraView is a custom view for the camera preview.
     */
    public void setCameraView(View cameraView) {
        // A null value is accepted and clears any custom view set before.
        this.cameraView = cameraView;
    }

    /**
     * To activate or deactivate illumination analysis in order to know if the document lightness is good enough or not.
     *
     * @param checkDocumentLightness is a boolean for the document lightness analysis
     */
    public void setCheckDocumentLightness(Boolean checkDocumentLightness) {
        this.checkDocumentLightness = checkDocumentLightness;
    }

    /**
     * To activate or deactivate position analysis in order to know if the document is correctly placed or not.
     *
     * @param checkDocumentPosition is a boolean for the document position analysis
     */
    public void setCheckDocumentPosition(Boolean checkDocumentPosition) {
        this.checkDocumentPosition = checkDocumentPosition;
    }

    /**
     * To activate or deactivate sparkles analysis in order to know if there are sparkles in the document or not.
     *
     * @param checkDocumentSparkles is a boolean for the document sparkles analysis
     */
    public void setCheckDocumentSparkles(Boolean checkDocumentSparkles) {
        this.checkDocumentSparkles = checkDocumentSparkles;
    }

    /**
     * To activate or deactivate facial focus analysis in order to know if the face image focus is good enough or not.
     *
     * @param checkFacialFocus is a boolean for the face image focus analysis
     */
    public void setCheckFacialFocus(Boolean checkFacialFocus) {
        this.checkFacialFocus = checkFacialFocus;
    }

    /**
     * To activate or deactivate facial lightness analysis in order to know if the face image lightness is good enough or not.
     *
     * @param checkFacialLightness is a boolean for the face image lightness analysis
     */
    public void setCheckFacialLightness(Boolean checkFacialLightness) {
        this.checkFacialLightness = checkFacialLightness;
    }

    /**
     * To activate or deactivate facial mask analysis in order to know if the face image has a mask or not.
     *
     * @param checkFacialMask is a boolean for the face image mask analysis
     */
    public void setCheckFacialMask(Boolean checkFacialMask) {
        this.checkFacialMask = checkFacialMask;
    }

    /**
     * To activate or deactivate facial position analysis in order to know if the face image is correctly placed or not.
     *
     * @param checkFacialPosition is a boolean for the face image position analysis
     */
    public void setCheckFacialPosition(Boolean checkFacialPosition) {
        this.checkFacialPosition = checkFacialPosition;
    }

    /**
     * Sets information regarding whether false positive control is applied during the scanning process or not.
     * In case this value is set to false, then false positive control will never be applied.
     * By default, false positive control is full applied.
     *
     * @param falsePositiveControl is a boolean whose purposes is to indicate whether false positive control is applied during the scanning process or not.
     */
    public void setFalsePositiveControl(Boolean falsePositiveControl) {
        this.falsePositiveControl = falsePositiveControl;
    }

    /**
     * Defines the images that you would like to export.
     *
     * @param images list of the image types that must be exported.
     */
    public void setImages(List<MobbScanImageType> images) {
        // Keeps the caller's list by reference, with no copy and no check for null or duplicate
        // entries.
        this.images = images;
    }

    /**
     * Sets information regarding quality control is applied or not.
     * In case this value is set to false, then quality control will never be applied.
     * By default, quality control will be always applied.
     *
     * @param qaControl is a boolean whose purposes is to indicate whether quality control is applied during the scanning process or not.
     */
    public void setQaControl(Boolean qaControl) {
        this.qaControl = qaControl;
    }

    /**
     * Sets value to get the uncropped image.
     *
     * @param returnUncroppedImage is a boolean whose purposes is to return the uncropped image or not.
     */
    public void setReturnUncroppedImage(Boolean returnUncroppedImage) {
        this.returnUncroppedImage = returnUncroppedImage;
    }
}
