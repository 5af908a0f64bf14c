/*
 * Tells whether an object's runtime class name contains the unattended video engine package
 * string, such as a class under mobbscanvideoandroid.engines.
 */
package com.renrolia.mobbscan.utils;

public class ClassUtils {

    public static final String UNATTENDED_VIDEO_ENGINE = "mobbscanvideoandroid.engines";

    public static String getClassName(Object object) {
        return object.getClass().getName();
    }

    public static boolean isUnattendedVideo(Object object) {
        return getClassName(object).contains(UNATTENDED_VIDEO_ENGINE);
    }

}
