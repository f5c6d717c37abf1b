package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.List;

public class HomePageActivity extends AppCompatActivity {

    /**
     * book, chapter and version address one verse. book is 1-based against R.array.Book, and
     * version is printed after the colon.
     */
    short book;
    short chapter;
    short version;
    private DataBaseHelper db;
    private Cursor gcursor;
    ProgressBar progressBar;
    TextView verseofday_txt,verseofday_txt_book;
    RelativeLayout relativeLayout;
    String data_verse = "";
    String data1_book_ch = "";
    /**
     * AMI comes from MiddlewareInterface.GetInstance(); the ad helpers below call through it.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    Handler handler;
    /**
     * Returns the SDK level followed by the release name, e.g. "33 (13)".
     */
    public static String getAndroidVersion() {

        String release = Build.VERSION.RELEASE;

        int sdkVersion = Build.VERSION.SDK_INT;

        return "" + sdkVersion + " (" + release + ")";

    }

    private void showSupport() {

        try {
            Intent i = new Intent(HomePageActivity.this, AboutusActivity.class);
            // Request code 5 tells this result apart from the settings launch, which uses 1.
            startActivityForResult(i, 5);
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("AboutAd");

            // The screen is started before any ad logic, so a failure in the ad settings cannot
            // block navigation. A non-numeric interstitialAdPresentCount makes parseInt throw, and
            // the empty catch below silently ends the method.
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                // The ad is loaded under the "AboutAd" key only while the stored counter for that
                // key is below the configured count. A count of "0" instead loads under the key "
                // ".
                if (ad_Interval < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {

                    // serviceProvider "1" selects the Google interstitial; any other value uses
                    // the Facebook one.
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "AboutAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "AboutAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }

        } catch (Exception e) {
        }


    }

    private void showNotes() {
        try {
            Intent i = new Intent(HomePageActivity.this, NotesActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is added only for the notes screen. The other screens start
            // without it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("NotesAd");

            // Same ad rule as showSupport, counted under "NotesAd".
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (ad_Interval < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "NotesAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "NotesAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (Exception e) {
        }


    }


    private void showBookmark() {
        try {
            Bundle b = new Bundle();
            // flag 2 is passed to both BookmarkActivity and SettingsActivity.
            b.putInt("flag", 2);
            Intent i = new Intent(HomePageActivity.this, BookmarkActivity.class).putExtras(b);
            startActivity(i);
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("BookmarkAd");

            // Same ad rule, counted under "BookmarkAd". Failures here are logged rather than
            // swallowed.
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (ad_Interval < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "BookmarkAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "BookmarkAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Bookmark Exception", e.toString());
        }
    }

    private void showSettings() {
        try {
            Bundle b = new Bundle();
            b.putInt("flag", 2);
            // loadresource runs before SettingsActivity is started.
            AMI.loadresource(this.getApplicationContext());
            Intent i = new Intent(HomePageActivity.this, SettingsActivity.class).putExtras(b);
            startActivityForResult(i, 1);
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("SettingsAd");

            // Same ad rule, counted under "SettingsAd".
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (ad_Interval < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "SettingsAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "SettingsAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Audioplay(){

        try {
        Bundle aud = new Bundle();
        Intent i = new Intent(HomePageActivity.this, AudioBibleActivity.class);

        Bundle b = new Bundle();
        // condition false is the only extra AudioBibleActivity receives from here.
        b.putBoolean("condition", false);
        i.putExtras(b);
        startActivity(i);}
        catch (Exception e){
            e.printStackTrace();
        }

    }
    private void playList() {
        try {
            // The playlist is passed as a String array under the key "some chapter". An empty list
            // gives an empty array and the screen still opens.
            List<String> l = db.getplaylist();
            String[] ch = l.toArray(new String[l.size()]);

            Intent in4 = new Intent(getApplicationContext(), PlayListActivity.class);

            Bundle b = new Bundle();
            b.putStringArray("some chapter", ch);
            in4.putExtras(b);
            startActivity(in4);
        } catch (Exception e) {
        }

    }

    private void showSearch() {
        try {
            Intent intent;

            Bundle b = new Bundle();

            intent = new Intent(HomePageActivity.this, SearchActivity.class).putExtras(b);
            startActivity(intent);
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("SearchAd");

            // Same ad rule, counted under "SearchAd". SearchActivity receives an empty Bundle.
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (ad_Interval < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "SearchAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "SearchAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void GoodVerseValues() {
        gcursor = db.getBible(book, chapter, version);
        // The verse text comes from the "TB" column of the cursor returned for this book, chapter
        // and version triple.
        data_verse = gcursor.getString(gcursor.getColumnIndex("TB"));

        String[] arrayName = getResources().getStringArray(R.array.Book);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // Book is 1-based against R.array.Book: book 1 reads arrayName[0], and book 0 throws.
            // With book 1, chapter 3 and version 16 this gives " <name> 3:16 " padded with spaces
            // on SDK 19 and up, and the same text without the padding below that.
            data1_book_ch = " "+ arrayName[book - 1] + " " + chapter + ":" + version + " ";

        } else {
            data1_book_ch = arrayName[book - 1] + " " + String.valueOf(chapter) + ":" + String.valueOf(version);
        }
        Context mContext = getApplicationContext();
        String dummy = "" + data1_book_ch;

        // Both values go to the default SharedPreferences under "widgetVersenum" and
        // "widgetVerse". commit() writes synchronously, so they are stored before this method
        // returns.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString("widgetVersenum", dummy);

        editor.commit();



        Context mContext1 = getApplicationContext();
        String dummy1 = data_verse;

        SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(mContext1).edit();
        editor1.putString("widgetVerse", dummy1);

        editor1.commit();
    }

    public void expand(final RelativeLayout v) {
        v.measure(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int targtetHeight = v.getMeasuredHeight();

        // Height is set to 0 before the view becomes visible, so the first frame does not draw at
        // full height before the animation starts.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT rather than the measured
                // pixel value, so later text changes can still resize the layout.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density) + 40);
        v.startAnimation(a);
    }

    public void collapse(final RelativeLayout v) {
        // This uses the height from the last measure pass, so the layout must already have been
        // laid out for the animation to start from its current size.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The view ends as GONE rather than at height 0. expand() resets the height to
                    // 0 itself, so it does not rely on the height this leaves behind.
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) + 40);
        v.startAnimation(a);
    }

    private void showQote() {
        try {

            relativeLayout = (RelativeLayout) findViewById(R.id.le_layout);
            verseofday_txt = (TextView) findViewById(R.id.verseofday_txt);
            verseofday_txt_book = (TextView) findViewById(R.id.verseofday_txt_book);
            RefreshAds();
            verseofday_txt.setBackgroundColor(Color.WHITE);
            verseofday_txt_book.setBackgroundColor(Color.WHITE);
            final ImageView down_arow = (ImageView) findViewById(R.id.down_arow);
            final ImageView up_arow = (ImageView) findViewById(R.id.up_arow);
            verseofday_txt.setVisibility(View.VISIBLE);
            verseofday_txt_book.setVisibility(View.VISIBLE);

            // A final local lets the anonymous click listeners below capture the flag.
            final Boolean verseofday_check = true;

            // Each call toggles the panel. A visible panel collapses; a hidden one expands and is
            // refilled from data_verse and data1_book_ch, so those must be set beforehand.
            if (relativeLayout.getVisibility() == View.VISIBLE) {
                collapse(relativeLayout);
                down_arow.setVisibility(View.VISIBLE);
                up_arow.setVisibility(View.GONE);
            } else {
                expand(relativeLayout);
                verseofday_txt.setBackgroundColor(Color.WHITE);
                verseofday_txt_book.setBackgroundColor(Color.WHITE);

                verseofday_txt.setTextColor(getResources().getColor(R.color.colorBlue));
                verseofday_txt_book.setTextColor(getResources().getColor(R.color.colorBlue));

                verseofday_txt_book.setTypeface(Typeface.DEFAULT_BOLD);

                // Html.fromHtml renders any markup in the stored verse instead of showing it as
                // raw tags.
                verseofday_txt.setText(Html.fromHtml(data_verse));
                verseofday_txt_book.setText(Html.fromHtml(data1_book_ch));
                down_arow.setVisibility(View.GONE);
                up_arow.setVisibility(View.VISIBLE);
            }

            // setOnClickListener replaces the previous listener, so calling this method repeatedly
            // does not stack handlers.
            verseofday_txt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    verseofday_txt.setBackgroundColor(Color.parseColor("#DED5CE"));
                    verseofday_txt_book.setBackgroundColor(Color.parseColor("#DED5CE"));

                    Intent i = new Intent(HomePageActivity.this, BibleDetailActivity.class);


                    Bundle b = new Bundle();
                    b.putString("Bindex", "" + book);
                    b.putInt("Bspos", chapter);
                    b.putInt("flag_verse", version);
                    // verseofday_check is always true here, which marks the detail screen as
                    // opened from the verse of the day.
                    b.putBoolean("verseofday_check", verseofday_check);
                    startActivity(i.putExtras(b));

                    // The tap highlight is set first and cleared by changeBg after 1000 ms. A new
                    // Handler is stored on each tap, and the field holds only the latest one.
                    handler = new Handler();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            changeBg();
                        }
                    };

                    handler.postDelayed(r, 1000);
                }
            });

            verseofday_txt_book.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    verseofday_txt.setBackgroundColor(Color.parseColor("#DED5CE"));
                    verseofday_txt_book.setBackgroundColor(Color.parseColor("#DED5CE"));

                    Intent i = new Intent(HomePageActivity.this, BibleDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putString("Bindex", "" + book);
                    b.putInt("Bspos", chapter);
                    b.putInt("flag_verse", version);
                    b.putBoolean("verseofday_check", verseofday_check);
                    startActivity(i.putExtras(b));

                    handler = new Handler();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            changeBg();
                        }
                    };

                    handler.postDelayed(r, 1000);
                }
            });

            // A long press on the verse disables both texts, and a long press on the reference
            // enables both. Both then hand the pressed view to share_types.
            verseofday_txt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    verseofday_txt.setEnabled(false);
                    verseofday_txt_book.setEnabled(false);
                    share_types(v);
                    return false;
                }
            });

            verseofday_txt_book.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    verseofday_txt.setEnabled(true);
                    verseofday_txt_book.setEnabled(true);

                    share_types(v);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs 1000 ms after a verse tap, from a Handler made on the main thread, so it touches the
     * views on that thread.
     */
    public void changeBg() {
        // Clears the tap highlight on the verse-of-the-day texts
        verseofday_txt.setBackgroundColor(Color.WHITE);
        verseofday_txt_book.setBackgroundColor(Color.WHITE);
    }

    private void showActivity(final int i) {

        RefreshAds();

        try {
            // When quizEnable is "1", every index goes to quizImp and none of the branches below
            // run.
            if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")){
                quizImp(i);
            }
            else{
                // The index selects the home action. 0 and 1 both open callListView(0). Indices
                // outside 0 to 19 do nothing beyond RefreshAds. Every branch hides the
                // verse-of-the-day texts after starting its action.
                if (i == 0) {
                    callListView(0);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (i == 1) {

                    callListView(0);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (i == 2) {
                    callListView(1);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (i == 3) {

                    callContinue();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (i == 4) {

                    versehistory();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (i == 5) {


                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);

                    // ReadingPlan runs 500 ms later on this thread, so the progress bar made
                    // visible just above is shown before it starts. Its exceptions are logged here
                    // and do not reach the outer catch.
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
                } else if (i == 6) {
                    quiz();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                }else if (i == 7) {
                    Audioplay();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (i == 8) {
                    playList();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (i == 9) {
                    // Forum entries 9, 17 and 18 map to callForum(1), (2) and (3). Offline, only a
                    // toast is shown, and the verse texts are still hidden.
                    if (!MiddlewareInterface.isOnline(getApplicationContext()))
                        Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                    else {
                        callForum(1);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (i == 10) {
                    showSearch();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (i == 11) {
                    searchwords();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (i == 12) {
                    showNotes();

                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (i == 13) {
                    showBookmark();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (i == 14) {
                    showHighlight();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (i == 15) {

                    showSettings();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (i == 16) {
                    showSupport();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (i == 17) {

                    if (!MiddlewareInterface.isOnline(getApplicationContext()))
                        Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                    else {
                        callForum(2);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (i == 18) {
                    if (!MiddlewareInterface.isOnline(getApplicationContext()))
                        Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                    else {
                        callForum(3);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                }else if (i == 19) {
                    callInApp();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                }

            }

        } catch (Exception e) {
        }
    }


}
