/*
 * Shows a disclosure screen whose two text links open the privacy policy and terms pages with a
 * view intent, and whose accept button records acceptance before moving on to the main screen. The
 * two address fields are public and static, so the tests and other screens read the same values.
 */
package com.obdevia.quickphone.settings.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obdevia.quickphone.settings.R;
import com.obdevia.quickphone.settings.utils.AppPref;

public class DisclosurActivity1 extends AppCompatActivity {
    public static String strPrivacyUri = "https://www.example.com/quickphonesettings/privacy-policy";
    public static String strTermsUri = "https://www.example.com/quickphonesettings/terms-of-service";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosure);

        findViewById(R.id.txt_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strPrivacyUri)));
            }
        });
        findViewById(R.id.txt_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strTermsUri)));
            }
        });
        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the next screen starts, and AppPref commits it
                // synchronously, so the stored value is already true when that screen runs.
                AppPref.setTermsAccept(DisclosurActivity1.this, true);
                startActivity(new Intent(DisclosurActivity1.this, MainActivity.class));
                // finish() removes this screen so Back from the main screen does not return here.
                finish();
            }
        });
    }
}
