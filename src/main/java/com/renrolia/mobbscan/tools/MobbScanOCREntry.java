package com.renrolia.mobbscan.tools;

/**
 * A value read by OCR (the key) with what it scored (the value), e.g. a candidate and its votes.
 */
public class MobbScanOCREntry<K, V> {

    /**
     * Both fields are final and have no setters. A null key or value is accepted as is.
     */
    private final K key;
    private final V value;

    public MobbScanOCREntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
