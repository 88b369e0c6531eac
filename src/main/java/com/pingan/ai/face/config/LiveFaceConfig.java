/*
 * Holds tuning thresholds and model codes as public, non-final static fields, so any code can read
 * or overwrite them at run time and nothing here checks their ranges.
 */
package com.pingan.ai.face.config;

public class LiveFaceConfig {

    public static float ACE_ALIVE = 0.5f;
    public static float ACE_MOUTH_OPEN = 1.7f;
    public static float ACE_MOUTH_CONFIDENCE = -0.6f;
    public static float ACE_MOUTH_CLOSE = -1.0f;
    public static float ACE_EYE_CLOSE = 0.0f;
    public static float ACE_EYE_CONFIDENCE = 3f;
    public static float ACE_EYE_OPEN = -1.2f;

    public static float ACE_YRP = 18.0f;

    public static float ACE_DARKNESS = 45f;
    public static float ACE_BRIGHTNESS = 220f;
    public static float ACE_FUZZY = 15f;

    public static float ACE_SCREEN_RATIO_FAR = 0.2f;
    public static float ACE_SCREEN_RATIO_NEAR = 0.5f;

    /**
     * The two head thresholds mirror each other around zero, at +20 and -20.
     */
    public static float THRESHOLD_HEAD_RIGHT = 20f;
    public static float THRESHOLD_HEAD_LEFT = -20f;

    public static float THRESHOLD_RECOGNIZE= 0.45f;
    public static float THRESHOLD_COVERED_EYE= -0.97f;

    /**
     * Two distinct integer codes, 1 and 2, used to tell the models apart.
     */
    public static int LIVE_MODEL_2M = 1;
    public static int LIVE_MODEL_900K = 2;

}
