/*
 * Loads the OpenCV and MobbScan-Preprocessor native libraries once, when the class is initialised,
 * and passes image preprocessing to native code. The OpenCVImage overload does not touch pixels:
 * it hands the addresses of the input and output Mats, plus method, window size and k, to the
 * native method and returns its int result as is.
 */
package com.renrolia.mobbscanpreprocessor;

import com.renrolia.mobbscan.preprocessor.MobbScanPreprocessorInterface;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.utils.OpenCVImageImpl;

/***************************************************************************************************
 * Wrapper around the native MobbScan preprocessing (binarisation) library.
 */
public class MobbScanPreprocessor implements MobbScanPreprocessorInterface {

    static final Logger LOG = LoggerFactory.getLogger(MobbScanPreprocessor.class);

    static {
        // As in MobbScanDetector: OpenCV first, because the preprocessor works on OpenCV Mat
        // addresses.
        loadOpenCVLibrary();
        loadPreprocessorLibrary();
    }

    private static void loadOpenCVLibrary() {
        try {
            LOG.debug("Trying to load native OpenCV library");
            System.loadLibrary("opencv_java3");
        } catch (UnsatisfiedLinkError e) {
            LOG.error("Error loading OpenCV library");
            // Rethrowing makes class initialisation fail, so every later use of this class in the
            // same process throws NoClassDefFoundError instead of reaching a native method.
            throw e;
        }
    }

    private static void loadPreprocessorLibrary() {
        try {
            LOG.debug("Trying to load native MobbScan-Preprocessor library");
            System.loadLibrary("MobbScan-Preprocessor");
        } catch (UnsatisfiedLinkError e) {
            LOG.error("Error loading MobbScan-Preprocessor library");
            throw e;
        }
    }

    @Override
    public int preProcessImage(OpenCVImage inputImage, OpenCVImage outputImage, char method, int windowsSize, float k) {
        LOG.debug("preProcessImage");
        // Both images must be OpenCVImageImpl instances, or the cast throws ClassCastException;
        // the native code writes into the Mat at the output address.
        return preProcessImage(((OpenCVImageImpl) inputImage).getNativeObjAddr(),
                ((OpenCVImageImpl) outputImage).getNativeObjAddr(), method, windowsSize, k);
    }

    // native methods
    public native int preProcessImage(long inputImageAddress, long outputImageAddress, char method, int windowsSize, float k);
}
