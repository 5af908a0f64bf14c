/*
 * Abstract base for parameters; each preprocessor casts it to the subclass it expects.
 */
package com.renrolia.mobbscan.preprocessor;

public abstract class PreprocessorParameters {

}
