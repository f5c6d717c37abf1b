package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.ReadingPlans.ReadingPlan;
import com.soltanex.Reminder.activities.MainActivity;
import com.soltanex.login.LoginActivitys;
import com.soltanex.middleware.MiddlewareInterface;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Home screen menu handling. A selected menu position is sent to the matching screen, and the
 * verse of the day is hidden once an item is chosen.
 */
public class HomePageActivity extends AppCompatActivity {
    TextView verseofday_txt;
    ProgressBar progressBar;
    private SharedPreferences.Editor editor;
    TextView verseofday_txt_book;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Middleware singleton, fetched once per activity instance. It is used here only to load
     * interstitial ads.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();




    /**
     * Maps a menu position to an action. The mapping depends on MiddlewareInterface.quizPlacement,
     * compared case-insensitively. With "Top" the web quiz sits at position 3, and Continue
     * through My Threads move down one slot (4 to 19). With "bottom" those items sit at 3 to 18
     * and the web quiz is at 19. In both layouts position 20 is in-app purchase. Any other
     * placement value, or a position outside 0 to 20, does nothing and leaves the verse of the day
     * visible. Reordering the menu means changing both tables together.
     */
    private void quizImp(int position) {
        // Top layout. The web quiz comes before the reading items.
        if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("Top")) {
            if (position == 0)
            {
                // Position 0 opens the same list as position 1, callListView(0). Position 2 passes
                // 1 instead.
                callListView(0);
                // Every branch ends with this block, which hides the verse text and its book
                // reference together. The visibility check only skips the calls when the verse is
                // already hidden.
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 1) // old testament
            {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 2) // new testament
            {
                callListView(1);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 3) //Quiz
            {
                // The menu position is passed on as the analytics item id, so this layout reports
                // 3.
                showQuiz(position);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 4) //Continue
            {
                callContinue();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 5) //History
            {
                versehistory();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 6) //Reading Plan
            {
                // Shows the progress bar before the delayed call. ReadingPlan() hides it again on
                // both of its paths.
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                // The Handler is created without a looper argument, so it binds to the current
                // thread's looper. Called from the UI thread, ReadingPlan() therefore runs on the
                // UI thread about 500 ms later. Exceptions from it are only logged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ReadingPlan();
                        } catch (Exception e) {
                            Log.d("execeptio", e.toString());
                        }
                    }
                }, 500);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 7) //Quiz
            {
                // quiz() is a separate method from showQuiz(), which opens the web quiz.
                quiz();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 8) //AUDIO
            {
                Audioplay();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 9) //Play List
            {
                playList();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 10) //Forum Questions
            {
                // Forum items need a network connection. When offline a toast is shown and
                // callForum is not called, but the verse is still hidden below. The argument
                // selects the forum screen: 1 for questions, 2 for a new thread, 3 for my threads.
                if (!MiddlewareInterface.isOnline(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(1);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
            else if (position == 11) //Search
            {
                showSearch();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
            else if (position == 12) //Search Quiz Words
            {
                searchwords();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 13) //Notes
            {
                showNotes();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 14) //Bookmarks
            {
                showBookmark();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 15) //highlights
            {
                showHighlight();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 16) //Settings
            {
                showSettings();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 17) //Support
            {
                showSupport();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }

            else if (position == 18) //New Thread
            {
                if (!MiddlewareInterface.isOnline(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(2);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
            else if (position == 19) //My Threads
            {
                if (!MiddlewareInterface.isOnline(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(3);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
            else if (position == 20) //In app purchase
            {
                callInApp();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
        } else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {
            // Bottom layout. Continue through My Threads sit one slot earlier than in the Top
            // layout, and the web quiz moves to 19.
            if (position == 0)
            {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 1) // old testament
            {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 2) // new testament
            {
                callListView(1);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 3) //Continue
            {
                callContinue();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 4) //History
            {
                versehistory();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 5) //Reading Plan
            {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ReadingPlan();
                        } catch (Exception e) {
                            Log.d("execeptio", e.toString());
                        }
                    }
                }, 500);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 6) //Quiz
            {
                quiz();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 7) //AUDIO
            {
                Audioplay();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 8) //Play List
            {
                playList();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 9) //Forum Questions
            {
                if (!MiddlewareInterface.isOnline(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(1);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
            else if (position == 10) //Search
            {
                showSearch();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
            else if (position == 11) //Search Quiz Words
            {
                searchwords();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 12) //Notes
            {
                showNotes();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 13) //Bookmarks
            {
                showBookmark();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 14) //highlights
            {
                showHighlight();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 15) //Settings
            {
                showSettings();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 16) //Support
            {
                showSupport();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
            else if (position == 17) //New Thread
            {
                if (!MiddlewareInterface.isOnline(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(2);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
            else if (position == 18) //My Threads
            {
                if (!MiddlewareInterface.isOnline(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(3);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
            else if (position == 19) //Quiz
            {
                // Reports item id 19 to analytics in this layout, against 3 in the Top layout.
                showQuiz(position);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
            else if (position == 20) //In app purchase
            {
                callInApp();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Opens MiddlewareInterface.quizURL in a Custom Tab and logs a SELECT_CONTENT analytics event.
     * Any exception, including one from the analytics call, is printed and then dropped.
     */
    private void showQuiz(int itemID) {
        try {
            // When com.android.chrome is installed, the tab is pinned to that package. Otherwise
            // the system picks the browser that handles the intent.
            if (isAppInstalled("com.android.chrome", getApplicationContext())) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                // FLAG_ACTIVITY_NEW_TASK is required because the tab is launched from the
                // application context, not from this activity.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            }
            // The analytics event is logged only if the launch above did not throw.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemID + "");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Qureka Quiz");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Qureka Quiz");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Qureka Quiz");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin wrapper that gets the PackageManager from the given context.
     */
    public boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        return isPackageInstalled(packageName, pm);
    }

    /**
     * Reports whether packageName is installed. Flags 0 request no extra package details. On
     * Android 11 and later the answer also depends on which packages are visible to this app.
     */
    public boolean isPackageInstalled(String packageName, PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The Highlight screen is started first, so the interstitial loads after navigation has begun
     * and never delays it.
     */
    private void showHighlight() {
        Intent intent = new Intent(HomePageActivity.this, Highlight.class);
        startActivity(intent);
        // Per-screen ad counter stored under the key "HighlightAd".
        int getImpCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("HighlightAd");
        // Ads load only when interstitialAdEnable is "1". serviceProvider "1" selects the Google
        // loader; any other value selects the Facebook loader.
        if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
            // interstitialAdPresentCount must hold a decimal integer whenever ads are enabled, or
            // parseInt throws here. The ad loads while the stored count is below that limit.
            if (getImpCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "HighlightAd");
                } else {
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "HighlightAd");
                }
            } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                } else {
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "");
                }
            }
        }
    }

    /**
     * Opens the reading plan flow. Exceptions are printed and dropped.
     */
    private void ReadingPlan() {
        try {
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Boolean first1 = prefs1.getBoolean("planstart", false);
            // If no plan has been started ("planstart" is unset or false), the plan selection
            // screen is opened.
            if (!first1) {
                Intent reading_plan = new Intent(HomePageActivity.this, ReadingPlan.class);
                startActivity(reading_plan);
            } else {
                // Pattern d/M/yyyy, formatted in the default time zone, with no zero padding. Day
                // 5 of month 3 is written as 5/3/ followed by the four-digit year.
                SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy");
                Date date = new Date();
                String currentDateandTime = sdf.format(date);
                SharedPreferences.Editor editor;
                editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("lastdayofappopen", currentDateandTime);
                // commit() writes synchronously, so "lastdayofappopen" is stored before
                // getReadingPlanData runs.
                editor.commit();
                // "planduration" is read but not passed on. Only "plantypes" is given to
                // getReadingPlanData, and it may be null if never stored.
                String strduration = prefs1.getString("planduration", null);
                String strtype = prefs1.getString("plantypes", null);
                getReadingPlanData(strtype);
            }
            // Hides the bar shown by the menu handler on both paths, as long as nothing above
            // threw.
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the login screen from com.soltanex.login. Launch failures are printed and dropped.
     */
    public void chatCall() {
        try {
            Intent gotochrecylerview = new Intent(HomePageActivity.this, LoginActivitys.class);
            startActivity(gotochrecylerview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the MainActivity of the com.soltanex.Reminder package, not a main activity of this
     * app's home screen. Launch failures are printed and dropped.
     */
    public void Reminder() {
        try {
            Intent gotochrecylerview = new Intent(HomePageActivity.this, MainActivity.class);
            startActivity(gotochrecylerview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
