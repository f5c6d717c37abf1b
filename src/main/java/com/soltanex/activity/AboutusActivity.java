/*
 * Shows the version in a text view and offers one button that closes the screen with RESULT_OK for
 * the calling activity to act on.
 */
package com.soltanex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.frenchbible.R;

/** The app's name and version; Ad Free returns RESULT_OK so the home screen starts the purchase. */
public class AboutusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
        setTitle(R.string.aboutus_title);
        // getPackageInfo declares a checked exception; if it fails, the version view keeps its
        // layout text.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.aboutus_version)).setText(getString(R.string.aboutus_version, version));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.aboutus_adfree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a caller that started this screen for a result receives it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
