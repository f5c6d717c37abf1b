package com.soltanex.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.soltanex.adapter.AudioBibleAdapter;
import com.soltanex.adapter.AudioPlaylistAdapter;
import com.soltanex.adapter.SpinnerAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Acts as the text-to-speech init listener (onInit sets supportDevices), as the adapter callback
 * target (setData) and as the utterance listener (onUtteranceCompleted unchecks play_pause). Most
 * UI state lives in fields so that the many anonymous listeners below can share it. A few fields
 * are static, so they outlive this instance and can be read without a reference to it.
 */
public class AudioBibleActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, AudioBibleAdapter.IMethodCaller, TextToSpeech.OnUtteranceCompletedListener {

    int lIntFlag;

    /**
     * Each floating button has a label view with the same name plus n. All eight views are
     * animated and made clickable or unclickable together: the first long-press selection opens
     * them, and clearing the selection or running one of their actions closes them.
     */
    private FloatingActionButton mActionButtonChapter, mActionButtonPlaylist, mActionButtonVerse, mActionButtonSettings;
    private TextView mActionButtonChaptern, mActionButtonPlaylistn, mActionButtonVersen, mActionButtonSettingsn;
    /**
     * Shared MiddlewareInterface instance, used here only to read and store the speech rate and
     * pitch.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    Notification notification;
    NotificationManager notificationManager;
    NativeExpressAdView adview;
    NotificationCompat.Builder builder;
    private AudioBibleAdapter m_adapter;
    ArrayList<List<String>> arrayListad;
    List<String> getListAds;
    private DataBaseHelper db;
    TextView txt_title;
    ImageView back_arrow, dashboard_img;

    /**
     * Only one chapter timer exists at a time: speak_Verse cancels any previous one before
     * scheduling a new Updater, and stopTiming cancels and nulls it. Because the field is static,
     * the static stopTiming can reach it, and it outlives the activity instance until onDestroy
     * stops it.
     */
    public static Timer timing = null;
    public ToggleButton settingsPlayPause;
    ListView listview, listAddplay;
    View audiobar, inflatedcreateplaynamelayout, inflatepitch, inflatedaddplaylistt;
    Spinner spinner_book, spinner_chapter, spinner_verse;
    LinearLayout linearad, linear_number;
    private Cursor gcursor;
    Cursor cursor;
    /**
     * Static so their state can be read from outside this instance. play_pause mirrors
     * MusicService.audioPlaying, and unchecking it in code also runs its stop path.
     */
    public static ToggleButton play, play_pause;
    public ImageButton play_next, play_previous;
    public static RelativeLayout helpLayout;
    public static ImageView helpclose;
    public static TextView helpcontent;
    /**
     * Verses of the chapter last built by getCurrent_Chapter, in cursor order, with "<br>"
     * removed.
     */
    static ArrayList<String> currentVerse_speak;
    /**
     * spinner_bookpos and spinner_chapterpos record the book number and 0-based chapter index when
     * the add-to-playlist panel opens, so the verse inserts use the chapter that was showing then.
     * check_ttsComplete keeps the status of a successful engine init.
     */
    int spinner_chapterpos, spinner_bookpos, Bpos, Cpos, check_ttsComplete;
    /**
     * 1-based book number whose chapters are loaded. It equals the book spinner position because
     * index 0 is the placeholder, so R.array.Book is read at lIntBook - 1.
     */
    private int lIntBook;
    /**
     * onInit sets supportDevices, which is true only when the engine initialised and French is
     * available. The play paths test it and fall back to musicService.enableHelp when it is false.
     * selected is set on any touch of the book spinner.
     */
    public static boolean selected, supportDevices;
    IMBanner bannerAdView;
    int flag;

    /**
     * verseList backs the current AudioBibleAdapter and is rebuilt for every chapter load.
     */
    ArrayList<String> verseNumber, verseList;
    /**
     * Decimal strings of the loaded book number and 1-based chapter, set by
     * currentSpeakingChapter. They stay null until a chapter with a book number of 1 or more has
     * loaded, which the settings preview and add-chapter button test before acting.
     */
    String strBook, strChapter;
    /**
     * Position being read: 1-based book and chapter, with a verse value of -1 meaning the whole
     * chapter. They are static, so onCreate resets them for each new instance.
     */
    static int getCurrentBook, getCurrentChapter, getCurrentVerse;
    int contposition;
    /**
     * True while the book and chapter passed in the launch extras still have to be applied.
     * showChapter clears it once the book spinner reports that book.
     */
    boolean condition;
    /**
     * True while the floating action buttons are showing. Every path that closes them resets it
     * first.
     */
    Boolean animationvisibleCheck = false;
    /**
     * Multipliers passed to the engine before each speak_Verse. Seek bar progress p maps to (p +
     * 1) / 10, so progress 0 gives 0.1 and progress 9 gives 1.0.
     */
    public static double pitch, speechRate;
    int bookpos, chapterpos;
    /**
     * List row to start reading from. A tap on a verse sets it to that row; the next and previous
     * buttons, and play with nothing selected, reset it to 0.
     */
    public static int playfrom;
    Animation animationfab_open, animationfab_close;
    public Animation share_show, share_hide;

    /**
     * getId holds playlist ids in the order of the names shown in listAddplay, so a tapped row
     * position indexes it directly. idList is an array copy made when the panel opens.
     */
    List<String> getId;
    String[] idList;
    SeekBar sBSpeechRate, sBPitchRate;
    ImageView menuitem, tick_img;
    RadioButton radioMale;

    /**
     * Runs in two guarded blocks: the first reads the launch extras and finds the views, and the
     * second wires every listener and fills the book spinner. Spinner selections deliver their
     * listener calls after layout, so the chapter and verse lists are loaded later from
     * showChapter, not inside this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audiobible_layout);

        try {
            // getExtras() must be non-null here; when it is null, the catch below skips every
            // later lookup in this block. A missing key gives false or -1.
            condition = getIntent().getExtras().getBoolean("condition", false);
            bookpos = getIntent().getExtras().getInt("book", -1);
            chapterpos = getIntent().getExtras().getInt("chapter", -1);
            Bpos = getIntent().getExtras().getInt("Bindex", -1);
            Cpos = getIntent().getExtras().getInt("Bspos", -1);
            lIntFlag = getIntent().getExtras().getInt("flag", -1);
            // The verse list view; currentSpeakingChapter sets its adapter once a chapter loads.
            listview = findViewById(R.id.searchlist);

            // Open and close animations shared by all eight floating views.
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);


            txt_title = findViewById(R.id.title);
            txt_title.setText(getString(R.string.Audio));
            txt_title.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);

            //back button

            back_arrow = findViewById(R.id.search_backimg);

            //home button
            dashboard_img = findViewById(R.id.search_dashboard);
            play = findViewById(R.id.Txt_ok);
            menuitem = findViewById(R.id.menu);
            db = new DataBaseHelper(this);
            spinner_book = findViewById(R.id.spinner_book);
            spinner_chapter = findViewById(R.id.spinner_chapter);
            spinner_verse = findViewById(R.id.spinner_verse);
            audiobar = findViewById(R.id.audiobar);
            play_pause = findViewById(R.id.play_pause);
            play_previous = findViewById(R.id.play_previous);
            play_next = findViewById(R.id.play_next);
            // These static fields outlive any one instance, so they are cleared here before a
            // chapter is loaded again.
            getCurrentBook = 0;
            getCurrentChapter = 0;
            getCurrentVerse = 0;
            linear_number = findViewById(R.id.linear_numbers);

            // Sets the service's audioBibleActivity flag and passes this instance to
            // HomePageActivity.musicService before any listener below can call the service.
            MusicService.audioBibleActivity = true;
            HomePageActivity.musicService.initTelephoneManager();
            HomePageActivity.musicService.setAudioBible(this);

            helpLayout = findViewById(R.id.helpLayout);
            helpcontent = findViewById(R.id.helpcontent);
            helpclose = findViewById(R.id.helpclose);
            // Font_color 0 gives a white number strip, 1 gives black, and any other value gives
            // the default background. onResume repeats the same choice.
            if (MiddlewareInterface.Font_color == 0) {
                linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else if (MiddlewareInterface.Font_color == 1) {
                linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else {
                linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
            }
            // Popup animations for the settings and add-to-playlist overlays.
            share_show = AnimationUtils.loadAnimation(this, R.anim.popup_open);
            share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);

            inflatedcreateplaynamelayout = findViewById(R.id.inflatedcreateplaynamelayout);
            inflatedaddplaylistt = findViewById(R.id.inflatedaddplaylistt);
            mActionButtonChapter = findViewById(R.id.chapter1);
            mActionButtonChaptern = findViewById(R.id.chapter2);
            mActionButtonVerse = findViewById(R.id.verse1);
            mActionButtonVersen = findViewById(R.id.verse2);
            mActionButtonPlaylist = findViewById(R.id.playlist1);
            mActionButtonPlaylistn = findViewById(R.id.playlist2);
            mActionButtonSettings = findViewById(R.id.Settings1);
            mActionButtonSettingsn = findViewById(R.id.Settings2);
            inflatepitch = findViewById(R.id.pitch_settings);
            sBSpeechRate = findViewById(R.id.sBSpeechRate);
            sBPitchRate = findViewById(R.id.sBPitchRate);
            tick_img = findViewById(R.id.tick_img);
            settingsPlayPause = findViewById(R.id.playpause);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try block, so a failure in the first block still lets this one start. A
        // listener set on a view the first block never found throws here and ends this block at
        // that point.
        try {

            // on clicking of back button

            back_arrow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();

                }
            });

            // The home image also just finishes this activity.
            dashboard_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // Rate and pitch are stored as whole numbers scaled by 100, so a stored 150 becomes
            // 1.5, while the seek bar shows 150 / 10 - 1 = 14. The listener is attached only after
            // setProgress, so this initial setProgress does not write the value back.
            long getspeechrate = AMI.getSpeechRate(this);
            speechRate = (getspeechrate / 100.0);
            sBSpeechRate.setProgress((int) getspeechrate / 10 - 1);
            sBSpeechRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Inverse of the mapping above: progress 14 gives (14 + 1) / 10 = 1.5, the
                    // same value a stored 150 produced. Progress 0 gives the lowest rate, 0.1.
                    speechRate = ((double) progress + 1) / 10;
                    try {
                        AMI.setSpeechRate(AudioBibleActivity.this, speechRate);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            long getpitch = AMI.getPitch(this);
            // Pitch uses the same scale as the rate: a stored 100 gives 1.0 and bar position 100 /
            // 10 - 1 = 9.
            pitch = (getpitch / 100.0);
            sBPitchRate.setProgress((int) getpitch / 10 - 1);
            sBPitchRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Same mapping as the rate bar. After saving, onResume is called directly; it
                    // acts only when the floating buttons are showing, closing them and clearing
                    // the selection.
                    pitch = ((double) progress + 1) / 10;
                    try {
                        AMI.setPitch(AudioBibleActivity.this, pitch);
                        onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Hides the help overlay; nothing else changes.
            helpclose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpLayout.setVisibility(View.GONE);
                }
            });

            // Index 0 is a placeholder, so book k of R.array.Book (0-based) sits at spinner
            // position k + 1, and a spinner position is the book's 1-based number. Both language
            // branches fill the list from the same array.
            List<String> categories = new Vector<String>();
            categories.add("Select the Book");
            if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
                String[] Book = getResources().getStringArray(R.array.Book);
                for (int k = 0; k < Book.length; k++) {
                    categories.add(Book[k]);
                }
            } else {
                String[] Book = getResources().getStringArray(R.array.Book);
                for (int i = 0; i < Book.length; i++) {
                    categories.add(Book[i]);
                }
            }


            // Returns false so the spinner still handles the touch and opens its drop-down.
            spinner_book.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    selected = true;
                    return false;
                }
            });

            // position is the 1-based book number, or 0 for the placeholder, which showChapter
            // turns into book 1.
            spinner_book.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           final int position, long id) {

                    showChapter(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Setting the adapter makes the spinner report a selection after layout. That runs
            // showChapter and, through it, the first chapter load.
            SpinnerAdapter dataAdapter = new SpinnerAdapter(this,
                    com.facebook.R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, categories);
            dataAdapter
                    .setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);
            spinner_book.setAdapter(dataAdapter);
            // Runs before that first report is delivered, so when the service is already playing,
            // the spinner moves to the playing book.
            currentPlayingAudio();

            try {
                linearad = findViewById(R.id.linear_ad);
                // The provider value "1" selects the Google banner; any other value selects the
                // Facebook one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Opens the speech settings overlay unless the engine is speaking, disabling the
            // spinners, list, header buttons and play so only the overlay responds. Clearing the
            // selection and closing the floating buttons happen in both cases.
            menuitem.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        if (MusicService.tts.isSpeaking()) {
                            Toast.makeText(getApplicationContext(), "Please Stop The Speech", Toast.LENGTH_SHORT).show();
                        } else {

                            inflatepitch.setVisibility(View.VISIBLE);
                            inflatepitch.startAnimation(share_show);
                            spinner_book.setEnabled(false);
                            spinner_chapter.setEnabled(false);
                            spinner_verse.setEnabled(false);
                            listview.setEnabled(false);
                            back_arrow.setEnabled(false);
                            dashboard_img.setEnabled(false);
                            play.setEnabled(false);
                            menuitem.setEnabled(false);
                        }

                        m_adapter.removeSelection();

                        if (animationvisibleCheck == true) {
                            animationvisibleCheck = false;
                            mActionButtonSettings.startAnimation(animationfab_close);
                            mActionButtonSettingsn.startAnimation(animationfab_close);
                            mActionButtonPlaylist.startAnimation(animationfab_close);
                            mActionButtonPlaylistn.startAnimation(animationfab_close);
                            mActionButtonVerse.startAnimation(animationfab_close);
                            mActionButtonVersen.startAnimation(animationfab_close);
                            mActionButtonChapter.startAnimation(animationfab_close);
                            mActionButtonChaptern.startAnimation(animationfab_close);
                            mActionButtonVerse.setClickable(false);
                            mActionButtonVersen.setClickable(false);
                            mActionButtonChapter.setClickable(false);
                            mActionButtonChaptern.setClickable(false);
                            mActionButtonSettings.setClickable(false);
                            mActionButtonSettingsn.setClickable(false);
                            mActionButtonPlaylist.setClickable(false);
                            mActionButtonPlaylistn.setClickable(false);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Shows the toggle as playing when this screen opens during playback. setChecked runs
            // before the listener is attached, so it does not start speech again.
            if (MusicService.audioPlaying) {
                play_pause.setChecked(true);
                play_pause.setBackgroundResource(R.drawable.audio_play_pause);
            }

            // Checking calls the service only when it is not already playing. With no verse
            // selected, playfrom is reset to 0 so reading starts at the first verse; with a
            // selection, playfrom keeps the row of the last tap. In both cases an unsupported
            // language calls enableHelp instead.
            play_pause.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            if (!MusicService.audioPlaying) {
                                if (m_adapter != null && m_adapter.getSelectionCount() == 0) {
                                    playfrom = 0;
                                    if (!supportDevices) {
                                        HomePageActivity.musicService.enableHelp();
                                    } else {
                                        HomePageActivity.musicService.speak_Verse_settings();
                                    }
                                } else {
                                    if (!supportDevices) {
                                        HomePageActivity.musicService.enableHelp();
                                    } else {
                                        HomePageActivity.musicService.speak_Verse_settings();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Unchecking stops speech and the chapter timer, clears the shared playing
                        // flag and refreshes the notification to match.
                        if (MusicService.tts != null) {
                            MusicService.tts.stop();
                            stopTiming();
                            MusicService.audioPlaying = false;
                            NotificationCall();
                        }
                    }
                }
            });
            // Preview toggle inside the settings overlay. Checking reads the loaded chapter with
            // the current pitch and rate through speak_Verse, or stops the engine if it is already
            // speaking. Unchecking cancels the chapter timer and stops speech. strBook is null
            // until a chapter has loaded, and that case takes the toast path.
            settingsPlayPause.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            if (strBook != null) {
                                if (!MusicService.tts.isSpeaking()) {
                                    speak_Verse();

                                } else {
                                    if (MusicService.tts != null) {
                                        MusicService.tts.stop();
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Please Select The Book", Toast.LENGTH_SHORT).show();
                                play.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            stopTiming();
                            if (MusicService.tts != null) {
                                MusicService.tts.stop();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            //Button for NEXT chapter
            try {
                play_next.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // Chapters are 1-based and spinner indexes 0-based. Chapter 3 becomes
                            // 4 and index 3 is selected, and that selection reloads and replays
                            // the chapter. The book's last chapter has no next one.
                            if (getCurrentChapter >= 0 && getCurrentChapter < spinner_chapter.getCount()) {

                                getCurrentChapter++;

                                playfrom = 0;
                                spinner_chapter.setSelection(getCurrentChapter - 1, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Button for PREVIOUS Chapter
            try {
                play_previous.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Chapter 1 has no previous chapter. From chapter 4 the value becomes
                            // 3 and index 2 is selected, and that selection's listener reloads and
                            // reads the chapter.
                            if (getCurrentChapter > 1) {
                                getCurrentChapter--;
                                playfrom = 0;
                                spinner_chapter.setSelection(getCurrentChapter - 1, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closes the settings overlay and re-enables what opening it disabled. Unchecking both
            // toggles runs their listeners only if they were checked: the preview toggle stops
            // speech and the timer, and play_pause also clears MusicService.audioPlaying and
            // refreshes the notification. The stop at the end runs even when neither toggle was
            // checked and no listener fired.
            tick_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    inflatepitch.setVisibility(View.GONE);
                    inflatepitch.startAnimation(share_hide);
                    spinner_book.setEnabled(true);
                    spinner_chapter.setEnabled(true);
                    spinner_verse.setEnabled(true);
                    listview.setEnabled(true);
                    back_arrow.setEnabled(true);
                    dashboard_img.setEnabled(true);
                    play.setEnabled(true);
                    menuitem.setEnabled(true);
                    settingsPlayPause.setChecked(false);
                    play_pause.setChecked(false);

                    if (MusicService.tts != null) {
                        MusicService.tts.stop();
                    }
                }


            });
            // Stops speech, then opens PlayListActivity with the list from getplaylist under the
            // key "some chapter". Both branches pass the same list whether or not a chapter is
            // loaded.
            mActionButtonPlaylist.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        if (MusicService.tts != null) {
                            play.setChecked(false);
                            MusicService.tts.stop();
                        }
                        if (strBook == null) {

                            // toArray into a String array needs every entry to be a String; any
                            // other type throws ArrayStoreException, which ends in the catch
                            // below.
                            List tempcategory = db.getplaylist();
                            String[] tempchapter = (String[]) tempcategory.toArray(new String[tempcategory.size()]);
                            Intent intent = new Intent(getApplicationContext(), PlayListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("some chapter", tempchapter);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        } else {
                            List tempcategory = db.getplaylist();
                            String[] tempchapter = (String[]) tempcategory.toArray(new String[tempcategory.size()]);
                            Intent intent = new Intent(getApplicationContext(), PlayListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("some chapter", tempchapter);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        m_adapter.removeSelection();

                        if (animationvisibleCheck == true) {
                            animationvisibleCheck = false;
                            mActionButtonSettings.startAnimation(animationfab_close);
                            mActionButtonSettingsn.startAnimation(animationfab_close);
                            mActionButtonPlaylist.startAnimation(animationfab_close);
                            mActionButtonPlaylistn.startAnimation(animationfab_close);
                            mActionButtonVerse.startAnimation(animationfab_close);
                            mActionButtonVersen.startAnimation(animationfab_close);
                            mActionButtonChapter.startAnimation(animationfab_close);
                            mActionButtonChaptern.startAnimation(animationfab_close);
                            mActionButtonVerse.setClickable(false);
                            mActionButtonVersen.setClickable(false);
                            mActionButtonChapter.setClickable(false);
                            mActionButtonChaptern.setClickable(false);
                            mActionButtonSettings.setClickable(false);
                            mActionButtonSettingsn.setClickable(false);
                            mActionButtonPlaylist.setClickable(false);
                            mActionButtonPlaylistn.setClickable(false);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Same behaviour as the overflow menu image: opens the speech settings overlay unless
            // the engine is speaking.
            mActionButtonSettings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        if (MusicService.tts.isSpeaking()) {
                            Toast.makeText(getApplicationContext(), "Please Stop The Speech", Toast.LENGTH_SHORT).show();
                        } else {

                            inflatepitch.setVisibility(View.VISIBLE);
                            inflatepitch.startAnimation(share_show);
                            spinner_book.setEnabled(false);
                            spinner_chapter.setEnabled(false);
                            spinner_verse.setEnabled(false);
                            listview.setEnabled(false);
                            back_arrow.setEnabled(false);
                            dashboard_img.setEnabled(false);
                            play.setEnabled(false);
                            menuitem.setEnabled(false);
                        }

                        m_adapter.removeSelection();

                        if (animationvisibleCheck == true) {
                            animationvisibleCheck = false;
                            mActionButtonSettings.startAnimation(animationfab_close);
                            mActionButtonSettingsn.startAnimation(animationfab_close);
                            mActionButtonPlaylist.startAnimation(animationfab_close);
                            mActionButtonPlaylistn.startAnimation(animationfab_close);
                            mActionButtonVerse.startAnimation(animationfab_close);
                            mActionButtonVersen.startAnimation(animationfab_close);
                            mActionButtonChapter.startAnimation(animationfab_close);
                            mActionButtonChaptern.startAnimation(animationfab_close);
                            mActionButtonVerse.setClickable(false);
                            mActionButtonVersen.setClickable(false);
                            mActionButtonChapter.setClickable(false);
                            mActionButtonChaptern.setClickable(false);
                            mActionButtonSettings.setClickable(false);
                            mActionButtonSettingsn.setClickable(false);
                            mActionButtonPlaylist.setClickable(false);
                            mActionButtonPlaylistn.setClickable(false);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Closes the floating buttons, then hands the selected rows to menushareUsage.
            // removeSelection runs only afterwards, because menushareUsage reads the selection.
            mActionButtonVerse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (animationvisibleCheck == true) {
                            animationvisibleCheck = false;
                            mActionButtonSettings.startAnimation(animationfab_close);
                            mActionButtonSettingsn.startAnimation(animationfab_close);
                            mActionButtonPlaylist.startAnimation(animationfab_close);
                            mActionButtonPlaylistn.startAnimation(animationfab_close);
                            mActionButtonVerse.startAnimation(animationfab_close);
                            mActionButtonVersen.startAnimation(animationfab_close);
                            mActionButtonChapter.startAnimation(animationfab_close);
                            mActionButtonChaptern.startAnimation(animationfab_close);
                            mActionButtonVerse.setClickable(false);
                            mActionButtonVersen.setClickable(false);
                            mActionButtonChapter.setClickable(false);
                            mActionButtonChaptern.setClickable(false);
                            mActionButtonSettings.setClickable(false);
                            mActionButtonSettingsn.setClickable(false);
                            mActionButtonPlaylist.setClickable(false);
                            mActionButtonPlaylistn.setClickable(false);

                        }
                        menushareUsage();
                        m_adapter.removeSelection();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Adds the whole loaded chapter to a playlist by passing the book number and chapter
            // to addplaylist. A book number below 1 returns at once, which also leaves the
            // selection and the floating buttons as they were.
            mActionButtonChapter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (strBook != null) {
                            int bookid = Integer.parseInt(strBook);

                            if (bookid < 1) {
                                return;
                            }

                            // strChapter is already 1-based, so it is passed through unchanged.
                            int pos = Integer.parseInt(strChapter);

                            db.addplaylist(String.valueOf(bookid), pos, 1, 1);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Select The Book", Toast.LENGTH_SHORT).show();
                        }
                        m_adapter.removeSelection();
                        if (animationvisibleCheck == true) {
                            animationvisibleCheck = false;
                            mActionButtonSettings.startAnimation(animationfab_close);
                            mActionButtonSettingsn.startAnimation(animationfab_close);
                            mActionButtonPlaylist.startAnimation(animationfab_close);
                            mActionButtonPlaylistn.startAnimation(animationfab_close);
                            mActionButtonVerse.startAnimation(animationfab_close);
                            mActionButtonVersen.startAnimation(animationfab_close);
                            mActionButtonChapter.startAnimation(animationfab_close);
                            mActionButtonChaptern.startAnimation(animationfab_close);
                            mActionButtonVerse.setClickable(false);
                            mActionButtonVersen.setClickable(false);
                            mActionButtonChapter.setClickable(false);
                            mActionButtonChaptern.setClickable(false);
                            mActionButtonSettings.setClickable(false);
                            mActionButtonSettingsn.setClickable(false);
                            mActionButtonPlaylist.setClickable(false);
                            mActionButtonPlaylistn.setClickable(false);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the spinners to the book the service reports as playing, matching
     * MusicService.selectedBookName against R.array.Book without regard to case. Book index i goes
     * to spinner position i + 1, past the placeholder. Nothing happens when no playback is running
     * or no name matches.
     */
    public void currentPlayingAudio() {
        try {
            if (MusicService.audioPlaying) {
                String[] book = getResources().getStringArray(R.array.Book);
                for (int i = 0; i < book.length; i++) {
                    if (book[i].equalsIgnoreCase(MusicService.selectedBookName)) {
                        spinner_book.setSelection(i + 1);
                        spinner_chapter.setSelection(MusicService.selectedChapter);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter callback: reattaches m_adapter to the list and refreshes its rows.
     */
    @Override
    public void setData() {
        listview.setAdapter(m_adapter);
        m_adapter.notifyDataSetChanged();
    }

    /**
     * Loads the chapter list for a book. The calls after launch use the caller's book and chapter
     * until the caller's book is the one selected; that clears "condition", so later taps are used
     * as given. Choosing the placeholder at 0 moves the selection to book 1, which triggers this
     * method again with position 1.
     */
    private void showChapter(int position) {
        try {
            if (condition) {
                // Selecting the position that is already selected delivers no new callback, so
                // this does not loop. The chapter list below is built for bookpos.
                spinner_book.setSelection(bookpos);
                lIntBook = bookpos;
            } else {
                // For the placeholder, lIntBook is 0 for this pass; the later callback for
                // position 1 replaces the chapter list.
                if (position == 0) {
                    spinner_book.setSelection(1);
                }
                lIntBook = position;
            }
            // The cursor's row count sets how many chapter labels are made: a count of 3 gives the
            // chapter_english string followed by 1, 2 and 3.
            Cursor chapterCursor = db.getChapter(lIntBook);

            List categories = new Vector();
            String chapter = getString(R.string.chapter_english);

            for (int i = 1; i <= chapterCursor.getCount(); i++) {
                categories.add(chapter + " " + i);
            }
            chapterCursor.close();

            SpinnerAdapter dataAdapter = new SpinnerAdapter(this, com.facebook.R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, categories);
            dataAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);
            spinner_chapter.setAdapter(dataAdapter);
            // Each chapter choice reloads the verses and then calls the service to read, or
            // enableHelp when the language is unsupported. This holds whether the chapter was
            // tapped or set by next, previous or the timer. lIntBook is 1-based, so book 2 reads
            // R.array.Book at index 1.
            spinner_chapter.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    showVerse(lIntBook, position, -1);
                    MusicService.selectedBookName = getResources().getStringArray(R.array.Book)[lIntBook - 1];
                    if (!supportDevices) {
                        HomePageActivity.musicService.enableHelp();
                    } else {
                        HomePageActivity.musicService.speak_Verse_settings();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Worked case with bookpos 5: the first callback (position 0) selects book 5 and
            // chapter chapterpos, and condition stays true because 0 is not 5. The callback for
            // position 5 then sets it false.
            if (condition) {
                spinner_chapter.setSelection(chapterpos);
                condition = position != bookpos;
            } else {
                // Without launch values, every new book starts at its first chapter.
                spinner_chapter.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pos is the 1-based book and chapposition the 0-based spinner index, so the query and
     * getCurrentChapter use chapposition + 1. The verse spinner gets a "Verse" placeholder at 0
     * and then one entry per row, so an entry's position equals its verse number.
     */
    private void showVerse(int pos, int chapposition, int verse_pos) {
        try {
            Cursor bibleCursor = db.getBible(pos, chapposition + 1, verse_pos);
            getCurrentBook = pos;
            getCurrentChapter = chapposition + 1;

            gcursor = bibleCursor;
            List categories = new Vector();
            categories.add("Verse");
            for (int i = 1; i <= bibleCursor.getCount(); i++) {
                categories.add(" " + i);
            }
            bibleCursor.close();
            Log.d("allVetrse", String.valueOf(categories));

            SpinnerAdapter dataAdapter = new SpinnerAdapter(this,
                    com.facebook.R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, categories);
            dataAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);
            spinner_verse.setAdapter(dataAdapter);
            spinner_verse.setSelection(verse_pos);
            // Loads the list for the same chapter with the whole-chapter verse value, which also
            // sets strBook and strChapter.
            currentSpeakingChapter(getCurrentBook, getCurrentChapter, -1);
            spinner_verse.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Verse n maps to list row n - 1; for example, verse 7 scrolls to and
                        // highlights row 6. The previous highlight is cleared first.
                        listview.smoothScrollToPosition(position - 1);

                        m_adapter.removeSelectionbg();
                        m_adapter.highlightposition(position - 1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the selected rows, sorts them ascending and turns each into a 1-based verse number
     * before opening the add-to-playlist panel.
     */
    public void menushareUsage() {
        try {

            SparseBooleanArray arrSelected = m_adapter.getSelectedIds();
            int l;
            String items = "";
            for (l = arrSelected.size() - 1; l >= 0; l--) {
                // Keys are read from the last down, so rows 1 and 4 give "4~1~". The trailing "~"
                // adds no extra entry because split drops trailing empty strings, and sorting
                // gives [1, 4].
                items += arrSelected.keyAt(l) + "~";
            }
            int[] completeselected = null;
            if (!items.equalsIgnoreCase("")) {
                completeselected = listsorting(items);

            }

            ArrayList<Integer> shareVerse = new ArrayList<>();
            // Sorted row r becomes verse r + 1, so rows 1 and 4 become verses 2 and 5. addPlaylist
            // runs once per true entry with the same growing list, so after the last call every
            // registered row listener reads a list that holds all selected verses.
            for (int i = 0; i < arrSelected.size(); i++) {
                if (arrSelected.valueAt(i)) {
                    shareVerse.add(completeselected[i] + 1);

                    addPlaylist(shareVerse, 3);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a "~"-joined list of integers and bubble-sorts it ascending in place. [4, 1, 3] is
     * already [1, 3, 4] after the first pass. A piece that is not an integer throws
     * NumberFormatException to the caller.
     */
    public int[] listsorting(String items) {
        String uniqueIDStrings[] = items.split("~");
        int uniqueIDInts[] = new int[uniqueIDStrings.length];
        for (int i = 0; i < uniqueIDStrings.length; i++)
            uniqueIDInts[i] = Integer.parseInt(uniqueIDStrings[i]);
        int temp;
        for (int i = 0; i < uniqueIDInts.length; i++) {
            for (int j = 1; j < (uniqueIDInts.length - i); j++) {
                if (uniqueIDInts[j - 1] > uniqueIDInts[j]) {
                    temp = uniqueIDInts[j - 1];
                    uniqueIDInts[j - 1] = uniqueIDInts[j];
                    uniqueIDInts[j] = temp;
                }
            }
        }
        return uniqueIDInts;
    }

    /**
     * Shows the add-to-playlist overlay for the given verse numbers and disables the other
     * controls until it closes. Book and chapter are captured now, so later row taps use them.
     */
    private void addPlaylist(ArrayList<Integer> pos, final int option) {
        try {
            spinner_book.setEnabled(false);
            spinner_chapter.setEnabled(false);
            spinner_verse.setEnabled(false);
            listview.setEnabled(false);
            back_arrow.setEnabled(false);
            dashboard_img.setEnabled(false);
            play.setEnabled(false);
            menuitem.setEnabled(false);
            inflatedaddplaylistt.setVisibility(View.VISIBLE);
            inflatedaddplaylistt.startAnimation(share_show);
            listAddplay = inflatedaddplaylistt.findViewById(R.id.listplay);
            RelativeLayout addplay = inflatedaddplaylistt.findViewById(R.id.newplaylist);
            ImageView addplay1 = inflatedaddplaylistt.findViewById(R.id.newplaylist1);
            spinner_bookpos = getCurrentBook;

            // A book number below 1 is moved up by one, so 0 becomes 1.
            if (spinner_bookpos < 1) {
                spinner_bookpos = getCurrentBook + 1;
            }

            spinner_chapterpos = spinner_chapter.getSelectedItemPosition();
            Button btnCancelPlay = inflatedaddplaylistt.findViewById(R.id.cancelPLay);
            // Closes the overlay and re-enables every control it disabled.
            btnCancelPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    spinner_book.setEnabled(true);
                    spinner_chapter.setEnabled(true);
                    spinner_verse.setEnabled(true);
                    listview.setEnabled(true);
                    back_arrow.setEnabled(true);
                    dashboard_img.setEnabled(true);
                    inflatedaddplaylistt.setVisibility(View.GONE);
                    inflatedaddplaylistt.startAnimation(share_hide);
                    play.setEnabled(true);
                    menuitem.setEnabled(true);
                }
            });

            // Creating a playlist hides the overlay but keeps the controls disabled while the name
            // dialog is up. Create reopens the overlay; Cancel re-enables the controls.
            addplay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    inflatedaddplaylistt.setVisibility(View.GONE);
                    inflatedaddplaylistt.startAnimation(share_hide);
                    spinner_book.setEnabled(false);
                    spinner_chapter.setEnabled(false);
                    spinner_verse.setEnabled(false);
                    listview.setEnabled(false);
                    back_arrow.setEnabled(false);
                    dashboard_img.setEnabled(false);
                    play.setEnabled(false);
                    menuitem.setEnabled(false);

                    try {
                        AlertDialog.Builder alert = new AlertDialog.Builder(AudioBibleActivity.this);
                        alert.setTitle("Create Playlist");
                        alert.setMessage("Enter Playlist name");

                        final EditText input = new EditText(AudioBibleActivity.this);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        input.setLayoutParams(lp);

                        alert.setView(input);

                        alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // An empty name shows "Name Empty" and still reaches saveName,
                                // which stores only names longer than one character. A one-letter
                                // name is therefore dropped without a message.
                                String str = input.getText().toString().trim();
                                if (str == null || str.length() == 0) {
                                    Toast.makeText(getApplicationContext(), "Name Empty", Toast.LENGTH_LONG).show();
                                }
                                saveName(getApplicationContext(), str);
                                input.getText().clear();
                                List playlists = db.getplaylist();
                                String[] availablevalues = (String[]) playlists.toArray(new String[playlists.size()]);
                                listview.setAdapter(m_adapter);
                                // The overlay list and getId are rebuilt from getStatusName and
                                // getStatusId, so the new playlist can be tapped at once.
                                List tempcategory = db.getStatusName();
                                String[] tempchapter = (String[]) tempcategory.toArray(new String[tempcategory.size()]);
                                AudioPlaylistAdapter addadapter = new AudioPlaylistAdapter(AudioBibleActivity.this, tempchapter);
                                listAddplay.setAdapter(addadapter);
                                getId = db.getStatusId();
                                dialog.cancel();
                                inflatedaddplaylistt.setVisibility(View.VISIBLE);
                                inflatedaddplaylistt.startAnimation(share_show);


                            }
                        });

                        alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                spinner_book.setEnabled(true);
                                spinner_chapter.setEnabled(true);
                                spinner_verse.setEnabled(true);
                                listview.setEnabled(true);
                                back_arrow.setEnabled(true);
                                dashboard_img.setEnabled(true);
                                play.setEnabled(true);
                                menuitem.setEnabled(true);
                            }
                        });
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The row listener indexes getId by the tapped row, so it relies on these names and
            // ids lining up.
            List playlistNames = db.getStatusName();
            String[] availablevalues = (String[]) playlistNames.toArray(new String[playlistNames.size()]);
            AudioPlaylistAdapter addadapter = new AudioPlaylistAdapter(this, availablevalues);
            listAddplay.setAdapter(addadapter);
            getId = db.getStatusId();
            idList = new String[getId.size()];
            idList = getId.toArray(idList);
            // Adds each verse in pos to the tapped playlist, using the book and 0-based chapter
            // captured when the overlay opened (chapter + 1 in the queries). The toast shows the
            // string returned by the last insert, or an empty string if none ran.
            listAddplay.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        final int position, long id) {
                    String shareVerse = "";
                    for (int i = 0; i < pos.size(); i++) {
                        Cursor bibleCursor = db.getBible(spinner_bookpos, spinner_chapterpos + 1, pos.get(i));
                        List choices = new ArrayList();
                        String idref = null;
                        String verses = null;
                        try {
                            // If the query has no rows, idref stays null and the length check
                            // throws. The empty catch then skips that verse and the loop moves on.
                            if (bibleCursor.moveToFirst()) {
                                do {
                                    idref = getId.get(position);
                                    String verse = bibleCursor.getString(bibleCursor.getColumnIndex("TB"));
                                    verses = verse.replace("<br>", "");
                                } while (bibleCursor.moveToNext());
                            }
                            if (idref.length() != 0) {
                                shareVerse = db.addVerseToPlay(idref, spinner_bookpos, spinner_chapterpos+1, pos.get(i));
                            }
                        } catch (Exception e) {
                        }
                        bibleCursor.close();
                    }
                    Toast.makeText(AudioBibleActivity.this, shareVerse, Toast.LENGTH_LONG).show();
                    inflatedaddplaylistt.setVisibility(View.GONE);
                    inflatedaddplaylistt.startAnimation(share_hide);
                    spinner_book.setEnabled(true);
                    spinner_chapter.setEnabled(true);
                    spinner_verse.setEnabled(true);
                    listview.setEnabled(true);
                    back_arrow.setEnabled(true);
                    dashboard_img.setEnabled(true);
                    play.setEnabled(true);
                    menuitem.setEnabled(true);


                }
            });

            // Cancelling the name layout goes back to the playlist overlay instead of closing
            // both.
            Button txt_cancels = inflatedcreateplaynamelayout.findViewById(R.id.txt_cancels);

            txt_cancels.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    inflatedcreateplaynamelayout.setVisibility(View.GONE);
                    inflatedcreateplaynamelayout.startAnimation(share_hide);
                    inflatedaddplaylistt.setVisibility(View.VISIBLE);
                    inflatedaddplaylistt.startAnimation(share_show);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception is swallowed, and a name of 0 or 1 characters is ignored without a toast. A
     * result below 0 from addplaylist shows the failure toast.
     */
    private void saveName(Context context, String str) {
        try {
            if (str.length() > 1) {
                long check = db.addplaylist(str, 3, 2, 0);
                if (check >= 0) {
                    Toast.makeText(getApplicationContext(), "Created New Play List", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "No New Play List Created", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the verse list for a book and 1-based chapter, and wires the list's tap and
     * long-press handling. Books below 1 are ignored and leave strBook unchanged. Verse values of
     * 0 or less become -1, the whole-chapter value, so both 0 and -1 load every verse.
     */
    private void currentSpeakingChapter(int pos, int chapposition, int versePos) {
        try {
            if (pos >= 1) {
                strBook = String.valueOf(pos);
                strChapter = String.valueOf(chapposition);
                int verse_pos = versePos;
                if (verse_pos <= 0) {
                    verse_pos = -1;
                }
                // pos is at least 1 here, so only chapposition can fail this check.
                if ((pos != -1) && (chapposition != -1)) {

                    Cursor bibleCursor = db.getBible(pos, chapposition, verse_pos);

                    getCurrentBook = pos;
                    getCurrentChapter = chapposition;
                    getCurrentVerse = verse_pos;

                    verseList = new ArrayList<String>();
                    if (bibleCursor.moveToFirst()) {
                        do {
                            String verse = bibleCursor.getString(bibleCursor
                                    .getColumnIndex("TB"));
                            verse = verse.replace("<br>", "");
                            verseList.add(verse);
                        } while (bibleCursor.moveToNext());
                    }
                    bibleCursor.close();

                    //create the adapter by passing your ArrayList data
                    gcursor = bibleCursor;
                    // A new adapter is made for each chapter, so any selection from the previous
                    // chapter is dropped.
                    m_adapter = new AudioBibleAdapter(this, "", verseList, 1, 1);
                    //attach the adapter to the list
                    listview.setAdapter(m_adapter);
                    // A long-press toggles row i. The first selected row opens the floating
                    // buttons, and clearing the last one closes them. Returning true keeps the tap
                    // listener below from also running.
                    listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                            contposition = i;
                            m_adapter.toggleSelection(i, 1);
                            if (m_adapter.getSelectionCount() != 0) {
                                if (animationvisibleCheck == false) {
                                    mActionButtonSettings.startAnimation(animationfab_open);
                                    mActionButtonSettingsn.startAnimation(animationfab_open);
                                    mActionButtonPlaylist.startAnimation(animationfab_open);
                                    mActionButtonPlaylistn.startAnimation(animationfab_open);
                                    mActionButtonVerse.startAnimation(animationfab_open);
                                    mActionButtonVersen.startAnimation(animationfab_open);
                                    mActionButtonChapter.startAnimation(animationfab_open);
                                    mActionButtonChaptern.startAnimation(animationfab_open);
                                    mActionButtonVerse.setClickable(true);
                                    mActionButtonVersen.setClickable(true);
                                    mActionButtonChapter.setClickable(true);
                                    mActionButtonChaptern.setClickable(true);
                                    mActionButtonSettings.setClickable(true);
                                    mActionButtonSettingsn.setClickable(true);
                                    mActionButtonPlaylist.setClickable(true);
                                    mActionButtonPlaylistn.setClickable(true);
                                    animationvisibleCheck = true;
                                }
                            } else {
                                animationvisibleCheck = false;
                                mActionButtonSettings.startAnimation(animationfab_close);
                                mActionButtonSettingsn.startAnimation(animationfab_close);
                                mActionButtonPlaylist.startAnimation(animationfab_close);
                                mActionButtonPlaylistn.startAnimation(animationfab_close);
                                mActionButtonVerse.startAnimation(animationfab_close);
                                mActionButtonVersen.startAnimation(animationfab_close);
                                mActionButtonChapter.startAnimation(animationfab_close);
                                mActionButtonChaptern.startAnimation(animationfab_close);
                                mActionButtonVerse.setClickable(false);
                                mActionButtonVersen.setClickable(false);
                                mActionButtonChapter.setClickable(false);
                                mActionButtonChaptern.setClickable(false);
                                mActionButtonSettings.setClickable(false);
                                mActionButtonSettingsn.setClickable(false);
                                mActionButtonPlaylist.setClickable(false);
                                mActionButtonPlaylistn.setClickable(false);

                            }
                            return true;
                        }

                    });
                    // Taps drive playback. With nothing selected, row i is selected and reading
                    // starts there. With one row selected, tapping row playfrom while the engine
                    // speaks stops it; any other tap moves the selection to row i and restarts
                    // reading from it. With two or more rows selected by long-presses, a tap does
                    // nothing.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                            try {
                                if (m_adapter.getSelectionCount() == 0) {
                                    m_adapter.toggleSelection(i, 1);
                                    m_adapter.notifyDataSetChanged();
                                    playfrom = i;
                                    if (!supportDevices) {
                                        HomePageActivity.musicService.enableHelp();
                                    } else {
                                        HomePageActivity.musicService.speak_Verse_settings();
                                    }
                                } else if (m_adapter.getSelectionCount() == 1) {
                                    m_adapter.removeSelection();
                                    m_adapter.notifyDataSetChanged();
                                    // Reading is judged by the engine's isSpeaking, not by
                                    // MusicService.audioPlaying.
                                    if (MusicService.tts.isSpeaking()) {
                                        if (i == playfrom) {
                                            play_pause.setChecked(false);
                                            MusicService.tts.stop();
                                        } else {
                                            m_adapter.toggleSelection(i, 1);
                                            m_adapter.notifyDataSetChanged();
                                            playfrom = i;
                                            if (!supportDevices) {
                                                HomePageActivity.musicService.enableHelp();
                                            } else {
                                                HomePageActivity.musicService.speak_Verse_settings();
                                            }
                                        }
                                    } else {
                                        m_adapter.toggleSelection(i, 1);
                                        m_adapter.notifyDataSetChanged();
                                        playfrom = i;
                                        if (!supportDevices) {
                                            HomePageActivity.musicService.enableHelp();
                                        } else {
                                            HomePageActivity.musicService.speak_Verse_settings();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the floating buttons are open: it closes them, clears the selection and
     * reapplies the number strip colour. The pitch bar listener also calls it directly.
     */
    @Override
    public void onResume() {
        try {
            if (animationvisibleCheck == true) {
                animationvisibleCheck = false;
                mActionButtonSettings.startAnimation(animationfab_close);
                mActionButtonSettingsn.startAnimation(animationfab_close);
                mActionButtonPlaylist.startAnimation(animationfab_close);
                mActionButtonPlaylistn.startAnimation(animationfab_close);
                mActionButtonVerse.startAnimation(animationfab_close);
                mActionButtonVersen.startAnimation(animationfab_close);
                mActionButtonChapter.startAnimation(animationfab_close);
                mActionButtonChaptern.startAnimation(animationfab_close);
                mActionButtonVerse.setClickable(false);
                mActionButtonVersen.setClickable(false);
                mActionButtonChapter.setClickable(false);
                mActionButtonChaptern.setClickable(false);
                mActionButtonSettings.setClickable(false);
                mActionButtonSettingsn.setClickable(false);
                mActionButtonPlaylist.setClickable(false);
                mActionButtonPlaylistn.setClickable(false);
                m_adapter.removeSelection();
                if (MiddlewareInterface.Font_color == 0) {
                    linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                } else if (MiddlewareInterface.Font_color == 1) {
                    linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                } else {
                    linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Only the chapter timer is stopped here; the engine in MusicService is not stopped.
        stopTiming();
        super.onDestroy();
    }

    /** Stops the chapter-advancing timer that speak_Verse starts. */
    private static void stopTiming() {
        // A cancelled Timer cannot schedule new tasks, so the field is nulled and speak_Verse
        // creates a fresh one.
        if (timing != null) {
            timing.cancel();
            timing = null;
        }
    }

    /**
     * Checks only the French locale. LANG_MISSING_DATA, LANG_NOT_SUPPORTED or a failed init sets
     * supportDevices to false, which routes the play paths to enableHelp.
     */
    @Override
    public void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                check_ttsComplete = status;
                int result = MusicService.tts.isLanguageAvailable(Locale.FRANCE);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                    Toast.makeText(this, "Language not supported", Toast.LENGTH_LONG).show();
                    Log.e("TTS", "Language is not supported");
                    supportDevices = false;
                } else {
                    supportDevices = true;
                }

            } else {
                supportDevices = false;
                Log.e("TTS", "Initilization Failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * All utterances share one id, so this runs after each verse. play_pause is unchecked only
     * when nothing more is queued, and unchecking it runs its stop path.
     */
    @Override
    public void onUtteranceCompleted(String s) {
        try {
            if (!MusicService.tts.isSpeaking()) {
                play_pause.setChecked(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Function to speak the total content
    public void speak_Verse() {
        // Reads the loaded chapter with the current pitch and rate. Anything being spoken is
        // stopped, getCurrent_Chapter builds the chapter text, and each "~"-separated verse is
        // queued as its own utterance on the music stream. A verse containing "~" would be split
        // into two utterances, and StringTokenizer skips empty pieces. Without language support,
        // enableHelp is called instead.
        try {
            if (supportDevices) {
                // Pitch and rate are applied on every call, so changes from the settings bars take
                // effect at the next read.
                MusicService.tts.setPitch((float) pitch);
                Log.d("pitch", "" + pitch);
                MusicService.tts.setSpeechRate((float) speechRate);
                // Must be created before getCurrent_Chapter, which fills it with verse index to
                // text.
                MusicService.speak = new HashMap<String, String>();

                if (MusicService.tts.isSpeaking()) {
                    MusicService.tts.stop();
                }
                StringBuilder speakverse = new StringBuilder();
                speakverse = getCurrent_Chapter(getCurrentBook, getCurrentChapter, getCurrentVerse);

                StringTokenizer st = new StringTokenizer(speakverse.toString(), "~");

                if (!MusicService.tts.isSpeaking()) {
                    HashMap<String, String> myHashAlarm = new HashMap();
                    // Every utterance gets the same id, so the completion callback cannot tell the
                    // verses apart.
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");
                    while (st.hasMoreTokens()) {
                        MusicService.tts.speak(st.nextToken(), TextToSpeech.QUEUE_ADD, myHashAlarm);
                    }
                }
                if (st.toString() == null) {
                    Toast.makeText(getApplicationContext(), "There you go failure", Toast.LENGTH_LONG).show();

                }
                // Replaces any running timer, so only one Updater polls at a time.
                if (timing != null) {
                    timing.cancel();
                    timing = null;
                }
                timing = new Timer();
                // First check after 20 s and every 20 s after that. The task moves to the next
                // chapter only once speech has gone silent, and not past the book's last chapter.
                timing.schedule(new Updater(this, play, "Repeat"), 20000, 20000);
                String broadcastAction = TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED.toUpperCase();

            } else {
                HomePageActivity.musicService.enableHelp();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the service to rebuild its notification; failures are only printed.
     */
    private void NotificationCall() {
        try {
            HomePageActivity.musicService.startNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {

        // Request code 0 is handled as a voice data check. Any result other than
        // CHECK_VOICE_DATA_PASS opens the engine's data installer.
        if (requestCode == 0) {
            if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                Intent installIntent = new Intent();
                installIntent
                        .setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    /**
     * Returns the chapter's verses, each followed by "~", and records them in currentVerse_speak
     * and in MusicService.speak keyed by 0-based index. Two verses "A" and "B" give "A~B~" and
     * keys "0" and "1". A read error keeps the verses read so far, and an empty cursor gives an
     * empty builder.
     */
    private StringBuilder getCurrent_Chapter(int pos, int chapposition, int versePos) {

        Cursor bible = db.getBible(pos, chapposition, versePos);

        currentVerse_speak = new ArrayList<String>();
        try {
            if (bible.moveToFirst()) {
                do {
                    String verse = bible.getString(bible.getColumnIndex("TB"));
                    verse = verse.replace("<br>", "");
                    currentVerse_speak.add(verse);
                } while (bible.moveToNext());
            }
        } catch (Exception e) {
        }
        bible.close();
        StringBuilder speakverse = new StringBuilder();
        int verseCount = currentVerse_speak.size();
        // Keys restart from 0 on every call, because speak_Verse replaces the map just before.
        for (int a = 0; a < verseCount; a++) {
            speakverse.append(currentVerse_speak.get(a) + "~");
            MusicService.speak.put(String.valueOf(a), currentVerse_speak.get(a));
        }

        Log.d("Verse", "" + speakverse);
        return speakverse;
    }

    /**
     * Back closes one layer at a time: the settings overlay, then the add-to-playlist overlay,
     * then the floating buttons and selection, and only then the activity. Closing the settings
     * overlay here does not stop speech, unlike the tick image.
     */
    @Override
    public void onBackPressed() {

        if (inflatepitch.getVisibility() == View.VISIBLE) {
            spinner_book.setEnabled(true);
            spinner_chapter.setEnabled(true);
            spinner_verse.setEnabled(true);
            listview.setEnabled(true);
            back_arrow.setEnabled(true);
            dashboard_img.setEnabled(true);
            inflatepitch.setVisibility(View.GONE);
            inflatepitch.startAnimation(share_hide);
            play.setEnabled(true);
            menuitem.setEnabled(true);

        } else if (inflatedaddplaylistt.getVisibility() == View.VISIBLE) {
            spinner_book.setEnabled(true);
            spinner_chapter.setEnabled(true);
            spinner_verse.setEnabled(true);
            listview.setEnabled(true);
            back_arrow.setEnabled(true);
            dashboard_img.setEnabled(true);
            play.setEnabled(true);
            menuitem.setEnabled(true);
            inflatedaddplaylistt.setVisibility(View.GONE);
            inflatedaddplaylistt.startAnimation(share_hide);
            play.setEnabled(true);
            menuitem.setEnabled(true);
        } else if (animationvisibleCheck == true) {
            m_adapter.removeSelection();
            animationvisibleCheck = false;
            mActionButtonSettings.startAnimation(animationfab_close);
            mActionButtonSettingsn.startAnimation(animationfab_close);
            mActionButtonPlaylist.startAnimation(animationfab_close);
            mActionButtonPlaylistn.startAnimation(animationfab_close);
            mActionButtonVerse.startAnimation(animationfab_close);
            mActionButtonVersen.startAnimation(animationfab_close);
            mActionButtonChapter.startAnimation(animationfab_close);
            mActionButtonChaptern.startAnimation(animationfab_close);
            mActionButtonVerse.setClickable(false);
            mActionButtonVersen.setClickable(false);
            mActionButtonChapter.setClickable(false);
            mActionButtonChaptern.setClickable(false);
            mActionButtonSettings.setClickable(false);
            mActionButtonSettingsn.setClickable(false);
            mActionButtonPlaylist.setClickable(false);
            mActionButtonPlaylistn.setClickable(false);
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Timer task that runs on the timer's thread. Its work is posted to the toggle's UI thread
     * because it moves the spinner and calls speak_Verse.
     */
    private class Updater extends TimerTask {
        AudioBibleActivity bibleActivity = new AudioBibleActivity();
        private final ToggleButton subject;
        private final String txt;
        private Context con;

        public Updater(Context con, ToggleButton subject, String txt) {
            this.subject = subject;
            this.txt = txt;
            this.con = con;
        }

        @Override
        public void run() {
            subject.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Advances only when the engine is silent and a next index exists. With 10
                        // chapters, index 8 moves to 9, but at index 9 the check 10 < 10 fails.
                        if (!MusicService.tts.isSpeaking() && spinner_chapter.getSelectedItemPosition() + 1 < spinner_chapter.getCount()) {
                            // Moving the chapter spinner also fires its selection listener, which
                            // reloads the verses for the new chapter. The book's last chapter has
                            // no next one, so nothing more is read after it.
                            spinner_chapter.setSelection(spinner_chapter.getSelectedItemPosition() + 1);

                            // speak_Verse reads the incremented chapter, cancels this Timer and
                            // schedules a fresh one, so the 20 s wait restarts for the new
                            // chapter.
                            getCurrentChapter++;
                            speak_Verse();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static PendingIntent getDismissIntent(int notificationId, Context context) {
        return null;
    }


}
