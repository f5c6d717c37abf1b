package com.soltanex.activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gcm.GCMRegistrar;
import com.soltanex.ReadingPlans.ReadingPlanDetails1;
import com.soltanex.adapter.HomepageShareAdapter;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.pushnotification.ServerUtilities;
import com.soltanex.quiz.QuizSplashActivity;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HomePageActivity extends AppCompatActivity {

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    GridView gridView;
    short version;

    ImageView  menuicon;
    TextView mtxt_quote;
    Context context;
    private SharedPreferences.Editor editor;
    String data_verse = "", data1_book_ch = "";
    TextView verseofday_txt, verseofday_txt_book;
    private String messageToPost;
    TextView share_Qs;
    RelativeLayout imaqesLayout;
    String[] bookName;
    String facebookMessage;
    SnowFallView mv;

    public final ServiceConnection serviceConnection;

    private class SearchTask extends AsyncTask<String, Void, String> {
        ProgressDialog prog;

        @Override
        protected void onPreExecute() {
            prog = new ProgressDialog(HomePageActivity.this);
            prog.setTitle("Please wait..");
            prog.setIndeterminate(true);
            prog.setCancelable(true);
            prog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            if (prog != null)
                prog.dismiss();

        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

    }
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Entry m of the chapter list gets the date start + m days, then the plan screen opens with
     * the chapters, the dates and isStart. The start is the saved planstartdate in d/M/yyyy and
     * defaults to today. If that date can't be parsed, date2 stays null, the first block throws
     * and the method returns without opening anything. With an empty list, lastDate stays null,
     * the month block throws and is skipped, and the screen opens with an empty date list.
     */
    private void GetReadingPlanStartDetailsWithDate(ArrayList<ArrayList<String>> arrayListsCountChap,String isStart) {
        Date date2 = null;
        Date lastDate = null;
        ArrayList<String> arrayListCountDates = new ArrayList<>();
        ArrayList<String> arrayListCountMonths = new ArrayList<>();
        ArrayList<String> arrayListCountMonthsNumber = new ArrayList<>();
        ArrayList<String> arrayListCountYear = new ArrayList<>();
        ArrayList<String> arrayListCountDays = new ArrayList<>();
        SimpleDateFormat dateFormat_dfault;
        try {
            String NewDate = null;
            SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyyy");
            String date = dateFormat.format(new Date());
            String PrevDate= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("planstartdate", date);
            try {
                 date2 = dateFormat.parse(PrevDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            dateFormat_dfault = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE");

            for (int m = 0; m < arrayListsCountChap.size(); m++) {
                // Formatting and re-parsing drops the time of day, so every date counts from
                // midnight. From the second pass on the pattern is d/M/yyyy, set below, and format
                // and parse always share it.
                String dateIs = dateFormat_dfault.format(date2);

                Calendar c = Calendar.getInstance();
                c.setTime(dateFormat_dfault.parse(dateIs));
                // Example: starting on the 30th of a 31-day month, three entries get the 30th, the
                // 31st and the 1st of the next month.
                c.add(Calendar.DATE, m);//number of days to add

                dateFormat_dfault = new SimpleDateFormat("d/M/yyyy");
                lastDate = new Date(c.getTimeInMillis());
                NewDate = dateFormat_dfault.format(lastDate);
                String Weekday = sdf.format(lastDate);
                arrayListCountDates.add(NewDate);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            Calendar cal1 = new GregorianCalendar();
            cal1.setTime(date2);
            Calendar cal2 = new GregorianCalendar();
            cal2.setTime(lastDate);

            String startdate = new SimpleDateFormat("d").format(date2);
            int monthsbetween = 0;
            // Counts calendar months from the start to the last date across years. A November
            // start and a February end give 12 + 1 - 10 = 3, since Calendar.MONTH is zero-based.
            monthsbetween = (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) * 12
                    + cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH);

            // A start on the 1st lists monthsbetween months; any other start lists monthsbetween +
            // 1. Only the first month keeps the start day, and later months record day 1.
            if(Integer.parseInt(startdate)==1){
                for (int i = 0; i < monthsbetween; i++) {
                    String dateIs = dateFormat_dfault.format(date2);

                    Calendar c = Calendar.getInstance();
                    c.setTime(dateFormat_dfault.parse(dateIs));
                    c.add(Calendar.MONTH, i);//number of months to add

                    // After the first pass the pattern becomes MMM yyyy. The format/parse round
                    // trip above then moves later passes to the 1st of the start month before i
                    // months are added.
                    dateFormat_dfault = new SimpleDateFormat("MMM yyyy");
                    SimpleDateFormat sdf_m = new SimpleDateFormat("M");
                    SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
                    SimpleDateFormat sdf_d = new SimpleDateFormat("d");

                    Date monthDate = new Date(c.getTimeInMillis());
                    String month = dateFormat_dfault.format(monthDate);
                    String m_number = sdf_m.format(monthDate);
                    String y_number = sdf_y.format(monthDate);
                    String d_firstweek = sdf_d.format(monthDate);
                    arrayListCountMonths.add(month);
                    arrayListCountMonthsNumber.add(m_number);
                    arrayListCountYear.add(y_number);
                    if(i==0){
                        arrayListCountDays.add(d_firstweek);
                    }else{
                        arrayListCountDays.add("1");
                    }

                }
            }else{
                for (int i = 0; i < monthsbetween+1; i++) {
                    String dateIs = dateFormat_dfault.format(date2);

                    Calendar c = Calendar.getInstance();
                    c.setTime(dateFormat_dfault.parse(dateIs));
                    c.add(Calendar.MONTH, i);//number of months to add

                    dateFormat_dfault = new SimpleDateFormat("MMM yyyy");
                    SimpleDateFormat sdf_m = new SimpleDateFormat("M");
                    SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
                    SimpleDateFormat sdf_d = new SimpleDateFormat("d");

                    Date monthDate = new Date(c.getTimeInMillis());
                    String month = dateFormat_dfault.format(monthDate);
                    String m_number = sdf_m.format(monthDate);
                    String y_number = sdf_y.format(monthDate);
                    String d_firstweek = sdf_d.format(monthDate);
                    arrayListCountMonths.add(month);
                    arrayListCountMonthsNumber.add(m_number);
                    arrayListCountYear.add(y_number);
                    if(i==0){
                        arrayListCountDays.add(d_firstweek);
                    }else{
                        arrayListCountDays.add("1");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent RP = new Intent(this, ReadingPlanDetails1.class);
            RP.putExtra("isArrayListsCountChap", arrayListsCountChap);
            RP.putExtra("isArrayListCountDates", arrayListCountDates);
            RP.putExtra("isStart", isStart);

            startActivity(RP);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each "from~to" entry into its own list of "BookName~chapter" strings for the 1-based
     * book number. Example: "3~5" gives B~3, B~4, B~5. A single number, a start of 0, or from >=
     * to yields just the from chapter. A non-numeric part throws, is caught, and no plan opens.
     */
    private void mChapterForPlan(ArrayList<String> mArrayList,int isBooknumber,String isStart){
        try {
            ArrayList<String> mChapterNames=new ArrayList<>();
            bookName = getResources().getStringArray(R.array.Book);
            ArrayList<ArrayList<String>> nArrayList = new ArrayList<>();
            // isBooknumber is 1-based. 0 or a value past the array end throws, and no plan opens.
            String tempBook=bookName[isBooknumber-1];
            for (int i = 0; i <mArrayList.size() ; i++) {

                int from_chap,to_chap;
                String[] split_cp=String.valueOf(mArrayList.get(i)).split("~");
                if(split_cp.length>0){
                    from_chap=Integer.parseInt(split_cp[0]);
                }else{
                    from_chap=0;
                }

                if(split_cp.length>1){
                    to_chap=Integer.parseInt(split_cp[1]);
                }else{
                    to_chap=0;
                }
                if(from_chap>0&&from_chap<to_chap){

                    if(from_chap<to_chap) {

                        for(int m=from_chap;m<=to_chap;m++){
                            mChapterNames.add(tempBook+"~"+m);
                        }
                    }
                    nArrayList.add(mChapterNames);
                    // A fresh list is started so the next entry does not share the instance
                    // already added.
                    mChapterNames=new ArrayList<>();
                }else{
                    mChapterNames.add(tempBook+"~"+String.valueOf(from_chap));
                    nArrayList.add(mChapterNames);
                    mChapterNames=new ArrayList<>();
                }
            }

            GetReadingPlanStartDetailsWithDate(nArrayList,isStart);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void versehistory() {
        try {
            Intent VHS = new Intent(this, VerseHistoryActivity.class);
            startActivity(VHS);
            // Interstitial rule, shared with searchwords and quiz, applies only when
            // interstitialAdEnable is "1". While this screen's counter is below
            // interstitialAdPresentCount, the counter key is passed. A present count of "0" passes
            // " " instead. Provider "1" picks Google, anything else Facebook.
            int mAds = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("VerseAd");
            if(MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (mAds < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "VerseAd");
                    }else{
                        AMI.setFbInterstitialAd(getApplicationContext(),MiddlewareInterface.fbInterstitialAd,"VerseAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");

                    }else{
                        AMI.setFbInterstitialAd(getApplicationContext(),MiddlewareInterface.fbInterstitialAd," ");
                    }

                }

            }

        }catch (Exception ex){
            ex.printStackTrace();

        }

    }

    /**
     * Opens the daily reading at the saved book, chapter and verse, each defaulting to 1. It then
     * finishes this activity, so back does not return here. Any exception is swallowed without
     * logging.
     */
    private void dailyReading() {
        try {
            if (Build.VERSION.SDK_INT >= 11)
                new SearchTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            else
                new SearchTask().execute();

            Intent daily_inten = new Intent(this, DailyReadingActivity.class);
            Bundle daily_bund = new Bundle();
            // This is a static flag, so it stays set across activity instances for the life of the
            // process.
            HomePageActivity.continue_condtn = true;

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

            int chapters = pref.getInt("daily_chapter", 1);
            int books = pref.getInt("daily_book", 1);
            int verses = pref.getInt("daily_verse", 1);

            String messages = pref.getString("message", "Genesis 1:chapter 1");
            daily_bund.putInt("chapter_daily", chapters);
            daily_bund.putInt("book_daily", books);
            daily_bund.putInt("verse_daily", verses);
            daily_bund.putBoolean("dailyflag", true);
            daily_bund.putString("message_daily", messages);

            daily_inten.putExtras(daily_bund);
            startActivity(daily_inten);
            finish();
        } catch (Exception e) {

        }
  }

    private void searchwords() {
        Intent search_inten = new Intent(this, WordsearchActivity.class);
        startActivity(search_inten);
        int mAds = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("WordSearchAd");
        if(MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
            // A non-numeric present count throws NumberFormatException here. This method has no
            // catch, and the word search screen has already been started.
            if (mAds < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "WordSearchAd");
                }else{
                    AMI.setFbInterstitialAd(getApplicationContext(),MiddlewareInterface.fbInterstitialAd,"WordSearchAd");
                }
            } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");

                }else{
                    AMI.setFbInterstitialAd(getApplicationContext(),MiddlewareInterface.fbInterstitialAd," ");
                }

            }

        }
    }

    private void quiz() {
        Intent mquiz = new Intent(this, QuizSplashActivity.class);
        startActivity(mquiz);
        int mAds = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("QuizAd");
        if(MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
            // Same ad rule as versehistory. A non-numeric present count throws uncaught after the
            // quiz has started.
            if (mAds < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "QuizAd");
                }else{
                    AMI.setFbInterstitialAd(getApplicationContext(),MiddlewareInterface.fbInterstitialAd,"QuizAd");
                }
            } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");

                }else{
                    AMI.setFbInterstitialAd(getApplicationContext(),MiddlewareInterface.fbInterstitialAd," ");
                }

            }

        }

    }

    /**
     * Decodes a drawable at reduced size. Returns null when the bounds pass yields no positive
     * width and height. With exactFit the result is stretched to exactly reqWidth x reqHeight,
     * ignoring aspect ratio and without filtering.
     */
    public static Bitmap loadResizedBitmap(Resources res, int resId,int reqWidth, int reqHeight, boolean exactFit)
    {
         final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        if(options.outHeight > 0 && options.outWidth > 0){
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            // Grows the sample size while both scaled dimensions still exceed the request. The
            // loop stops at the first size where either dimension fits.
            while (options.outWidth / options.inSampleSize > reqWidth && options.outHeight / options.inSampleSize > reqHeight) {
                options.inSampleSize++;
            }
            // Steps back to the last size at which both dimensions were still above the request,
            // so the decode is never smaller than asked. Example: 1000x800 with a 300x300 request
            // tries 2 (500x400), stops at 3 (333x266) and decodes at 2. If the loop never ran,
            // this gives 1, a full-size decode.
            options.inSampleSize--;
            Bitmap resizedBitmap = BitmapFactory.decodeResource(res, resId, options);
            if (resizedBitmap != null && exactFit)
            {
                resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, reqWidth, reqHeight, false);
            }
            return resizedBitmap;
        }
        else
        {
            return null;
        }

    }

    View inflated_share;
    Animation share_show, share_hide;
    short book, chapter;
    /**
     * Shows the share popup and disables the home controls beneath it. Every close path (close
     * button, close_Popup, onBackPressed) must re-enable the same five views, or they stay
     * disabled.
     */
    private void share_types( View view) {
        try {
            inflated_share.setVisibility(View.VISIBLE);
            inflated_share.startAnimation(share_show);


            gridView.setEnabled(false);
            menuicon.setEnabled(false);
            mtxt_quote.setEnabled(false);
            verseofday_txt.setEnabled(false);
            verseofday_txt_book.setEnabled(false);


            final int[] Share_Images = {R.drawable.share_selector, R.drawable.facebook_selector};
            final String[] Qsarray2 = {"Share", "Facebook"};

            share_Qs = (TextView) findViewById(R.id.share_verse_txt);

            if (facebookMessage == null) {
                facebookMessage = "Message Sharing Test in Android test";
            }
            ListView mListView = (ListView) findViewById(R.id.popup_sharingtype_list);
            mListView.setAdapter(new HomepageShareAdapter(this, Share_Images, Qsarray2));

            messageToPost = data_verse + "<br/>" + data1_book_ch + "<br/>";

            Spanned spannedtext = Html.fromHtml(messageToPost);
            share_Qs.setText(spannedtext);

            final TextView close_shareQs = (TextView) findViewById(R.id.close_btn_share_type);
            close_shareQs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inflated_share.setVisibility(View.GONE);
                    inflated_share.startAnimation(share_hide);

                    gridView.setEnabled(true);
                    menuicon.setEnabled(true);
                    mtxt_quote.setEnabled(true);
                    verseofday_txt.setEnabled(true);
                    verseofday_txt_book.setEnabled(true);

                }
            });
            bookName = getResources().getStringArray(R.array.Book);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,int position, long arg3) {
                    // Row 0 is the system share sheet and any other row the Facebook link share,
                    // matching the order of Qsarray2.
                    if (position == 0) {
                        Others_Share();
                        close_Popup();

                    } else {
                        // book is 1-based into R.array.Book.
                        String shareUrl = "https://bibleshare.example/appsharing.php?version=French&search="+ getResources().getStringArray(R.array.Book)[book - 1] + "^" + String.valueOf(chapter)+ "^" + String.valueOf(version)+ "&content=This content is shared from French Bible app&downversion=French&link=com.soltanex.frenchbible&hl=en";
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(shareUrl))
                                .build();
                        ShareDialog.show(HomePageActivity.this, content);

                        close_Popup();
                    }

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void close_Popup() {
        inflated_share.setVisibility(View.GONE);
        inflated_share.startAnimation(share_hide);
        gridView.setEnabled(true);
        mtxt_quote.setEnabled(true);
        menuicon.setEnabled(true);
        verseofday_txt.setEnabled(true);
        verseofday_txt_book.setEnabled(true);
    }
    private void Others_Share() {
        try {
            String shareText = data_verse + "<br/>" + data1_book_ch + "<br/>";
            // getData keeps only the text before the first '~' and appends the app's share string.
            // The remaining '~' become spaces and the HTML markup is reduced to plain text, with
            // <br/> as line breaks.
            shareText = getData(shareText);
            shareText = shareText.replace('~', ' ');
            shareText = shareText.replace("<font><strong><small>", "");
            shareText = shareText.replace("</small></strong></font>", "");
            shareText = shareText.replace("<br/>", "\n");
            shareText = shareText.replace("<b/>", "");
            shareText = shareText.replace("<b>", "");
            shareText = shareText.replace("</b>", "");

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share Application " + getResources().getString(R.string.app_name) + " 3.4"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no '~' the whole input is kept. If anything throws, the text built so far is returned.
     */
    private String getData(String messageToPost) {
        try {
            String[] data_string = messageToPost.split("[~]");
            messageToPost = "<br/>" + data_string[0];
            messageToPost += "<br/>";
            messageToPost += MiddlewareInterface.ShareString(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageToPost;
    }

    @Override
    public void onBackPressed() {
        // Back first hides the snow view, then the share popup, and only then leaves the screen.
        // Each press undoes one layer.
        if (mv.getVisibility() == View.VISIBLE) {
            mv.setVisibility(View.GONE);
            imaqesLayout.setVisibility(View.GONE);
            return;
        }
        if (inflated_share.getVisibility() == View.VISIBLE) {
            inflated_share.setVisibility(View.GONE);
            inflated_share.startAnimation(share_hide);
            gridView.setEnabled(true);
            mtxt_quote.setEnabled(true);
            menuicon.setEnabled(true);
            verseofday_txt.setEnabled(true);
            verseofday_txt_book.setEnabled(true);
            return;
        }
       super.onBackPressed();
    }

    ProgressDialog progressinapp;


    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed on stop so the dialog window does not outlive the visible activity. It is
        // nulled so the next check sees no dialog.
        if(progressinapp!=null)
          progressinapp.dismiss();
        progressinapp=null;
    }

    private void PushNotificatioinTask() {
        try {

                // Both checks throw when the device or manifest cannot use GCM. The catch below
                // only logs, so the rest is skipped.
                GCMRegistrar.checkDevice(this);
                GCMRegistrar.checkManifest(this);
                registerReceiver(mHandleMessageReceiver, new IntentFilter("com.pushnotification.DISPLAY_MESSAGE"));
                final String regId = GCMRegistrar.getRegistrationId(this);
                // the registration token itself is not logged
                Log.d("Device Id", regId.equals("") ? "not registered" : "registered");
                // The ANDROID_ID is stored under _device_id on every call, before the registration
                // state is checked.
                final String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);
                    SharedPreferences finddevice = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = finddevice.edit();
                    editor.putString("_device_id", android_id);
                    editor.commit();

                // An empty id means the device is not registered yet. Registration runs
                // asynchronously, and the flag below marks notifications as enabled.
                if (regId.equals("")) {
                    GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("notification", true);
                    edit.commit();
                    Log.d("NotificationCheck", "" + prefs.getBoolean("notification", false));

                } else {


                    if (GCMRegistrar.isRegisteredOnServer(this)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // Server registration runs off the UI thread, and mRegisterTask is cleared
                        // when it finishes.
                        final Context context = this;
                        mRegisterTask = new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... params) {
                                    ServerUtilities.register(context, regId);
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void result) {
                                    mRegisterTask = null;
                                }

                            };

                        mRegisterTask.execute(null, null, null);
                    }
                }
            } catch (Exception ex) {
                Log.d("GCM Exception ex", ex.toString());
            }
        }




       private final BroadcastReceiver mHandleMessageReceiver;

        public void startControlService() {
           playIntent = new Intent(this, MusicService.class);
           // Binding with BIND_AUTO_CREATE plus startService keeps the service running after
           // unbinding until it is stopped.
           bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            startService(playIntent);
        }
       public static boolean continue_condtn= false;
       public Intent playIntent;
}
