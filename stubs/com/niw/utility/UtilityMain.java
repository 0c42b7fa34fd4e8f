/*
 * Replacement for the maker's utility library, which is not served: the logging switches, and
 * crash recording to the error log. Recording and uploading log files went to the maker's
 * server, which is not rebuilt: those switches are kept and do nothing.
 */
package com.niw.utility;

import android.content.Context;
import android.util.Log;

public class UtilityMain {

    public static boolean isRecordLog = false;
    public static boolean CRASH_RECORD = false;
    public static boolean DEBUG_E = true;
    public static boolean DEBUG_D = false;
    public static boolean DEBUG_N = false;
    public static boolean isUpLog = false;

    public static void start(Context context) {
        if (CRASH_RECORD) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    DebugLog.loge(Log.getStackTraceString(error));
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
    }
}
