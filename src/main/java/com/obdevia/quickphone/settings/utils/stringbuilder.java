/*
 * Writes one debug log line of the form "screen : text" under the given tag.
 */
package com.obdevia.quickphone.settings.utils;

import android.util.Log;

public class stringbuilder {
    public static void seekbarvalue(String tag, String screen, String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(screen).append(" : ").append(text);
        Log.d(tag, builder.toString());
    }
}
