/*
 * Runs the app's main screen: a toolbar, a two-button switch between the two quick-settings
 * fragments, a navigation drawer list and a banner ad, with fragments swapped into content_frame.
 * Drawer taps that change fragments are queued in SmoothActionBarDrawerToggle and run once the
 * drawer settles idle after closing. Other drawer items start share, browser, rating or settings
 * screens directly. The tab buttons, drawer items and back handling share fragmentCAll, the
 * fragment most recently created. They also share the support fragment manager's back stack, whose
 * depth decides whether Back pops a fragment or finishes the activity.
 */
package com.obdevia.quickphone.settings.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.fragments.Quick_Setting_one_Fragment;
import com.obdevia.quickphone.settings.fragments.Quick_Setting_two_Fragment;
import com.obdevia.quickphone.settings.fragments.System_info_Fragment;
import com.obdevia.quickphone.settings.utils.Ad_Global;
import com.obdevia.quickphone.settings.utils.DrawerListAdapter;
import com.rocky.cardview.CardView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    FrameLayout content_frame;
    Context context;
    Button btnquicksetting_one, btnquicksetting_two;
    DrawerLayout drawer;

    /**
     * Drawer listener that also holds at most one pending fragment swap, run when the drawer next
     * reaches the idle state; see runWhenIdle.
     */
    SmoothActionBarDrawerToggle toggle;

    NavigationView navigationView;
    Toolbar toolbar;
    public ListView lv_drawer;
    public DrawerListAdapter drawerListAdapter;
    /**
     * Passed to DrawerListAdapter along with the labels and icons, but never filled here, so it
     * stays empty.
     */
    ArrayList<String> navigation_count;
    ArrayList<String> navigation_items;
    public ArrayList<Integer> drawer_icons;

    /**
     * Most recently created content fragment. onBackPressed reads it to choose which tab to
     * highlight, and popping the back stack does not update it.
     */
    public Fragment fragmentCAll;
    TextView txttoolbar;
    CardView cardquicksetting_one;
    CardView cardquicksetting_two;
    LinearLayout layout_btn;
    String playStoreUrl;
    /**
     * Title text for the rating dialog built in showDialog.
     */
    String title = "If you enjoy using Quick Phone Settings Assistant, would you mind taking a moment to rate it? It won’t take more than a minute.";
    /**
     * One-slot holder for the transaction built inside the drawer's deferred runnables; each run
     * overwrites the slot before committing.
     */
    final FragmentTransaction[] fragmentTransaction = new FragmentTransaction[1];

    /**
     * Banner created in loadBannerAd and added to the adView container at runtime.
     */
    private AdView admob_banner_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = MainActivity.this;
        // Ad loading starts before the rest of the layout is wired, and the ad container stays
        // hidden until an ad arrives.
        loadBannerAd();
        // Store listing for this package, passed to the rating dialog as its Play Store target.
        playStoreUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        layout_btn = findViewById(R.id.layout_btn);
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.toolbarText);

        toolbar.setNavigationIcon(R.drawable.menu);
        // An empty title hides the default toolbar title; the app name is shown through txttoolbar
        // instead.
        toolbar.setTitle("");
        txttoolbar.setText(context.getResources().getString(R.string.app_name));
        layout_btn.setVisibility(View.VISIBLE);
        drawer = findViewById(R.id.drawer_layout);
        // Both content-description arguments use the same string resource. Registering the toggle
        // as a drawer listener is what feeds onDrawerStateChanged; without it, queued runnables
        // would never run.
        toggle = new SmoothActionBarDrawerToggle(this, drawer, toolbar, R.string.loading_content, R.string.loading_content);
        drawer.addDrawerListener(toggle);
        btnquicksetting_two = findViewById(R.id.btnquicksetting_two);
        btnquicksetting_one = findViewById(R.id.btnquicksetting_one);

        cardquicksetting_one = findViewById(R.id.cardquicksetting_one);
        cardquicksetting_two = findViewById(R.id.cardquicksetting_two);


        // Selecting tab two marks it active with white text on a primary-colored card and gives
        // tab one the reverse colors.
        btnquicksetting_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnquicksetting_one.setTextColor(context.getResources().getColor(R.color.black));
                btnquicksetting_two.setTextColor(context.getResources().getColor(R.color.white));

                cardquicksetting_two.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                cardquicksetting_one.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                fragmentCAll = new Quick_Setting_two_Fragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The pop is queued before this transaction's commit, so the old top entry is
                // removed first and the stack ends with just this tab-two entry. A single Back
                // then pops it instead of closing the activity.
                getSupportFragmentManager().popBackStack();
                fragmentTransaction.addToBackStack(String.valueOf(fragmentCAll.getClass()));
                fragmentTransaction.replace(R.id.content_frame, fragmentCAll);

                fragmentTransaction.commit();
            }
        });


        // Tab one mirrors tab two's colors.
        btnquicksetting_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnquicksetting_one.setTextColor(context.getResources().getColor(R.color.white));
                btnquicksetting_two.setTextColor(context.getResources().getColor(R.color.black));

                cardquicksetting_two.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                cardquicksetting_one.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                fragmentCAll = new Quick_Setting_one_Fragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Here the top entry is popped and the replace is not added to the back stack, so
                // the stack is left without that entry and Back can finish the activity.
                getSupportFragmentManager().popBackStack();
                fragmentTransaction.replace(R.id.content_frame, fragmentCAll);

                fragmentTransaction.commit();
            }
        });


        // drawer list table
        lv_drawer = findViewById(R.id.lv_drawer);

        // Labels and icon resources are matched by index, and the click switch below relies on
        // these positions, so inserting an entry shifts every case after it.
        navigation_items = new ArrayList<String>();
        navigation_count = new ArrayList<>();

        navigation_items.add("Quick settings(1)");
        navigation_items.add("Quick settings(2)");
        navigation_items.add("System info");
        navigation_items.add("Rate us");
        navigation_items.add("Share");
        navigation_items.add("Privacy Policy");
        navigation_items.add("Terms of Service");

        drawer_icons = new ArrayList<Integer>();
        drawer_icons.add(R.drawable.settings_one);
        drawer_icons.add(R.drawable.settingstwo);
        drawer_icons.add(R.drawable.system_info);
        drawer_icons.add(R.drawable.like);
        drawer_icons.add(R.drawable.share);
        drawer_icons.add(R.drawable.privacy_policy);
        drawer_icons.add(R.drawable.terms_of_service);

        // The consent SDK reports whether the user is in the EEA or the location is unknown. Only
        // in that case is an eighth Settings item appended, so case 7 below is reachable only
        // then.
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
            navigation_items.add("Settings");

            drawer_icons.add(R.drawable.settings);
        }


        // Labels, icons and the empty count list are handed to the adapter together, after every
        // conditional item has been added.
        drawerListAdapter = new DrawerListAdapter(this, navigation_items, drawer_icons, navigation_count);
        lv_drawer.setAdapter(drawerListAdapter);
        drawerListAdapter.notifyDataSetChanged();

        lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row's position in navigation_items.
                switch (i) {

                    case 0:

                        // Fragment changes wait in the toggle until the drawer, closed at the end
                        // of this handler, reaches the idle state. This keeps the transaction from
                        // running during the closing slide.
                        toggle.runWhenIdle(new Runnable() {
                            @Override
                            public void run() {
                                layout_btn.setVisibility(View.VISIBLE);
                                btnquicksetting_one.setTextColor(context.getResources().getColor(R.color.white));
                                btnquicksetting_two.setTextColor(context.getResources().getColor(R.color.black));

                                cardquicksetting_two.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                                cardquicksetting_one.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                                fragmentCAll = new Quick_Setting_one_Fragment();
                                // As with tab one, the pop is queued before the commit, so this
                                // swap adds no back-stack entry and removes the current top one.
                                fragmentTransaction[0] = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction[0].replace(R.id.content_frame, fragmentCAll);
                                getSupportFragmentManager().popBackStack();
                                fragmentTransaction[0].commit();
                                txttoolbar.setText("Quick Settings");
                            }
                        });
                        break;
                    case 1:

                        toggle.runWhenIdle(new Runnable() {
                            @Override
                            public void run() {
                                layout_btn.setVisibility(View.VISIBLE);
                                btnquicksetting_one.setTextColor(context.getResources().getColor(R.color.black));
                                btnquicksetting_two.setTextColor(context.getResources().getColor(R.color.white));

                                cardquicksetting_two.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                                cardquicksetting_one.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                                // Unlike the tab button, no pop comes first here, so entries
                                // accumulate. Opening item 1 twice leaves two entries, and Back
                                // pops them one per press before a later press finishes the
                                // activity.
                                fragmentCAll = new Quick_Setting_two_Fragment();
                                fragmentTransaction[0] = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction[0].replace(R.id.content_frame, fragmentCAll);
                                fragmentTransaction[0].addToBackStack(String.valueOf(fragmentCAll.getClass()));

                                fragmentTransaction[0].commit();
                                txttoolbar.setText("Quick Settings");
                            }
                        });

                        break;
                    case 2:
                        toggle.runWhenIdle(new Runnable() {
                            @Override
                            public void run() {
                                // The tab buttons are hidden while System info is shown;
                                // onBackPressed shows them again.
                                layout_btn.setVisibility(View.GONE);
                                fragmentCAll = new System_info_Fragment();
                                fragmentTransaction[0] = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction[0].replace(R.id.content_frame, fragmentCAll);
                                fragmentTransaction[0].addToBackStack(String.valueOf(fragmentCAll.getClass()));
                                fragmentTransaction[0].commit();
                                txttoolbar.setText("System Info");
                            }
                        });

                        break;
                    case 3:
                        // Runs immediately, not through runWhenIdle, so the dialog opens while the
                        // drawer is still closing.
                        showDialog();

                        break;
                    case 4:
                        try {
                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setType("text/plain");
                            // Plain-text body listing the app's features, followed by this
                            // package's store link.
                            String shareBodyText = "Quick Phone Settings AssistantApp will help to change phone settings easily & save your time.(All settings at one place).\n" +
                                    "- WiFi On/Off\n" +
                                    "- Mobile Data \n" +
                                    "- Bluetooth On/Off\n" +
                                    "- GPS (Location)\n" +
                                    "- Airplane Mode On/Off\n" +
                                    "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                            share.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                            // The chooser lets the user pick the target app. Request code 9 is
                            // also used by EmailUs, and any exception is only logged under an
                            // empty tag.
                            startActivityForResult(Intent.createChooser(share, "Share via"), 9);
                        } catch (Exception e) {
                            Log.d("", e.toString());
                        }
                        break;
                    case 5:
                        // Privacy and terms URLs come from static fields of DisclosurActivity1.
                        uriparse(DisclosurActivity1.strPrivacyUri);

                        break;

                    case 6:
                        uriparse(DisclosurActivity1.strTermsUri);

                        break;
                    case 7:
                        // Reachable only when the EEA branch above appended the eighth item.
                        startActivity(new Intent(MainActivity.this, SettingActivity.class));
                        break;


                }
                // Runs after every case. The close it starts is what later drives the toggle to
                // STATE_IDLE and fires any queued runnable.
                drawer.closeDrawer(Gravity.START);
            }
        });


        content_frame = findViewById(R.id.content_frame);
        // The initial content is tab one, committed without a back-stack entry. The pop before it
        // removes the top entry only if the manager already holds one.
        fragmentCAll = new Quick_Setting_one_Fragment();
        FragmentTransaction tsx = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().popBackStack();
        tsx.replace(R.id.content_frame, fragmentCAll);
        tsx.commit();
    }

    /**
     * Opens url in whatever app handles ACTION_VIEW for it. NO_HISTORY keeps that activity out of
     * the history stack once the user leaves it, and MULTIPLE_TASK with NEW_DOCUMENT asks for it
     * in a separate task. If no app can handle the URL, a fixed developer page is opened instead.
     */
    public void uriparse(String url) {
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        }
    }

    /**
     * Builds the rating dialog on every call but shows it only while the shownever preference is
     * false. Once feedback has been submitted, a toast replaces the dialog.
     */
    private void showDialog()
    {
        // The same preferences file is read for the flag here and written by the form listener, so
        // the flag persists across launches.
        SharedPreferences shared = getApplicationContext().getSharedPreferences("com.obdevia.quickphone.settings", MODE_PRIVATE);
        RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .session(1)
                .threshold(4)
                .title(title)
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.black)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.colorPrimary)
                .negativeButtonTextColor(R.color.colorPrimary)
                .feedbackTextColor(R.color.colorPrimary)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.colorAccent)
                .playstoreUrl(playStoreUrl)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        EmailUs(feedback);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putBoolean("shownever", true);
                        editor.commit();
                    }
                }).build();

        if (shared.getBoolean("shownever", false) == true)
        {
            Toast.makeText(context, "Already Submitted", Toast.LENGTH_SHORT).show();
        } else {
            ratingDialog.show();
        }
    }
    /**
     * Opens a mailto compose view whose body is the feedback followed by device data. For example,
     * feedback "Crashes" yields "Crashes", a blank line, then Device Manufacturer, Device Model
     * and Android Version lines taken from Build. Failures, including no mail app, are only
     * logged.
     */
    public void EmailUs(String feedback) {

        try {
            String deviceModel = Build.MODEL;
            String deviceManufacturer = Build.MANUFACTURER;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "feedback@example.com"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Your Suggestion - " + "Quick Phone Settings Assistant" + "(" + getPackageName() + ")");
            intent.putExtra(Intent.EXTRA_TEXT, feedback + "\n\nDevice Manufacturer : " + deviceManufacturer + "\n" + "Device Model : " + deviceModel + "\nAndroid Version : " + Build.VERSION.RELEASE);
            startActivityForResult(intent, 9);
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // With no back-stack entries the activity closes. Otherwise one entry is popped and the
        // toolbar text returns to the app name.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
            txttoolbar.setText(context.getResources().getString(R.string.app_name));
        }
        // fragmentCAll still names the last fragment created, not the one visible after the pop,
        // so the checks below follow the last navigation.
        Log.i("onBackPressed", "onBackPressed: " + fragmentCAll);
        // After leaving tab two, tab one is marked active again.
        if (fragmentCAll instanceof Quick_Setting_two_Fragment) {
            btnquicksetting_one.setTextColor(context.getResources().getColor(R.color.white));
            btnquicksetting_two.setTextColor(context.getResources().getColor(R.color.black));

            cardquicksetting_two.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            cardquicksetting_one.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // After leaving System info, the hidden tab buttons are shown again and tab one is marked
        // active.
        if (fragmentCAll instanceof System_info_Fragment) {
            layout_btn.setVisibility(View.VISIBLE);
            btnquicksetting_one.setTextColor(context.getResources().getColor(R.color.white));
            btnquicksetting_two.setTextColor(context.getResources().getColor(R.color.black));

            cardquicksetting_two.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            cardquicksetting_one.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

        }
    }

    /**
     * Creates a smart-size banner in code and inserts it into the adView container. The listener
     * shows the container when an ad loads or opens and hides it when loading fails.
     */
    private void loadBannerAd() {


        final RelativeLayout layout = findViewById(R.id.adView);

        layout.setVisibility(View.GONE);
        admob_banner_view = new AdView(this);
        admob_banner_view.setAdUnitId(Ad_Global.AD_Banner);
        admob_banner_view.setAdSize(AdSize.SMART_BANNER);
        AdRequest request;


        // Ad_Global.npaflag selects the request. When the flag is set, the AdMob adapter receives
        // the npa=1 extra, which asks for non-personalized ads.
        if (Ad_Global.npaflag) {
            Log.d("NPA", "" + Ad_Global.npaflag);
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            Log.d("NPA", "" + Ad_Global.npaflag);

            request = new AdRequest.Builder()
                    .build();
        }


        layout.addView(admob_banner_view);

        admob_banner_view.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                // An opened ad also makes the container visible.
                layout.setVisibility(View.VISIBLE);
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        admob_banner_view.loadAd(request);
    }
    /**
     * ActionBarDrawerToggle that can defer one Runnable until the drawer stops moving.
     */
    private class SmoothActionBarDrawerToggle extends ActionBarDrawerToggle {
        private Runnable runnable;

        public SmoothActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // Rebuilds the options menu after each open and each close.
            invalidateOptionsMenu();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            invalidateOptionsMenu();
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
            // The runnable is cleared after it runs, so it fires once. STATE_IDLE follows both
            // opening and closing, so the first idle state after runWhenIdle is the one that runs
            // it.
            if (runnable != null && newState == DrawerLayout.STATE_IDLE) {
                runnable.run();
                runnable = null;
            }
        }

        /**
         * Only one runnable is held. A second call before the drawer goes idle replaces the first,
         * which then never runs.
         */
        public void runWhenIdle(Runnable runnable) {
            this.runnable = runnable;
        }
    }
}
