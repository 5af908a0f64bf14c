package com.renrolia.mobbscan.api.result;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Stores the faces acquired by the face acquisitor
 */
public class MobbScanFaceAcquisitorData {
    /**
     * Package-private; the list is kept as passed, so changes by the caller show here.
     */
    ArrayList<Bitmap> faces;

    /**
     * Constructor setting the faces acquired by the face acquisitor
     *
     * @param faces Array containing the faces detected
     */
    public MobbScanFaceAcquisitorData(ArrayList<Bitmap> faces){
        this.faces = faces;
    }

    /**
     * Gets the faces acquired
     *
     * @return faces
     */
    public ArrayList<Bitmap> getFaces() {
        return faces;
    }

    /**
     * Sets the faces acquired
     */
    public void setFaces(ArrayList<Bitmap> faces) {
        this.faces = faces;
    }
}
