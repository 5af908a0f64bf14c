/*
 * Defines five camera-centering modes, each holding an int code 0 to 4 in declaration order; the
 * static getValue maps a mode to an int by switch, returning CENTERED_TOP_LEFT's code 0 for modes
 * without a case.
 */
package com.renrolia.mobbscan.api.detection;

public enum CameraAdjustMode {
    CENTERED_TOP_LEFT(0),
    CENTERED_CENTER(1),
    CENTERED_TOP_RIGHT(2),
    CENTERED_BOTTOM_RIGHT(3),
    CENTERED_BOTTOM_LEFT(4);

    private final int value;
    
    private CameraAdjustMode(int value) {
        this.value = value;
    }

    public static int getValue(CameraAdjustMode cameraAdjustMode){

        switch (cameraAdjustMode)
        {
            case CENTERED_TOP_LEFT: return CENTERED_TOP_LEFT.value;
            case CENTERED_CENTER:   return CENTERED_CENTER.value;
        }

        return CENTERED_TOP_LEFT.value;
    }
}
