/*
 * Empty marker parameters; PreprocessorBinarizationService only resizes the section image when
 * given them.
 */
package com.renrolia.mobbscan.preprocessor;

public class ExposureAndSharpnessPreprocessorParameters extends PreprocessorParameters {
}
