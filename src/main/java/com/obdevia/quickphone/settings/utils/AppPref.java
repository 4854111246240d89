/*
 * Stores whether the terms were accepted as one boolean in a private preferences file; reading
 * before any write gives false.
 */
package com.obdevia.quickphone.settings.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {
    private static final String PREF_NAME = "com.obdevia.quickphone.settings";
    private static final String TERMS_ACCEPT = "IsTermsAccept";

    public static boolean IsTermsAccept(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(TERMS_ACCEPT, false);
    }

    public static void setTermsAccept(Context context, boolean isAccept) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(TERMS_ACCEPT, isAccept);
        // commit() writes synchronously and returns after the value is stored, so a screen started
        // right after reads the new value.
        editor.commit();
    }
}
