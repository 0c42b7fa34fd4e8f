/*
 * Keeps one shared CacheData, made on first request, that holds a ProgressDialog reference any
 * caller can set and read.
 */
package velvarel.quickreboot.common;

import android.app.ProgressDialog;

public class CacheData {
    /**
     * Null until the first getInstant call.
     */
    private static CacheData instant = null;

    private ProgressDialog currentDialog = null;

    public static CacheData getInstant() {
        if (instant == null) {
            instant = new CacheData();
        }
        return instant;
    }

    public ProgressDialog getCurrentDialog() {
        return currentDialog;
    }

    public void setCurrentDialog(ProgressDialog currentDialog) {
        this.currentDialog = currentDialog;
    }
}
