/*
 * Declares no members and does not extend Preprocessor, so it adds no behavior.
 */
package com.renrolia.mobbscan.preprocessor;

public class PreprocessorPDF417Service {
}
