package com.app.hfn.utils;

/**
 * default values
 */
public class DefaultValues {

    public static int defaultAlpha = 1;
    public static int defaultBeta = 1;
    public static int defaultGamma = 1;
    public static int feedPostCoins = 1;

    public static int maxValue = 100;
    /**
     * Set by hand, not computed from maxValue; keep both in step.
     */
    public static int halfMaxValue = 50;

    /**
     * Coins credited once a day when Home starts with a completed profile.
     */
    public static int dailyCoins = 1;
}
