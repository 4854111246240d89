/*
 * Drives the first quick-setting page of MainActivity under Robolectric. It covers the status
 * lines for Wi-Fi, Bluetooth, location, network, airplane, ringer, rotation, brightness and sync,
 * and their refresh on broadcasts. It also covers the switches that change state or open system
 * settings, the six-stream volume dialog and the vibration dialog. Device state is set through
 * shadows before launch so the page reads it while building. A custom AudioManager shadow stores
 * vibrate settings. Notification policy access is toggled to cover the paths that need it before
 * the ringer may go silent.
 */
package com.obdevia.quickphone.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Quick_Setting_one_FragmentTest.ShadowVibrateSetting.class)
public class Quick_Setting_one_FragmentTest {
    /** Robolectric keeps no vibrate settings: this one keeps them as the phone's audio service does. */
    @Implements(AudioManager.class)
    public static class ShadowVibrateSetting extends ShadowAudioManager {
        /**
         * Static, so every AudioManager in a test shares one table mapping vibrate type to its
         * VIBRATE_SETTING_* value; setUp clears it because static state outlives a single test.
         */
        static final Map<Integer, Integer> settings = new HashMap<>();

        @Implementation
        protected int getVibrateSetting(int type) {
            // A type never set reads as VIBRATE_SETTING_OFF.
            return settings.containsKey(type) ? settings.get(type) : AudioManager.VIBRATE_SETTING_OFF;
        }

        @Implementation
        protected void setVibrateSetting(int type, int setting) {
            settings.put(type, setting);
        }
    }

    /**
     * JUnit makes a new instance per test, so these services come from the application Robolectric
     * creates for that test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    /**
     * Robolectric's default adapter is shadowed, so enable and disable change the state the page
     * reads.
     */
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
    private Activity activity;

    @Before
    public void setUp() {
        ShadowVibrateSetting.settings.clear();
    }

    private void launch() {
        // MainActivity opens on this fragment, so device state must be set before this call for
        // the first status lines to reflect it.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void broadcast(String action) {
        // Broadcasts are delivered through the main looper, so the receivers update the text only
        // after the idle.
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextScreen() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents, such as the data usage screen, carry a component and action intents do
        // not. This returns the class name for the former and the action for the latter.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    private void grantPolicyAccess(boolean granted) {
        // This grant decides whether the page may silence the ringer or must open the policy
        // access settings instead.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(granted);
    }

    @Test
    public void statusLinesFollowTheDeviceAndItsBroadcasts() {
        wifi.setWifiEnabled(true);
        bluetooth.enable();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The active network is Wi-Fi, so the mobile data line reports not connected even though a
        // network is up.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Settings.Global.putInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 1);
        // Vibrate mode makes the ringer line read off and the vibration line read on; switching to
        // NORMAL later flips both.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        // 255 is full brightness and shows as 100 %; automatic mode makes the line start with
        // Mode:Auto.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        ContentResolver.setMasterSyncAutomatically(true);
        launch();

        assertEquals("WiFi turned on.", text(R.id.wifistatus));
        assertEquals("mobile data is not connected on.", text(R.id.mobiledatastatus));
        assertEquals("Bluetooth turned on.", text(R.id.bluetoothstatus));
        assertEquals("gps turned on.", text(R.id.gpsstatus));
        assertEquals("Airplane mode is turned on.", text(R.id.airplanemodestatus));
        assertEquals("Ringer mode is turned off.", text(R.id.ringerstatus));
        assertEquals("Vibration is turned on.", text(R.id.vibrationstatus));
        assertEquals("Auto screen rotation is turned on.", text(R.id.screenrotationstatus));
        assertEquals("Mode:Auto,Brightness: 100 %", text(R.id.autobrightnessstatus));
        assertEquals("Auto sync data is turned on.", text(R.id.autosyncstatus));

        // Each change is made on the device first and its broadcast sent after, because the page
        // re-reads the line when the broadcast arrives.
        Settings.Global.putInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0);
        broadcast(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        assertEquals("Airplane mode is turned off.", text(R.id.airplanemodestatus));
        bluetooth.disable();
        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED);
        assertEquals("Bluetooth turned off.", text(R.id.bluetoothstatus));
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        broadcast(AudioManager.RINGER_MODE_CHANGED_ACTION);
        assertEquals("Ringer mode is turned on.", text(R.id.ringerstatus));
        assertEquals("Vibration is turned off.", text(R.id.vibrationstatus));
    }

    @Test
    public void manualBrightnessShowsItsPercentage() {
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        // 128 of 255 is 50.2 %, shown as 50 %; mode 0 gives Mode:Manual.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
        launch();
        assertEquals("Mode:Manual,Brightness: 50 %", text(R.id.autobrightnessstatus));
    }

    @Test
    public void switchesChangeWifiBluetoothSyncAndVibration() {
        // Wi-Fi and sync start off, so the first click of each switch turns them on.
        wifi.setWifiEnabled(false);
        ContentResolver.setMasterSyncAutomatically(false);
        launch();

        click(R.id.switch_wifi);
        assertTrue(wifi.isWifiEnabled());
        assertEquals("WiFi turned on.", text(R.id.wifistatus));
        click(R.id.switch_wifi);
        assertFalse(wifi.isWifiEnabled());

        click(R.id.switch_bluetooth);
        assertTrue(bluetooth.isEnabled());
        click(R.id.switch_bluetooth);
        assertFalse(bluetooth.isEnabled());

        click(R.id.switch_autosync);
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertEquals("Auto sync data is turned on.", text(R.id.autosyncstatus));
        click(R.id.switch_autosync);
        assertFalse(ContentResolver.getMasterSyncAutomatically());

        // The vibration switch moves the ringer between VIBRATE and NORMAL, and the ringer line
        // follows.
        click(R.id.switch_vibration);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        click(R.id.switch_vibration);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals("Ringer mode is turned on.", text(R.id.ringerstatus));
    }

    @Test
    public void ringerSwitchSilencesOnlyWithNotificationPolicyAccess() {
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        grantPolicyAccess(false);
        launch();

        // Without policy access the ringer switch opens the access settings and leaves the ringer
        // NORMAL.
        click(R.id.switch_ringer);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextScreen());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        grantPolicyAccess(true);
        // Access is granted on the shadow without relaunching, so the page checks it at click
        // time.
        click(R.id.switch_ringer);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals("Ringer mode is turned off.", text(R.id.ringerstatus));
        click(R.id.switch_ringer);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void otherSwitchesAndRowsOpenTheirSettingsScreens() {
        launch();
        // Pairs each switch or row with the action or class name its click should start. The start
        // is popped right after each click, so a row that starts nothing fails at that row.
        Object[][] screens = {
                {R.id.switch_gps, Settings.ACTION_LOCATION_SOURCE_SETTINGS},
                {R.id.linear_gps, Settings.ACTION_LOCATION_SOURCE_SETTINGS},
                {R.id.switch_airplane, Settings.ACTION_AIRPLANE_MODE_SETTINGS},
                {R.id.linear_airplanemode, Settings.ACTION_AIRPLANE_MODE_SETTINGS},
                {R.id.switch_mobiledata, "com.android.settings.Settings$DataUsageSummaryActivity"},
                {R.id.linear_mobiledata, "com.android.settings.Settings$DataUsageSummaryActivity"},
                {R.id.switch_screen_rotation, Settings.ACTION_DISPLAY_SETTINGS},
                {R.id.linear_autoscreen, Settings.ACTION_DISPLAY_SETTINGS},
                {R.id.switch_auto_brightness, Settings.ACTION_DISPLAY_SETTINGS},
                {R.id.linear_auto_brightness, Settings.ACTION_DISPLAY_SETTINGS},
                {R.id.linear_wifi, Settings.ACTION_WIFI_SETTINGS},
                {R.id.linear_bluetooth, Settings.ACTION_BLUETOOTH_SETTINGS},
                {R.id.linear_auto_sync, Settings.ACTION_SYNC_SETTINGS},
        };
        for (Object[] screen : screens) {
            click((Integer) screen[0]);
            assertEquals(screen[1], nextScreen());
        }
    }

    @Test
    public void volumeDialogShowsAndSetsEachStream() {
        launch();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        click(R.id.linear_ringer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each row holds a seekbar id, a status label id and an audio stream; the label reads
        // current volume "/" maximum.
        int[][] rows = {
                {R.id.system_seekbar, R.id.textStatusSystem, AudioManager.STREAM_SYSTEM},
                {R.id.ringer_seekbar, R.id.textStatusRinger, AudioManager.STREAM_RING},
                {R.id.notif_seekbar, R.id.textStatusNotif, AudioManager.STREAM_NOTIFICATION},
                {R.id.media_seekbar, R.id.textStatusMedia, AudioManager.STREAM_MUSIC},
                {R.id.phonecall_seekbar, R.id.textStatusPhonecall, AudioManager.STREAM_VOICE_CALL},
                {R.id.alarm_seekbar, R.id.textStatusAlarm, AudioManager.STREAM_ALARM},
        };
        for (int[] row : rows) {
            TextView status = dialog.findViewById(row[1]);
            int max = audioManager.getStreamMaxVolume(row[2]);
            assertEquals(audioManager.getStreamVolume(row[2]) + "/" + max, status.getText().toString());
            ((SeekBar) dialog.findViewById(row[0])).setProgress(2);
            // Setting progress from code still reaches the change listener, which writes the
            // stream volume and relabels the row as "2/" followed by that stream's maximum.
            assertEquals(2, audioManager.getStreamVolume(row[2]));
            assertEquals("2/" + max, status.getText().toString());
        }
    }

    /**
     * Opens the vibration dialog anew, taps one option and checks the dialog closed, so every call
     * works on a fresh dialog.
     */
    private void choose(int id) {
        click(R.id.linear_vibration);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void vibrateChoicesSetTheRingerByTheRingVolume() {
        // Ring volume 0 is the case where turning ringer vibration off leads toward silent mode.
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        grantPolicyAccess(false);
        launch();

        // Vibrate when possible stores ON for the ringer and, at volume 0, sets the ringer mode to
        // VIBRATE.
        choose(R.id.ringer_vibrate_when_possible);
        assertEquals(AudioManager.VIBRATE_SETTING_ON, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        choose(R.id.ringer_vibrate_never);
        assertEquals(AudioManager.VIBRATE_SETTING_OFF, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        // Never at volume 0 needs silent mode, which needs policy access; without it the access
        // settings open and the ringer keeps VIBRATE.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextScreen());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        grantPolicyAccess(true);
        choose(R.id.ringer_vibrate_when_silent);
        choose(R.id.ringer_vibrate_never);
        // With access granted, never at ring volume 0 ends in SILENT.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        audio.setStreamVolume(AudioManager.STREAM_RING, 4, 0);
        // At ring volume 4, when silent stores ONLY_SILENT and leaves the ringer NORMAL.
        choose(R.id.ringer_vibrate_when_silent);
        assertEquals(AudioManager.VIBRATE_SETTING_ONLY_SILENT, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void vibrateChoicesSetNotificationVibrationAndRingerMode() {
        launch();
        // The three notification options store ON, ONLY_SILENT and OFF for
        // VIBRATE_TYPE_NOTIFICATION.
        choose(R.id.notif_vibrate_when_possible);
        assertEquals(AudioManager.VIBRATE_SETTING_ON, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
        choose(R.id.notif_vibrate_when_silent);
        assertEquals(AudioManager.VIBRATE_SETTING_ONLY_SILENT, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
        choose(R.id.notif_vibrate_never);
        assertEquals(AudioManager.VIBRATE_SETTING_OFF, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));

        choose(R.id.vibrate_only);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // Ring and vibrate sets NORMAL mode and turns ringer vibration ON.
        choose(R.id.ring_vibrate);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(AudioManager.VIBRATE_SETTING_ON, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));

        grantPolicyAccess(false);
        // Silent follows the same rule as the ringer switch: without policy access it opens the
        // access settings, and with access it sets SILENT.
        choose(R.id.silent);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextScreen());
        grantPolicyAccess(true);
        choose(R.id.silent);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }
}
