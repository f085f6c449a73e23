/*
 * Mutable static flags that the activities read at run time; tests assign them directly and set
 * them back afterwards.
 */
package com.android.lunar.Control;

/**
 * The app's switches.
 */
public class ControlCenter {
    public static boolean ACTIVATE_FULL_SCREEN_IN_SPLASH = true;
    /**
     * While on, WebActivity reopens the page shown last instead of the one it was asked for.
     */
    public static boolean LOAD_LAST_WEBPAGE = true;
    public static String HOME_PAGE = "https://google.com";
}
