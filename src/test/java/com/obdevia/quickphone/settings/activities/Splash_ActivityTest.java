/*
 * Tests the splash flow. On a first run it asks for ad consent in a non-cancelable dialog and
 * stores the answer and npaflag. After a delay it moves to the disclosure screen, or to the main
 * screen once terms are accepted. A stored choice skips the dialog, Cancel or Back end the splash,
 * and with no answer nothing starts. Simulated time on the main looper is advanced to reach the
 * delayed start.
 */
package com.obdevia.quickphone.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.obdevia.quickphone.settings.utils.Ad_Global;
import com.obdevia.quickphone.settings.utils.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {
    private ActivityController<Splash_Activity> controller;
    private Splash_Activity splash;

    /**
     * Builds and resumes the splash, then drains queued work so any consent dialog is shown. It
     * returns the latest alert dialog, which is null when none appeared.
     */
    private AlertDialog launch() {
        controller = Robolectric.buildActivity(Splash_Activity.class).setup();
        splash = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextScreenAfter(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The delay must cover the splash's timer; if no start was recorded, this lookup fails.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunAsksConsentAndRelevantAdsGoOnToDisclosure() {
        AlertDialog dialog = launch();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // npaflag is set to the opposite of the expected result, so the assertion below proves the
        // positive click recomputed it.
        Ad_Global.npaflag = true;

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(splash).getConsentStatus());
        assertFalse(Ad_Global.npaflag);

        // With no ad to show, the app goes on 3 s after the interstitial fails to load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Nothing has started after 2 s. The next second brings the disclosure screen, because
        // terms were not accepted in this test.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(DisclosurActivity1.class.getName(), nextScreenAfter(1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lessRelevantAdsWithTermsAcceptedGoOnToMain() {
        // Terms acceptance stored before launch makes the splash pick MainActivity; 15 s of
        // simulated time covers the delayed start.
        AppPref.setTermsAccept(RuntimeEnvironment.getApplication(), true);
        click(launch(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(splash).getConsentStatus());
        assertTrue(Ad_Global.npaflag);
        assertEquals(MainActivity.class.getName(), nextScreenAfter(15));
    }

    @Test
    public void cancelFinishesTheSplash() {
        click(launch(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedChoiceIsNotAskedAgain() {
        // With a status already stored no dialog appears, and the splash still refreshes npaflag
        // from it, which the false value set here proves.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Ad_Global.npaflag = false;

        assertNull(launch());
        assertTrue(Ad_Global.npaflag);
        assertEquals(DisclosurActivity1.class.getName(), nextScreenAfter(15));
    }

    @Test
    public void leavingTheSplashWithBackStartsNothingLater() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        launch();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // The activity is destroyed before time is advanced, so any start left pending would
        // appear within the following 20 s.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutAChoiceTheSplashWaits() {
        launch();
        // Without an answer the dialog stays up and nothing starts, even after 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
