/*
 * Checked exception with no message or cause that holds the image it concerns, which handlers read
 * back through getImage.
 */
package com.renrolia.mobbscan.exception;

import com.renrolia.mobbscan.api.MobbScanImage;

/**
 * Exception that carries the image it refers to.
 *
 */
public class WrongImageException extends Exception {

    private MobbScanImage image;

    public WrongImageException(MobbScanImage image) {
        super();
        this.setImage(image);
    }

    public MobbScanImage getImage() {
        return image;
    }

    public void setImage(MobbScanImage image) {
        this.image = image;
    }


}
