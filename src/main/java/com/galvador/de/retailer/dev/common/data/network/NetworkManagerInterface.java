/*
 * Declares a public interface with no methods.
 */
package com.galvador.de.retailer.dev.common.data.network;

public interface NetworkManagerInterface {
}
