/*
 * Shows a full-screen splash that settles the user's ad-consent choice, loads one interstitial ad
 * and then moves on to MainActivity or DisclosurActivity1. Control runs from onCreate to fornpa,
 * which sets Ad_Global.npaflag from the consent status or from the dialog in showDialog, and then
 * to afternpa, which builds the request and starts loading. The shared Ad_Show flag marks an ad
 * request still pending and no navigation yet. The 15-second timeout, the retry task and
 * onAdLoaded all check and clear Ad_Show, so one path takes the user on. GoToMainScreen finishes
 * the activity after starting the next screen.
 */
package com.obdevia.quickphone.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.utils.Ad_Global;
import com.obdevia.quickphone.settings.utils.AppPref;
import com.obdevia.quickphone.settings.utils.PunaButtonDialogListener;

import java.lang.ref.WeakReference;

public class Splash_Activity extends Activity {
    Splash_Activity splash_activity;
    private InterstitialAd interstitialAd;
    InterstitialAd interstitial;
    Context context;
    Boolean full_Ad = false;
    /**
     * Delay in milliseconds (3 seconds) that RetryMainScreenTask waits after an ad fails to load.
     */
    private int TIME_OUT = 3000;
    private Boolean isLoaded = true;
    /**
     * True only between afternpa starting a load and the point where the ad is shown or the user
     * is sent on; the delayed tasks navigate only while it is true.
     */
    boolean Ad_Show;
    /**
     * Used before opening the consent dialog to check that the activity still exists and is not
     * finishing.
     */
    private WeakReference<Splash_Activity> splash_activityWeakReference;
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        splash_activity = this;
        context = this;
        splash_activityWeakReference = new WeakReference<>(splash_activity);

        // Fallback after 15000 ms: it leaves the splash only if an ad is still pending, so it does
        // nothing while the consent dialog is open and Ad_Show is false.
        handler.postDelayed(new MainScreenDelayTask(), 15000);
        fornpa();
    }

    public void fornpa() {

        final ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // The callback arrives asynchronously; each outcome except an UNKNOWN status ends in
        // afternpa, and UNKNOWN reaches it through the dialog.
        consentInformation.requestConsentInfoUpdate(Ad_Global.publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                Log.d("consentStatus", consentStatus.toString());
                Log.d("conse",consentInformation.isRequestLocationInEeaOrUnknown()+"");
                // The personalization choice matters only for EEA or unknown locations; elsewhere
                // ads are requested as personalized.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    if(consentInformation.getConsentStatus() == ConsentStatus.PERSONALIZED){
                        Ad_Global.npaflag = false;
                        afternpa();
                    }
                    if(consentInformation.getConsentStatus() == ConsentStatus.NON_PERSONALIZED){
                        Ad_Global.npaflag = true;
                        afternpa();
                    }
                    // Clearing Ad_Show keeps the 15-second fallback from leaving the splash while
                    // the user decides.
                    if(consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN) {
                        Ad_Show = false;
                        try {
                            if (splash_activityWeakReference.get() != null && !splash_activityWeakReference.get().isFinishing()) {
                                showDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }else {
                    Ad_Global.npaflag = false;
                    afternpa();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Ad_Global.setnpa(Splash_Activity.this);
                afternpa();
            }
        });

    }
    public void afternpa(){

        AdRequest request;
        // With npaflag set, the "npa" extra "1" is passed to AdMobAdapter to ask for
        // non-personalized ads.
        if(Ad_Global.npaflag) {
            Log.d("NPA",""+Ad_Global.npaflag);
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }else {
            Log.d("NPA",""+Ad_Global.npaflag);
            request = new AdRequest.Builder()
                    .build();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Ad_Global.AD_Full);
        // Set before loadAd so the listener and the timeout tasks treat the ad as pending.
        Ad_Show = true;
        interstitialAd.setAdListener(new AdStatusListener());
        interstitialAd.loadAd(request);
    }
    private void GoToMainScreen() {

        Ad_Show = false;
        // The next screen depends on whether the terms were accepted; finish() keeps the splash
        // out of the back stack.
        if (AppPref.IsTermsAccept(Splash_Activity.this)) {
            Intent intent = new Intent(Splash_Activity.this, MainActivity.class);
            startActivity(intent);

        } else {
            Intent intent = new Intent(Splash_Activity.this, DisclosurActivity1.class);
            startActivity(intent);
        }
        finish();
    }

    private void showDialog(){
        Ad_Global.showPersonalizeDialog(true,this,getString(R.string.app_name),getString(R.string.app_description1),getString(R.string.app_description2),getString(R.string.app_description3), new PunaButtonDialogListener() {
            @Override
            public void onCancel() {
                // Cancelling the dialog closes the splash without loading an ad or opening another
                // screen.
                finish();
            }
            @Override
            public void onOk(boolean isOk) {
                // The choice is stored in ConsentInformation first, so setnpa can set npaflag from
                // it before afternpa builds the request.
                if(isOk){
                    ConsentInformation.getInstance(Splash_Activity.this)
                            .setConsentStatus(ConsentStatus.PERSONALIZED);
                }else{
                    ConsentInformation.getInstance(Splash_Activity.this)
                            .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                }
                Ad_Global.setnpa(Splash_Activity.this);
                afternpa();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending fallback and retry tasks so they cannot start an activity after this
        // one is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    class MainScreenDelayTask implements Runnable {
        public void run() {
            if(Ad_Show)
                GoToMainScreen();
        }
    }

    class AdStatusListener extends AdListener {
        @Override
        public void onAdLoaded() {
            if (interstitialAd.isLoaded()) {
                if(Ad_Show) {
                    // Clearing the flag before show() turns the 15-second fallback into a no-op;
                    // navigation then waits for onAdClosed.
                    Ad_Show = false;
                    interstitialAd.show();
                }
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // A failed load waits TIME_OUT (3 s) and then navigates only if nothing else has
            // already done so.
            handler.postDelayed(new RetryMainScreenTask(), TIME_OUT);
        }

        @Override
        public void onAdClosed() {
            // Closing the shown ad is what takes the user on after a successful load.
            GoToMainScreen();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        class RetryMainScreenTask implements Runnable {
            public void run() {
                if(Ad_Show)
                    GoToMainScreen();
            }
        }
    }
}
