/*
 * Marker subclass of MEXIDCard that adds no fields or behaviour.
 */
package com.renrolia.mobbscan.document.mex;

public class MEXIDCardLite extends MEXIDCard {
}
