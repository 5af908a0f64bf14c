/*
 * Carries the method character (default 's'), window size and k that binarizing preprocessors pass
 * to preProcessImage.
 */
package com.renrolia.mobbscan.preprocessor;

public class BinarizationPreprocessorParameters extends PreprocessorParameters {

    public char method = 's';
    public int windowsSize;
    public double k;
}
