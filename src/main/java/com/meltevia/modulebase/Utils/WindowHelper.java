package com.meltevia.modulebase.Utils;

/** Settings that the host sets before it calls the module. */
public class WindowHelper {
    /** The Umeng app key; "" leaves Umeng off. */
    public static String UMENG = "";
    /** Whether ads may show. */
    public static boolean CanAD = true;
}
