/*
 * Checks that SettingActivity writes the chosen consent status, refreshes Ad_Global.npaflag and
 * relabels its text for each dialog button. The choose helper opens the dialog and confirms it is
 * cancelable, since this is not the splash variant. It then presses one button and drains the main
 * looper.
 */
package com.obdevia.quickphone.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.utils.Ad_Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private void choose(SettingActivity activity, int which) {
        activity.findViewById(R.id.btn_change).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changingTheAdChoiceStoresItAndNpaflag() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        TextView choice = activity.findViewById(R.id.txt_ads_choice);
        // With no status stored yet, the label falls through to the personalised text.
        assertEquals("Relevant ads (personalised)", choice.getText().toString());

        choose(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        // npaflag is checked along with the stored status because the activity refreshes it
        // through Ad_Global.setnpa after each answer.
        assertTrue(Ad_Global.npaflag);
        assertEquals("Less relevant ads (not personalised)", choice.getText().toString());

        choose(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        assertFalse(Ad_Global.npaflag);
        assertEquals("Relevant ads (personalised)", choice.getText().toString());

        // Cancel reaches the empty onCancel, so the status stays PERSONALIZED from the previous
        // step and the activity stays open.
        choose(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        assertFalse(activity.isFinishing());
    }
}
