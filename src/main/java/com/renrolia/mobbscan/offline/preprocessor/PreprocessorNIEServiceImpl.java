package com.renrolia.mobbscan.offline.preprocessor;

import com.renrolia.mobbscan.preprocessor.PreprocessorNIEService;

/**
 * Offline implementation of {@link PreprocessorNIEService}; the base class does all the work.
 */
public class PreprocessorNIEServiceImpl extends PreprocessorNIEService {
}
