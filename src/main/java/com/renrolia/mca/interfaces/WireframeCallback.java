package com.renrolia.mca.interfaces;

/**
 * This interface does not need any specific method implementation as it is covered by RouterInterface
 * It is needed to know that the interface class that is referencing implements WireframeCallback and not RouterInterface
 *
 * @see RouterInterface
 */
public interface WireframeCallback extends RouterInterface {
    /*
        This interface does not need any specific method implementation as it is covered by RouterInterface
        It is needed to know that the interface class that is referencing implements WireframeCallback and not RouterInterface
     */

}
