/*
 * Offers the reading colour scheme as a radio group, preselected from
 * MiddlewareInterface.Font_color. The first change saves the style name to the default
 * SharedPreferences, has fontstylecheck apply it, and closes the screen.
 */
package com.soltanex.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * The reading colours: saves "fontstyle" (lightfont, darkfont, defaultfont) as fontstylecheck reads
 * it, applies it to MiddlewareInterface.Font_color and returns result 1 so the home screen rebuilds.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        setTitle(R.string.settings_title);
        RadioGroup group = findViewById(R.id.fontstyle_group);
        // Font_color 0 light, 1 dark, anything else the default page, as the other screens read it
        group.check(MiddlewareInterface.Font_color == 0 ? R.id.lightfont : MiddlewareInterface.Font_color == 1 ? R.id.darkfont : R.id.defaultfont);
        // The listener is attached after group.check, so the preselection neither saves nor closes
        // the screen; only a real change does.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the light and dark buttons maps to defaultfont.
                String style = checkedId == R.id.lightfont ? "lightfont" : checkedId == R.id.darkfont ? "darkfont" : "defaultfont";
                // commit writes synchronously, so the value is stored before the screen finishes.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("fontstyle", style).commit();
                // Must run after the save, because fontstylecheck works from the stored style.
                MiddlewareInterface.GetInstance().fontstylecheck(getApplicationContext());
                // The caller checks result 1 to rebuild its views; it is set on every change,
                // because the screen closes after one choice.
                setResult(1);
                finish();
            }
        });
    }
}
