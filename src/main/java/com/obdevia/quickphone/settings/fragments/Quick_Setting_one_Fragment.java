/*
 * Shows the state of ten device settings (Wi-Fi, mobile data, Bluetooth, GPS, airplane mode,
 * ringer, vibration, auto-rotation, brightness and auto-sync) as one row each, with a status text
 * and a switch, and lets the user change them. onCreateView inflates the layout, registers six
 * broadcast receivers and two content observers on the Myapplication context, wires the click
 * handlers and then fills every row through getSettingData, which onResume runs again. Taps reach
 * onClick, or an inline listener for the Wi-Fi switch. Each tap either changes a setting directly
 * through WifiManager, BluetoothAdapter, AudioManager or ContentResolver, opens a system settings
 * screen, or shows a volume or vibration dialog. The receivers and observers rewrite the matching
 * row when the system reports a change, and onDestroy unregisters them from the same context.
 */
package com.obdevia.quickphone.settings.fragments;

import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.utils.Myapplication;
import com.obdevia.quickphone.settings.utils.stringbuilder;

/**
 * Acts as the click listener for nine of the ten switches and for all ten row layouts, so onClick
 * tells them apart by comparing the view reference with the fields below.
 */
public class Quick_Setting_one_Fragment extends Fragment implements View.OnClickListener {


    /**
     * Status labels, one per setting row; green or red text comes from the textcolor_on and
     * textcolor_off colour resources.
     */
    TextView txtwifi, txtbluetooth, txtairplane, txtgps, txtmobiledata, txtringer, txtvibration,
            txtautoscreen, txtautobrightness, txtautosync;
    /**
     * Switches whose checked state mirrors the system state. Taps on them go through onClick or
     * the Wi-Fi listener, not through a checked-change listener, so calling setChecked from code
     * does not loop back into a setting change.
     */
    SwitchCompat switch_wifi, switch_gps, switch_bluetooth, switch_mobiledata, switch_airplane, switch_ringer,
            switch_vibration, switch_autoscreen, switch_autobrightness, switch_autosync;
    /**
     * Row containers. A tap on a row opens the system settings screen or dialog for that setting,
     * while a tap on the switch tries to change the setting in place.
     */
    LinearLayout linear_wifi, linear_gps, linear_bluetooth, linear_mobiledata, linear_airplane, linear_ringer,
            linear_vibration, linear_autoscreen, linear_autobrightness, linear_autosync;

    /**
     * Default Bluetooth adapter, set in onCreateView. getSettingData allows it to be null, which
     * is the result on devices without Bluetooth.
     */
    BluetoothAdapter bluetoothadapter;
    /**
     * AudioManager shared by getSettingData, onClick, the two dialogs and audiomanager_receiver.
     * It is assigned before the first getSettingData call, and that call depends on it.
     */
    AudioManager audiomanager;

    /**
     * Filter for Wi-Fi state broadcasts. It is kept as a field, but it is read only where it is
     * registered.
     */
    IntentFilter intentfilter;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public Quick_Setting_one_Fragment() {

    }

    /**
     * The receivers are registered on the context returned by Myapplication.getContext(), not on
     * the activity, and onDestroy must unregister them from that same context. Their callbacks run
     * on the main thread after this method returns, and by then every view field below has been
     * assigned.
     */
    @Override
    /**
     * This Code Use for get View,Set Observer,Get Intent Filter
     *
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick__setting_one_, container, false);
        // Wi-Fi enable and disable transitions are delivered to wifireceiver, which re-reads
        // wifiStatus rather than the intent extras.
        intentfilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        Myapplication.getContext().registerReceiver(wifireceiver, intentfilter);

        // Bluetooth adapter state changes go to the bluetooth receiver, which reads the adapter
        // directly.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        Myapplication.getContext().registerReceiver(bluetooth, filter);

        // Ringer mode changes, whether made from this screen or from elsewhere, refresh both the
        // ringer row and the vibration row through audiomanager_receiver.
        IntentFilter AudioIntentFilter = new IntentFilter("android.media.RINGER_MODE_CHANGED");
        Myapplication.getContext().registerReceiver(audiomanager_receiver, AudioIntentFilter);

        // Location provider changes trigger GpsLocationReceiver, which re-checks only the GPS
        // provider.
        IntentFilter GpsLocationFilter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        Myapplication.getContext().registerReceiver(GpsLocationReceiver, GpsLocationFilter);

        // Connectivity changes re-run mobiledata(), so switching between Wi-Fi and another network
        // also updates the mobile data row.
        IntentFilter MobiledataIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        Myapplication.getContext().registerReceiver(MobiledatReciver, MobiledataIntentFilter);

        // Airplane mode broadcasts refresh the airplane row through isAirplaneModeOn.
        IntentFilter AirplaneMode = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        Myapplication.getContext().registerReceiver(AiroplanemodeReceiver, AirplaneMode);

        // The second argument (true) also reports changes to descendant URIs of the auto-rotation
        // setting.
        Myapplication.getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, contentObserver_screen_rotation);
        // The brightness observer is registered on two URIs, the brightness level here and the
        // brightness mode on the next line, so a change to either one rewrites the brightness
        // label.
        Myapplication.getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, contentObserver_screen_brightness);
        Myapplication.getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), true, contentObserver_screen_brightness);
        // Views are found in the same order for each group: labels first, then switches, then row
        // layouts. The IDs must exist in fragment_quick__setting_one_ or the listener calls below
        // will fail on null.
        txtwifi = view.findViewById(R.id.wifistatus);
        txtmobiledata = view.findViewById(R.id.mobiledatastatus);
        txtbluetooth = view.findViewById(R.id.bluetoothstatus);
        txtgps = view.findViewById(R.id.gpsstatus);
        txtairplane = view.findViewById(R.id.airplanemodestatus);
        txtringer = view.findViewById(R.id.ringerstatus);
        txtvibration = view.findViewById(R.id.vibrationstatus);
        txtautoscreen = view.findViewById(R.id.screenrotationstatus);
        txtautobrightness = view.findViewById(R.id.autobrightnessstatus);
        txtautosync = view.findViewById(R.id.autosyncstatus);

        switch_wifi = view.findViewById(R.id.switch_wifi);
        switch_mobiledata = view.findViewById(R.id.switch_mobiledata);
        switch_bluetooth = view.findViewById(R.id.switch_bluetooth);
        switch_gps = view.findViewById(R.id.switch_gps);
        switch_airplane = view.findViewById(R.id.switch_airplane);
        switch_ringer = view.findViewById(R.id.switch_ringer);
        switch_vibration = view.findViewById(R.id.switch_vibration);
        switch_autoscreen = view.findViewById(R.id.switch_screen_rotation);
        switch_autobrightness = view.findViewById(R.id.switch_auto_brightness);
        switch_autosync = view.findViewById(R.id.switch_autosync);

        linear_wifi = view.findViewById(R.id.linear_wifi);
        linear_mobiledata = view.findViewById(R.id.linear_mobiledata);
        linear_bluetooth = view.findViewById(R.id.linear_bluetooth);
        linear_gps = view.findViewById(R.id.linear_gps);
        linear_airplane = view.findViewById(R.id.linear_airplanemode);
        linear_ringer = view.findViewById(R.id.linear_ringer);
        linear_vibration = view.findViewById(R.id.linear_vibration);
        linear_autoscreen = view.findViewById(R.id.linear_autoscreen);
        linear_autobrightness = view.findViewById(R.id.linear_auto_brightness);
        linear_autosync = view.findViewById(R.id.linear_auto_sync);

        // All ten rows route through this fragment's onClick.
        linear_wifi.setOnClickListener(this);
        linear_mobiledata.setOnClickListener(this);
        linear_bluetooth.setOnClickListener(this);
        linear_gps.setOnClickListener(this);
        linear_airplane.setOnClickListener(this);
        linear_ringer.setOnClickListener(this);
        linear_vibration.setOnClickListener(this);
        linear_autoscreen.setOnClickListener(this);
        linear_autobrightness.setOnClickListener(this);
        linear_autosync.setOnClickListener(this);

        // The Wi-Fi switch has its own listener instead of onClick. It decides the direction from
        // the current system state, not from the switch's checked state, and updates the label
        // before the change takes effect; wifireceiver then corrects the label and switch once the
        // system reports the result.
        switch_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If Wi-Fi is on now, the tap turns it off; otherwise it turns it on.
                    if (wifiStatus()) {
                        txtwifi.setText("WiFi turned off.");
                        txtwifi.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                        updateWifi(false);
                    } else {
                        txtwifi.setText("WiFi turned on.");
                        txtwifi.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                        updateWifi(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The remaining nine switches share onClick with the rows, and onClick separates them by
        // reference equality.
        switch_mobiledata.setOnClickListener(this);
        switch_bluetooth.setOnClickListener(this);
        switch_gps.setOnClickListener(this);
        switch_airplane.setOnClickListener(this);
        switch_ringer.setOnClickListener(this);
        switch_vibration.setOnClickListener(this);
        switch_autoscreen.setOnClickListener(this);
        switch_autobrightness.setOnClickListener(this);
        switch_autosync.setOnClickListener(this);

        // Fetched after the views are wired and before getSettingData, which reads this field.
        bluetoothadapter = BluetoothAdapter.getDefaultAdapter();

        // Must be set before getSettingData, which calls getRingerMode on it.
        audiomanager = (AudioManager) Myapplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Fills every row once from the current system state, so the screen is correct before any
        // broadcast arrives.
        getSettingData();
        return view;
    }

    /**
     * This code is use for change wifi status
     *
     * @param action
     */
    public void updateWifi(boolean action) {

        // WifiManager is taken from the application context. The call enables Wi-Fi for true and
        // disables it for false.
        WifiManager wifi = (WifiManager) Myapplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(action);
    }

    /***
     * This code use for get wifi status
     *
     * @return
     */
    public boolean wifiStatus() {
        // Reports false when no WifiManager is available, so a device without Wi-Fi shows the row
        // as off.
        WifiManager wifimanager = (WifiManager) Myapplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifimanager == null)
            return false;
        else
            return wifimanager.isWifiEnabled();
    }

    /***
     * This code Used to get Mobiledata status
     *
     * @return
     */
    private boolean mobiledata() {
        // Returns true only when an active network exists and is not Wi-Fi. For example, when
        // Wi-Fi is active, data becomes true and the method returns false; when a mobile network
        // is active, data is false and the method returns true. No connectivity manager or no
        // active network returns false early.
        boolean data;
        ConnectivityManager cm = (ConnectivityManager) Myapplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            // getActiveNetworkInfo is null when nothing is connected, which is reported as mobile
            // data being off.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return false;
            } else {
                int type = activeNetwork.getType();

                // Only the Wi-Fi type is tested, so any other active network type counts as mobile
                // data after the negation at the return.
                if (type == ConnectivityManager.TYPE_WIFI) {
                    data = true;
                } else {
                    data = false;
                }
            }

        }

        // The flag holds "Wi-Fi is active", so negating it gives the mobile data answer.
        return !data;
    }

    /**
     * Reports whether the GPS provider alone is enabled. Network-based location is not considered,
     * so a device using only network location shows GPS as off.
     */
    private boolean chkGpsEnable() {
        LocationManager manager = (LocationManager) Myapplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return true;
        else
            return false;
    }

    /**
     * This code use for getting contentobserve in which we check to Auto rotaion is enabled or disabled
     */
    private ContentObserver contentObserver_screen_rotation = new ContentObserver(new Handler()) {
        // Runs on the Handler created with the fragment, and re-reads the auto-rotation setting
        // instead of using the change URI.
        @Override
        public void onChange(boolean selfChange) {
            // Uses the same text, colour and switch updates as the rotation block in
            // getSettingData.
            if (checkAutoRoate()) {
                txtautoscreen.setText("Auto screen rotation is turned on.");
                txtautoscreen.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                switch_autoscreen.setChecked(true);
            } else {
                txtautoscreen.setText("Auto screen rotation is turned off.");
                txtautoscreen.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                switch_autoscreen.setChecked(false);
            }
        }
    };

    /**
     * This code use for getting contentobserve in which we check to Brightness is enabled or disabled
     */
    private ContentObserver contentObserver_screen_brightness = new ContentObserver(new Handler()) {
        // Called for both brightness level and brightness mode changes; it rewrites the label and
        // switch from the current values.
        @Override
        public void onChange(boolean selfChange) {

            // Any mode other than automatic, including the 0 that getBrightMode returns on
            // failure, is shown as Manual.
            if (getBrightMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {

                // The brightness level runs from 0 to 255 and is turned into a whole percentage.
                // For example, 128 / 255 * 100 = 50.19, which the int cast truncates to 50. A
                // missing setting reads as 0, which shows as 0 %. Unlike the other rows, the label
                // colour is not changed here.
                txtautobrightness.setText("Mode:Auto,Brightness: " + (int) (Settings.System.getInt(Myapplication.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255.f * 100) + " %");

                switch_autobrightness.setChecked(true);

            } else {
                txtautobrightness.setText("Mode:Manual,Brightness: " + (int) (Settings.System.getInt(Myapplication.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255.f * 100) + " %");
                switch_autobrightness.setChecked(false);
            }
        }
    };


    /**
     * This code use for check autorotation is enabled or disabled
     *
     * @return
     */
    private boolean checkAutoRoate() {
        // Auto-rotation is on only when the setting equals 1; a missing setting defaults to 0 and
        // counts as off.
        return Settings.System.getInt(Myapplication.getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * This code use for get all setting data
     */
    private void getSettingData() {
        // Each block below reads one setting and sets the label text, the label colour and the
        // switch together, so the three views stay consistent. The broadcast receivers and
        // observers repeat the same logic for their rows.
        if (wifiStatus()) {
            txtwifi.setText("WiFi turned on.");
            txtwifi.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
            switch_wifi.setChecked(true);
        } else {
            txtwifi.setText("WiFi turned off.");
            txtwifi.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
            switch_wifi.setChecked(false);
        }

        // Uses mobiledata(), so the row shows connected only when the active network is a
        // non-Wi-Fi network.
        if (mobiledata()) {
            txtmobiledata.setText("mobile data is connected.");
            txtmobiledata.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
            switch_mobiledata.setChecked(true);
        } else {
            txtmobiledata.setText("mobile data is not connected on.");
            txtmobiledata.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
            switch_mobiledata.setChecked(false);
        }

        // A null adapter, meaning no Bluetooth hardware, is displayed the same as Bluetooth being
        // off.
        if (bluetoothadapter != null) {
            if (bluetoothadapter.isEnabled()) {
                txtbluetooth.setText("Bluetooth turned on.");
                txtbluetooth.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                switch_bluetooth.setChecked(true);

            } else {
                txtbluetooth.setText("Bluetooth turned off.");
                txtbluetooth.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                switch_bluetooth.setChecked(false);
            }
        } else {
            txtbluetooth.setText("Bluetooth turned off.");
            txtbluetooth.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
            switch_bluetooth.setChecked(false);
        }
        // Reflects only the GPS provider, as chkGpsEnable checks nothing else.
        if (chkGpsEnable()) {
            txtgps.setText("gps turned on.");
            txtgps.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
            switch_gps.setChecked(true);
        } else {
            txtgps.setText("gps turned off.");
            txtgps.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
            switch_gps.setChecked(false);
        }
        // Airplane state is read through isAirplaneModeOn, which picks the settings table that
        // matches the platform version.
        if (isAirplaneModeOn()) {
            txtairplane.setText("Airplane mode is turned on.");
            txtairplane.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
            switch_airplane.setChecked(true);
        } else {
            txtairplane.setText("Airplane mode is turned off.");
            txtairplane.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
            switch_airplane.setChecked(false);
        }

        // Only normal ringer mode counts as ringer on; vibrate and silent both show it as off.
        if (audiomanager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            txtringer.setText("Ringer mode is turned on.");
            txtringer.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
            switch_ringer.setChecked(true);
        } else {
            txtringer.setText("Ringer mode is turned off.");
            txtringer.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
            switch_ringer.setChecked(false);
        }
        // Vibration is on only in vibrate ringer mode, so at most one of the ringer and vibration
        // switches is checked at a time.
        if (audiomanager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            txtvibration.setText("Vibration is turned on.");
            txtvibration.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
            switch_vibration.setChecked(true);
        } else {
            txtvibration.setText("Vibration is turned off.");
            txtvibration.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
            switch_vibration.setChecked(false);
        }
        if (checkAutoRoate()) {
            txtautoscreen.setText("Auto screen rotation is turned on.");
            txtautoscreen.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
            switch_autoscreen.setChecked(true);
        } else {
            txtautoscreen.setText("Auto screen rotation is turned off.");
            txtautoscreen.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
            switch_autoscreen.setChecked(false);
        }
        // Same percentage calculation as the brightness observer: the 0–255 level is scaled to a
        // truncated percentage.
        if (getBrightMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {

            txtautobrightness.setText("Mode:Auto,Brightness: " + (int) (Settings.System.getInt(Myapplication.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255.f * 100) + " %");
            switch_autobrightness.setChecked(true);
        } else {
            txtautobrightness.setText("Mode:Manual,Brightness: " + (int) (Settings.System.getInt(Myapplication.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255.f * 100) + " %");
            switch_autobrightness.setChecked(false);
        }
        // Reads the global auto-sync flag shared by all accounts.
        if (ContentResolver.getMasterSyncAutomatically()) {
            txtautosync.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
            txtautosync.setText("Auto sync data is turned on.");
            switch_autosync.setChecked(true);
        } else {
            txtautosync.setText("Auto sync data is turned off.");
            txtautosync.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
            switch_autosync.setChecked(false);
        }

    }

    /**
     * The airplane flag is read from Settings.System before API 17 and from Settings.Global from
     * API 17 on. Any non-zero value means on, and a missing value defaults to 0, which means off.
     */
    public boolean isAirplaneModeOn() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.System.getInt(Myapplication.getContext().getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;

        } else {
            return Settings.Global.getInt(Myapplication.getContext().getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }

    }

    /**
     * Returns the brightness mode setting. Reading it without a default throws when the setting is
     * absent; the exception is logged and the method returns 0, which equals
     * SCREEN_BRIGHTNESS_MODE_MANUAL, so the UI then shows Manual.
     */
    protected int getBrightMode() {
        int value = 0;
        try {
            value = Settings.System.getInt(Myapplication.getContext()
                    .getApplicationContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            Log.d("tag", e.toString());
        }
        return value;
    }

    /**
     * This code get onClick Action
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // onClick tests each view reference in turn with independent if statements. Each view
        // matches exactly one branch, so only one action runs per tap. The Bluetooth switch
        // decides the direction from the adapter state, not from the switch, and writes the label
        // before the adapter finishes; the bluetooth receiver later rewrites it with the real
        // state.
        if (view == switch_bluetooth) {
            try {
                if (bluetoothadapter.isEnabled()) {
                    txtbluetooth.setText("Bluetooth turned off.");
                    txtbluetooth.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                    bluetoothadapter.disable();
                } else {
                    txtbluetooth.setText("Bluetooth turned on.");
                    txtbluetooth.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                    bluetoothadapter.enable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Both branches open the data usage screen through mobileDataChange, so the label only
        // predicts the user's choice there. MobiledatReciver or onResume later puts the real state
        // back.
        if (view == switch_mobiledata) {
            try {
                if (mobiledata()) {
                    txtmobiledata.setText("mobile data is not connected.");
                    txtmobiledata.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                    mobileDataChange();
                } else {
                    txtmobiledata.setText("mobile data is connected.");
                    txtmobiledata.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                    mobileDataChange();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Opens the system Settings app's data usage activity by explicit component name, so this
        // only works where that component exists.
        if (view == linear_mobiledata) {

            startActivity(new Intent()
                    .setComponent(new ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings$DataUsageSummaryActivity")));
        }
        // The Wi-Fi row opens the system Wi-Fi settings rather than toggling Wi-Fi, which the
        // switch does instead.
        if (view == linear_wifi) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }

        if (view == linear_bluetooth) {

            startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
        }
        // GPS cannot be toggled here; both the switch and the row open location settings. The
        // switch's own checked state then stays toggled until GpsLocationReceiver or onResume
        // resets it from the real provider state.
        if (view == switch_gps || view == linear_gps) {
            try {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Airplane mode is handled the same way: both the switch and the row open the airplane
        // mode settings screen, and the switch is corrected later by AiroplanemodeReceiver or
        // onResume.
        if (view == switch_airplane || view == linear_airplane) {
            try {
                Intent i = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // From any mode other than normal, the first branch moves straight to normal. From normal,
        // the second branch moves to silent, but on Android M and later it only does so once
        // notification policy (Do Not Disturb) access has been granted. Without that access it
        // opens the access settings screen and leaves the mode and the label unchanged.
        if (view == switch_ringer) {
            try {
                if (audiomanager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                    txtringer.setText("Ringer mode is turned on.");
                    txtringer.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } else if (audiomanager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    // The permission check uses getContext(), the fragment's host, and needs the
                    // fragment to be attached.
                    NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!notificationManager.isNotificationPolicyAccessGranted()) {
                            startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                        } else {
                            txtringer.setText("Ringer mode is turned off.");
                            txtringer.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                            audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        }
                    } else {
                        txtringer.setText("Ringer mode is turned off.");
                        txtringer.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The vibration switch flips between vibrate and normal ringer mode. Leaving vibrate also
        // checks the ringer switch directly, while entering vibrate relies on
        // audiomanager_receiver to uncheck the ringer switch once the ringer mode broadcast
        // arrives.
        if (view == switch_vibration) {
            try {
                if (audiomanager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    txtvibration.setText("Vibration is turned off.");
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    switch_ringer.setChecked(true);
                    txtringer.setText("Ringer mode is turned on.");
                    txtringer.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                    txtvibration.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                } else {
                    txtvibration.setText("Vibration is turned on.");
                    txtvibration.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The volume dialog has six seek bars (system, ring, notification, media, alarm and voice
        // call), all built the same way. Each maximum and starting position comes from the shared
        // audiomanager field, and the listeners write through a local AudioManager from
        // getContext().
        if (view == linear_ringer) {
            Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.dialog_sound);
            final AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // A transparent window background lets the dialog_sound layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            final TextView textStatusSystem, textStatusRinger, textStatusNotif, textStatusMedia, textStatusPhonecall, textStatusAlarm;
            textStatusSystem = dialog.findViewById(R.id.textStatusSystem);
            textStatusRinger = dialog.findViewById(R.id.textStatusRinger);
            textStatusNotif = dialog.findViewById(R.id.textStatusNotif);
            textStatusMedia = dialog.findViewById(R.id.textStatusMedia);
            textStatusPhonecall = dialog.findViewById(R.id.textStatusPhonecall);
            textStatusAlarm = dialog.findViewById(R.id.textStatusAlarm);

            // setMax and setProgress run before the listener is attached, so setting the starting
            // position does not write a volume back or start the system volume UI.
            SeekBar volumeControl = dialog.findViewById(R.id.system_seekbar);
            volumeControl.setMax(audiomanager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
            volumeControl.setProgress(audiomanager.getStreamVolume(AudioManager.STREAM_SYSTEM));

            // Every progress change, whether dragged or set from code, writes the stream volume at
            // once. The flags show the system volume panel, play a sound and vibrate. The label
            // then shows the volume read back from AudioManager, for example "5/7", which can
            // differ from the bar if the system adjusts the value.
            volumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Uses seekBar.getProgress(), which equals the progress argument in this
                    // callback.
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    stringbuilder.seekbarvalue("CustomSeekBarChangeListener", "QuickSettings", "type : " + AudioManager.STREAM_SYSTEM);
                    String value = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                    textStatusSystem.setText(value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // When the drag ends, the ringer mode is forced to normal and then the final
                    // volume is written again. This order takes the device out of silent or
                    // vibrate before the volume is applied; any failure is only printed.
                    try {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Ring stream bar. The handling matches the system bar: a live write on every change,
            // then normal ringer mode and a final write when the drag ends.
            SeekBar volumeControl1 = dialog.findViewById(R.id.ringer_seekbar);
            volumeControl1.setMax(audiomanager.getStreamMaxVolume(AudioManager.STREAM_RING));
            volumeControl1.setProgress(audiomanager.getStreamVolume(AudioManager.STREAM_RING));
            volumeControl1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    stringbuilder.seekbarvalue("CustomSeekBarChangeListener", "QuickSettings", "type : " + AudioManager.STREAM_RING);
                    String value = audioManager.getStreamVolume(AudioManager.STREAM_RING) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                    textStatusRinger.setText(value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Notification stream bar, handled the same way as the ring bar.
            SeekBar volumeControl2 = dialog.findViewById(R.id.notif_seekbar);
            volumeControl2.setMax(audiomanager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
            volumeControl2.setProgress(audiomanager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
            volumeControl2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    stringbuilder.seekbarvalue("CustomSeekBarChangeListener", "QuickSettings", "type : " + AudioManager.STREAM_NOTIFICATION);
                    String value = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

                    textStatusNotif.setText(value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Media (STREAM_MUSIC) bar. Releasing it also forces normal ringer mode, as all six
            // bars do.
            SeekBar volumeControl3 = dialog.findViewById(R.id.media_seekbar);
            volumeControl3.setMax(audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeControl3.setProgress(audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeControl3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    stringbuilder.seekbarvalue("CustomSeekBarChangeListener", "QuickSettings", "type : " + AudioManager.STREAM_MUSIC);
                    String value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    textStatusMedia.setText(value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Alarm stream bar, handled the same way.
            SeekBar volumeControl4 = dialog.findViewById(R.id.alarm_seekbar);
            volumeControl4.setMax(audiomanager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
            volumeControl4.setProgress(audiomanager.getStreamVolume(AudioManager.STREAM_ALARM));
            volumeControl4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    stringbuilder.seekbarvalue("CustomSeekBarChangeListener", "QuickSettings", "type : " + AudioManager.STREAM_ALARM);
                    String value = audioManager.getStreamVolume(AudioManager.STREAM_ALARM) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                    textStatusAlarm.setText(value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Voice call stream bar. Its label is textStatusPhonecall.
            SeekBar volumeControl5 = dialog.findViewById(R.id.phonecall_seekbar);
            volumeControl5.setMax(audiomanager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
            volumeControl5.setProgress(audiomanager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            volumeControl5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    stringbuilder.seekbarvalue("CustomSeekBarChangeListener", "QuickSettings", "type : " + AudioManager.STREAM_VOICE_CALL);
                    String value = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                    textStatusPhonecall.setText(value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The six labels are filled once here in "current/max" form; after this they change
            // only through their seek bar listeners while the dialog is open.
            textStatusSystem.setText(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
            textStatusRinger.setText(audioManager.getStreamVolume(AudioManager.STREAM_RING) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
            textStatusNotif.setText(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
            textStatusMedia.setText(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            textStatusPhonecall.setText(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
            textStatusAlarm.setText(audioManager.getStreamVolume(AudioManager.STREAM_ALARM) + "/" + audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
            dialog.show();
        }
        // The vibration dialog combines three radio groups: ringer vibrate setting, notification
        // vibrate setting and ringer mode. Each is preset from the current AudioManager values
        // before any listener is attached, so presetting does not trigger a change or close the
        // dialog.
        if (view == linear_vibration) {
            final Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.dialog_vibrate);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // getVibrateSetting returns OFF, ON or ONLY_SILENT for each type. Any other value
            // leaves the group with nothing checked.
            int ringer_value = audiomanager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
            int notif_value = audiomanager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION);
            final RadioButton ringer_vibrate_when_possible, ringer_vibrate_when_silent, ringer_vibrate_never;
            ringer_vibrate_when_possible = dialog.findViewById(R.id.ringer_vibrate_when_possible);
            ringer_vibrate_when_silent = dialog.findViewById(R.id.ringer_vibrate_when_silent);
            ringer_vibrate_never = dialog.findViewById(R.id.ringer_vibrate_never);
            final RadioButton notif_vibrate_when_possible, notif_vibrate_when_silent, notif_vibrate_never;
            notif_vibrate_when_possible = dialog.findViewById(R.id.notif_vibrate_when_possible);
            notif_vibrate_when_silent = dialog.findViewById(R.id.notif_vibrate_when_silent);
            notif_vibrate_never = dialog.findViewById(R.id.notif_vibrate_never);

            switch (ringer_value) {
                case AudioManager.VIBRATE_SETTING_OFF:
                    ringer_vibrate_never.setChecked(true);
                    break;
                case AudioManager.VIBRATE_SETTING_ON:
                    ringer_vibrate_when_possible.setChecked(true);
                    break;
                case AudioManager.VIBRATE_SETTING_ONLY_SILENT:
                    ringer_vibrate_when_silent.setChecked(true);

            }

            switch (notif_value) {
                case AudioManager.VIBRATE_SETTING_OFF:
                    notif_vibrate_never.setChecked(true);
                    break;
                case AudioManager.VIBRATE_SETTING_ON:
                    notif_vibrate_when_possible.setChecked(true);
                    break;
                case AudioManager.VIBRATE_SETTING_ONLY_SILENT:
                    notif_vibrate_when_silent.setChecked(true);
                    break;
            }

            // onCheckedChanged fires for both checking and unchecking, so the dialog closes on the
            // first state change of any button in these two groups. The setting is written only
            // when the button becomes checked.
            ringer_vibrate_when_possible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked == true) {
                        try {
                            audiomanager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
                            // After the ringer vibrate setting changes, the ringer mode is
                            // re-derived from the current ring volume through audiomanager_stream.
                            // Notification vibrate buttons do not do this.
                            audiomanager_stream(audiomanager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            });

            ringer_vibrate_when_silent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked == true) {
                        try {
                            audiomanager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ONLY_SILENT);
                            audiomanager_stream(audiomanager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            });

            ringer_vibrate_never.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked == true) {
                        try {
                            audiomanager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
                            audiomanager_stream(audiomanager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            });

            // Notification vibrate choices update only VIBRATE_TYPE_NOTIFICATION and then close
            // the dialog.
            notif_vibrate_when_possible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked == true) {
                        try {
                            audiomanager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            });
            notif_vibrate_when_silent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked == true) {
                        try {
                            audiomanager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ONLY_SILENT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            });

            notif_vibrate_never.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked == true) {
                        try {
                            audiomanager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            });

            // The ringer mode buttons use click listeners instead of checked-change listeners, so
            // only a user tap applies a mode. The preset below does not.
            final RadioButton ring_vibrate, vibrate_only, silent;
            ring_vibrate = dialog.findViewById(R.id.ring_vibrate);
            vibrate_only = dialog.findViewById(R.id.vibrate_only);
            silent = dialog.findViewById(R.id.silent);

            // Preselects the button that matches the current ringer mode; an unknown mode leaves
            // all three unchecked.
            switch (audiomanager.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    silent.setChecked(true);
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    vibrate_only.setChecked(true);
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    ring_vibrate.setChecked(true);
                    break;
            }
            // Choosing ring with vibrate sets normal ringer mode and turns the ringer vibrate
            // setting on, in that order.
            ring_vibrate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        audiomanager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });

            vibrate_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });

            // Silent follows the same rule as the ringer switch: on Android M and later, without
            // notification policy access, it opens the access settings and leaves the mode
            // unchanged. The dialog closes either way.
            silent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                startActivity(intent);
                            } else {
                                audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            }
                        } else {
                            audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // Auto-rotation and auto-brightness cannot be changed here; both their switches and their
        // rows open display settings. Their observers correct the switches when the real setting
        // changes.
        if (view == switch_autoscreen || view == linear_autoscreen) {
            try {
                startActivity(new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (view == switch_autobrightness || view == linear_autobrightness) {
            try {
                startActivity(new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // The auto-sync switch flips the global sync flag based on its current value, and writes
        // the label before the change.
        if (view == switch_autosync) {
            try {
                if (ContentResolver.getMasterSyncAutomatically()) {
                    txtautosync.setText("Auto sync data is turned off.");
                    txtautosync.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                    Autosync(false);
                } else {
                    txtautosync.setText("Auto sync data is turned on.");
                    txtautosync.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                    Autosync(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The auto-sync row opens the system sync settings instead of flipping the flag.
        if (view == linear_autosync) {
            startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
        }
    }

    /**
     * Opens the Settings data usage activity by explicit component. FLAG_ACTIVITY_FORWARD_RESULT
     * passes any result request through to the caller; mobile data is never changed directly by
     * this fragment.
     */
    private void mobileDataChange() {

        Intent intent = new Intent(android.content.Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
    }

    /**
     * Re-reads every setting on return, since changes made on the opened settings screens may
     * arrive while the fragment is not resumed, and switches left toggled by a tap need to be
     * reset to the real state.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSettingData();
    }

    /**
     * Sets the global auto-sync flag to the given value.
     */
    public void Autosync(boolean value) {
        if (value) {
            ContentResolver.setMasterSyncAutomatically(true);
        } else {
            ContentResolver.setMasterSyncAutomatically(false);
        }
    }

    /**
     * Applies the ringer mode that fits the current ring volume.
     *
     * @param audio
     */

    public void audiomanager_stream(AudioManager audio) {
        // Passes the current ring volume to audio_set so the ringer mode matches the new vibrate
        // setting; exceptions are printed, not rethrown.
        try {
            audio_set(audio, audio.getStreamVolume(AudioManager.STREAM_RING));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the ringer mode from the ring volume and the ringer vibrate setting:
     * volume 0 gives vibrate or silent, a higher volume gives normal.
     *
     * @param audio
     */
    public void audio_set(AudioManager audio, int progress) {
        // Picks the ringer mode from the ring volume and the ringer vibrate setting. For example,
        // volume 0 with ONLY_SILENT gives vibrate, volume 0 with OFF gives silent, and volume 3
        // gives normal whatever the setting. A negative progress matches no branch and changes
        // nothing.
        try {
            int value = audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
            if (progress == 0 && (value != AudioManager.VIBRATE_SETTING_OFF)) {
                audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            } else if (progress == 0 && (value == AudioManager.VIBRATE_SETTING_OFF)) {
                NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                        startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                    } else {
                        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                } else {
                    audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                }
            } else if (progress > 0) {
                audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This Code use for wiFi state change
     */

    private BroadcastReceiver wifireceiver = new BroadcastReceiver() {
        // Re-reads Wi-Fi through wifiStatus instead of the intent extras, so intermediate states
        // such as enabling are shown by whatever isWifiEnabled reports at that moment.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wifiStatus()) {
                txtwifi.setText("WiFi turned on.");
                txtwifi.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                switch_wifi.setChecked(true);
            } else {
                txtwifi.setText("WiFi turned off.");
                txtwifi.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                switch_wifi.setChecked(false);
            }
        }
    };
    /**
     * This Code use for Bluetooth state change
     */
    BroadcastReceiver bluetooth = new BroadcastReceiver() {
        // Re-reads the adapter on every Bluetooth state broadcast, including transitional ones, so
        // the row shows on only once isEnabled reports true.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (bluetoothadapter.isEnabled()) {
                txtbluetooth.setText("Bluetooth turned on.");
                txtbluetooth.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                switch_bluetooth.setChecked(true);
            } else {
                txtbluetooth.setText("Bluetooth turned off.");
                txtbluetooth.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                switch_bluetooth.setChecked(false);
            }
        }
    };


    /**
     * This Code use for Audiomanager state change
     */
    BroadcastReceiver audiomanager_receiver = new BroadcastReceiver() {
        // Refreshes both ringer and vibration rows on each ringer mode change, using the same
        // rules as getSettingData: normal means ringer on, vibrate means vibration on, and silent
        // turns both off.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (audiomanager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                txtringer.setText("Ringer mode is turned on.");
                txtringer.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                switch_ringer.setChecked(true);
            } else {
                txtringer.setText("Ringer mode is turned off.");
                txtringer.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                switch_ringer.setChecked(false);
            }

            if (audiomanager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                txtvibration.setText("Vibration is turned on.");
                txtvibration.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                switch_vibration.setChecked(true);
            } else {
                txtvibration.setText("Vibration is turned off.");
                txtvibration.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                switch_vibration.setChecked(false);
            }
        }
    };
    /**
     * This Code use for Gps state change
     */
    BroadcastReceiver GpsLocationReceiver = new BroadcastReceiver() {
        // Triggered by any provider change, but shows only the GPS provider state.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (chkGpsEnable()) {
                txtgps.setText("gps turned on.");
                txtgps.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                switch_gps.setChecked(true);

            } else {
                txtgps.setText("gps turned off.");
                txtgps.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                switch_gps.setChecked(false);
            }
        }
    };

    /**
     * This Code use for Mobile data state change
     */
    BroadcastReceiver MobiledatReciver = new BroadcastReceiver() {
        // Recomputes mobiledata() on each connectivity broadcast, so joining or leaving Wi-Fi also
        // flips this row.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mobiledata()) {
                txtmobiledata.setText("mobile data is connected.");
                txtmobiledata.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                switch_mobiledata.setChecked(true);
            } else {
                txtmobiledata.setText("mobile data is not connected on.");
                txtmobiledata.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                switch_mobiledata.setChecked(false);
            }


        }
    };
    /**
     * This Code use for airplane mode change state change
     */
    BroadcastReceiver AiroplanemodeReceiver = new BroadcastReceiver() {
        // Recomputes the row from the settings table, using the same version split as
        // isAirplaneModeOn.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isAirplaneModeOn()) {
                txtairplane.setText("Airplane mode is turned on.");
                txtairplane.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
                switch_airplane.setChecked(true);
            } else {
                txtairplane.setText("Airplane mode is turned off.");
                txtairplane.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
                switch_airplane.setChecked(false);
            }
        }
    };

    /**
     * Unregisters all six receivers and both observers from the Myapplication context used in
     * onCreateView. Registration happens in onCreateView and removal happens here, so each
     * registration should be matched by exactly one removal.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Myapplication.getContext().unregisterReceiver(wifireceiver);
        Myapplication.getContext().unregisterReceiver(audiomanager_receiver);
        Myapplication.getContext().unregisterReceiver(bluetooth);
        Myapplication.getContext().unregisterReceiver(GpsLocationReceiver);
        Myapplication.getContext().unregisterReceiver(MobiledatReciver);
        Myapplication.getContext().unregisterReceiver(AiroplanemodeReceiver);
        // One unregister call per observer covers the brightness observer, even though it was
        // registered for two URIs.
        Myapplication.getContext().getContentResolver().unregisterContentObserver(contentObserver_screen_rotation);
        Myapplication.getContext().getContentResolver().unregisterContentObserver(contentObserver_screen_brightness);
    }
}
