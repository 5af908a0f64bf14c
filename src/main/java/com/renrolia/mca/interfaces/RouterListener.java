package com.renrolia.mca.interfaces;

import java.util.Map;

/**
 * Interface to be used by RouterWireframe objects.
 * Mostly intended to be used by outside code in order to get back hook when the flow end.
 */
public interface RouterListener {

    /**
     * This method is fired when the router has finished, this is currently when the flow has ended.
     *
     * @param outputMap Map provided by the last DependenciesInterface (Activity within the app)
     *                  containing the output to be sent back to whoever is listening for it
     */
    void routerHasFinished(Map<String, Object> outputMap);

}
