/*
 * Runs the home screen. onCreate binds the music service, sets up billing, starts a background
 * fetch of the remote ad and feature config, loads the launch verse from the database and builds
 * the menu grid. The grid's icon array, and what each tap does, depend on the static
 * MiddlewareInterface flags bAdFree, quizEnable and quizPlacement; the config task and itemOwned
 * change these before rebuilding the grid. Most menu targets also request an interstitial, limited
 * by per-screen daily counters that callInterstitialAd resets. Reading plans become per-day lists
 * of "book~chapter" strings with dates. Sign-out, backup and restore send form data through post()
 * and read JSON replies.
 */
package com.soltanex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.LoginAndBackup.LoginActivity;
import com.soltanex.LoginAndBackup.ViewProfile;
import com.soltanex.ReadingPlans.ReadingPlan;
import com.soltanex.ReadingPlans.ReadingPlanDBHelper;
import com.soltanex.ReadingPlans.ReadingPlanDetails1;
import com.soltanex.Reminder.activities.MainActivity;
import com.soltanex.adapter.HomepageShareAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;
import com.soltanex.iab.DataWrappers;
import com.soltanex.iab.IapConnector;
import com.soltanex.iab.PurchaseServiceListener;
import com.soltanex.login.LoginActivitys;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.pushnotification.ServerUtilities;
import com.soltanex.pushnotification.WakeLocker;
import com.soltanex.quiz.AnimateDrawable;
import com.soltanex.quiz.QuizSplashActivity;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import org.json.JSONObject;

/**
 * Home screen. A selected menu position is sent to the matching screen, and the verse of the day
 * is hidden once an item is chosen. It unbinds the music service on destroy and runs sign-out,
 * backup upload and restore as background tasks.
 */
public class HomePageActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from the launch extras "book", "chapter" and "version", each -1 when
     * absent. GoodVerseValues, showQuote and the Facebook share link use them as the
     * verse-of-the-day reference. version acts as the verse number: it follows the colon in
     * data1_book_ch and goes to BibleDetailActivity as "flag_verse".
     */
    short book, chapter, version;

    /** IAB   Variables  */
    public IapConnector iapConnector;
    /**
     * Product ids handed to IapConnector by initPurchase, one per list. "pro_001" is the only
     * non-consumable, and the purchase listener treats it as the ad-free unlock. onCreate assigns
     * all three lists before it calls initPurchase, because the connector is built from them.
     */
    List<String> subsList;
    List<String> consumablesList;
    List<String> nonConsumablesList;
    /**
     * Purchase token of the ad-free item. itemOwned sets it and saves it under KEY_PURCHASE_TOKEN.
     * The end of onCreate reloads it from there, with "" as the default. consumePurchase rereads
     * the saved copy rather than this field before consuming.
     */
    private String strPurchaseToken;

    RelativeLayout container;
    IMBanner bannerAdView;
    /**
     * Overlays from the main layout. inflated_push is the first-run notification prompt and
     * inflated_share is the verse share popup. While either one is shown, the grid, the quote
     * title and the menu icon are disabled, and the matching close path enables them again.
     */
    View inflated_share, inflated_push;
    public static String name = "bible";
    LinearLayout linearad;

    RelativeLayout imaqesLayout;
    Button No,Yes;
    /**
     * verseofday_txt and verseofday_txt_book are looked up in showQuote, not in onCreate, so they
     * hold their views only after the quote panel has run once. mtxt_quote is the title text that
     * toggles the panel.
     */
    TextView verseofday_txt_book,verseofday_txt,ml_title,mml_title;
    /**
     * loginLayout is disabled while the settings popup is open. loginLayout1 toggles that popup
     * the same way the menu icon does.
     */
    RelativeLayout loginLayout,loginLayout1;
    /**
     * db is created in onCreate after loginBackup and before GoodVerseValues, which is its first
     * reader. onServiceConnected also hands it to MusicService.serviceDB, so the service and this
     * screen share one helper.
     */
    private DataBaseHelper db;
    private ReadingPlanDBHelper readingdb;
    NativeExpressAdView adview;

    /**
     * This activity's own preferences file from getPreferences. It holds the "counter" of launches
     * that decides whether the quote opens by itself, and onCreate clears it on the first launch
     * of each new day.
     */
    private SharedPreferences prefshowQuote;
    TextView mtxt_quote;
    String strRestoreinfo,backupBookmark=null;

    /**
     * Middleware singleton from MiddlewareInterface.GetInstance(), fetched once per activity
     * instance. The font, resource and interstitial ad helpers are called through it.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    private int totalCount = 0;
    /**
     * Verse text (column "TB") and its printable reference, both set by GoodVerseValues. showQuote
     * renders them as HTML, and share_types and Others_Share join them with "<br/>" to build the
     * shared text. They start empty, so a share made before GoodVerseValues succeeds carries no
     * verse.
     */
    String data_verse="",data1_book_ch="";
    /**
     * Location state for getLogAndLang. The listener writes each new fix to preferences, and it is
     * registered with the network provider only when a location permission is already held.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;
    private Geocoder geocoder;
    /**
     * Shared cursor slot. GoodVerseValues closes the verse cursor it reads through it, and
     * getBookmark stores its last bookmark cursor here after closing it.
     */
    private Cursor gcursor;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Device description sent with the sign-out, backup and restore requests. OS is "Android" and
     * strVersion comes from getAndroidVersion. onCreate sets them after the config task has
     * started; that task does not read them.
     */
    String OS, strVersion;
    PackageInfo pInfo = null;

    /** Fields related to push-notification */
    Boolean dailymsg, localmsg;
    public final String TAG = "HomepageActivity";
    /**
     * devideId holds the same ANDROID_ID as device_id, read through getDeviceID. deviceType is
     * "Tablet" or "Mobile" from MiddlewareInterface.isTablet. Both go into the sign-out, backup
     * and restore bodies.
     */
    String ipAddress, devideId, deviceType;
    String facebookMessage;
    private SharedPreferences.Editor editor;

    /** Fields related to push-notification */
    private LinearLayout pushalertlayout;
    /**
     * Backup and restore payloads passed between task phases. postRestoreValues fills getBackupID,
     * getBookmarkBackup, getBackupChapter, getNotesBackup and getBackupDate on its worker thread.
     * Its onPostExecute then reads them on the main thread through restoreBookmark, restoreNotes
     * and restoreChapter. postBookmarkBackup's onPreExecute fills requestChapterBackup and
     * requestNotesbackup before its background post reads them. A key missing from a restore reply
     * leaves that field as an earlier reply set it.
     */
    String  getBackupID,getBookmarkBackup,requestChapterBackup,getBackupChapter,getBackupDate,
            requestNotesbackup,getNotesBackup;
    /**
     * Progress dialog for purchases. onStop dismisses it and drops the reference.
     */
    ProgressDialog progressinapp;

    /**
     * Static flag set to true by callContinue and dailyReading. callContinue passes it to
     * BibleListView as "continue_Key".
     */
    public static boolean continue_condtn=false;

    /**
     * The fab animations are loaded in onCreate. share_show and share_hide play when the share
     * popup opens and closes.
     */
    Animation animationfab_open, animationfab_close;
    Animation share_show, share_hide;
	/**
	 * Static, so the labels are shared by every instance of this activity. It is reallocated in
	 * onCreate and whenever the paid grid is built, sized to the ID array it is paired with.
	 */
    static String[] MENU_DESC;
    /**
     * Icon list for the plain grid, 20 entries. Its order matches MENU_ID_NAME and the non-quiz
     * branches of showActivity: index 0 opens the book list with flag 0 and index 19 starts the
     * in-app purchase. Adding or moving an icon means changing showActivity in step.
     */
    static final int[] MENU_ID ={
            R.drawable.bible_new, R.drawable.old_selector, R.drawable.new_selector,  R.drawable.continue_selector,
            R.drawable.historyverseofday_selector, R.drawable.reading_plan_selector, R.drawable.quiz_selector,
            R.drawable.audio_bible,R.drawable.playlist_main_icon, R.drawable.forum_selector, R.drawable.search_selector,
            R.drawable.wordsearch_selector, R.drawable.notes_selector,
            R.drawable.fav_selector, R.drawable.highlight_selector,
            R.drawable.settings_selector, R.drawable.aboutus_selector,
            R.drawable.ourwebsite_selector, R.drawable.map_selector,
            R.drawable.adfree_selector};

    /**
     * Labels paired by index with MENU_ID; both arrays have 20 entries.
     */
    static final String[] MENU_ID_NAME = {"Bible", "Old Testament", "New Testament",
            "Continue Reading", "Verse of the day", "Reading plan",
            "Quiz", "Audio bible","Play list", "Forum", "Search", "Word Search",
            "Notes", "Favourites", "Highlight",
            "Settings", "About us", "Our Website",
            "Near by Church", "Ad Free"};

    /** quiz variables**/
    static final int[] MENU_ID_QUIZ_TOP = {
            R.drawable.bible_new, R.drawable.old_selector, R.drawable.new_selector, R.drawable.aboutus_selector,  R.drawable.continue_selector,
            R.drawable.historyverseofday_selector, R.drawable.reading_plan_selector, R.drawable.quiz_selector,
            R.drawable.audio_bible,R.drawable.playlist_main_icon, R.drawable.forum_selector, R.drawable.search_selector,
            R.drawable.wordsearch_selector, R.drawable.notes_selector,
            R.drawable.fav_selector, R.drawable.highlight_selector,
            R.drawable.settings_selector, R.drawable.aboutus_selector,
            R.drawable.ourwebsite_selector, R.drawable.map_selector,
            R.drawable.adfree_selector};

    /**
     * Bottom-placement variant: MENU_ID with the extra entry at index 19, just before the ad-free
     * icon, giving 21 entries. Index 19 is the quiz slot in GridImageAdapter and in quizImp's
     * bottom layout, and index 20 stays the in-app purchase.
     */
    static final int[] MENU_ID_QUIZ_BOTTOM = {
            R.drawable.bible_new, R.drawable.old_selector, R.drawable.new_selector,  R.drawable.continue_selector,
            R.drawable.historyverseofday_selector, R.drawable.reading_plan_selector, R.drawable.quiz_selector,
            R.drawable.audio_bible,R.drawable.playlist_main_icon, R.drawable.forum_selector, R.drawable.search_selector,
            R.drawable.wordsearch_selector, R.drawable.notes_selector,
            R.drawable.fav_selector, R.drawable.highlight_selector,
            R.drawable.settings_selector, R.drawable.aboutus_selector,
            R.drawable.ourwebsite_selector, R.drawable.map_selector, R.drawable.aboutus_selector,
            R.drawable.adfree_selector};

    /**
     * Labels shared by both quiz grids. The 21 entries match the length of their icon arrays.
     */
    static final String[] MENU_ID_NAME_QUIZ = {"Bible", "Old Testament", "New Testament",
            "Continue Reading","Quiz", "Verse of the day", "Reading plan",
            "Quiz", "Audio bible", "Play list", "Forum", "Search", "Word Search",
            "Notes", "Favourites", "Highlight",
            "Settings", "About us", "Our Website",
            "Near by Church","Ad Free"};

    /** quiz variables ******/

    /** Paid Local version of bible*/
    static final int[] MENU_ID_PAID = {
            R.drawable.bible_new, R.drawable.old_selector, R.drawable.new_selector,  R.drawable.continue_selector,
            R.drawable.historyverseofday_selector, R.drawable.reading_plan_selector, R.drawable.quiz_selector,
            R.drawable.audio_bible,R.drawable.playlist_main_icon, R.drawable.forum_selector, R.drawable.search_selector,
            R.drawable.wordsearch_selector, R.drawable.notes_selector,
            R.drawable.fav_selector, R.drawable.highlight_selector,
            R.drawable.settings_selector, R.drawable.aboutus_selector,
            R.drawable.ourwebsite_selector, R.drawable.map_selector};

    /**
     * Labels for MENU_ID_PAID, 19 entries.
     */
    static final String[] MENU_ID_NAME_PAID = {"Bible", "Old Testament", "New Testament",
            "Continue Reading", "Verse of the day", "Reading plan",
            "Quiz", "Audio bible", "Play list", "Forum", "Search", "Word Search",
            "Notes", "Favourites", "Highlight",
            "Settings", "About us", "Our Website",
            "Near by Church"};

    /** quiz variables**/
    static final int[] MENU_ID_PAID_QUIZ_TOP = {
            R.drawable.bible_new, R.drawable.old_selector, R.drawable.new_selector, R.drawable.aboutus_selector,  R.drawable.continue_selector,
            R.drawable.historyverseofday_selector, R.drawable.reading_plan_selector, R.drawable.quiz_selector,
            R.drawable.audio_bible,R.drawable.playlist_main_icon, R.drawable.forum_selector, R.drawable.search_selector,
            R.drawable.wordsearch_selector, R.drawable.notes_selector,
            R.drawable.fav_selector, R.drawable.highlight_selector,
            R.drawable.settings_selector, R.drawable.aboutus_selector,
            R.drawable.ourwebsite_selector, R.drawable.map_selector};

    /**
     * Ad-free grid with the quiz at the bottom: 20 entries, with the extra slot last at index 19.
     * GridImageAdapter and quizImp both treat index 19 as the quiz.
     */
    static final int[] MENU_ID_PAID_QUIZ_BOTTOM = {
            R.drawable.bible_new, R.drawable.old_selector, R.drawable.new_selector,  R.drawable.continue_selector,
            R.drawable.historyverseofday_selector, R.drawable.reading_plan_selector, R.drawable.quiz_selector,
            R.drawable.audio_bible,R.drawable.playlist_main_icon, R.drawable.forum_selector, R.drawable.search_selector,
            R.drawable.wordsearch_selector, R.drawable.notes_selector,
            R.drawable.fav_selector, R.drawable.highlight_selector,
            R.drawable.settings_selector, R.drawable.aboutus_selector,
            R.drawable.ourwebsite_selector, R.drawable.map_selector, R.drawable.aboutus_selector};

    /**
     * Labels for both ad-free quiz grids, 20 entries.
     */
    static final String[] MENU_ID_NAME_PAID_QUIZ = {"Bible", "Old Testament", "New Testament",
            "Continue Reading","Quiz", "Verse of the day", "Reading plan",
            "Quiz", "Audio bible", "Play list", "Forum", "Search", "Word Search",
            "Notes", "Favourites", "Highlight",
            "Settings", "About us", "Our Website",
            "Near by Church"};

    /** Paid Local version of bible*/

    String[] bookName;
    /**
     * Book names from R.array.Book, indexed by book number minus one, so book 1 is element 0.
     * getReadingPlanData reloads it on each call. bookName holds the same array, reloaded by
     * countChapter, mChapterForPlan and share_types.
     */
    String[] readingPlanBooksArr;
    /**
     * Passed to requestLocationUpdates. A new fix is reported only after at least 10 metres of
     * movement and 60,000 ms (1000 * 60 * 1, one minute) since the last one.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATE = 10;
    private static final long MIN_TIME_BW_UPDATE = 1000 * 60 * 1;
    private String messageToPost;
    int check_ttsComplete;
    /**
     * Same strings as the literal keys onLocationChanged writes through SharedPreferenceUtility,
     * so readers can use these constants. LANG_KEY names the slot that holds the longitude.
     */
    public static final String LAT_KEY = "Latitude";
    public static final String LANG_KEY = "Lagtitude";
    GridView gridView;
    TextView share_Qs,viewProfileTV,loginTV;
    ProgressBar progressBar;
    ImageView imagesanta,menuicon;

    /**
     * versionName of the installed package. It is sent to the config server as "version" and
     * compared by VerifyVersion with the server's appVersion.
     */
    String versions;
    Context context;
    Handler handler;
    RelativeLayout relativeLayout;

    /**
     * Extra key for broadcast messages. displayMessage writes the same literal "message", and the
     * receiver reads it through this constant.
     */
    public static final String EXTRA_MESSAGE = "message";
    String device_id;

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Action of the broadcast that displayMessage sends. PushNotificationTask registers
     * mHandleMessageReceiver for it, passing the same string as a literal.
     */
    public static final String DISPLAY_MESSAGE_ACTION = "com.pushnotification.DISPLAY_MESSAGE";

    public static final String SERVER_URL = "https://push.example/notification/notification_api/home/addAndroidGCMUserData";
    /**
     * Background registration with the push server. It is created only when the device has a
     * registration id that is not yet marked as registered on the server, and onPostExecute clears
     * the reference.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;

    private LinearLayout bannerLinearad;
    private AdView bannerAdview;
    private AdBannerListener adBannerListener;

    /**
     * Settings popup found by loginBackup. The menu icon and loginLayout1 toggle it, each item
     * inside hides it, and onResume hides it whenever the screen comes back.
     */
    View homeSettingLayout;
    /**
     * Falling-star overlay, built on every launch but added to container only when the date check
     * in onCreate matches. onBackPressed uses isShown, which stays false for a view that was never
     * attached, so on other days Back skips the snow branch.
     */
    SnowFallView snowFallView;

    /** Music Player Variables */
    public Intent playIntent;
    public static MusicService musicService;
    public boolean musicBound = false;

    /**
     * Package name, sent to the config server as "bundleid".
     */
    public String PACKAGE_NAME;

    /**
     * Shows pushed messages as a toast. PushNotificationTask registers it for
     * DISPLAY_MESSAGE_ACTION. onDestroy unregisters it and ignores the error raised when it was
     * never registered.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Keep the device awake while the notice is shown
            WakeLocker.acquire(getApplicationContext());
            final String message = intent.getStringExtra(EXTRA_MESSAGE);
            // A receiver registered without a Handler already runs onReceive on the main thread,
            // so this Runnable runs at once instead of being queued.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // String concatenation turns a missing extra into the text "null" after the
                    // prefix.
                    Toast.makeText(getApplicationContext(), "New Message: " + message, Toast.LENGTH_LONG).show();
                }
            });
            // The lock is released as soon as the toast has been shown, so it covers only this
            // call.
            WakeLocker.release();
        }
    };

    /**
     * Tracks the bound MusicService. onServiceConnected takes the service from the binder, shares
     * this activity's DataBaseHelper with it and marks it bound.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection(){

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works for the binder of MusicService, which is the service this connection
            // binds to in startControlService.
            MusicService.MusicBinder binder = (MusicService.MusicBinder)service;
            //get service
            musicService = binder.getService();
            MusicService.serviceDB =db;
            musicBound = true;
        }

        // The system calls this when the connection is lost, for example when the service's
        // process dies, and not after unbindService. onDestroy therefore clears musicBound itself.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicBound = false;
            Log.d(TAG,"home service disconnected");
        }
    };
	 
	/**
	 * Setup runs in three try blocks, so a failure in one still lets the next run. The first
	 * handles device info, billing, the config fetch and the launch intent. The second reads the
	 * verse of the day. The third handles the quote timing and the grid. The config task starts
	 * after PACKAGE_NAME, versions and device_id are set, because its background work reads them.
	 * The first-run prompt and its Yes/No handlers come after the grid, because they disable and
	 * enable it.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
		 setContentView(R.layout.mainpage);
		
		try {
			context=this;
			PACKAGE_NAME = getApplicationContext().getPackageName();
			progressBar = findViewById(com.firebase.ui.auth.R.id.progressBar);
			
			
			// Fonts
			AMI.fontstylecheck(this.getApplicationContext());

			// Binds with BIND_AUTO_CREATE and also starts the service. Being started, it keeps
			// running after this activity unbinds in onDestroy, until something stops it.
			startControlService();
			/**
			 * In App
			 */
			nonConsumablesList = Collections.singletonList("pro_001");
			consumablesList = Collections.singletonList("consume");
			subsList = Collections.singletonList("subscription");
			initPurchase();
			/**
			 * In App
			 */
			// Versions
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versions = pInfo.versionName;

			animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
			animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

			menuicon=findViewById(R.id.slidingmenu);
			menuicon.setVisibility(View.INVISIBLE);

			geocoder = new Geocoder(this);

			inflated_push = findViewById(R.id.inflatedpush_mainpage);
			pushalertlayout = findViewById(R.id.pushalertlayout);
			loginLayout=findViewById(R.id.loginhomeLayout1);
			loginLayout1=findViewById(R.id.loginhomeLayout2);

			No = findViewById(R.id.no);
			Yes = findViewById(R.id.yes);

			// Firebase Analytics
			firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			firebaseAnalytics.setAnalyticsCollectionEnabled(true);

			container = findViewById(R.id.container1);
			imaqesLayout = findViewById(R.id.imaqesLayout);
			imagesanta = findViewById(R.id.imagesanta);
			snowFallView = new SnowFallView(this);
			// The semi-transparent background keeps the screen visible behind the stars.
			snowFallView.setBackgroundColor(ContextCompat.getColor(this, R.color.semi_transparent));

			//Current Date and Time
			Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			int currentYear = calendar.get(Calendar.YEAR);
			int Checkmonth = calendar.get(Calendar.MONTH);
			Checkmonth = Checkmonth+1;
			int checkdate = calendar.get(Calendar.DATE);

			String monthdate = String.valueOf(Checkmonth) + "~" + String.valueOf(checkdate);
			if(monthdate.equalsIgnoreCase("12~25")){
				imaqesLayout.setVisibility(View.VISIBLE);
				imagesanta.setImageResource(R.drawable.santa);

				container.addView(snowFallView);
			}

			// A tap hides the image and the snow together, but only while the snow view is
			// visible.
			imaqesLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(snowFallView.getVisibility()==View.VISIBLE){
						snowFallView.setVisibility(View.GONE);
						imaqesLayout.setVisibility(View.GONE);
					}
				}
			});

			// ANDROID_ID, sent as "deviceid" in the config request. The task started below reads
			// this field, so it must be set first.
			device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

			try {
				// Started so the grid can be rebuilt with the fetched quiz and ad settings. The
				// task's main-thread block is posted from a worker thread and cannot run until
				// onCreate returns, and gridView is set by then.
				new GetAdnewsforumValues().execute();
				// Registers network location updates only when a location permission is already
				// granted; nothing here asks the user for it.
				getLogAndLang();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// In its own try, so a failed device lookup does not skip loginBackup and the database
			// setup that follow.
			try {
				deviceType = MiddlewareInterface.isTablet(getApplicationContext()) == true ? "Tablet" : "Mobile";
				devideId = getDeviceID();
				OS = "Android";
				strVersion = getAndroidVersion();
				ipAddress = "";

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Wires the settings popup. It also installs a menu icon listener, which onCreate
			// replaces further down with one that behaves the same.
			loginBackup();
			db=new DataBaseHelper(this);
			readingdb=new ReadingPlanDBHelper(this);


			// appVersion is a static that GetAdnewsforumValues fills in the background. This check
			// sees only a value already present when onCreate reaches it, and it is skipped while
			// that value is null.
			if(MiddlewareInterface.appVersion!=null) {
				VerifyVersion(versions);
			}
			// Runs on every launch and starts a new day's interstitial counters when the stored
			// date differs from today.
			callInterstitialAd();
			SharedPreferences prfs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			String strbfirstrun = prfs.getString("bfirstrun", "false");
			
			try {
				if (!strbfirstrun.equalsIgnoreCase("false")) {

				}
			 
			 } catch (Exception e) {
		       e.printStackTrace();
		     }
			
			try{
				 // Extras default to false and -1, so a plain launch neither redirects nor opens a
				 // verse. book, chapter and version are set here, before GoodVerseValues reads
				 // them.
				 Intent intent =getIntent();
				 dailymsg =intent.getBooleanExtra("flags",false);
				 localmsg =intent.getBooleanExtra("local", false);
				 book = intent.getShortExtra("book", (short) -1);
				 chapter = intent.getShortExtra("chapter", (short) -1);
				 version = intent.getShortExtra("version", (short) -1);
				 
				 
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// dailyReading opens the daily reading screen and calls finish itself. finish only
			// marks the screen to close, so onCreate still goes on with the rest of its setup.
			if (dailymsg){
				 
				dailyReading();
				finish();
			} 
			 if(localmsg){
				 	// Opens the verse named by the extras. The bundle matches the one the
				 	// verse-of-the-day taps build in showQuote, with book passed as a string.
				 	Intent in = new Intent(HomePageActivity.this, BibleDetailActivity.class);        	
					Bundle bundle = new Bundle();
					bundle.putString("Bindex", book+"");
					bundle.putInt("Bspos", chapter);
					bundle.putInt("flag_verse",version);  
					bundle.putBoolean("verseofday_check", true);  
		        	
					startActivity(in.putExtras(bundle));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		/**
		 * Values
		 */
		try{
			// In its own try, so a failed verse lookup does not stop the grid from being built
			// below.
			GoodVerseValues();
		}catch(Exception e){
			e.printStackTrace();
		}
        // Replaces the listener loginBackup installed on the same view. Both toggle the settings
        // popup and disable loginLayout while it is open.
        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeSettingLayout.getVisibility() == View.VISIBLE) {
					homeSettingLayout.setVisibility(View.GONE);
					loginLayout.setEnabled(true);
				}else {
					homeSettingLayout.setVisibility(View.VISIBLE);
					loginLayout.setEnabled(false);
				}

            }
        });
		try {



			// Loads shared resources only while the static typeface is still unset, so a later
			// launch in the same process reuses them.
			if (MiddlewareInterface.tf==null){
				AMI.loadresource(this);
			}
			mml_title = findViewById(R.id.ml_title);
			mtxt_quote = findViewById(R.id.txt_quote);

			inflated_share = findViewById(R.id.inflatedshare_mainpage);


			// Loaded here so they exist before share_types or onBackPressed can play them.
			share_show = AnimationUtils.loadAnimation(HomePageActivity.this, R.anim.popup_open);
			share_hide = AnimationUtils.loadAnimation(HomePageActivity.this, R.anim.popup_close);

			// LAST_LAUNCH_DATE is stored as yyyyMMdd text in "MyPrefsFile". The default "nodate"
			// cannot contain today's digits, so the first launch ever takes the new-day branch.
			final SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

			String LAST_LAUNCH_DATE = prefs.getString("LAST_LAUNCH_DATE", "nodate");

			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

			prefshowQuote = getPreferences(Context.MODE_PRIVATE);
			editor = prefshowQuote.edit();

			// Counts launches in prefshowQuote. The increment is written with apply.
			totalCount = prefshowQuote.getInt("counter", 0);
			totalCount = totalCount + 1;
			editor.putInt("counter", totalCount);

			editor.apply();


			// Decides whether the quote opens by itself. On the first launch of a day the else
			// branch shows it and clears the counter. The second and third launches then read 0
			// and 1, count 1 and 2, and show it too. From the fourth launch the counter is 3 and
			// the quote stays closed until the title is tapped.
			if (LAST_LAUNCH_DATE.contains(today)) {
				if (totalCount == 1 || totalCount == 2) {
					// The Handler binds to the main looper because onCreate runs on the main
					// thread. It is kept in a field so onDestroy can cancel the delayed quote.
					handler = new Handler();
					Runnable runnable = new Runnable() {
						public void run() {

							showQuote();
						}
					};
					handler.postDelayed(runnable, 1000);

				}
			} else {
				try {


					// totalCount was just incremented from a stored value of at least 0, so it is
					// at least 1 here and the clear always runs, removing the counter written
					// above.
					if (totalCount != 0) {
						prefshowQuote.edit().clear().commit();
					}
					handler = new Handler();
					Runnable runnable = new Runnable() {
						public void run() {

							showQuote();
						}
					};
					handler.postDelayed(runnable, 1000);
					// Today's date is written with commit, so it is on disk before onCreate
					// continues.
					SharedPreferences.Editor edit = prefs.edit();
					edit.putString("LAST_LAUNCH_DATE", today);
					edit.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The title toggles the quote panel open and closed through showQuote.
			mtxt_quote.setText("Verset du Jour");
			mtxt_quote.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View v) {
					showQuote();

				}
			});
			// MENU_DESC is sized to the icon list in use. A quizPlacement other than "top"
			// places the quiz at the bottom.
			if (MiddlewareInterface.bAdFree && MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
				if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
					MENU_DESC = new String[MENU_ID_PAID_QUIZ_TOP.length];
				} else {
					MENU_DESC = new String[MENU_ID_PAID_QUIZ_BOTTOM.length];
				}
			} else if (MiddlewareInterface.bAdFree) {
				MENU_DESC = new String[MENU_ID_PAID.length];
			} else if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
				if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
					MENU_DESC = new String[MENU_ID_QUIZ_TOP.length];
				} else {
					MENU_DESC = new String[MENU_ID_QUIZ_BOTTOM.length];
				}
			} else {
				MENU_DESC = new String[MENU_ID.length];
			}

			// Only indices 0 to 11 get a label; any larger index stays null, whatever array length
			// was chosen above. MENU_DESC reaches GridImageAdapter as its DescValues.
			for (int i = 0; i < MENU_DESC.length; i++) {
				if (i == 0) {
					MENU_DESC[i] = getString(R.string.title_hindi);
				} else if (i == 1) {
					MENU_DESC[i] = getString(R.string.otitle);
				} else if (i == 2) {
					MENU_DESC[i] = getString(R.string.ntitle);
				} else if (i == 3) {
					MENU_DESC[i] = getString(R.string.audiobible);
				} else if (i == 4) {
					MENU_DESC[i] = "Notes";
				} else if (i == 5) {
					MENU_DESC[i] = getString(R.string.continue_tamil);
				} else if (i == 6) {
					MENU_DESC[i] = "Search";
				} else if (i == 7) {
					MENU_DESC[i] = getString(R.string.forum_tamil);
				} else if (i == 8) {
					MENU_DESC[i] = "bookmark";
				} else if (i == 9) {
					MENU_DESC[i] = "settings";
				} else if (i == 10) {
					MENU_DESC[i] = "support us";
				} else if (i == 11) {
					MENU_DESC[i] = "In App";
				}

			}



			 
			gridView = findViewById(R.id.gridView1);
			showgrid();
			
			// Taps are dispatched by position through showActivity. What a position means depends
			// on which icon array showgrid chose.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					 
					showActivity(position);
					gridView.setBackgroundColor(ContextCompat.getColor(HomePageActivity.this, R.color.gray_clr));
			}
			});			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
		// First run: "alertshow" is false until this block sets it, so the push prompt appears
		// only while that flag is unset. The flag is saved before the user answers, so leaving
		// without tapping Yes or No also skips the prompt next time. The font style is reset to
		// "defaultfont" and applied again at the same point.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		Boolean returnValue = sharedPreferences.getBoolean("alertshow", false);
		
		try{
			if (!returnValue) {
				inflated_push.setVisibility(View.VISIBLE);
				// The grid, title and menu icon stay disabled until Yes or No is tapped, so taps
				// cannot reach the screen behind the prompt.
				gridView.setEnabled(false);
				mtxt_quote.setEnabled(false);
				menuicon.setEnabled(false);
				
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("alertshow", true);
				editor.putString("fontstyle", "defaultfont");
				editor.commit();

				AMI.fontstylecheck(this.getApplicationContext());
			}
		}catch(Exception e){
			e.printStackTrace();
		}


		
		// No saves "notify" as false, hides the prompt and enables the views the prompt disabled.
		No.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("notify", false);
				editor.commit();

				if (inflated_push.getVisibility() == View.VISIBLE) {
					inflated_push.setVisibility(View.GONE);

				}
				gridView.setEnabled(true);
				mtxt_quote.setEnabled(true);
				menuicon.setEnabled(true);
			}
		});

		// Yes saves "notify" as true and registers for push before hiding the prompt.
		// PushNotificationTask catches its own errors, so the views are enabled again either way.
		Yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putBoolean("notify", true);
					editor.commit();
					PushNotificationTask();

					if (inflated_push.getVisibility() == View.VISIBLE) {
						inflated_push.setVisibility(View.GONE);

					}
					gridView.setEnabled(true);
					mtxt_quote.setEnabled(true);
					menuicon.setEnabled(true);
				}

		});


		//purchase token
        strPurchaseToken = PreferenceManager.getDefaultSharedPreferences(this).getString(MiddlewareInterface.KEY_PURCHASE_TOKEN,"");
	}

	/**
	 * Same ANDROID_ID value as device_id, read through the activity's own content resolver.
	 */
	private String getDeviceID() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Finds the settings popup and its items and sets their click handlers. The Login/Logout label
	 * and the profile item follow the "login" preference here, and onResume refreshes them on
	 * return.
	 */
	private void loginBackup() {
		try {

			homeSettingLayout = findViewById(R.id.inflateLoginLayout);
			loginTV = findViewById(R.id.loginTV);
			viewProfileTV = findViewById(R.id.viewProfileTV);
			TextView backUpTV = findViewById(R.id.backUpTV);
			TextView restoreTV = findViewById(R.id.restoreTV);
			TextView aboutusTV = findViewById(R.id.aboutusTV);
			TextView manageTV = findViewById(R.id.manageTV);

			// This read only sets the initial labels. Each click reads "login" again, so later
			// changes are seen.
			Boolean userCheck = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false));
			if (userCheck) {
				viewProfileTV.setVisibility(View.VISIBLE);
				loginTV.setText("Logout");
			} else {
				viewProfileTV.setVisibility(View.GONE);
				loginTV.setText("Login");
			}

			// Logout needs a connection. When the user signed in through Facebook, it revokes and
			// logs out first, then postSignout tells the server. A signed-out user is sent to
			// LoginActivity with restoreClick false. The popup is hidden in every branch.
			loginTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						SharedPreferences sharedpre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						Boolean userCheck = Boolean.valueOf(sharedpre.getBoolean("login", false));
						if (userCheck) {
							if (MiddlewareInterface.isOnline(getApplicationContext())) {
								Boolean fbcheck = Boolean.valueOf(sharedpre.getBoolean("_FBlogin", false));
								if (fbcheck) {
									// The request inside disconnectFromFacebook is built with the
									// current token before the logOut below clears it, so the
									// revoke request still carries that token.
									disconnectFromFacebook();
									LoginManager.getInstance().logOut();
									sharedpre.edit().putBoolean("_FBlogin", false).commit();
								}
								new postSignout().execute();
							} else {
								Toast.makeText(getApplicationContext(), "No Network Connection Available !!!", Toast.LENGTH_LONG).show();
							}
						} else {
							// restoreTV sets this flag to true instead, so it records whether the
							// login screen was reached from restore.
							MiddlewareInterface.restoreClick = false;
							Intent intent = new Intent(HomePageActivity.this, LoginActivity.class);
							startActivity(intent);
							homeSettingLayout.setVisibility(View.GONE);
						}
						if (homeSettingLayout.getVisibility() == View.VISIBLE) {
							homeSettingLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
            // View profile and manage both open ViewProfile and hide the popup.
            viewProfileTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(HomePageActivity.this, ViewProfile.class);
                        startActivity(intent);
                        if (homeSettingLayout.getVisibility() == View.VISIBLE) {
                            homeSettingLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

			manageTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(HomePageActivity.this, ViewProfile.class);
						startActivity(intent);
						if (homeSettingLayout.getVisibility() == View.VISIBLE) {
							homeSettingLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// Backup needs a signed-in user and a connection. A signed-out user is sent to login
			// with restoreClick false, and the popup closes after either outcome.
			backUpTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Boolean userCheck = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false));
					if (userCheck) {
						if(MiddlewareInterface.isOnline(getApplicationContext())) {

							new postBookmarkBackup().execute("");
						}else {
							Toast.makeText(getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
						}

					} else {
						MiddlewareInterface.restoreClick = false;
						Intent intent = new Intent(HomePageActivity.this, LoginActivity.class);
						startActivity(intent);
					}
					homeSettingLayout.setVisibility(View.GONE);
				}
			});
			// Restore makes the same checks but sends a signed-out user to login with restoreClick
			// set to true.
			restoreTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Boolean userCheck = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false));
					if (userCheck) {
						if(MiddlewareInterface.isOnline(getApplicationContext())) {

							new postRestoreValues().execute("");
						}else {
							Toast.makeText(getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
						}
					} else {
						MiddlewareInterface.restoreClick = true;
						Intent intent = new Intent(HomePageActivity.this, LoginActivity.class);
						startActivity(intent);
					}
					homeSettingLayout.setVisibility(View.GONE);
				}
			});

			// About us opens AboutusActivity directly, without the request code 5 that showSupport
			// uses, so returning from it never starts a purchase.
			aboutusTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HomePageActivity.this, AboutusActivity.class);
					startActivity(intent);
					homeSettingLayout.setVisibility(View.GONE);
				}
			});

			// Same toggle as the menu icon's listener.
			loginLayout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (homeSettingLayout.getVisibility() == View.VISIBLE) {
						homeSettingLayout.setVisibility(View.GONE);
						loginLayout.setEnabled(true);
					}else {
						homeSettingLayout.setVisibility(View.VISIBLE);
						loginLayout.setEnabled(false);
					}
				}
			});

			// onCreate replaces this listener after loginBackup returns; the replacement behaves
			// the same.
			menuicon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (homeSettingLayout.getVisibility() == View.VISIBLE) {
						homeSettingLayout.setVisibility(View.GONE);
						loginLayout.setEnabled(true);
					}else {
						homeSettingLayout.setVisibility(View.VISIBLE);
						loginLayout.setEnabled(false);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * onPreExecute shows an indeterminate "Please wait.." dialog and onPostExecute dismisses it.
	 * doInBackground returns at once, so the dialog lasts only until the empty background step is
	 * done.
	 */
	private class SearchTask extends AsyncTask<String, Void, String> {
		ProgressDialog prog;

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPreExecute() {

			prog= new  ProgressDialog(HomePageActivity.this);

			prog.setTitle("Please wait..");
			prog.setIndeterminate(true);
			prog.setCancelable(true);
			prog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			if(prog!=null) {
				prog.dismiss();
			}
		}

	}


	/**
	 * Revokes the app's permissions with a DELETE on /me/permissions/ and logs out when that
	 * request completes. Returns at once when there is no current token.
	 */
	public void disconnectFromFacebook() {

		if (AccessToken.getCurrentAccessToken() == null) {
			return; // already logged out
		}

		// The request runs asynchronously, and its callback logs out whatever the response was.
		new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest
				.Callback() {
			@Override
			public void onCompleted(GraphResponse graphResponse) {

				LoginManager.getInstance().logOut();

			}
		}).executeAsync();
	}


	/**
	 * Compares the stored "versionname" with the server's appVersion as floats and offers an
	 * update when the stored value is lower. The stored value defaults to the installed
	 * versionName and is replaced by the server version once the dialog shows, so each new server
	 * version prompts once. Example: installed "2.0" and server "2.1" give 2.0 < 2.1, so the
	 * dialog shows and "2.1" is saved; the next launch compares 2.1 with 2.1 and shows nothing.
	 */
	private void VerifyVersion(String vernameInString)
	{

		try {
			Float fVersionSP,fVersion;
			// Kept in "MY_PREFS_NAME", separate from the default preferences.
			SharedPreferences sharedPreferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
			String restoredText = sharedPreferences.getString("versionname", vernameInString);
			// Float parsing treats versions as decimals, so "1.10" becomes 1.1 and ranks below
			// "1.9". A non-numeric value throws, and the catch skips the dialog.
			fVersionSP=Float.valueOf(restoredText);
			fVersion=Float.valueOf(MiddlewareInterface.appVersion);
			final String appName = this.getResources().getString(R.string.app_name);
			String strMsg= MiddlewareInterface.appVersionInfo;
				if (fVersionSP < fVersion) {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(appName)
							.setMessage(strMsg)
							.setCancelable(true)
							.setNegativeButton(
									"Ignore",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id)
										{
											dialog.cancel();
										}
									})
							.setPositiveButton(
									"Update",
									new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog,int id)
										{
											// Opens this app's store listing through ACTION_VIEW.
											Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.soltanex.frenchbible&hl=en"));
											startActivity(intent);
											dialog.cancel();
										}
									})
							.setIcon(R.drawable.icon);
					AlertDialog alert = builder.create();
					alert.show();

					SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
					editor.putString("versionname", MiddlewareInterface.appVersion);
					editor.commit();
				}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Registers a network-provider listener that saves each fix's latitude under "Latitude" and
	 * its longitude under "Lagtitude". Without fine or coarse location permission it returns
	 * before registering.
	 */
	private void getLogAndLang()
	{

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				// Coordinates are stored as decimal strings produced by String.valueOf.
				MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString("Latitude", String.valueOf(location.getLatitude()));
				MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString("Lagtitude", String.valueOf( location.getLongitude()));

			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {


			}
		};

		// The method returns only when both permissions are missing; either one is enough to
		// register.
		if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

			return;
		}

		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATE,MIN_DISTANCE_CHANGE_FOR_UPDATE, locationListener);
	}

	private void getAddress(Location location)
	{
		StringBuffer strBufferaddress = new StringBuffer();
		try
		{
			Address address=geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1).get(0);

			strBufferaddress.append(address.getAddressLine(0)).append(", " + address.getSubLocality()).append(", " + address.getLocality())

					.append(", " + address.getSubAdminArea()).append(", " + address.getAdminArea() +" "+ address.getPostalCode())
					.append(", " + address.getCountryName()).append(", " + address.getCountryCode());
			} catch (Exception e) {

		}



	}



	/**
	 * The checks run in this order: ad-free with quiz, ad-free, quiz, then the default. When quiz
	 * is enabled, any quizPlacement other than "top" puts the quiz at the bottom, as the built-in
	 * defaults do.
	 */
	private void showgrid()
	{
		// MENU_DESC is passed as it stands; showgrid does not resize it to the chosen icon array.
		if(MiddlewareInterface.bAdFree && MiddlewareInterface.quizEnable.equalsIgnoreCase("1"))
		{

			if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top"))
			{
				gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID_QUIZ_TOP, MENU_ID_NAME_PAID_QUIZ));
			}
			else
			{
				gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID_QUIZ_BOTTOM, MENU_ID_NAME_PAID_QUIZ));
			}
		}
		else if(MiddlewareInterface.bAdFree)
		{
			gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID, MENU_ID_NAME_PAID));
		}
		else if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1"))
		{

			if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top"))
			{
				gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_QUIZ_TOP, MENU_ID_NAME_QUIZ));
			}
			else
			{
				gridView.setAdapter(new GridImageAdapter(this, MENU_DESC, MENU_ID_QUIZ_BOTTOM, MENU_ID_NAME_QUIZ));
			}
		}
		else
		{
			gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID, MENU_ID_NAME));
		}
	}




	/**
	 * Sets result code 2 with an empty intent on every start. A caller that launched this screen
	 * for a result receives it when the screen finishes.
	 */
	@Override
	protected void onStart(){
		try {
			super.onStart();

			// set result to be sent back to calling activity
			Intent intent = new Intent();
			setResult(2, intent);

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}



	/**
	 * Runs three independent checks. Result code 1, for any request, rebuilds the grid with the
	 * current flags. Request 5, which showSupport uses, with RESULT_OK starts the ad-free
	 * purchase. If the app is ad-free by then, the banner is hidden and the grid is rebuilt from
	 * the matching ad-free array.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		if (resultCode==1)
		{
			showgrid();
		}

		if (requestCode == 5) {

			if (resultCode == RESULT_OK)
			{
				if (iapConnector != null) {
					purchaseItem();
				}

			}
		}

		if(MiddlewareInterface.bAdFree)
		{
			// The banner container is hidden whenever the ad-free flag is set.
			findViewById(R.id.linear_ad).setVisibility(LinearLayout.GONE);
			// First sized for the plain ad-free grid; the quiz branches below replace it with the
			// size of their own array.
			MENU_DESC= new String[MENU_ID_PAID.length];
			if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1"))
			{

				if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top"))
				{
                    MENU_DESC= new String[MENU_ID_PAID_QUIZ_TOP.length];
					gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID_QUIZ_TOP, MENU_ID_NAME_PAID_QUIZ));
				}
				else
				{
                    MENU_DESC= new String[MENU_ID_PAID_QUIZ_BOTTOM.length];
					gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID_QUIZ_BOTTOM, MENU_ID_NAME_PAID_QUIZ));
				}
			}
			else
			{
				gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID, MENU_ID_NAME_PAID));
			}

		}

	}





	/**
	 * Connects billing with the three product lists and listens for the ad-free item. A new or a
	 * restored purchase of "pro_001" calls itemOwned with its token and then acknowledges it.
	 * Other products are ignored and price updates are not used.
	 */
	public void initPurchase() {
		iapConnector = new IapConnector(this,
				nonConsumablesList,
				consumablesList,
				subsList,
				"YOUR_GOOGLE_PLAY_LICENSE_KEY", true);

		iapConnector.addPurchaseListener(new PurchaseServiceListener() {
			@Override
			public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo)
			{
				if(purchaseInfo.getSku().equals("pro_001")) {
					itemOwned(purchaseInfo.getPurchaseToken());
					// Acknowledged after itemOwned has switched the grid to ad-free, both for new
					// and for restored purchases.
					iapConnector.getBillingService().purchaseAcknowledgement(purchaseInfo);
				}
			}

			@Override
			public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo)
			{
				if(purchaseInfo.getSku().equals("pro_001")) {
					itemOwned(purchaseInfo.getPurchaseToken());
					iapConnector.getBillingService().purchaseAcknowledgement(purchaseInfo);
				}
			}

			@Override
			public void onPricesUpdated(Map skuDetails)
			{

			}
		});
	}

	//method to make purchase
	public void purchaseItem() {
		iapConnector.purchase(this, "pro_001");
	}

	/**
	 * bAdFree is set before the view and preference calls. The banner container is looked up here,
	 * as linearad stays null until the config has arrived. apply() writes the preferences asynchronously.
	 */
	public void itemOwned(String purchaseToken) {
		try {
			MiddlewareInterface.bAdFree = true;
			findViewById(R.id.linear_ad).setVisibility(LinearLayout.GONE);
			strPurchaseToken = purchaseToken;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putString(MiddlewareInterface.KEY_PURCHASE_TOKEN, purchaseToken);
			editor.putBoolean("adfree", true);
			editor.apply();

			// Rebuilds the grid from the ad-free arrays and sizes MENU_DESC to match, with the
			// same quiz placement rule as showgrid.
			if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1"))
			{

				if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top"))
				{
					MENU_DESC= new String[MENU_ID_PAID_QUIZ_TOP.length];
					gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID_QUIZ_TOP, MENU_ID_NAME_PAID_QUIZ));
				}
				else
				{
					MENU_DESC= new String[MENU_ID_PAID_QUIZ_BOTTOM.length];
					gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID_QUIZ_BOTTOM, MENU_ID_NAME_PAID_QUIZ));
				}
			}
			else
			{
				MENU_DESC= new String[MENU_ID_PAID.length];
				gridView.setAdapter(new GridImageAdapter(this,MENU_DESC, MENU_ID_PAID, MENU_ID_NAME_PAID));
			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	//method to consume purchase
	private void consumePurchase(){
		try {
			strPurchaseToken =
					PreferenceManager.getDefaultSharedPreferences(this).getString(MiddlewareInterface.KEY_PURCHASE_TOKEN, "");
			ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(strPurchaseToken).build();
			ConsumeResponseListener listener = new ConsumeResponseListener() {
				@Override
				public void onConsumeResponse(BillingResult billingResult, String s) {
					Toast.makeText(getApplicationContext(), "consumeFinished", Toast.LENGTH_SHORT).show();
				}
			};
			iapConnector.consumePurchase(consumeParams, listener);
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Purchase entry point used by the grid. A failure is printed and the screen stays as it was.
	 */
	private void callInApp() {

		try {
			purchaseItem();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Starts a new interstitial day. "Interstitialshow" is set to false on every call and back to
	 * true only when the stored "InterstitialDate" is empty or differs from today's "dd-MMM-yyyy"
	 * string; in that case the per-screen counters read by the show methods are zeroed. On a
	 * second launch the same day the counters carry on and the flag stays false.
	 */
	public void callInterstitialAd(){
		try{

			final Calendar c = Calendar.getInstance();

			Date currentDate = c.getTime();
			SimpleDateFormat dfDate  = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
			String currDate = dfDate.format(currentDate);
			MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putBoolean("Interstitialshow", false);

			String sharedSessionDate = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString("InterstitialDate");

			// Both branches write the same values: the first covers a missing date and the second
			// a stale one.
			if(TextUtils.isEmpty(sharedSessionDate)){
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString("InterstitialDate",currDate);
				// Counter names match the tags the show methods pass to the ad loaders. SettingAd
				// and SettingsAd are both reset, and showSettings reads SettingsAd.
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("AboutAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("VerseAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("NotesAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("QuizAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SearchAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("WordSearchAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("BookmarkAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("HighlightAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingsAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putBoolean("Interstitialshow", true);
			}else if(!TextUtils.isEmpty(sharedSessionDate) && !sharedSessionDate.equalsIgnoreCase(currDate)){
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString("InterstitialDate",currDate);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("AboutAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("VerseAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("NotesAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SearchAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("QuizAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("WordSearchAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("BookmarkAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("HighlightAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingsAd", 0);
				MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putBoolean("Interstitialshow", true);

			}

		}catch (Exception ex){
			ex.printStackTrace();
		}

	}



	/**
	 * Requests a new ad unless the user is ad-free. Any failure is swallowed by the empty catch.
	 */
	private void RefreshAds() {
		try {


            if(MiddlewareInterface.bAdFree)
            	return;

			AdRequest.Builder adRequest = new AdRequest.Builder();
			adview.loadAd(adRequest.build());
		} catch (Exception e) {

		}
	}

	/**
	 * Hides the settings popup and refreshes the Login/Logout label and the profile item from the
	 * "login" preference, since the login, logout and profile screens may have changed it while
	 * this screen was away.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		try {
			if (homeSettingLayout != null) {
				homeSettingLayout.setVisibility(android.view.View.GONE);
			}
			if (homeSettingLayout != null) {
				homeSettingLayout.setVisibility(LinearLayout.GONE);
			}
			if (loginTV != null) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				boolean bIsLogged = sharedPreferences.getBoolean("login", false);
				if (bIsLogged) {
					viewProfileTV.setVisibility(View.VISIBLE);
					loginTV.setText("Logout");
				} else {
					viewProfileTV.setVisibility(View.GONE);
					loginTV.setText("Login");
				}
			}


			super.onResume();

		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Opens the book list for one testament. The grid passes 0 for its first two items and 1 for
	 * the third. pos -1 and spos 0 are fixed here, while callContinue passes the saved values.
	 */
	private void callListView(int iFlag) {
		try {
			Intent intent = new Intent(HomePageActivity.this, BibleListView.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag", iFlag);
			bundle.putInt("pos", -1);
			bundle.putInt("spos", 0);
			bundle.putString("title", "title");
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	/**
	 * Reopens the last reading position saved under "bibleflag", "biblepos" and "biblespos", each
	 * 0 when unset. Example: flag 1 with biblepos 42 sends pos 3, while flag 0 sends biblepos
	 * unchanged.
	 */
	private void callContinue() {
		try {


			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				new SearchTask()
						.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
			} else {
				new SearchTask().execute();
			}
			continue_condtn = true;
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			int iFlag = sharedPreferences.getInt("bibleflag", 0);
			int iPos = sharedPreferences.getInt("biblepos", 0);
			int iSPos = sharedPreferences.getInt("biblespos", 0);
			Intent intent = new Intent(HomePageActivity.this, BibleListView.class);
			int ipos  = 0;
			// flag 1 positions are stored after the 39 books that precede them
			if(iFlag == 1) {
				ipos = iPos - 39;
			}else{
				ipos = iPos;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("flag", iFlag);
			bundle.putInt("pos", ipos);
			bundle.putInt("spos", iSPos);
			// continue_condtn has just been set, so BibleListView receives true here.
			bundle.putBoolean("continue_Key", continue_condtn);
			bundle.putString("title", "title");
			intent.putExtras(bundle);

			startActivity(intent);
		} catch (Exception e) {

		}
	}


	/**
	 * Opens ForumActivity with "flag_forum" set to 1, 2 or 3, as chosen by the grid position.
	 * Callers check the connection before calling.
	 */
	private void callForum(int iForumFlag) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				new SearchTask()
						.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
			} else {
				new SearchTask().execute();
			}

			Intent intent = new Intent(this, ForumActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putInt("flag_forum", iForumFlag);
			intent.putExtras(bundle);
			startActivity(intent);
		}catch (Exception e) {

		}
	}
    /**
     * Formats the SDK level followed by the release name in brackets; for example SDK 28 with
     * release "9" gives "28 (9)".
     */
    public static String getAndroidVersion() {

        String release = Build.VERSION.RELEASE;

        int sdkVersion = Build.VERSION.SDK_INT;

        return "" + sdkVersion + " (" + release + ")";

    }

    /**
     * Opens the about screen for request code 5; when it returns RESULT_OK, onActivityResult
     * starts a purchase. It then requests an interstitial through a gate the other show methods
     * share. With interstitials enabled, a counter below interstitialAdPresentCount loads an ad
     * tagged with this screen's counter name, and a count of "0" loads one tagged " ". Example: a
     * count of "2" loads while the counter is 0 or 1, and not once it reaches 2.
     */
    private void showSupport() {

        try {
            Intent i = new Intent(HomePageActivity.this, AboutusActivity.class);
            startActivityForResult(i, 5);
            // The screen is started before the ad logic. If a bad count string makes parseInt
            // throw, the screen has still opened and the catch drops only the ad.
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("AboutAd");

            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                // With a count of "0", the test 0 < 0 fails for any non-negative counter, so the
                // else branch applies and the ad loads with no counter name.
                if (ad_Interval < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {

                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        // serviceProvider "1" picks the Google loader and any other value the
                        // Facebook one; the tag names this screen's counter.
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

    /**
     * Opens notes in a new task, then applies the same ad gate with the "NotesAd" counter.
     */
    private void showNotes() {
        try {
            Intent i = new Intent(HomePageActivity.this, NotesActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("NotesAd");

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


    /**
     * Opens bookmarks with "flag" 2 and applies the ad gate with "BookmarkAd". Failures are also
     * logged under "Bookmark Exception".
     */
    private void showBookmark() {
        try {
            Bundle b = new Bundle();
            b.putInt("flag", 2);
            Intent i = new Intent(HomePageActivity.this, BookmarkActivity.class).putExtras(b);
            startActivity(i);
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("BookmarkAd");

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

    /**
     * Loads shared resources, then opens settings for request code 1. A result code of 1 coming
     * back makes onActivityResult rebuild the grid. The ad gate uses "SettingsAd".
     */
    private void showSettings() {
        try {
            Bundle b = new Bundle();
            b.putInt("flag", 2);
            AMI.loadresource(this.getApplicationContext());
            Intent i = new Intent(HomePageActivity.this, SettingsActivity.class).putExtras(b);
            startActivityForResult(i, 1);
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("SettingsAd");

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

    /**
     * Opens the audio screen with "condition" set to false.
     */
    private void Audioplay(){

        try {
        Bundle aud = new Bundle();
        Intent i = new Intent(HomePageActivity.this, AudioBibleActivity.class);

        Bundle b = new Bundle();
        b.putBoolean("condition", false);
        i.putExtras(b);
        startActivity(i);}
        catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Passes the saved playlist from db.getplaylist to PlayListActivity as a string array under
     * "some chapter".
     */
    private void playList() {
        try {
            List<String> playlist = db.getplaylist();
            String[] ch = playlist.toArray(new String[playlist.size()]);

            Intent intent = new Intent(getApplicationContext(), PlayListActivity.class);

            Bundle b = new Bundle();
            b.putStringArray("some chapter", ch);
            intent.putExtras(b);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens search with an empty bundle and applies the ad gate with "SearchAd".
     */
    private void showSearch() {
        try {
            Intent intent;

            Bundle b = new Bundle();

            intent = new Intent(HomePageActivity.this, SearchActivity.class).putExtras(b);
            startActivity(intent);
            int ad_Interval = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("SearchAd");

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

    /**
     * Reads the verse text column "TB" for book, chapter and version and builds its reference.
     * Book numbers are 1-based against R.array.Book, so book 1 uses element 0. On KitKat and above
     * the reference has a space at each end: book 1, chapter 2, version 3 gives " <first name> 2:3
     * ". Both strings are saved in the default preferences under "widgetVersenum" and
     * "widgetVerse".
     */
    private void GoodVerseValues() {
        gcursor = db.getBible(book, chapter, version);
        data_verse = gcursor.getString(gcursor.getColumnIndex("TB"));
        gcursor.close();

        String[] arrayName = getResources().getStringArray(R.array.Book);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            data1_book_ch = " "+ arrayName[book - 1] + " " + chapter + ":" + version + " ";

        } else {
            data1_book_ch = arrayName[book - 1] + " " + String.valueOf(chapter) + ":" + String.valueOf(version);
        }
        Context mContext = getApplicationContext();
        String verseReference = "" + data1_book_ch;

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString("widgetVersenum", verseReference);

        editor.commit();



        Context mContext1 = getApplicationContext();

        SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(mContext1).edit();
        editor1.putString("widgetVerse", data_verse);

        editor1.commit();
    }

    /**
     * Grows the view from 0 to its measured height and sets WRAP_CONTENT on the last frame, so
     * later content changes still resize it. The duration is one millisecond per dp plus 40: a 300
     * px target at density 2.0 takes 150 + 40 = 190 ms.
     */
    public void expand(final RelativeLayout v) {
        v.measure(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Starting from 0 also clears the height that collapse left behind, so reopening animates
        // from nothing.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) + 40);
        v.startAnimation(a);
    }

    /**
     * Shrinks the view from its current measured height to nothing and hides it on the last frame.
     * The duration follows the same dp rule as expand. The reduced height stays in the layout
     * params until expand resets it.
     */
    public void collapse(final RelativeLayout v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Height falls linearly with time: halfway through, a 300 px view is 150 px
                    // tall.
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

    /**
     * Toggles the verse panel. A visible panel collapses; otherwise it expands, shows the verse
     * and reference rendered from HTML and swaps the arrows. Every call sets the tap and
     * long-press listeners again, replacing the earlier ones. A tap tints both texts, opens the
     * verse in BibleDetailActivity and clears the tint a second later. A long press opens the
     * share popup.
     */
    private void showQuote() {
        try {

            relativeLayout = findViewById(R.id.le_layout);
            verseofday_txt = findViewById(R.id.verseofday_txt);
            verseofday_txt_book = findViewById(R.id.verseofday_txt_book);
            // The ad is refreshed every time the panel is toggled.
            RefreshAds();
            verseofday_txt.setBackgroundColor(Color.WHITE);
            verseofday_txt_book.setBackgroundColor(Color.WHITE);
            final ImageView down_arow = findViewById(R.id.down_arow);
            final ImageView up_arow = findViewById(R.id.up_arow);
            verseofday_txt.setVisibility(View.VISIBLE);
            verseofday_txt_book.setVisibility(View.VISIBLE);

            final Boolean verseofday_check = true;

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

                verseofday_txt.setText(Html.fromHtml(data_verse));
                verseofday_txt_book.setText(Html.fromHtml(data1_book_ch));
                down_arow.setVisibility(View.GONE);
                up_arow.setVisibility(View.VISIBLE);
            }

            verseofday_txt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The tint marks the tapped verse until changeBg sets white again one second
                    // later.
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

            // share_types disables both texts itself, so whatever either long-press handler sets
            // is overridden until the popup closes.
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
     * Posted with a one-second delay by both verse tap listeners, after BibleDetailActivity has
     * been started.
     */
    public void changeBg() {
        // Clears the tap highlight on the verse-of-the-day texts
        verseofday_txt.setBackgroundColor(Color.WHITE);
        verseofday_txt_book.setBackgroundColor(Color.WHITE);
    }

    /**
     * Refreshes the ad, then sends quiz-enabled grids to quizImp and handles the fixed 20-position
     * layout here. Each handled position also hides the verse texts if they are visible. A
     * position with no branch does nothing.
     */
    private void showActivity(final int i) {

        RefreshAds();

        try {
            if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")){
                quizImp(i);
            }
            else{
                // Positions 0 and 1 both open the list with flag 0; position 2 uses flag 1.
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


                    // The progress bar is shown first and ReadingPlan runs 500 ms later on the
                    // main thread, so the bar can be drawn before the plan is built. ReadingPlan
                    // hides it again.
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
                    // Forum positions 9, 17 and 18 need a connection. Offline, a toast appears and
                    // the verse texts are still hidden.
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
            e.printStackTrace();
        }
    }




    /**
     * Maps a menu position to an action. The mapping depends on MiddlewareInterface.quizPlacement,
     * compared case-insensitively. With "Top" the web quiz sits at position 3, and Continue
     * through My Threads move down one slot (4 to 19). With "bottom" those items sit at 3 to 18
     * and the web quiz is at 19; any other placement value takes this bottom layout, as the grid
     * does. In both layouts position 20 is in-app purchase. A position outside 0 to 20 does nothing
     * and leaves the verse of the day visible. Reordering the menu means changing both tables together.
     */
    private void quizImp(int position) {
        // Compared case-insensitively, so "Top" here matches the "top" used by showgrid and
        // GridImageAdapter.
        if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("Top")) {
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
            } else if (position == 3) //Quiz
            {
                // showQuiz receives the position as its analytics item id: 3 in this layout and 19
                // in the other.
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
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                // Same delayed start as in showActivity, so the progress bar is drawn before the
                // plan is built.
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
        } else {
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
                // Position 19 is the extra entry the bottom quiz arrays insert before the ad-free
                // icon.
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
     * Opens quizURL in a custom tab. When the com.android.chrome package is installed the tab is
     * pinned to it; otherwise the intent goes to whatever app handles it. FLAG_ACTIVITY_NEW_TASK
     * is needed because the launch uses the application context, not this activity. A
     * SELECT_CONTENT analytics event follows, with the grid position as item id and fixed name,
     * type and category strings.
     */
    private void showQuiz(int itemID) {
        try {
            if (isAppInstalled("com.android.chrome", getApplicationContext())) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            }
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
     * Thin wrapper that passes in the context's PackageManager.
     */
    public boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        return isPackageInstalled(packageName, pm);
    }

    /**
     * A package counts as installed when getPackageInfo finds it; NameNotFoundException means
     * false. From Android 11 on, only packages visible to this app can be found.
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
     * Opens highlights and applies the ad gate with "HighlightAd". There is no local catch, so a
     * bad count string throws on to showActivity's catch after the screen has started.
     */
    private void showHighlight() {
        Intent intent = new Intent(HomePageActivity.this, Highlight.class);
        startActivity(intent);
        int getImpCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("HighlightAd");
        if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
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
     * When no plan has been started ("planstart" false), opens the plan chooser. Otherwise saves
     * today as "lastdayofappopen" in d/M/yyyy and rebuilds the plan saved under "plantypes". The
     * progress bar shown by the caller is hidden at the end.
     */
    private void ReadingPlan() {
        try {
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Boolean planStarted = prefs1.getBoolean("planstart", false);
            if (!planStarted) {
                Intent reading_plan = new Intent(HomePageActivity.this, ReadingPlan.class);
                startActivity(reading_plan);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy");
                Date date = new Date();
                String currentDateandTime = sdf.format(date);
                SharedPreferences.Editor editor;
                editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("lastdayofappopen", currentDateandTime);
                editor.commit();
                String strduration = prefs1.getString("planduration", null);
                String strtype = prefs1.getString("plantypes", null);
                // When no type was saved it is null, and getReadingPlanData then builds nothing.
                getReadingPlanData(strtype);
            }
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
	/**
	 * Builds a day-by-day schedule for the named plan and hands it to
	 * GetReadingPlanStartDetailsWithDate, which opens the details screen. Each day is a list of
	 * "BookName~chapter" strings, with BookName taken from R.array.Book by 1-based book number.
	 * Database plans read Book, Fromchapter and Tochapter for each entry, and fixed plans use the
	 * chapter ranges written out below. The type is matched case-insensitively; an unknown type
	 * builds nothing.
	 */
	public void getReadingPlanData(String readingPlanType) {
		try {
			progressBar =findViewById(com.firebase.ui.auth.R.id.progressBar);
			readingPlanBooksArr=getResources().getStringArray(R.array.Book);
			ArrayList<String> valuelst = new ArrayList<>();
			ArrayList<ArrayList<String>> eachRow = new ArrayList<>();
			if (readingPlanType != null) {
				if(readingPlanType.equalsIgnoreCase("CanonicalTwoYear"))
				{
					try{
						// One query per day, for days "1" to "730". A day is added even when it
						// yields no chapters, so list index i is always day i + 1. Failures while
						// reading one range are caught for that entry alone.
						for (int i = 0; i<730; i++) {
							String day = (i+1) + "";
							Cursor cur = readingdb.getTwoyearplan(day);
							if(cur != null && cur.moveToFirst()) {
								do {
									String chapterVal = cur.getString(cur.getColumnIndex("Book"));
									// Entries whose Book is "-", "null" or empty are skipped.
									if (!chapterVal.equalsIgnoreCase("-") && !chapterVal.equalsIgnoreCase("null") && !chapterVal.equalsIgnoreCase(""))
									{
										int bInt =Integer.parseInt(chapterVal);
										String bookN = readingPlanBooksArr[bInt-1];
										String fromChapter = cur.getString(cur.getColumnIndex("Fromchapter"));
										String toChapter = cur.getString(cur.getColumnIndex("Tochapter"));
										if(fromChapter!= null && !fromChapter.equalsIgnoreCase("") && !fromChapter.equalsIgnoreCase("null")) {
											try {
												fromChapter = fromChapter.replace("\n","").trim();
												if(toChapter!= null && !toChapter.equalsIgnoreCase("") && !toChapter.equalsIgnoreCase("null")) {
													toChapter = toChapter.replace("\n","").trim();
													int fChap = Integer.parseInt(fromChapter);
													int tChap = Integer.parseInt(toChapter);
													// Ranges are inclusive: from "3" to "5" adds
													// chapters 3, 4 and 5. Equal or reversed values add
													// only the from chapter, and a missing to value adds
													// the trimmed from text unchanged.
													if (fChap < tChap) {
														for (int j = fChap; j <= tChap; j++) {
															valuelst.add(bookN + "~" + j);
														}
													} else {
														valuelst.add(bookN + "~" + fChap);
													}
												}
												else
												{
													valuelst.add(bookN + "~" + fromChapter);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										else
										{
											// With no from chapter the whole book is read: one
											// entry per chapter in db.getChapterDetails, numbered
											// from 1 to its size.
											try {
												ArrayList<String> chapList = db.getChapterDetails(bInt);
												if (chapList.size() > 0) {
													for(int j=1;j<=chapList.size(); j++)
													{
														valuelst.add(bookN + "~" + j);
													}
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								} while(cur.moveToNext());
							}
							if (cur != null) {
								cur.close();
							}
							eachRow.add(valuelst);
							valuelst = new ArrayList<>();
						}
						GetReadingPlanStartDetailsWithDate(eachRow,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("CanonicalOneYear")){
					// The one-year data comes back column by column: lists 2, 3 and 4 hold the
					// book, from and to chapters of each entry. Unlike the two-year plan, an entry
					// without a book adds no day, so such entries shorten the schedule.
					ArrayList<ArrayList<String>> OneyearPlan = readingdb.getFiftyTwoWeekReadingPlan();
					try {
						// Reads entries 0 to 363. A shorter list throws and the catch skips the
						// GetReadingPlanStartDetailsWithDate call.
						for (int i = 0; i < 364; i++) {
							String chapterVal = OneyearPlan.get(2).get(i);
							if (!chapterVal.equalsIgnoreCase("-") && !chapterVal.equalsIgnoreCase("null") && !chapterVal.equalsIgnoreCase(""))
							{
								int bInt = Integer.parseInt(chapterVal);
								String fromChapter = OneyearPlan.get(3).get(i);
								String toChapter = OneyearPlan.get(4).get(i);
								String bookN = readingPlanBooksArr[bInt-1];
								int fChap=0;
								int tChap=0;
								if(fromChapter!= null && !fromChapter.equalsIgnoreCase("") && !fromChapter.equalsIgnoreCase("null")) {
									fromChapter = fromChapter.replace("\n","").trim();
									if(toChapter!= null && !toChapter.equalsIgnoreCase("") && !toChapter.equalsIgnoreCase("null")) {
										toChapter = toChapter.replace("\n","").trim();
										fChap = Integer.parseInt(fromChapter);
										tChap = Integer.parseInt(toChapter);
										if (fChap < tChap) {
											for (int j = fChap; j <= tChap; j++) {
												valuelst.add(bookN + "~" + j);
											}
										} else {
											valuelst.add(bookN + "~" + fChap);
										}
									}
									else
									{
										valuelst.add(bookN + "~" + fromChapter);
									}
								}
								else
								{
									ArrayList<String> chapList = db.getChapterDetails(bInt);
									for(int j=1;j<=chapList.size(); j++)
									{
										valuelst.add(bookN + "~" + j);
									}
								}

								eachRow.add(valuelst);
								valuelst = new ArrayList<>();
							}
						}
						GetReadingPlanStartDetailsWithDate(eachRow,readingPlanType);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("CanonicalDays"))
				{
					try{
						// The five-day plan is passed on exactly as the database returns it.
						ArrayList<ArrayList<String>> FiveDayplan = readingdb.getFiveDayReadingPlan();
						GetReadingPlanStartDetailsWithDate(FiveDayplan,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("Chronological"))
				{
					try{
						// One query per day, for days "1" to "365", with one day list added per
						// day.
						for (int i = 0; i<365; i++){
								String day = (i+1) + "";
								Cursor cur = readingdb.getChronologicalplan(day);
								// Needs a non-null cursor. Unlike the two-year branch, a null
								// cursor throws, and the catch below drops the whole plan.
								if(cur.moveToFirst()) {
									do {
										int Bnum = Integer.parseInt(cur.getString(cur.getColumnIndex("Book")));
										String fromchap = cur.getString(cur.getColumnIndex("Fromchapter"));
										String toChap = cur.getString(cur.getColumnIndex("Tochapter"));
										String bookN = readingPlanBooksArr[Bnum - 1];
										if(fromchap!= null && !fromchap.equalsIgnoreCase("null") && !fromchap.equalsIgnoreCase("")){
											if(toChap!= null && !toChap.equalsIgnoreCase("null") && !toChap.equalsIgnoreCase("")) {
												int fChap = Integer.parseInt(fromchap);
												int tChap = Integer.parseInt(toChap);
												if (fChap < tChap) {
													for (int j = fChap; j <= tChap; j++) {
														valuelst.add(bookN + "~" + j);
													}
												} else {
													valuelst.add(bookN + "~" + fChap);
												}
											}
											else
											{
												valuelst.add(bookN + "~" + fromchap);
											}
										}
										else
										{
											ArrayList<String> chapList = db.getChapterDetails(Bnum);
											for(int j=1;j<=chapList.size(); j++)
											{
												valuelst.add(bookN + "~" + j);
											}
										}

									} while(cur.moveToNext());
								}
								cur.close();
								eachRow.add(valuelst);
								valuelst = new ArrayList<>();
						}
						GetReadingPlanStartDetailsWithDate(eachRow,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("Historical"))
				{
					try{
						for (int i = 0; i<365; i++){
								String day = (i+1) + "";
								 Cursor cur = readingdb.getHistoricalplan(day);
								 // Same handling as the chronological branch. A null cursor or
								 // non-numeric value ends the whole plan through the catch below.
								 if(cur.moveToFirst()) {
									 do {
										 int Bnum = Integer.parseInt(cur.getString(cur.getColumnIndex("Book")));
										 String fromchap = cur.getString(cur.getColumnIndex("Fromchapter"));
										 String toChap = cur.getString(cur.getColumnIndex("Tochapter"));
										 String bookN = readingPlanBooksArr[Bnum - 1];
										 if(fromchap!= null && !fromchap.equalsIgnoreCase("null") && !fromchap.equalsIgnoreCase("")){
										 	if(toChap!= null && !toChap.equalsIgnoreCase("") && !toChap.equalsIgnoreCase("null")) {
												int fChap = Integer.parseInt(fromchap);
												int tChap = Integer.parseInt(toChap);
												if (fChap < tChap) {
													for (int j = fChap; j <= tChap; j++) {
														valuelst.add(bookN + "~" + j);
													}
												} else {
													valuelst.add(bookN + "~" + fChap);
												}
											}
											else
											{
												valuelst.add(bookN + "~" + fromchap);
											}
										 }
										 else
										 {
										 	ArrayList<String> chapList = db.getChapterDetails(Bnum);
										 	for(int j=1;j<=chapList.size(); j++)
										 	{
										 		valuelst.add(bookN + "~" + j);
										 	}
										 }
									 } while(cur.moveToNext());
								 }
								 cur.close();
								 eachRow.add(valuelst);
								 valuelst = new ArrayList<>();
						}
						GetReadingPlanStartDetailsWithDate(eachRow,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("Psalms"))
				{
					try{
						// Psalms is book 19, read three chapters a day. Romans (45) and 1
						// Corinthians (46) below are read two a day.
						countChapter(19,3, readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("Matthew"))
				{
					try{
						// Entries are "from~to" chapter ranges, or a single chapter such as "22".
						ArrayList<String> chapterRanges = new ArrayList();
						chapterRanges.add("1~2");
						chapterRanges.add("3~5");
						chapterRanges.add("6~8");
						chapterRanges.add("9~12");
						chapterRanges.add("13~15");
						chapterRanges.add("16~19");
						chapterRanges.add("20~22");
						chapterRanges.add("23~24");
						chapterRanges.add("25~26");
						chapterRanges.add("27~28");

						// Matthew is book 40 here; the ten ranges give ten days. The other fixed
						// plans pass their own book numbers the same way.
						mChapterForPlan(chapterRanges, 40,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("John"))
				{
					try{
						ArrayList<String> chapterRanges = new ArrayList();
						chapterRanges.add("1~2");
						chapterRanges.add("3~4");
						chapterRanges.add("5~6");
						chapterRanges.add("7~8");
						chapterRanges.add("9~10");
						chapterRanges.add("11~12");
						chapterRanges.add("13~14");
						chapterRanges.add("15~16");
						chapterRanges.add("17~19");
						chapterRanges.add("20~21");
						mChapterForPlan(chapterRanges, 43,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Romans"))
				{
					try{
						countChapter(45,2, readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Proverbs"))
				{
					try{
						ArrayList<String> chapterRanges = new ArrayList();
						chapterRanges.add("1~2");
						chapterRanges.add("3~4");
						chapterRanges.add("5~6");
						chapterRanges.add("7~8");
						chapterRanges.add("9~10");
						chapterRanges.add("11~12");
						chapterRanges.add("13~14");
						chapterRanges.add("15~16");
						chapterRanges.add("17~18");
						chapterRanges.add("19~20");
						chapterRanges.add("21~22");
						chapterRanges.add("23~24");
						chapterRanges.add("25~26");
						chapterRanges.add("27~28");
						chapterRanges.add("29~31");
						mChapterForPlan(chapterRanges, 20,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Genesis"))
				{
					try{
						ArrayList<String> chapterRanges = new ArrayList();
						chapterRanges.add("1~2");
						chapterRanges.add("3~4");
						chapterRanges.add("5~6");
						chapterRanges.add("7~9");
						chapterRanges.add("10~12");
						chapterRanges.add("13~14");
						chapterRanges.add("15~17");
						chapterRanges.add("18~19");
						chapterRanges.add("20~22");
						chapterRanges.add("23~25");
						chapterRanges.add("26~28");
						chapterRanges.add("29~31");
						chapterRanges.add("32~34");
						chapterRanges.add("35~36");
						chapterRanges.add("37~38");
						chapterRanges.add("39~40");
						chapterRanges.add("41~42");
						chapterRanges.add("43~45");
						chapterRanges.add("46~48");
						chapterRanges.add("49~50");
						mChapterForPlan(chapterRanges, 1,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Luke"))
				{
					try{
						ArrayList<String> chapterRanges = new ArrayList();
						chapterRanges.add("1~2");
						chapterRanges.add("3~5");
						chapterRanges.add("6~8");
						chapterRanges.add("9~10");
						chapterRanges.add("11~12");
						chapterRanges.add("13~15");
						chapterRanges.add("16~19");
						chapterRanges.add("20~21");
						chapterRanges.add("22");
						chapterRanges.add("23~24");

						mChapterForPlan(chapterRanges, 42,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("1 Corinthians"))
				{
					try{
						countChapter(46,2, readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Isaiah"))
				{
					try{
						ArrayList<String> chapterRanges = new ArrayList();
						chapterRanges.add("1~2");
						chapterRanges.add("3~4");
						chapterRanges.add("5~6");
						chapterRanges.add("7~9");
						chapterRanges.add("10~12");
						chapterRanges.add("13~14");
						chapterRanges.add("15~17");
						chapterRanges.add("18~19");
						chapterRanges.add("20~22");
						chapterRanges.add("23~25");
						chapterRanges.add("26~28");
						chapterRanges.add("29~31");
						chapterRanges.add("32~34");
						chapterRanges.add("35~36");
						chapterRanges.add("37~38");
						chapterRanges.add("39~40");
						chapterRanges.add("41~42");
						chapterRanges.add("43~45");
						chapterRanges.add("46~48");
						chapterRanges.add("49~50");
						chapterRanges.add("51");
						chapterRanges.add("52~53");
						chapterRanges.add("54~55");
						chapterRanges.add("56");
						chapterRanges.add("57~58");
						chapterRanges.add("59~60");
						chapterRanges.add("61~62");
						chapterRanges.add("63");
						chapterRanges.add("64~65");
						chapterRanges.add("66");
						mChapterForPlan(chapterRanges, 23,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Acts"))
				{
					try{
						ArrayList<String> chapterRanges = new ArrayList();
						chapterRanges.add("1~2");
						chapterRanges.add("3~5");
						chapterRanges.add("6~9");
						chapterRanges.add("10~12");
						chapterRanges.add("13~14");
						chapterRanges.add("15~17");
						chapterRanges.add("18~19");
						chapterRanges.add("20~22");
						chapterRanges.add("23~25");
						chapterRanges.add("26~28");
						mChapterForPlan(chapterRanges, 44,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// progressBar was looked up again at the start, so this hides the layout's bar.
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Splits a whole book into days of chapCount chapters, in order. The number of days is the
	 * chapter count divided by chapCount, rounded down, so any remainder is placed in no day. For
	 * example, 150 chapters in threes make 50 days, while 13 in twos make 6 days covering entries
	 * 1 to 12. Entries use the chapter values getChapterDetails returns, not their indexes.
	 */
	private void countChapter(int bookNumber,int chapCount,String readingPlanType) {
		ArrayList<String> eachChapter = new ArrayList<>();
		ArrayList<ArrayList<String>> rows = new ArrayList<>();
		bookName=getResources().getStringArray(R.array.Book);
		String bookN = bookName[bookNumber-1];
		ArrayList<String> chapList = db.getChapterDetails(bookNumber);
		int divideChapter = chapList.size()/chapCount ;
		int j = 1;
		for(int i=1;i<=divideChapter;i++) {
			int total = i * chapCount ;
			for (; j <=  total; j++) {

				eachChapter.add(bookN + "~" +chapList.get(j-1));
			}
			j = total + 1;
			rows.add(eachChapter);
			eachChapter = new ArrayList<>();
		}
		GetReadingPlanStartDetailsWithDate(rows,readingPlanType);
	}
    /**
     * Gives day m of the plan the date start + m days, then opens ReadingPlanDetails1 with the day
     * lists, those dates in d/M/yyyy and the plan type as "isStart". The start is "planstartdate",
     * or today when unset. If the start cannot be parsed, formatting the null date throws and the
     * method returns without opening anything. Example: a start on the 30th of a 31-day month with
     * three days gives the 30th, the 31st and the 1st of the next month.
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
                // The start is converted to text and back on each pass, and the format switches to
                // d/M/yyyy after the first pass. Both formats parse back to the same day.
                String dateIs = dateFormat_dfault.format(date2);

                Calendar c = Calendar.getInstance();
                c.setTime(dateFormat_dfault.parse(dateIs));
                // Day m is m days after the start, so the first day is the start itself.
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
            // Month count from the year and month fields only. A start in March and a last day in
            // May of the same year gives 2.
            monthsbetween = (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) * 12
                    + cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH);

            // A start on the 1st takes monthsbetween months; any other start takes one more.
            if(Integer.parseInt(startdate)==1){
                for (int i = 0; i < monthsbetween; i++) {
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
                    // Only the first month keeps the start's day of month; every later month
                    // starts at "1".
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
            // ArrayList is Serializable, so the nested day lists go into the intent as
            // Serializable extras.
            RP.putExtra("isArrayListsCountChap", arrayListsCountChap);
            RP.putExtra("isArrayListCountDates", arrayListCountDates);
            RP.putExtra("isStart", isStart);

            startActivity(RP);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns "from~to" strings into one day each for book isBooknumber. A range whose from is below
     * its to adds every chapter in it; a single value, or any other pair, adds only the from
     * chapter. Example: "3~5" gives Book~3, Book~4 and Book~5, and "22" gives Book~22. A
     * non-numeric part throws, and the catch drops the whole plan.
     */
    private void mChapterForPlan(ArrayList<String> mArrayList,int isBooknumber,String isStart){
        try {
            ArrayList<String> mChapterNames=new ArrayList<>();
            bookName = getResources().getStringArray(R.array.Book);
            ArrayList<ArrayList<String>> nArrayList = new ArrayList<>();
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

    /**
     * Opens verse history and applies the ad gate with "VerseAd".
     */
    private void versehistory() {
        try {
            Intent VHS = new Intent(this, VerseHistoryActivity.class);
            startActivity(VHS);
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
     * Opens the daily reading screen with the book, chapter and verse saved under "daily_book",
     * "daily_chapter" and "daily_verse", each 1 when unset, and finishes this screen. Errors are
     * swallowed; onCreate calls finish after this returns either way.
     */
    private void dailyReading() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                new SearchTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            else
                new SearchTask().execute();

            Intent daily_inten = new Intent(this, DailyReadingActivity.class);
            Bundle daily_bund = new Bundle();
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

    /**
     * Opens word search and applies the ad gate with "WordSearchAd". Like quiz, it has no local
     * catch, so errors reach the caller's catch.
     */
    private void searchwords() {
        Intent search_inten = new Intent(this, WordsearchActivity.class);
        startActivity(search_inten);
        int mAds = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("WordSearchAd");
        if(MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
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

    /**
     * Opens the quiz splash screen and applies the ad gate with "QuizAd".
     */
    private void quiz() {
        Intent mquiz = new Intent(this, QuizSplashActivity.class);
        startActivity(mquiz);
        int mAds = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("QuizAd");
        if(MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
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
     * Decodes a resource scaled toward reqWidth x reqHeight. A bounds-only pass reads its size.
     * inSampleSize then grows from 2 while both scaled sides still exceed the request, and finally
     * steps back by one. Example: 400x400 with 100x100 requested stops at 4 and uses 3, which the
     * decoder rounds down to the power of two 2, giving 200x200. An image already within the
     * request at 2 ends with 1, full size. An undecodable resource gives null.
     */
    public static Bitmap loadResizedBitmap(Resources res, int resId,int reqWidth, int reqHeight, boolean exactFit)
    {
         final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        if(options.outHeight > 0 && options.outWidth > 0){
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            while (options.outWidth / options.inSampleSize > reqWidth && options.outHeight / options.inSampleSize > reqHeight) {
                options.inSampleSize++;
            }
            options.inSampleSize--;
            Bitmap resizedBitmap = BitmapFactory.decodeResource(res, resId, options);
            if (resizedBitmap != null && exactFit)
            {
                // With exactFit the bitmap is stretched to exactly the requested size, ignoring
                // aspect ratio, without filtering.
                resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, reqWidth, reqHeight, false);
            }
            return resizedBitmap;
        }
        else
        {
            return null;
        }

    }
    /**
     * Opens the share popup for the current verse. The list offers "Share" at position 0, handled
     * by Others_Share, and "Facebook" otherwise, which shares a link built from the book name,
     * chapter and version joined by '^'. The grid, menu, title and verse texts stay disabled until
     * the close button, a choice or Back closes the popup.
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

            share_Qs = findViewById(R.id.share_verse_txt);

            if (facebookMessage == null) {
                facebookMessage = "Message Sharing Test in Android test";
            }
            ListView mListView = findViewById(R.id.popup_sharingtype_list);
            // Two rows: Share at position 0 and Facebook at position 1.
            mListView.setAdapter(new HomepageShareAdapter(this, Share_Images, Qsarray2));

            // Preview text: the verse and its reference on separate lines, rendered from HTML.
            messageToPost = data_verse + "<br/>" + data1_book_ch + "<br/>";

            Spanned spannedtext = Html.fromHtml(messageToPost);
            share_Qs.setText(spannedtext);

            final TextView close_shareQs = findViewById(R.id.close_btn_share_type);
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
                public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
                    if (position == 0) {
                        Others_Share();
                        close_Popup();

                    } else {
                        // The book name comes from R.array.Book at book - 1, so book must be
                        // 1-based here, as in GoodVerseValues.
                        String shareUrl = "https://bibleshare.example/appsharing.php?version=French&search="+ getResources().getStringArray(R.array.Book)[book - 1] + "^" + String.valueOf(chapter)+ "^" + String.valueOf(version)+ "&content=This content is shared from French Bible app&downversion=French&link=com.soltanex.frenchbible&hl=en";
                        // The link is shared through the Facebook share dialog rather than as
                        // plain text.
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
    /**
     * Hides the popup and enables everything share_types disabled; the close button and
     * onBackPressed perform the same steps.
     */
    private void close_Popup() {
        inflated_share.setVisibility(View.GONE);
        inflated_share.startAnimation(share_hide);
        gridView.setEnabled(true);
        mtxt_quote.setEnabled(true);
        menuicon.setEnabled(true);
        verseofday_txt.setEnabled(true);
        verseofday_txt_book.setEnabled(true);
    }
    /**
     * Builds plain text for the system share sheet. getData keeps the part before the first '~'
     * and appends MiddlewareInterface.ShareString; then the known tags are removed and each
     * "<br/>" becomes a new line. Example: "A~B<br/>" becomes "\nA\n" followed by the share
     * string.
     */
    private void Others_Share() {
        try {
            String shareText = data_verse + "<br/>" + data1_book_ch + "<br/>";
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
            // createChooser makes the system show its app picker every time.
            startActivity(Intent.createChooser(intent, "Share Application " + getResources().getString(R.string.app_name) + " 3.4"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "<br/>", then the text before the first '~', then "<br/>" and the share string. With
     * no '~' the whole input is kept. On a failure, the text built up to that point is returned.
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
        // Back first hides the snow view while shown, then the share popup, and only then leaves the screen.
        // Each press undoes one layer.
        if (snowFallView.isShown()) {
            snowFallView.setVisibility(View.GONE);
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


    /**
     * Dismisses any purchase progress dialog when the screen stops, so none outlives the window.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(progressinapp!=null)
          progressinapp.dismiss();
        progressinapp=null;
    }

    /**
     * Registers for push messages. GCMRegistrar checks the device and the manifest first; if
     * either throws, the receiver is not registered, which onDestroy's catch allows for. The
     * device's ANDROID_ID is saved as "_device_id". With no registration id it asks to register
     * and sets "notification" to true. With an id not yet known to the server, it registers that
     * id in the background.
     */
    private void PushNotificationTask() {
        try {

                GCMRegistrar.checkDevice(this);
                GCMRegistrar.checkManifest(this);
                // Registered each time this method runs; it runs from the Yes button of the
                // first-run prompt.
                registerReceiver(mHandleMessageReceiver, new IntentFilter("com.pushnotification.DISPLAY_MESSAGE"));
                final String regId = GCMRegistrar.getRegistrationId(this);
                // the registration token itself is not logged
                Log.d("Device Id", regId.equals("") ? "not registered" : "registered");
                final String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);
                    SharedPreferences finddevice = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = finddevice.edit();
                    editor.putString("_device_id", android_id);
                    editor.commit();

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
                        final Context context = this;
                        mRegisterTask = new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... params) {
                                    // ServerUtilities.register runs in doInBackground, off the
                                    // main thread.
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

        /**
         * Called once from onCreate; onDestroy undoes the binding.
         */
        public void startControlService() {
           playIntent = new Intent(this, MusicService.class);
           bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            startService(playIntent);
        }
    /**
     * If the service is bound, shuts down the music connection, then cancels pending handler work
     * and unregisters the push receiver, all before the superclass call.
     */
    @Override
    protected void onDestroy() {

        Log.d("HomepageActivity", "onDestroyCalled");

        if (musicBound && musicService!=null) {

            Log.d("HomepageActivity", "onStop: service unbinded here ");
            if (serviceConnection != null) {
                unbindService(serviceConnection);
                // Below API 26 the service is only unbound; because startControlService also
                // started it, it keeps running. From API 26 speech stops, the foreground
                // notification is removed and all of the service's notifications are cancelled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (MusicService.tts.isSpeaking()) {
                        MusicService.tts.stop();
                    }

                    musicService.stopForeground(true);
                    Log.d("HomepageActivity", "stop foreground called");
                    if (MusicService.notificationManager != null) {
                        MusicService.notificationManager.cancelAll();

                    }
                    MusicService.audioPlaying = false;


                }
                musicBound = false;
            }
        }
        // A quote or highlight still waiting (the quote is posted even when onCreate finishes the screen).
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            unregisterReceiver(mHandleMessageReceiver);
        } catch (IllegalArgumentException e) {
            // push was not set up from this screen, so nothing was registered
        }
        super.onDestroy();
    }

    /**
     * Broadcasts message with action DISPLAY_MESSAGE_ACTION under the extra "message". When it equals the
     * server_registered string, "bfirstrun" is first saved as "true" with commit, which writes
     * synchronously before the broadcast. A null message throws inside the try, so nothing is
     * sent.
     */
    public static void displayMessage(Context context, String message) {
        try {
            if (message.equalsIgnoreCase(context.getString(R.string.server_registered))) {
                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString("bfirstrun", "true");
                editor.commit();

            }
            Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
            intent.putExtra("message", message);
            context.sendBroadcast(intent);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Full-screen falling-star effect. onSizeChanged builds one animated drawable per 10 px of the
     * longer side, and onDraw draws each one at its start point.
     */
    private class SnowFallView extends View {
        private int[][] coords;
        Drawable drawable;
        private Drawable snow_flake;
        private int snow_flake_count = 1;
        private final List<Drawable> drawables = new ArrayList<Drawable>();

        public SnowFallView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            try {
                Random RANDOM = new Random();
                TranslateAnimation anim;
                LinearInterpolator interpolator = new LinearInterpolator();


                // Example: 1080 x 1920 gives 192 stars. Each falls h + 30 px, drifts sideways by
                // between h/10 and h/10 - (h/5 - 1), takes 3h to 6h ms per fall and starts after
                // up to 20h ms. This needs w > 30 and a positive h, because nextInt rejects a
                // bound that is not positive.
                snow_flake_count =Math.max(w, h) / 10 ;
                coords = new int[snow_flake_count][];

                // Cleared first, because the size can change more than once and each change builds
                // a new set.
                drawables.clear();

                for (int i = 0; i < snow_flake_count; ++i) {
                    anim = new TranslateAnimation( 0, (h/10 - RANDOM.nextInt(h/5)), 0, h+30);
                    anim.setDuration((h*3) + RANDOM.nextInt(h*3));
                    anim.setRepeatCount(Animation.INFINITE);
                    // The float constructor above uses absolute pixel values, so the sizes given
                    // to initialize do not change the movement.
                    anim.initialize(10, 50, 10, 50);
                    anim.setInterpolator(interpolator);
                    // Start x is random from 0 to w - 31, and y is -30, just above the top edge.
                    coords[i] = new int[] { RANDOM.nextInt(w - 30) , -30 };

                    List<Drawable> starImages = new ArrayList<Drawable>();

                    starImages.add(getResources().getDrawable(R.drawable.star_la));
                    starImages.add(getResources().getDrawable(R.drawable.star_s));
                    starImages.add(getResources().getDrawable(R.drawable.star_l));
                    starImages.add(getResources().getDrawable(R.drawable.star));
                    starImages.add(getResources().getDrawable(R.drawable.star_lar));

                    int min=0;

                    int max=starImages.size()-1;

                    Random random = new Random();

                    int randnum = random.nextInt(max - min + 1) + min;

                    // One of five star drawables, each equally likely: max - min + 1 is 5.
                    Drawable snow_flake = starImages.get(randnum);
                    this.drawable = snow_flake;
                    snow_flake.setBounds(0, 0, snow_flake.getIntrinsicWidth(), snow_flake.getIntrinsicHeight());
                    drawables.add(new AnimateDrawable(snow_flake, anim));
                    anim.setStartOffset(RANDOM.nextInt(h * 20));
                    anim.startNow();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Draws every star at its fixed origin. invalidate() at the end schedules another draw at
         * once, so the view redraws continuously while it is shown.
         */
        @Override protected void onDraw(Canvas c) {
            try {
                for (int i = 0; i < snow_flake_count; ++i) {
                    Drawable d = drawables.get(i);
                    c.save();
                    c.translate(coords[i][0], coords[i][1]);
                    d.draw(c);
                    c.restore();
                }
                invalidate();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }


    }

    /**
     * Tells the server the user signed out. On a reply it saves the raw text as "responseSignout"
     * and stores any returned "userid". On status 1 it clears "login" and relabels the popup on
     * the main thread. Any "info" text is shown as a toast. A network failure leaves the response
     * "" and nothing changes.
     */
    public class postSignout extends AsyncTask<String,Void,String> {

        @Override
        protected void onPreExecute() {
            try {
                progressBar.setVisibility(View.VISIBLE);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (progressBar!=null)
                {
                    progressBar.setVisibility(View.GONE);
                }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                String response="";
                Map<String, String> nameValuePairs = new HashMap<>();
                // The user id is the one stored under MiddlewareInterface.responseUserid by
                // earlier replies.
                nameValuePairs.put("userid", MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid));
                nameValuePairs.put("devicetype",deviceType);
                nameValuePairs.put("deviceid",devideId);
                nameValuePairs.put("deviceos",OS);
                nameValuePairs.put("osversion",strVersion);

                try {
                    response = post(MiddlewareInterface.usersignout,  nameValuePairs);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("responseSignout",response);
                if (!response.equalsIgnoreCase(""))
                {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this).edit();
                    editor.putString("responseSignout",response);
                    // The reply is committed and then read back, so the JSON parsed is the text
                    // just saved.
                    editor.commit();
                    String responseSignout= PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this).getString("responseSignout",response);
                    JSONObject jb=new JSONObject(responseSignout);
                    if (jb.has("userid"))
                    {
                        String userId = jb.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString(MiddlewareInterface.responseUserid, userId);
                    }

                    if (jb.has("status"))
                    {
                        String status = jb.getString("status");
                        if (Integer.parseInt(status)==1)
                        {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            sharedPreferences.edit().putBoolean("login",false).commit();
                            final Boolean isLogin=sharedPreferences.getBoolean("login",false);
                            // Views may be touched only on the main thread, and doInBackground
                            // runs on a worker thread, hence runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (!isLogin)
                                    {
                                        loginTV.setText("Login");
                                    }
                                    viewProfileTV.setVisibility(View.GONE);
                                }
                            });
                        }

                    }
                    if (jb.has("info"))
                    {
                        final String info = jb.getString("info");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),info,Toast.LENGTH_SHORT).show();

                            }
                        });
                    }

                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }



    /**
     * Sends params as a form POST and returns the body of a 200 reply, or "" for any other status.
     * Pairs are joined as key=value with '&' in the map's iteration order, which a HashMap leaves
     * undefined. A malformed endpoint throws IllegalArgumentException, which the callers'
     * IOException handlers do not catch but their outer catch does. Errors during the exchange
     * disconnect the connection and are rethrown.
     */
    public String post(String endpoint, Map<String, String> params) throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            bodyBuilder.append(param.getKey()).append('=')
                    .append(param.getValue());
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        Log.v("ServerUtillis", "Posting '" + body + "' to " + url);
        // getBytes uses the default charset, which is UTF-8 on Android and matches the declared
        // content type.
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        int status;
        String response = "";
        try {
            Log.e("URL", "> " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Fixed-length streaming sends the body with a Content-Length of its byte count
            // instead of buffering it first.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // getResponseCode completes the request; the body is read only for status 200.
            status = conn.getResponseCode();

            if (status == 200) {
                // Lines are joined without separators, so line breaks in the reply are dropped.
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer result = new StringBuffer();
                String line = "";
                while ((line = rd.readLine()) != null) {
                    result.append(line);
                }
                rd.close();
                response = result.toString();
            }
            Log.d("statusss", status + "");
        }
        catch (Throwable e) {
            if (conn != null) {
                conn.disconnect();
            }
            throw e;
        }


        if (status != 200) {
            if (conn != null) {
                conn.disconnect();
            }
            return "";
        }

        if (conn != null) {
            conn.disconnect();
        }
        return response;
    }
    /**
     * Uploads bookmarks, chapter marks and notes. onPreExecute collects them from the database on
     * the main thread, so the background step only posts them along with the user id and the
     * device fields. A reply updates the stored user id and shows any "info" text.
     */
    private class postBookmarkBackup extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            try {

                progressBar.setVisibility(View.VISIBLE);
                getBookMarkAndNotes();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected String doInBackground(String... urls) {

            try {
                String response="";
                Map<String, String> nameValuePairs = new HashMap<>();
                nameValuePairs.put("userid", MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid));
                nameValuePairs.put("bookmarkdata", backupBookmark);
                nameValuePairs.put("chapterdata",requestChapterBackup);
                nameValuePairs.put("notesdata",requestNotesbackup);
                nameValuePairs.put("devicetype",deviceType);
                nameValuePairs.put("deviceid",devideId);
                nameValuePairs.put("deviceos",OS);
                nameValuePairs.put("osversion",strVersion);

                try {
                    response = post(MiddlewareInterface.userbackupdata,  nameValuePairs);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("responseUserbackup",response);
                if (!response.equalsIgnoreCase(""))
                {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("responseUserbackup",response);
                    editor.commit();
                    String responseUserbackup= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("responseUserbackup",response);
                    JSONObject jb=new JSONObject(responseUserbackup);
                    if (jb.has("userid"))
                    {
                        String userId = jb.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, userId);
                    }

                    if (jb.has("status"))
                    {
                        String status = jb.getString("status");
                        Integer.parseInt(status);

                    }
                    if (jb.has("info"))
                    {
                        final String info = jb.getString("info");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),info,Toast.LENGTH_SHORT).show();

                            }
                        });
                    }

                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                if (progressBar!=null)
                {
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Downloads the latest backup. doInBackground stores the reply's fields in the shared restore
     * strings. onPostExecute then applies bookmarks, notes and chapter marks on the main thread,
     * each in its own try so one failure does not stop the others. They run even when no reply
     * arrived and then read whatever the fields already hold.
     */
    private class postRestoreValues extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... urls) {

            try {
                String response="";
                Map<String, String> nameValuePairs = new HashMap<>();
                nameValuePairs.put("userid", MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid));
                nameValuePairs.put("devicetype",deviceType);
                nameValuePairs.put("deviceid",devideId);
                nameValuePairs.put("deviceos",OS);
                nameValuePairs.put("osversion",strVersion);

                try {
                    response = post(MiddlewareInterface.restorebackupdata,  nameValuePairs);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("responseRestore",response);
                if (!response.equalsIgnoreCase(""))
                {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("responseRestore",response);
                    editor.commit();
                    String responseRestore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("responseRestore", response);
                    JSONObject jb=new JSONObject(responseRestore);
                    if (jb.has("backupid"))
                    {
                        getBackupID = jb.getString("backupid");
                    }
                    if (jb.has("userid"))
                    {
                        String userId = jb.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, userId);
                    }
                    if (jb.has("bookmarkdata"))
                    {
                        getBookmarkBackup = jb.getString("bookmarkdata");
                    }
                    if (jb.has("chapterdata"))
                    {
                        getBackupChapter = jb.getString("chapterdata");
                    }
                    if (jb.has("notesdata"))
                    {
                        getNotesBackup = jb.getString("notesdata");
                    }
                    if (jb.has("backupdate"))
                    {
                        getBackupDate = jb.getString("backupdate");
                    }

                    if (jb.has("status"))
                    {
                        String status = jb.getString("status");
                        Integer.parseInt(status);

                    }
                    if (jb.has("info"))
                    {
                        final String info = jb.getString("info");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),info,Toast.LENGTH_SHORT).show();

                            }
                        });
                    }

                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                restoreBookmark();
                restoreNotes();
                restoreChapter();
                progressBar.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    // Backup entries have the form book:chapter:verse, separated by '^'
    private void restoreBookmark()
    {
        // Example: "1:2:3^4:5:6" calls setBookMark(1, 2, 3, 0) and setBookMark(4, 5, 6, 0). Empty
        // pieces, such as one from a leading '^', are skipped. A malformed entry throws and ends
        // the loop, keeping the bookmarks already set.
        try {
            String[] split = getBookmarkBackup.split("\\^");
            ArrayList<String> arrayListSplit = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                String booksplit = split[i];
                if (!booksplit.equalsIgnoreCase(""))
                {
                    arrayListSplit.add(booksplit);
                }
            }
            String[] split1 = new String[arrayListSplit.size()];
            for (int i = 0; i < arrayListSplit.size(); i++) {
                String temp = arrayListSplit.get(i);
                split1[i] = temp;
            }


            for (int looping = 0; looping < split1.length; looping++) {
                String booksplit = split1[looping];
                if (!booksplit.equalsIgnoreCase("")) {
                    // Each kept piece has no '^' left, so this second split yields only that
                    // piece.
                    String[] booksplit1 = booksplit.split("\\^");
                    for (int nexts = 0; nexts < booksplit1.length; nexts++) {
                        String nextSplit = booksplit1[nexts];
                        if (!nextSplit.equalsIgnoreCase("")) {
                            String[] getVerse = nextSplit.split(":");

                            int book = Integer.parseInt(getVerse[0]);
                            int chapter = Integer.parseInt(getVerse[1]);
                            int verse = Integer.parseInt(getVerse[2]);
                            db.setBookMark(book, chapter, verse, 0);
                        }
                    }

                }
            }
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores note markers from "book~chapter" entries joined by '^'. A marker is written only
     * when getNotesStatus returns -1, and that lookup takes chapter before book.
     */
    private void restoreNotes()
    {
        try {
            String[] split1 = getNotesBackup.split("\\^");
            for (int loop = 0; loop < split1.length; loop++) {
                // Example: "3~7" looks up getNotesStatus("7", "3") and, when that returns -1,
                // calls setRestoreNotes("3", "7").
                String bookchapter = split1[loop];
                String[] split2 = bookchapter.split("~");
                String book = split2[0];
                String chapter = split2[1];
                int notesval = db.getNotesStatus(chapter, book);
                if (notesval == -1) {
                    db.setRestoreNotes(book, chapter);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Fills backupBookmark through getBookmark, then the notes and chapter strings from the
     * database. A failure leaves the fields as they were set up to that point.
     */
    private void getBookMarkAndNotes()
    {
        try {
            getBookmark();
            requestNotesbackup = db.getNotesForBackup();
            requestChapterBackup = db.getChapterForBackup();
        }
        catch (Exception e){
            try {
                e.printStackTrace();}catch (Exception e1){e1.printStackTrace();}
        }
    }

    /**
     * Joins all bookmarks into backupBookmark as book:chapter:verse entries. It starts from null,
     * so the first += yields "null1:2:3^" and the replace strips the "null" prefix. Example: two
     * cursors with one row each, (1, 2, 3) and (4, 5, 6), give "1:2:3^4:5:6". The Version column
     * serves as the verse number.
     */
    private void getBookmark() {

        Cursor c = null;

        backupBookmark=null;

        List<Cursor> bookMarkList = null;
        int length;
        try {
            // db.getBookMarks returns a list of cursors; a failure here counts as having no
            // bookmarks.
            bookMarkList = db.getBookMarks();
            length = bookMarkList.size();
        } catch (Exception e) {
            e.printStackTrace();
            length = 0;
        }
        try {

            ArrayList<String> bookSecondArray = new ArrayList<>();
            ArrayList<String> dateArray = new ArrayList<>();
            ArrayList<String> shortArray = new ArrayList<>();

            for (int i = 0; i < length; i++) {
                c = bookMarkList.get(i);
                try {
                    if (c.moveToFirst()) {
                        do {
                            String bookSecond = c.getString(c.getColumnIndex("TB"));
                            bookSecond = bookSecond.replace("<br>", "");
                            bookSecondArray.add(bookSecond);

                            String shortValue = c.getString(c.getColumnIndex("Version"));
                            shortValue = shortValue.replace("<br>", "");
                            shortArray.add(shortValue);
                            // Each entry is written as Book:Chapter:Verse, separated by '^'
                            int bookIs = c.getShort(c.getColumnIndex("Book"));
                            int chapterIs = c.getShort(c.getColumnIndex("Chapter"));
                            int verseIs = c.getShort(c.getColumnIndex("Version"));
                            // The trailing '^' is left off only for the last row of the last cursor
                            // in the list, so the joined string ends without a separator.
                            if (length == i + 1 && c.isLast()) {
                                backupBookmark += bookIs + ":" + chapterIs + ":" + verseIs+"";
                            } else {
                                backupBookmark += bookIs + ":" + chapterIs + ":" + verseIs + "^";

                            }

                            backupBookmark = backupBookmark.replace("null", "");

                        } while (c.moveToNext());


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each cursor is closed after its rows are read, even when reading them failed.
                c.close();

            }


            Cursor date = db.getdate();
            if (date.moveToFirst()) {
                do {
                    dateArray.add(date.getString(date.getColumnIndex("Date")));
                } while (date.moveToNext());
            }
            date.close();
            gcursor = c;
        } catch (Exception e) {
            Log.d("SSSSS", "111" + "=" + e.toString());
        }

    }

    /**
     * Restores chapter marks from "book~chapter" entries joined by '^'. For example, "1~3^2~5"
     * calls setChapterBookmark(1, 3, 0) and then setChapterBookmark(2, 5, 0). A malformed entry
     * ends the loop and keeps the marks already set.
     */
    private void restoreChapter()
    {
        try {
            String[] split = getBackupChapter.split("\\^");
            for (int i=0;i<split.length;i++)
            {
                String bookChapter=split[i];
                String[]split1=bookChapter.split("~");
                String bookValue=split1[0];
                String chapterValue=split1[1];
                int book=Integer.parseInt(bookValue);
                int chapter=Integer.parseInt(chapterValue);
                db.setChapterBookmark( book,chapter,0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads the remote ad and feature config into MiddlewareInterface statics, then sets up the
     * banner, the interstitial and the grid on the main thread. Sources are tried in this order: a
     * fresh reply, which is also cached as "adresponse"; the cached reply when the fresh one is
     * empty or the device is offline; built-in defaults when nothing is cached.
     */
    private class GetAdnewsforumValues extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            String adResponse;
            try {
                String model;
                String version;

                // When the device is online but the request fails or returns a non-200 status,
                // post yields "" and the code falls through to the cached copy below.
                if (MiddlewareInterface.isOnline(getApplicationContext())) {
                    model = Build.MODEL;
                    version = Build.VERSION.RELEASE;

                    Map<String, String> params = new HashMap<String, String>();

                    // Identifies the app and the device: package name, versionName, ANDROID_ID and
                    // model~release.
                    params.put("bundleid", PACKAGE_NAME);
                    params.put("version", versions);
                    params.put("deviceos", "Android");
                    params.put("deviceid", device_id);
                    params.put("devicemodel", model + "~" + version);
                    params.put("onapp", "live");

                    try {
                        adResponse = post(MiddlewareInterface.strAdsenseuserapi, params);
                    } catch (IOException e) {
                        e.printStackTrace();
                        adResponse = "";
                    }

                    Log.d("strAdresponse", adResponse);
                    // A non-empty response is written to the cache only after every required key
                    // has parsed. If one is missing, a JSONException reaches the outer catch, the
                    // cache keeps its last good response, and the banner and grid below are still
                    // set up with the values already held.
                    if (!adResponse.equalsIgnoreCase("")) {
                        JSONObject jObj = new JSONObject(adResponse);

                        String adversion = jObj.getString("version");
                        String info = jObj.getString("info");
                        String forumurl = jObj.getString("forumurl");
                        String newsurl = jObj.getString("newsurl");
                        String appid = jObj.getString("app_id");
                        String serviceprovider = jObj.getString("service_provider");
                        String nativebigad = jObj.getString("nativebigadenable");
                        String nativesmalladenable = jObj.getString("nativesmalladenable");
                        String adinterval = jObj.getString("adinterval");
                        String interstitialAdEnable = jObj.getString("interstitial_ad");
                        String interstitialAdPresentCount = jObj.getString("interstitial_ad_once_aday");
                        String bannerType = jObj.getString("bannertype");
                        String listAdEnable = jObj.getString("list_ad");

                        String strRowCount = jObj.getString("rowcount");
                        String strListbannerType = jObj.getString("list_bannertype");

                        String quizEnable = jObj.getString("quiz_enable");
                        String quizPosition = jObj.getString("quiz_position");
                        String quizURL = jObj.getString("quiz_url");

                        // The quiz fields are assigned before googleadmob and facebookad are read.
                        // A response lacking either object still updates the quiz values, while
                        // every field assigned below keeps its earlier value.
                        MiddlewareInterface.quizPlacement = quizPosition;
                        MiddlewareInterface.quizEnable = quizEnable;
                        MiddlewareInterface.quizURL = quizURL;

                        JSONObject googleAdmob = jObj.getJSONObject("googleadmob");

                        //google
                        String googleBannerAd = googleAdmob.getString("banner_ad");
                        String googleInterstitialAd = googleAdmob.getString("interstitial_ad");

                        String googleAdaptiveAd = googleAdmob.getString("adaptive_banner");
                        String googleNativeAdSmall = "";
                        String googleNativeAdBig = "";
                        // native_ad_small and native_ad_big are optional and default to ""; every
                        // other key read here is required.
                        if (googleAdmob.has("native_ad_small")) {
                            googleNativeAdSmall = googleAdmob.getString("native_ad_small");
                        }
                        if (googleAdmob.has("native_ad_big")) {
                            googleNativeAdBig = googleAdmob.getString("native_ad_big");
                        }
                        JSONObject facebookad = jObj.getJSONObject("facebookad");
                        //facebook
                        String fbBannerAd = facebookad.getString("banner_ad");
                        String fbInterstitialAd = facebookad.getString("interstitial_ad");

                        String fbAdaptiveAd = facebookad.getString("adaptive_banner");
                        String fbNativeAdSmall = "";
                        String fbNativeAdBig = "";
                        if (facebookad.has("native_ad_small")) {
                            fbNativeAdSmall = facebookad.getString("native_ad_small");
                        }
                        if (facebookad.has("native_ad_big")) {
                            fbNativeAdBig = facebookad.getString("native_ad_big");
                        }

                        SharedPreferences.Editor editor;
                        editor = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this).edit();
                        editor.putString("adresponse", adResponse);
                        // commit() writes synchronously, which is acceptable on this worker thread.
                        editor.commit();

                        MiddlewareInterface.appVersion = adversion;
                        MiddlewareInterface.appVersionInfo = info;
                        MiddlewareInterface.strForumUrl = forumurl;
                        MiddlewareInterface.applicationId = appid;
                        MiddlewareInterface.strNewsurl = newsurl;
                        MiddlewareInterface.serviceProvider = serviceprovider;
                        MiddlewareInterface.nativeBigadenable = nativebigad;
                        MiddlewareInterface.nativeSmalladenable = nativesmalladenable;
                        MiddlewareInterface.adInterval = adinterval;
                        MiddlewareInterface.interstitialAdEnable = interstitialAdEnable;
                        MiddlewareInterface.interstitialAdPresentCount = interstitialAdPresentCount;
                        MiddlewareInterface.bannerType = bannerType;
                        MiddlewareInterface.listAdEnable = listAdEnable;
                        MiddlewareInterface.listAdType = strListbannerType;
                        MiddlewareInterface.rowCount = strRowCount;

                        //google
                        MiddlewareInterface.googleBannerAd = googleBannerAd;
                        MiddlewareInterface.googleInterstitialAd = googleInterstitialAd;
                        MiddlewareInterface.googleNativeSmallAd = googleNativeAdSmall;
                        MiddlewareInterface.googleNativeBigAd = googleNativeAdBig;
                        MiddlewareInterface.googleAdaptiveAd = googleAdaptiveAd;

                        //Facebook

                        MiddlewareInterface.fbBannerAd = fbBannerAd;
                        MiddlewareInterface.fbInterstitialAd = fbInterstitialAd;
                        MiddlewareInterface.fbNativeSmallAd = fbNativeAdSmall;
                        MiddlewareInterface.fbNativeBigAd = fbNativeAdBig;
                        MiddlewareInterface.fbAdaptiveAd = fbAdaptiveAd;
                    } else {

                        // adResponse is "" at this point, so the default keeps it empty when
                        // nothing is cached.
                        adResponse = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this).getString("adresponse", adResponse);
                        if (!adResponse.equalsIgnoreCase("")) {
                            JSONObject jObj = new JSONObject(adResponse);
                            String adversion = jObj.getString("version");
                            String info = jObj.getString("info");
                            String forumurl = jObj.getString("forumurl");
                            String newsurl = jObj.getString("newsurl");
                            String appid = jObj.getString("app_id");
                            String serviceprovider = jObj.getString("service_provider");
                            String nativebigad = jObj.getString("nativebigadenable");
                            String nativesmalladenable = jObj.getString("nativesmalladenable");
                            String adinterval = jObj.getString("adinterval");
                            String interstitialAdEnable = jObj.getString("interstitial_ad");
                            String interstitialAdPresentCount = jObj.getString("interstitial_ad_once_aday");
                            String bannerType = jObj.getString("bannertype");
                            String listAdEnable = jObj.getString("list_ad");

                            String strListbannerType = jObj.getString("list_bannertype");
                            String strRowCount = jObj.getString("rowcount");
                            String quizEnable = jObj.getString("quiz_enable");
                            String quizPosition = jObj.getString("quiz_position");
                            String quizURL = jObj.getString("quiz_url");

                            MiddlewareInterface.quizPlacement = quizPosition;
                            MiddlewareInterface.quizEnable = quizEnable;
                            MiddlewareInterface.quizURL = quizURL;
                            JSONObject googleAdmob = jObj.getJSONObject("googleadmob");
                            //google
                            String googleBannerAd = googleAdmob.getString("banner_ad");
                            String googleInterstitialAd = googleAdmob.getString("interstitial_ad");
                            String googleNativeAdSmall = "";
                            if (googleAdmob.has("native_ad_small")) {
                                googleNativeAdSmall = googleAdmob.getString("native_ad_small");
                            }
                            String googleNativeAdBig = "";
                            if (googleAdmob.has("native_ad_big")) {
                                googleNativeAdBig = googleAdmob.getString("native_ad_big");
                            }
                            String googleAdaptiveAd = googleAdmob.getString("adaptive_banner");
                            JSONObject facebookad = jObj.getJSONObject("facebookad");
                            //facebook
                            String fbBannerAd = facebookad.getString("banner_ad");
                            String fbInterstitialAd = facebookad.getString("interstitial_ad");
                            String fbNativeAdSmall = "";
                            if (facebookad.has("native_ad_small")) {
                                fbNativeAdSmall = facebookad.getString("native_ad_small");
                            }
                            String fbNativeAdBig = "";
                            if (facebookad.has("native_ad_big")) {
                                fbNativeAdBig = facebookad.getString("native_ad_big");
                            }
                            String fbAdaptiveAd = facebookad.getString("adaptive_banner");

                            MiddlewareInterface.appVersion = adversion;
                            MiddlewareInterface.appVersionInfo = info;
                            MiddlewareInterface.strForumUrl = forumurl;
                            MiddlewareInterface.applicationId = appid;
                            MiddlewareInterface.strNewsurl = newsurl;
                            MiddlewareInterface.serviceProvider = serviceprovider;
                            MiddlewareInterface.nativeBigadenable = nativebigad;
                            MiddlewareInterface.nativeSmalladenable = nativesmalladenable;
                            MiddlewareInterface.adInterval = adinterval;
                            MiddlewareInterface.interstitialAdEnable = interstitialAdEnable;
                            MiddlewareInterface.interstitialAdPresentCount = interstitialAdPresentCount;
                            MiddlewareInterface.bannerType = bannerType;
                            MiddlewareInterface.listAdEnable = listAdEnable;
                            MiddlewareInterface.listAdType = strListbannerType;
                            MiddlewareInterface.rowCount = strRowCount;

                            //google
                            MiddlewareInterface.googleBannerAd = googleBannerAd;
                            MiddlewareInterface.googleInterstitialAd = googleInterstitialAd;
                            MiddlewareInterface.googleNativeSmallAd = googleNativeAdSmall;
                            MiddlewareInterface.googleNativeBigAd = googleNativeAdBig;
                            MiddlewareInterface.googleAdaptiveAd = googleAdaptiveAd;
                            //Facebook
                            MiddlewareInterface.fbBannerAd = fbBannerAd;
                            MiddlewareInterface.fbInterstitialAd = fbInterstitialAd;
                            MiddlewareInterface.fbNativeSmallAd = fbNativeAdSmall;
                            MiddlewareInterface.fbNativeBigAd = fbNativeAdBig;
                            MiddlewareInterface.fbAdaptiveAd = fbAdaptiveAd;
                        } else {

                            // Defaults used when no reply was ever cached. appVersion and
                            // appVersionInfo are not set here, so VerifyVersion stays skipped
                            // unless another source has set them. The quiz defaults to enabled at
                            // the bottom.
                            MiddlewareInterface.strForumUrl = "https://forum.example/simplemachinesforum/index.php?board=8.0";
                            MiddlewareInterface.strNewsurl = "";
                            MiddlewareInterface.serviceProvider = "1";
                            MiddlewareInterface.applicationId = "YOUR_ADMOB_APP_ID";
                            MiddlewareInterface.nativeBigadenable = "0";
                            MiddlewareInterface.nativeSmalladenable = "0";
                            MiddlewareInterface.adInterval = "1";
                            MiddlewareInterface.interstitialAdEnable = "0";
                            MiddlewareInterface.interstitialAdPresentCount = "0";
                            MiddlewareInterface.bannerType = "1";
                            MiddlewareInterface.listAdEnable = "0";
                            MiddlewareInterface.listAdType = "0";
                            MiddlewareInterface.rowCount = "0";
                            //google
                            MiddlewareInterface.googleBannerAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleAdaptiveAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleInterstitialAd = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeSmallAd = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeBigAd = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
                            //Facebook
                            MiddlewareInterface.fbBannerAd = "YOUR_FB_BANNER_PLACEMENT_ID";
                            MiddlewareInterface.fbInterstitialAd = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeSmallAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeBigAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbAdaptiveAd = "";

                            //Qureka
                            MiddlewareInterface.quizPlacement = "bottom";
                            MiddlewareInterface.quizEnable = "1";
                            MiddlewareInterface.quizURL = "https://1409.win.qureka.com/";
                        }
                    }
                } else {

                    // Offline: use the cached ad response, or built-in defaults
                    try {
                        // Same parsing as the online paths, but any failure is caught here, so the
                        // outer catch is not reached.
                        adResponse = PreferenceManager.getDefaultSharedPreferences(HomePageActivity. this).getString("adresponse", "");
                        if (!adResponse.equalsIgnoreCase("")) {
                            JSONObject jObj = new JSONObject(adResponse);
                            String adversion = jObj.getString("version");
                            String info = jObj.getString("info");
                            String forumurl = jObj.getString("forumurl");
                            String newsurl = jObj.getString("newsurl");
                            String appid = jObj.getString("app_id");
                            String serviceprovider = jObj.getString("service_provider");
                            String nativebigad = jObj.getString("nativebigadenable");
                            String nativesmalladenable = jObj.getString("nativesmalladenable");
                            String adinterval = jObj.getString("adinterval");
                            String interstitialAdEnable = jObj.getString("interstitial_ad");
                            String interstitialAdPresentCount = jObj.getString("interstitial_ad_once_aday");
                            String bannerType = jObj.getString("bannertype");
                            String listAdEnable = jObj.getString("list_ad");
                            String strRowCount = jObj.getString("rowcount");
                            String strListbannerType = jObj.getString("list_bannertype");
                            String strQuizEnable = jObj.getString("quiz_enable");
                            String strQuizPosition = jObj.getString("quiz_position");
                            String strQuizURL = jObj.getString("quiz_url");

                            MiddlewareInterface.quizPlacement = strQuizPosition;
                            MiddlewareInterface.quizEnable = strQuizEnable;
                            MiddlewareInterface.quizURL = strQuizURL;
                            JSONObject googleAdmob = jObj.getJSONObject("googleadmob");
                            //google
                            String googleBannerAd = googleAdmob.getString("banner_ad");
                            String googleInterstitialAd = googleAdmob.getString("interstitial_ad");
                            String googleNativeAdSmall = "";
                            if (googleAdmob.has("native_ad_small")) {
                                googleNativeAdSmall = googleAdmob.getString("native_ad_small");
                            }
                            String googleNativeAdBig = "";
                            if (googleAdmob.has("native_ad_big")) {
                                googleNativeAdBig = googleAdmob.getString("native_ad_big");
                            }
                            String googleAdaptiveAd = googleAdmob.getString("adaptive_banner");

                            JSONObject facebookad = jObj.getJSONObject("facebookad");
                            //facebook
                            String fbBannerAd = facebookad.getString("banner_ad");
                            String fbInterstitialAd = facebookad.getString("interstitial_ad");
                            String fbNativeAdSmall = "";
                            if (facebookad.has("native_ad_small")) {
                                fbNativeAdSmall = facebookad.getString("native_ad_small");
                            }
                            String fbNativeAdBig = "";
                            if (facebookad.has("native_ad_big")) {
                                fbNativeAdBig = facebookad.getString("native_ad_big");
                            }
                            String fbAdaptiveAd = facebookad.getString("adaptive_banner");

                            MiddlewareInterface.appVersion = adversion;
                            MiddlewareInterface.appVersionInfo = info;
                            MiddlewareInterface.strForumUrl = forumurl;
                            MiddlewareInterface.applicationId = appid;
                            MiddlewareInterface.strNewsurl = newsurl;
                            MiddlewareInterface.serviceProvider = serviceprovider;
                            MiddlewareInterface.nativeBigadenable = nativebigad;
                            MiddlewareInterface.nativeSmalladenable = nativesmalladenable;
                            MiddlewareInterface.adInterval = adinterval;
                            MiddlewareInterface.interstitialAdEnable = interstitialAdEnable;
                            MiddlewareInterface.interstitialAdPresentCount = interstitialAdPresentCount;
                            MiddlewareInterface.bannerType = bannerType;
                            MiddlewareInterface.listAdEnable = listAdEnable;
                            MiddlewareInterface.listAdType = strListbannerType;
                            MiddlewareInterface.rowCount = strRowCount;

                            //google
                            MiddlewareInterface.googleBannerAd = googleBannerAd;
                            MiddlewareInterface.googleInterstitialAd = googleInterstitialAd;
                            MiddlewareInterface.googleNativeSmallAd = googleNativeAdSmall;
                            MiddlewareInterface.googleNativeBigAd = googleNativeAdBig;
                            MiddlewareInterface.googleAdaptiveAd = googleAdaptiveAd;
                            //Facebook
                            MiddlewareInterface.fbBannerAd = fbBannerAd;
                            MiddlewareInterface.fbInterstitialAd = fbInterstitialAd;
                            MiddlewareInterface.fbNativeSmallAd = fbNativeAdSmall;
                            MiddlewareInterface.fbNativeBigAd = fbNativeAdBig;
                            MiddlewareInterface.fbAdaptiveAd = fbAdaptiveAd;
                        } else {

                            MiddlewareInterface.strForumUrl = "https://forum.example/simplemachinesforum/index.php?board=8.0";
                            MiddlewareInterface.strNewsurl = "";
                            MiddlewareInterface.serviceProvider = "1";
                            MiddlewareInterface.nativeBigadenable = "0";
                            MiddlewareInterface.applicationId = "YOUR_ADMOB_APP_ID";
                            MiddlewareInterface.nativeSmalladenable = "0";
                            MiddlewareInterface.adInterval = "1";
                            MiddlewareInterface.interstitialAdEnable = "0";
                            MiddlewareInterface.interstitialAdPresentCount = "0";
                            MiddlewareInterface.bannerType = "1";
                            MiddlewareInterface.listAdEnable = "0";
                            MiddlewareInterface.listAdType = "0";
                            MiddlewareInterface.rowCount = "0";
                            //google
                            MiddlewareInterface.googleBannerAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleAdaptiveAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleInterstitialAd = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeSmallAd = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeBigAd = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
                            //Facebook
                            MiddlewareInterface.fbBannerAd = "YOUR_FB_BANNER_PLACEMENT_ID";
                            MiddlewareInterface.fbInterstitialAd = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeSmallAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeBigAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbAdaptiveAd = "";
                            //Qureka
                            MiddlewareInterface.quizPlacement = "bottom";
                            MiddlewareInterface.quizEnable = "1";
                            MiddlewareInterface.quizURL = "https://1409.win.qureka.com/";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                // Catches anything thrown in the online branch, including JSON errors from a fresh
                // or cached response. The UI work below is still posted.
                Log.e("HttpManager", "ClientProtocolException thrown" + e);
            }

                // View lookups and ad loading must run on the main thread, while doInBackground
                // runs on a worker thread. This block is posted whichever config source answered,
                // or none.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {

                            // linearad gets its value here. AdBannerListener reads it, so banner
                            // callbacks depend on this block having run.
                            linearad = findViewById(R.id.linear_ad);

                            // With list ads off, rowCount is forced to "0" whatever the config
                            // said.
                            if (MiddlewareInterface.listAdEnable.equalsIgnoreCase("0")) {
                                MiddlewareInterface.rowCount = "0";
                            }

                            // serviceProvider "1" selects the Google banner and any other value
                            // the Facebook one; bannerType is passed through to both.
                            if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                                MiddlewareInterface.showGoogleAd(HomePageActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                            } else {
                                MiddlewareInterface.showFbAd(HomePageActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                            }

                            // The Google interstitial is preloaded with the " " tag here whatever
                            // serviceProvider is.
                            AMI.loadGoogleInterstitialAd(HomePageActivity.this, MiddlewareInterface.googleInterstitialAd, " ");

                            // Rebuilds the grid so the quiz settings just loaded take effect.
                            // MENU_DESC keeps the size onCreate gave it.
                            showgrid();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            return null;
        }
    }
    /**
     * Banner callbacks that keep linearad visible only while a banner has loaded or its screen is
     * open. A failed request, a dismissal, an interaction and leaving the app all set it to GONE,
     * so the empty container takes no layout space.
     */
    class AdBannerListener implements IMBannerListener
    {

        @Override
        public void onBannerInteraction(IMBanner stateAdView, Map<String, String> map) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner stateAdView, IMErrorCode errorCode) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner stateAdView) {
            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner ad) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner ad) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner ad) {
            linearad.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Grid adapter over an icon array. The item count is the number of icons. getItem and
     * getItemId return null and 0, because click handling uses only the position.
     */
    public class GridImageAdapter extends BaseAdapter{
        private Context context;
        private final String[] DescValues;
        private final int[] ImageId;
        private final String[] name;
        public GridImageAdapter(Context context,String[] descValues,int[] imageid,String[] name) {
            this.context=context;
            this.DescValues=descValues;
            this.ImageId=imageid;
            this.name=name;
        }

        @Override
        public int getCount() {
            return ImageId.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates grid_newitem for each position. In quiz mode the quiz slot shows a two-image
         * flipper instead of an icon. Other positions show their icon, and positions 1, 3, 4, 5,
         * 7, 10, 13 and 16 get the green rounded background.
         */
        @Override
        public View getView(final int position, View child, ViewGroup vg) {
            LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = new View(context);

            try {
                view = layoutinflater.inflate(R.layout.grid_newitem, null);
                RelativeLayout widget30 = view.findViewById(R.id.widget30);
                ImageView imageView = view.findViewById(R.id.grid_item_image);
                ImageView img_new = view.findViewById(R.id.new_img);
                RelativeLayout viewFlipperLayout = view.findViewById(R.id.viewflipper_layout);
                RelativeLayout gridLayout = view.findViewById(R.id.gridLayout);
                ImageView imgDescValue1 = view.findViewById(R.id.viewfliper_item_image1);
                ImageView imgDescValue2= view.findViewById(R.id.viewfliper_item_image2);


                if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
                    // grid position that shows the quiz flipper instead of an image
                    int quizPosition = 0;
                    if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
                        // 3 and 19 match the extra slots in the quiz icon arrays and the quiz
                        // positions in quizImp.
                        quizPosition = 3;
                    }else
                        quizPosition = 19;

                    if (position == quizPosition){
                        viewFlipperLayout.setVisibility(View.VISIBLE);
                        gridLayout.setVisibility(View.GONE);
                        int[] flipBackIs = {R.drawable.back_blue, R.drawable.back_purple, R.drawable.back_red};
                        int[] flipAticeIs = {R.drawable.front_red, R.drawable.front_blue, R.drawable.front_purple};
                        int backTemp;
                        int frontTmp;
                        Random random = new Random();
                        // One index picks both images, so back and front come in fixed pairs: blue
                        // with red, purple with blue, and red with purple.
                        int index = random.nextInt(flipBackIs.length);
                        backTemp = flipBackIs[index];
                        frontTmp = flipAticeIs[index];
                        imgDescValue1.setImageResource(backTemp);
                        imgDescValue2.setImageResource(frontTmp);
                    } else {

                        // In the top quiz layout position 3 is the quiz slot, so this check adds
                        // the green background only to the other listed positions there.
                        if (position == 1 || position == 3 || position == 4 || position == 5 || position == 7 || position == 10 || position == 13 || position == 16){
                            widget30.setBackgroundResource(R.drawable.round_corner_grn);
                            imageView.setBackgroundResource(R.drawable.round_corner_grn);
                        }

                        img_new.setVisibility(View.GONE);
                        // ImageId[position] must exist, so the icon array passed in decides which
                        // positions are valid.
                        Bitmap bitmap = loadResizedBitmap(getResources(), ImageId[position], 100, 100, false);
                        imageView.setImageBitmap(bitmap);
                        imageView.setImageResource(ImageId[position]);
                    }
                } else {
                    // Without the quiz there is no flipper slot, so every position shows its icon.
                    viewFlipperLayout.setVisibility(View.GONE);
                    gridLayout.setVisibility(View.VISIBLE);
                    if (position == 1 || position == 3 || position == 4 || position == 5 || position == 7 || position == 10 || position == 13 || position == 16){
                        widget30.setBackgroundResource(R.drawable.round_corner_grn);
                        imageView.setBackgroundResource(R.drawable.round_corner_grn);
                    }
                    img_new.setVisibility(View.GONE);
                    Bitmap bitmap = loadResizedBitmap(getResources(), ImageId[position], 100, 100, false);
                    imageView.setImageBitmap(bitmap);
                    imageView.setImageResource(ImageId[position]);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            // On a failure the partly set-up view is returned, or an empty View if inflation
            // itself failed.
            return view;
        }
    }
}
