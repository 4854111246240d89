/*
 * Drives DisclosurActivity1 under Robolectric by clicking its views, then checks the stored
 * preference and the intents it starts.
 */
package com.obdevia.quickphone.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.utils.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisclosurActivity1Test {

    @Test
    public void acceptRecordsTheTermsAndOpensMain() {
        DisclosurActivity1 activity = Robolectric.setupActivity(DisclosurActivity1.class);
        activity.findViewById(R.id.btn_accept).performClick();
        assertTrue(AppPref.IsTermsAccept(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing confirms that finish() ran after the main screen was started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenPrivacyPolicyAndTerms() {
        DisclosurActivity1 activity = Robolectric.setupActivity(DisclosurActivity1.class);
        activity.findViewById(R.id.txt_privacy).performClick();
        // getNextStartedActivity removes the oldest recorded start. The terms click below
        // therefore yields its own intent rather than this one again.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(DisclosurActivity1.strPrivacyUri, privacy.getDataString());
        activity.findViewById(R.id.txt_terms).performClick();
        assertEquals(DisclosurActivity1.strTermsUri, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
