package com.renrolia.mobbscan.api;

/**
 * Class used to get result image from a MobbScan scanning operation.
 */
public abstract class MobbScanImage {

    /**
     * Gets image location
     *
     * @return image path
     */
    public abstract String getPath();

    /**
     * Sets image location
     *
     * @param path param indicating image location
     */
    public abstract void setPath(String path);

    /**
     * Checks if image exists
     *
     * @return true if image exists, false otherwise
     */
    public abstract boolean exists();

    /**
     * Gets image name
     *
     * @return image name
     */
    public abstract String getName();

    /**
     * Sets image name
     *
     * @param name param indicating image name
     */
    public abstract void setName(String name);

    /**
     * Gets image value
     *
     * @return image value
     */
    public abstract Object getValue();

    /**
     * Sets image value
     *
     * @param imageValue param indicating image value
     */
    public abstract void setValue(Object imageValue);

    /**
     * Releases an image in order to discard it, can be used when the image is not going to be used
     * anymore
     */
    public abstract void release();

    /**
     * Transforms the object into a readable form
     *
     * @return string with values of elements in the object
     */
    public abstract String toString();

}
