/*
 * Replacement for the maker's utility library, which is not served: error logging, on while
 * UtilityMain.DEBUG_E is set.
 */
package com.niw.utility;

import android.util.Log;

public class DebugLog {

    public static void loge(Object message) {
        if (UtilityMain.DEBUG_E) {
            Log.e("DebugLog", String.valueOf(message));
        }
    }
}
