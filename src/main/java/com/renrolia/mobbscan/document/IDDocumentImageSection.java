package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Image section (signature, fingerprint, MRZ image...). It crops its region (left, top, width,
 * height) from the detected document image into an image named after its field; it reads no
 * text, so it has no preprocessing and its correction always succeeds.
 */
public class IDDocumentImageSection extends IDDocumentSection {

    /**
     * The crop region is in the coordinates of the detected document image. fieldName also names
     * the cropped image.
     */
    private String fieldName;
    private int left;
    private int top;
    private int width;
    private int height;

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // A new empty list on each call, so no preprocessing step runs for an image section.
        return new ArrayList<>();
    }

    /**
     * Only the crop runs: there is no text to read.
     */
    @Override
    public void scan(IDDocument idDocument, DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        cropSection(documentRawData, mobbScanImageBuilder);
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        // Image sections need ID document raw data; any other raw data fails this cast with a
        // ClassCastException.
        IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;
        MobbScanImage detectedDocumentImage = idDocumentRawData.getDetectedDocumentImage();
        MobbScanImage sectionImage = mobbScanImageBuilder.createMobbScanImage(getFieldName());
        // Width and height are used as given, with no check against the size of the detected
        // image.
        Rect sectionRect = new Rect(getLeft(), getTop(), getWidth(), getHeight());
        openCVUtils.getCrop().cropImage(detectedDocumentImage, sectionImage, sectionRect);
        // The crop is stored on the raw data rather than returned.
        idDocumentRawData.setSectionImage(sectionImage);
    }

    /**
     * The lines of the section's parser (e.g. a decoded code), or an empty list without parser.
     */
    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        return getParser() != null ? getParser().getLines(documentRawData) : new ArrayList<String>();
    }

    @Override
    public boolean correct(IDDocument idDocument, List<String> ocrResultLines, int iteration) {
        // Always true, whatever the iteration and lines, since the section reads no text.
        return true;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
