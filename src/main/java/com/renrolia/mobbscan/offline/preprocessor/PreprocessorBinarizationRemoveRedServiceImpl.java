package com.renrolia.mobbscan.offline.preprocessor;

import com.renrolia.mobbscan.preprocessor.PreprocessorBinarizationRemoveRedService;

/**
 * Offline implementation of {@link PreprocessorBinarizationRemoveRedService}; the base class does all the work.
 */
public class PreprocessorBinarizationRemoveRedServiceImpl extends PreprocessorBinarizationRemoveRedService {
}
