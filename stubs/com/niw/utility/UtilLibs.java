/*
 * Replacement for the maker's utility library, which is not served.
 */
package com.niw.utility;

import android.content.Context;
import android.widget.Toast;

public class UtilLibs {

    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
