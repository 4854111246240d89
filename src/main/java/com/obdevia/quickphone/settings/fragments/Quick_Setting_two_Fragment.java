/*
 * Shows a page of device facts: hotspot state, screen timeout, language, live date and time,
 * screen resolution, device model and battery charge and temperature. Each row opens the matching
 * system settings screen when tapped. getSettingdata fills the static values when the view is
 * created and again on every resume. Two receivers registered on the application context keep the
 * battery and hotspot rows current, and a once-per-second CountDownTimer redraws the clock.
 * onDestroy unregisters both receivers and stops the timer.
 */
package com.obdevia.quickphone.settings.fragments;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.utils.Myapplication;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Quick_Setting_two_Fragment extends Fragment implements View.OnClickListener {
LinearLayout linear__hotspot,linear__time,linear__language,linear__date,linear__background,linear__deviceinfo,linear__batteryinfo;
TextView txthotspot,txttime,txtlanguage,txtdate,txtbackground,txtdeviceinfo,txtbatteryinfo;
IntentFilter intentfilter;
    int batteryLevel;
    float batteryTemp;
    /**
     * Label placed in front of the temperature in the battery row.
     */
    String currentBatterytemp = "Temp :";
    /**
     * Only one timer is kept; getSettingdata cancels the old one before starting a new one.
     */
    CountDownTimer timer;

    public Quick_Setting_two_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_quick__setting_two_, container, false);
        intentfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered on the application context, so onDestroy must unregister from that same
        // context.
        Myapplication.getContext().registerReceiver(broadcastreceiver,intentfilter );
        IntentFilter filter = new IntentFilter();
        // Hotspot state changes are matched by this raw action string; hotspotReceiver ignores the
        // intent's extras.
        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        Myapplication.getContext().registerReceiver(hotspotReceiver, filter);
        txthotspot=view.findViewById(R.id.hotspotstatus);
        txttime=view.findViewById(R.id.txtscreentime);
        txtlanguage=view.findViewById(R.id.txtlanguage);
        txtdate=view.findViewById(R.id.txtdate);
        txtbackground=view.findViewById(R.id.txtbackground);
        txtdeviceinfo=view.findViewById(R.id.txtdevice_info);
        txtbatteryinfo=view.findViewById(R.id.txtbattery_info);
        linear__hotspot=view.findViewById(R.id.linear_hotspot);
        linear__time=view.findViewById(R.id.linear_screen);
        linear__language=view.findViewById(R.id.linear_language);
        linear__date=view.findViewById(R.id.linear_date);
        linear__background=view.findViewById(R.id.linear_background);
        linear__deviceinfo=view.findViewById(R.id.linear_device);
        linear__batteryinfo=view.findViewById(R.id.linear_battery);
        linear__hotspot.setOnClickListener(this);
        linear__time.setOnClickListener(this);
        linear__language.setOnClickListener(this);
        linear__date.setOnClickListener(this);
        linear__background.setOnClickListener(this);
        linear__deviceinfo.setOnClickListener(this);
        linear__batteryinfo.setOnClickListener(this);
        // First fill of the static rows; onResume repeats it when the user returns from a settings
        // screen.
        getSettingdata();
        return view;
    }

    private BroadcastReceiver broadcastreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_LEVEL is shown as is with "%" appended, and defaults to 0 when the extra is
            // absent.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // The extra is in tenths of a degree Celsius, so 315 becomes 31.5.
            batteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)/10.0f ;
            // The Fahrenheit value is cut to an integer: 31.5 °C gives 9/5 × 31.5 + 32 = 88.7,
            // shown as 88°F.
            txtbatteryinfo.setText("Charge Rate:"+level+"% "+currentBatterytemp+" "+batteryTemp+" °C | "+(int)(((9.0/5.0) * batteryTemp) + 32)+"°F");
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        getSettingdata();

    }
    private void getSettingdata(){
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float refreshRate = display.getRefreshRate();
        txtbackground.setText(displayMetrics.widthPixels+" * "+ displayMetrics.heightPixels+" ("+String.valueOf(displayMetrics.densityDpi)+" dpi)");
        String res=Myapplication.getContext().getResources().getConfiguration().locale.getCountry();
        txtlanguage.setText(Locale.getDefault().getDisplayLanguage()+"("+res+")");

        // Falls back to 30000 ms when the setting cannot be read.
        int timeout= Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        Log.i("time....", "getSettingdata: "+timeout);

        // Each conversion truncates, and the branch below picks the largest unit that is at least
        // 1. For example, 3600000 gives "1 hour", 120000 gives "2 minute", 90000 gives "1 minute"
        // and 15000 gives "15 seconds".
        long hours = TimeUnit.MILLISECONDS.toHours(timeout);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeout);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeout);
        if(timeout>=3600000){
            txttime.setText(hours+" hour");
        }else if(timeout>=60000){
            txttime.setText(minutes+" minute");
        }else {
            txttime.setText(seconds+" seconds");
        }

        // The text and the colour both follow the current access-point state.
        if (isApOn(getActivity())) {
            txthotspot.setText("Mobile Hotspot is turned on.");
            txthotspot.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_on));
        }else{
            txthotspot.setText("Mobile Hotspot is turned off.");
            txthotspot.setTextColor(Myapplication.getContext().getResources().getColor(R.color.textcolor_off));
        }
        txtdeviceinfo.setText(Build.MANUFACTURER+", "+android.os.Build.MODEL+", "+android.os.Build.VERSION.RELEASE);
        // Without the cancel, each onResume would add another ticker writing to txtdate.
        if (timer != null) timer.cancel();
        // Runs for 1000000000 ms (about 11.6 days) and ticks every 1000 ms; onFinish is empty, so
        // the clock stops updating after that.
        timer = new CountDownTimer(1000000000, 1000) {

            public void onTick(long millisUntilFinished) {

                SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MM/dd/yyyy");
                String currentDateandTime = sdf.format(new Date());

                TimeZone tz = TimeZone.getDefault();

                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                int second=cal.get(Calendar.SECOND);



                // The hour is unpadded and the minutes and seconds are two digits, as in 9:05:07.
                // The zone uses its short name without daylight time.
                txtdate.setText(currentDateandTime + " " + hour + ":" + String.format("%02d:%02d", minute, second)+"\n(" + tz.getDisplayName(false, TimeZone.SHORT) + ")");
            }

            public void onFinish() {
            }
        }.start();
    }

//hotspot ap on off
    private static boolean isApOn(final Context context) {
        WifiManager wifimanager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        try {
            // Calls the hidden isWifiApEnabled method through reflection; any Throwable, including
            // a missing method, makes the result false.
            final Method method = wifimanager.getClass().getDeclaredMethod(
                    "isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifimanager);
        } catch (final Throwable ignored) {
        }
        return false;
    }
    //hotspot ap on off
    private final BroadcastReceiver hotspotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the state again on each broadcast, through the fragment's activity and
            // context.
            if (isApOn(getActivity())) {
                txthotspot.setText("Mobile Hotspot is turned on.");
                txthotspot.setTextColor(getContext().getResources().getColor(R.color.textcolor_on));
            }else{
                txthotspot.setText("Mobile Hotspot is turned off.");
                txthotspot.setTextColor(getContext().getResources().getColor(R.color.textcolor_off));
            }
        }
    };





    @Override
    public void onClick(View view) {
        // The checks are separate ifs comparing view identity; a tap matches only one row.
        if(view==linear__hotspot){
            Intent intent = new Intent();
            // Opens the tethering screen by an explicit component in the com.android.settings
            // package.
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.TetherSettings"));
            startActivity(intent);

        }if(view==linear__time){
            Intent i = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
            startActivity(i);
        }if(view==linear__language){
            Intent i = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            startActivity(i);
        }if(view==linear__date) {
            Intent i = new Intent(Settings.ACTION_DATE_SETTINGS);
            startActivity(i);
        }if(view==linear__background) {
            Intent i = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
            startActivity(i);
        }if(view==linear__deviceinfo) {
            Intent i = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
            startActivity(i);
        }if(view==linear__batteryinfo) {
            Intent i = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            startActivity(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered from the application context they were registered on,
        // and cancelling the timer stops the clock ticks.
        Myapplication.getContext().unregisterReceiver(hotspotReceiver);
        Myapplication.getContext().unregisterReceiver(broadcastreceiver);
        timer.cancel();
    }
}
