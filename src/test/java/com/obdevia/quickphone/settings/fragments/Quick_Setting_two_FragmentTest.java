/*
 * Robolectric tests for the second quick-settings screen, which is opened from MainActivity by
 * clicking its button. They check what its text views show and which settings screen each row
 * launches. Values that change are pushed into the device before the checks: a battery broadcast,
 * or a screen-timeout setting followed by a pause and resume so the screen reads the new value.
 */
package com.obdevia.quickphone.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The qualifiers give a 360x640dp xhdpi screen. At 2x density that is 720 * 1280 pixels and 320
 * dpi, the value the background line is expected to show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Quick_Setting_two_FragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its button exists before
        // it is clicked.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.btnquicksetting_two).performClick();
        // Runs work left queued on the main looper, such as showing the screen the click asked
        // for, so its views can be found.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String timeoutShownFor(int millis) {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, millis);
        controller.pause().resume();
        return text(R.id.txtscreentime);
    }

    @Test
    public void linesShowThisDevice() {
        assertEquals("Mobile Hotspot is turned off.", text(R.id.hotspotstatus));
        assertEquals("English(US)", text(R.id.txtlanguage));
        // Expects a weekday word, then dd/dd/dddd, then a time whose fields have one or two
        // digits, then a newline and text in brackets.
        assertTrue(text(R.id.txtdate).matches("\\w+, \\d\\d/\\d\\d/\\d{4} \\d{1,2}:\\d{1,2}:\\d{1,2}\n\\(.+\\)"));
        assertEquals("720 * 1280 (320 dpi)", text(R.id.txtbackground));
        assertEquals(Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.VERSION.RELEASE, text(R.id.txtdevice_info));

        // The temperature extra is in tenths of a degree: 305 gives 30.5 °C, and 30.5 * 9/5 + 32 =
        // 86.9 is shown as 86°F.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Charge Rate:80% Temp : 30.5 °C | 86°F", text(R.id.txtbattery_info));
    }

    @Test
    public void clockStopsTickingOnceTheScreenIsDestroyed() {
        TextView date = activity.findViewById(R.id.txtdate);
        // After destroy the text is cleared and two seconds pass. If the clock were still ticking,
        // it would have written the text back.
        controller.pause().stop().destroy();
        date.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", date.getText().toString());
    }

    @Test
    public void screenTimeoutIsShownInSecondsMinutesOrHours() {
        // These are the boundaries: 59999 ms drops the partial second, and 60000 and 3600000 are
        // the first values shown in minutes and in hours.
        assertEquals("59 seconds", timeoutShownFor(59999));
        assertEquals("1 minute", timeoutShownFor(60000));
        assertEquals("59 minute", timeoutShownFor(3599999));
        assertEquals("1 hour", timeoutShownFor(3600000));
    }

    @Test
    public void rowsOpenTheirSettingsScreens() {
        Object[][] screens = {
                {R.id.linear_screen, Settings.ACTION_DISPLAY_SETTINGS},
                {R.id.linear_language, Settings.ACTION_LOCALE_SETTINGS},
                {R.id.linear_date, Settings.ACTION_DATE_SETTINGS},
                {R.id.linear_background, Settings.ACTION_DISPLAY_SETTINGS},
                {R.id.linear_device, Settings.ACTION_DEVICE_INFO_SETTINGS},
                {R.id.linear_battery, Intent.ACTION_POWER_USAGE_SUMMARY},
        };
        for (Object[] screen : screens) {
            activity.findViewById((Integer) screen[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // the intent its own click started.
            assertEquals(screen[1], shadowOf(activity).getNextStartedActivity().getAction());
        }
        activity.findViewById(R.id.linear_hotspot).performClick();
        // The hotspot row is checked by the class of the component it starts, not by an action.
        assertEquals("com.android.settings.TetherSettings", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
