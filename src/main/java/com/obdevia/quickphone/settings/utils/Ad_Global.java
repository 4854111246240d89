/*
 * Holds app-wide ad settings as static fields, together with the consent dialog used by the
 * settings screen. The dialog only reports the user's answer through the listener. Storing the
 * consent status and then calling setnpa to refresh npaflag is left to the caller.
 */
package com.obdevia.quickphone.settings.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class Ad_Global {
    public static String AD_Banner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String AD_Full = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
    /**
     * Mirrors the stored consent status: true only for NON_PERSONALIZED. It starts false and
     * changes only when setnpa runs or code assigns it, so it can lag behind ConsentInformation.
     */
    public static boolean npaflag = false;

    public static void setnpa(Context context) {
        npaflag = ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED;
    }

    /**
     * Joins the three texts with blank lines into one message. It maps Yes to onOk(true), No to
     * onOk(false) and Cancel to onCancel(). With isSplash true the dialog cannot be cancelled with
     * Back, so one of the buttons must be pressed.
     */
    public static void showPersonalizeDialog(boolean isSplash, Activity activity, String title, String text1, String text2, String text3, final PunaButtonDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text1 + "\n\n" + text2 + "\n\n" + text3)
                .setCancelable(!isSplash)
                .setPositiveButton("Yes, show me relevant ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOk(true);
                    }
                })
                .setNegativeButton("No, see ads that are less relevant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOk(false);
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
