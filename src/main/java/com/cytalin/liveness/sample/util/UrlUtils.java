package com.cytalin.liveness.sample.util;

/**
 * The face service's addresses; the liveness screen sets the one it posts to.
 */
public class UrlUtils {
    /** The face check (liveness frames matched with the face stored for an ID card). */
    public static String VALIDATE_FACE;
}
