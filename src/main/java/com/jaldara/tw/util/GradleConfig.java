/*
 * Holds public static switches for developer mode and log output, both on as declared, plus a
 * fixed build timestamp kept as a Date.
 */
package com.jaldara.tw.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GradleConfig {
    private static Date buildDate = new Date(1783492856804L);
    /**
     * 是否為開發者模式
     */
    public static boolean isDebugMode = true;
    /**
     * 是否允許印出log
     */
    public static boolean isLogEnabled = true;

    static {
        new SimpleDateFormat("dd-MM-yyyy").format(buildDate);
    }
}
