package com.renrolia.mobbscan.offline.preprocessor;

import com.renrolia.mobbscan.preprocessor.PreprocessorBinarizationDeskewService;

/**
 * Offline implementation of {@link PreprocessorBinarizationDeskewService}; the base class does all the work.
 */
public class PreprocessorBinarizationDeskewServiceImpl extends PreprocessorBinarizationDeskewService {
}
