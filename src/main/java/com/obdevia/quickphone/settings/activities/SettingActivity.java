/*
 * Displays the ad personalisation choice stored by the consent library and lets the user change it
 * through the dialog in Ad_Global. A Yes or No answer writes the new consent status, refreshes the
 * global npaflag from it, and redraws the label. Cancelling changes nothing. The label is always
 * read back from the stored status rather than kept in a field.
 */
package com.obdevia.quickphone.settings.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.utils.Ad_Global;
import com.obdevia.quickphone.settings.utils.PunaButtonDialogListener;

public class SettingActivity extends AppCompatActivity {
    TextView txt_ads_choice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        txt_ads_choice = findViewById(R.id.txt_ads_choice);
        showChoice();

        findViewById(R.id.btn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSplash is false, so besides its Cancel button the dialog can also be dismissed
                // with Back.
                Ad_Global.showPersonalizeDialog(false, SettingActivity.this, getString(R.string.app_name), getString(R.string.app_description1), getString(R.string.app_description2), getString(R.string.app_description3), new PunaButtonDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk(boolean isOk) {
                        ConsentInformation.getInstance(SettingActivity.this)
                                .setConsentStatus(isOk ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
                        // setnpa reads the status back from ConsentInformation, so it must run
                        // after setConsentStatus or it would pick up the previous choice.
                        Ad_Global.setnpa(SettingActivity.this);
                        showChoice();
                    }
                });
            }
        });
    }

    private void showChoice() {
        // Only NON_PERSONALIZED gives the less relevant text; PERSONALIZED and any other status,
        // including one never set, fall through to the personalised text.
        if (ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            txt_ads_choice.setText("Less relevant ads (not personalised)");
        } else {
            txt_ads_choice.setText("Relevant ads (personalised)");
        }
    }
}
