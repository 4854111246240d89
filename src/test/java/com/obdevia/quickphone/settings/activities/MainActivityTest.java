/*
 * Exercises the main screen under Robolectric. It covers switching between the two quick-setting
 * fragments with the header buttons, drawer navigation, the system info values, the rate dialog,
 * and Back handling. Helpers read the fragment in content_frame, the toolbar title and the next
 * started intent, and check which header button is highlighted. The drawer positions used are 0
 * and 1 for the quick-setting pages, then 2 system info, 3 rate, 4 share, 5 privacy, 6 terms and 7
 * settings.
 */
package com.obdevia.quickphone.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.fragments.Quick_Setting_one_Fragment;
import com.obdevia.quickphone.settings.fragments.Quick_Setting_two_Fragment;
import com.obdevia.quickphone.settings.fragments.System_info_Fragment;
import com.rocky.cardview.CardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // A fresh activity is built and resumed before every test, so drawer and fragment state
        // never carries over between tests.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void idle() {
        // Runs everything the main looper has queued within the next simulated second, including
        // delayed runnables started by the last click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the drawer with the toolbar's menu button, taps an item and lets the drawer close. */
    private void pick(int item) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; the navigation button is one of them, and
        // its click opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        // The idle above is needed so the drawer is open before the item click. The idle after it
        // runs the fragment transaction and title change queued by the click before the caller
        // asserts.
        shadowOf((ListView) activity.findViewById(R.id.lv_drawer)).performItemClick(item);
        idle();
    }

    private Fragment shown() {
        // Returns the fragment currently in content_frame, or null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String title() {
        return text(R.id.toolbarText);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks the highlight pair: the selected button has white text on a primary-coloured card,
     * and the other button has black text on a white card.
     */
    private void assertSelected(int button, int card, int other, int otherCard) {
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        int white = ContextCompat.getColor(activity, R.color.white);
        assertEquals(white, ((Button) activity.findViewById(button)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.black), ((Button) activity.findViewById(other)).getCurrentTextColor());
        assertEquals(primary, ((CardView) activity.findViewById(card)).getCardBackgroundColor().getDefaultColor());
        assertEquals(white, ((CardView) activity.findViewById(otherCard)).getCardBackgroundColor().getDefaultColor());
    }

    private void assertOneSelected() {
        assertSelected(R.id.btnquicksetting_one, R.id.cardquicksetting_one, R.id.btnquicksetting_two, R.id.cardquicksetting_two);
    }

    private void assertTwoSelected() {
        assertSelected(R.id.btnquicksetting_two, R.id.cardquicksetting_two, R.id.btnquicksetting_one, R.id.cardquicksetting_one);
    }

    @Test
    public void mainScreenButtonsSwitchBetweenTheQuickSettings() {
        // On start the main screen shows the first quick-setting fragment under the app title.
        assertEquals("Quick Phone Settings Assistant", title());
        assertTrue(shown() instanceof Quick_Setting_one_Fragment);

        // Each header button swaps the fragment and moves the highlight; the idle lets the
        // replacement transaction commit before the checks.
        activity.findViewById(R.id.btnquicksetting_two).performClick();
        idle();
        assertTrue(shown() instanceof Quick_Setting_two_Fragment);
        assertTwoSelected();

        activity.findViewById(R.id.btnquicksetting_one).performClick();
        idle();
        assertTrue(shown() instanceof Quick_Setting_one_Fragment);
        assertOneSelected();
    }

    @Test
    public void drawerOpensTheScreensWithTheirTitles() {
        // System info hides the header buttons (layout_btn GONE). Picking a quick-setting page
        // brings them back and highlights the matching button.
        pick(2);
        assertTrue(shown() instanceof System_info_Fragment);
        assertEquals("System Info", title());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());

        pick(1);
        assertTrue(shown() instanceof Quick_Setting_two_Fragment);
        assertEquals("Quick Settings", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_btn).getVisibility());
        assertTwoSelected();

        pick(0);
        assertTrue(shown() instanceof Quick_Setting_one_Fragment);
        assertOneSelected();
    }

    @Test
    public void systemInfoShowsThisDevice() {
        // The memory figures are installed before pick(2) because the fragment reads them only
        // when its view is created.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4000000000L;
        memoryInfo.availMem = 1500000000L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // Registers 1,000,000 total, 500,000 free and 250,000 available blocks for the data
        // directory. The expected line uses 250,000, so a free-block figure would fail the check.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 250000);
        pick(2);

        assertEquals("Android version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")", text(R.id.txtandroid_version));
        assertEquals("Device: " + Build.MANUFACTURER + ", " + Build.MODEL, text(R.id.txtmodel));
        assertEquals("CPU ABI: " + Build.CPU_ABI, text(R.id.txtcpu));
        // Expected strings go through Formatter.formatFileSize with the same context, so the test
        // does not depend on locale or unit rounding.
        assertEquals("RAM: " + Formatter.formatFileSize(activity, 1500000000L) + " free of " + Formatter.formatFileSize(activity, 4000000000L), text(R.id.txtmemory));
        assertEquals("Internal storage: " + Formatter.formatFileSize(activity, 250000L * ShadowStatFs.BLOCK_SIZE) + " free of "
                + Formatter.formatFileSize(activity, 1000000L * ShadowStatFs.BLOCK_SIZE), text(R.id.txtstorage));
    }

    @Test
    public void rateUsMailsTheFeedbackOnceThenSaysAlreadySubmitted() {
        pick(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        ((EditText) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("More rows");
        // A rating of 2 with feedback text takes the feedback-submit path. That path starts a mail
        // view intent whose body begins with the feedback and then the device details.
        dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();

        Intent mail = next();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("More rows\n\nDevice Manufacturer : "));

        // Opening rate again after a submission shows the "Already Submitted" toast.
        pick(3);
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerSharesAndOpensLinksAndSettings() {
        pick(4);
        // Share is wrapped in a chooser. The ACTION_SEND intent sits in its EXTRA_INTENT, and its
        // text ends with the store details path for this package.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.obdevia.quickphone.settings"));

        // Privacy and terms reuse the addresses from DisclosurActivity1; settings starts
        // SettingActivity by class.
        pick(5);
        assertEquals(DisclosurActivity1.strPrivacyUri, next().getDataString());
        pick(6);
        assertEquals(DisclosurActivity1.strTermsUri, next().getDataString());
        pick(7);
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backReturnsFromSystemInfoAndQuickSettingsTwoThenFinishes() {
        pick(2);
        // Back from system info returns to the first quick-setting page and shows the header
        // buttons again instead of leaving the activity.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof Quick_Setting_one_Fragment);
        assertEquals("Quick Phone Settings Assistant", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_btn).getVisibility());
        assertOneSelected();

        activity.findViewById(R.id.btnquicksetting_two).performClick();
        idle();
        // Back from the second quick-setting page also returns to the first page and keeps the
        // activity open; the next Back, on the first page, finishes it.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof Quick_Setting_one_Fragment);
        assertOneSelected();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
