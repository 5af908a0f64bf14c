/*
 * A PreprocessorParameters subtype carrying one public integer value.
 */
package com.renrolia.mobbscan.preprocessor;

public class RemoveColorPreprocessorParameters extends PreprocessorParameters {
    public int value;
}
