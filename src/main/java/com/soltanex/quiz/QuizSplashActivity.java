/*
 * Sets the splash layout and schedules one delayed runnable on the main thread, which launches the
 * Custom Tab and finishes the activity.
 */
package com.soltanex.quiz;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

/** Shows the quiz splash for two seconds, then opens MiddlewareInterface.quizURL in a Custom Tab. */
public class QuizSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_splash);
        // A Handler created here binds to the main looper, so the launch runs on the UI thread
        // 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                builder.build().launchUrl(QuizSplashActivity.this, Uri.parse(MiddlewareInterface.quizURL));
                // Finishing after the launch keeps the splash off the back stack, so pressing back
                // from the tab does not show it again.
                finish();
            }
        }, 2000);
    }
}
