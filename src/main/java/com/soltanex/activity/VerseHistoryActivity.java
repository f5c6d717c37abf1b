/*
 * Shows the stored verse of the day and its bold reference as HTML, in a padded TextView built in
 * code with no layout file.
 */
package com.soltanex.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.frenchbible.R;

/** The verse of the day as HomePageActivity.GoodVerseValues stored it: "widgetVerse" and its reference "widgetVersenum". */
public class VerseHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.versehistory_title);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setTextSize(18);
        // Missing keys fall back to empty text, so before any verse is stored only the two line
        // breaks and an empty bold part are rendered.
        text.setText(Html.fromHtml(prefs.getString("widgetVerse", "") + "<br><br><b>" + prefs.getString("widgetVersenum", "") + "</b>"));
        setContentView(text);
    }
}
