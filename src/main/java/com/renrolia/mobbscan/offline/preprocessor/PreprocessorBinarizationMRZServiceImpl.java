package com.renrolia.mobbscan.offline.preprocessor;

import com.renrolia.mobbscan.preprocessor.PreprocessorBinarizationMRZService;

/**
 * Offline implementation of {@link PreprocessorBinarizationMRZService}; the base class does all the work.
 */
public class PreprocessorBinarizationMRZServiceImpl extends PreprocessorBinarizationMRZService {
}
