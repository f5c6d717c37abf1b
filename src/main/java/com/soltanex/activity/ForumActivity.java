/*
 * Picks a URL from flag_forum and loads it in a WebView with JavaScript on. Flag 1 or a missing
 * value gives the forum, 2 the news URL, and any other value a map search.
 */
package com.soltanex.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

/** "flag_forum" 1 the forum, 2 the website, 3 a map of churches near the saved location, in a WebView. */
public class ForumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum);
        int flag = getIntent().getIntExtra("flag_forum", 1);
        String url;
        if (flag == 1) {
            url = MiddlewareInterface.strForumUrl;
        } else if (flag == 2) {
            url = MiddlewareInterface.strNewsurl;
        } else {
            // saved by HomePageActivity.getLogAndLang
            MiddlewareInterface.SharedPreferenceUtility prefs = MiddlewareInterface.SharedPreferenceUtility.getInstance(this);
            // Builds a map search for churches centered on the two saved coordinate strings, at
            // zoom 14.
            url = "https://www.google.com/maps/search/church/@" + prefs.getString(HomePageActivity.LAT_KEY) + ","
                    + prefs.getString(HomePageActivity.LANG_KEY) + ",14z";
        }
        WebView webView = findViewById(R.id.forum_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
