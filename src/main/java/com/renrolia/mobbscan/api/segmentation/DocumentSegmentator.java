/*
 * A marker interface with no methods, implemented by TfliteDocumentSegmentator.
 */
package com.renrolia.mobbscan.api.segmentation;

public interface DocumentSegmentator {
}
