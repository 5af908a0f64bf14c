package com.renrolia.mobbscan.api;

/**
 * Implementations turn encoded strings or names into MobbScanImage objects and report whether
 * debug mode is on.
 */
public interface MobbScanImageBuilder {

    /**
     * Method needed to get an image from the device.
     */
    MobbScanImage getImage(String encodedImage);

    /**
     * Method needed to create a MobbScanImage instance.
     */
    MobbScanImage createMobbScanImage(String name);

    /**
     * Boolean that specifies if we are in debug mode or not
     *
     * @return boolean that specifies if we are in debug mode or not
     */
    boolean isDebugMode();

}
