package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.ReadingPlans.ReadingPlanDBHelper;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;
import com.soltanex.iab.IapConnector;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.pushnotification.WakeLocker;
import java.util.List;
import java.util.Map;

public class HomePageActivity extends AppCompatActivity {

    short book, chapter, version;

    /** IAB   Variables  */
    public IapConnector iapConnector;
    List<String> subsList;
    List<String> consumablesList;
    List<String> nonConsumablesList;
    private String strPurchaseToken;

    RelativeLayout container;
    IMBanner bannerAdView;
    View inflated_share, inflated_push;
    public static String name = "bible";
    LinearLayout linearad;

    RelativeLayout imaqesLayout;
    Button No,Yes;
    TextView verseofday_txt_book,verseofday_txt,ml_title,mml_title;
    RelativeLayout loginLayout,loginLayout1;
    private DataBaseHelper db;
    private ReadingPlanDBHelper readingdb;
    NativeExpressAdView adview;

    private SharedPreferences prefshowQuote;
    TextView mtxt_quote;
    String strRestoreinfo,backupBookmark=null;

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    private int totalCount = 0;
    String data_verse="",data1_book_ch="";
    private LocationManager locationManager;
    private LocationListener locationListener;
    private Geocoder geocoder;
    private Cursor gcursor;
    FirebaseAnalytics firebaseAnalytics;

    String OS, strVersion;
    PackageInfo pInfo = null;

    /** Fields related to push-notification */
    Boolean dailymsg, localmsg;
    public final String TAG = "HomepageActivity";
    String ipAdderss, devideId, deviceType;
    String facebookMessage;
    private SharedPreferences.Editor editor;

    /** Fields related to push-notification */
    private LinearLayout pushalertlayout;
    String  getBackupID,getBookmarkBackup,requestChapterBackup,getBackupChapter,getBackupDate,
            requestNotesbackup,getNotesBackup;
    ProgressDialog progressinapp;

 /**
  * Keeps linearad visible only while a banner has loaded or its screen is open. A failed request,
  * a dismissal, an interaction and leaving the app all set it to GONE, so the empty container
  * takes no layout space.
  */
 class AdBannerListener implements IMBannerListener {


     public void onBannerInteraction(IMBanner paramIMBanner, Map<String, String> paramMap)
     {
         linearad.setVisibility(View.GONE);
     }


     public void onBannerRequestFailed(IMBanner paramIMBanner, IMErrorCode paramIMErrorCode)
     {
         linearad.setVisibility(View.GONE);
     }

     public void onBannerRequestSucceeded(IMBanner paramIMBanner)
     {
         linearad.setVisibility(View.VISIBLE);
     }


     public void onDismissBannerScreen(IMBanner paramIMBanner)
     {
         linearad.setVisibility(View.GONE);
     }


     public void onLeaveApplication(IMBanner paramIMBanner)
     {
         linearad.setVisibility(View.GONE);
     }


     public void onShowBannerScreen(IMBanner paramIMBanner)
     {
         linearad.setVisibility(View.VISIBLE);
     }

 }
    public static boolean continue_condtn=false;

    Animation animationfab_open, animationfab_close;
    Animation share_show, share_hide;
    static String[] MENU_DESC;
    /**
     * Home menu icons, 20 entries. Each icon matches the label at the same index in MENU_ID_NAME,
     * so the two lists change together.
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
     * This is MENU_ID with aboutus_selector added before adfree_selector, giving 21 entries. The
     * top variant adds it at index 3 instead.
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
     * 21 labels: MENU_ID_NAME with an extra "Quiz" at index 4, so "Quiz" appears twice.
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
     * The paid lists leave out "Ad Free", which leaves 19 entries. MENU_ID_PAID has the matching
     * 19 icons in the same order.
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
     * 20 icons: MENU_ID_PAID with aboutus_selector added at the end. The paid top variant adds it
     * at index 3 instead.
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
     * 20 labels: MENU_ID_NAME_PAID with an extra "Quiz" at index 4.
     */
    static final String[] MENU_ID_NAME_PAID_QUIZ = {"Bible", "Old Testament", "New Testament",
            "Continue Reading","Quiz", "Verse of the day", "Reading plan",
            "Quiz", "Audio bible", "Play list", "Forum", "Search", "Word Search",
            "Notes", "Favourites", "Highlight",
            "Settings", "About us", "Our Website",
            "Near by Church"};

    /** Paid Local version of bible*/

    String[] bookName;
    String[] readingPlanBooksArr;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATE = 10;
    /**
     * 1000 * 60 * 1 = 60,000 ms, which is one minute.
     */
    private static final long MIN_TIME_BW_UPDATE = 1000 * 60 * 1;
    private String messageToPost;
    int check_ttsComplete;
    public static final String LAT_KEY = "Latitude";
    public static final String LANG_KEY = "Lagtitude";
    GridView gridView;
    TextView share_Qs,viewProfileTV,loginTV;
    ProgressBar progressBar;
    ImageView imagesanta,menuicon;

    String versions;
    Context context;
    Handler handler;
    RelativeLayout relativeLayout;

    public static final String EXTRA_MESSAGE = "message";
    String device_id;

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final String DISPLAY_MESSAGE_ACTION = "com.pushnotification.DISPLAY_MESSAGE";

    public static final String SERVER_URL = "https://push.example/notification/notification_api/home/addAndroidGCMUserData";
    AsyncTask<Void, Void, Void> mRegisterTask;

    private LinearLayout bannerLinearad;
    private AdView bannerAdview;
    private AdBannerListener adBannerListener;

    View homeSettingLayout;
    SnowFallView mv;

    /** Music Player Variables */
    public Intent playIntent;
    /**
     * Static, so the bound service is shared by every instance of this activity and outlives each
     * one.
     */
    public static MusicService musicService;
    public boolean musicBound = false;

    public String PACKAGE_NAME;

    /**
     * Shows a long toast for each broadcast it receives, with a wake lock held around the work.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Keep the device awake while the notice is shown
            WakeLocker.acquire(getApplicationContext());
            // Toasts need the UI thread. runOnUiThread runs the Runnable at once when already on
            // it and posts it otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The text is fixed; nothing is read from the received intent.
                    Toast.makeText(getApplicationContext(), "New Message: message", Toast.LENGTH_LONG).show();
                }
            });
            // The lock is released as soon as the Runnable has been run or posted, so it does not
            // last as long as the toast is on screen.
            WakeLocker.release();
        }
    };

    /**
     * Binding callbacks for MusicService. musicBound follows the connection state: true after
     * connect, false after disconnect.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection(){

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for a MusicService.MusicBinder; any other IBinder handed in here
            // throws ClassCastException.
            MusicService.MusicBinder binder = (MusicService.MusicBinder)service;
            //get service
            musicService = binder.getService();
            // The service is given this activity's database helper through a static field. It
            // keeps that helper after the activity is gone, until a later connection replaces it.
            MusicService.serviceDB =db;
            musicBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared and musicService keeps its last value. Check musicBound,
            // not null, to know whether the service is connected.
            musicBound = false;
            Log.d(TAG,"home service disconnected");
        }
    };

}
