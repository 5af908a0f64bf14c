package com.renrolia.mobbscan.ux;

/**
 * Listener for focus area margin changes
 */
public interface OnMarginsUpdates {

    /**
     * Called when the focus area margins have been recalculated
     * @param marginLeft left margin position
     * @param marginTop top margin position
     * @param marginRight right margin position
     * @param marginBottom  bottom margin position
     */
    void onUpdate(float marginLeft, float marginTop, float marginRight, float marginBottom);
}
