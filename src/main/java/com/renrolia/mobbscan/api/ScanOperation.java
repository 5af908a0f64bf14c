/*
 * Abstract base type with no members, declaring no shared state or behavior.
 */
package com.renrolia.mobbscan.api;

public abstract class ScanOperation {
}
