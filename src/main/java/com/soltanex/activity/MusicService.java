/*
 * Holds a TextToSpeech engine and queues verse texts on it, one utterance per verse with ids "0",
 * "1" and so on. It keeps the last id, so that utterance's completion marks playback as ended.
 * Playing state lives in public statics shared with the audio Bible screen, which the service also
 * calls back through its attached reference and static views. Every change of state reposts one
 * notification. onCreate must run first, since it creates the engine and the notification manager
 * the other methods use.
 */
package com.soltanex.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reads the Bible aloud with TextToSpeech. HomePageActivity starts and binds it; the audio Bible
 * screen drives it through the statics and the bound instance.
 */
public class MusicService extends Service implements TextToSpeech.OnInitListener {
    public static TextToSpeech tts;
    public static boolean audioPlaying;
    public static boolean audioBibleActivity;
    public static String selectedBookName;
    /** Chapter being read, as a zero-based spinner index. */
    public static int selectedChapter;
    /** Verses queued for reading, by their zero-based place in the queue. */
    public static HashMap<String, String> speak = new HashMap<String, String>();
    public static NotificationManager notificationManager;
    public static DataBaseHelper serviceDB;

    private static final String CHANNEL_ID = "audio_bible";
    private static final int NOTIFICATION_ID = 1;
    private final IBinder musicBind = new MusicBinder();
    private PhoneStateListener phoneStateListener;
    /**
     * Id of the last utterance queued by speakTexts; null when nothing was queued.
     */
    private String lastUtterance;
    /** What is being read, the notification's title: "BookName chapter", or a playlist entry's name. */
    private String reading;
    /** The open audio Bible screen, which gets the engine's onInit and utterance completions. */
    private AudioBibleActivity audioBible;
    /**
     * Stays null until the engine reports onInit; lets a screen that attaches later still receive
     * the status.
     */
    private Integer initStatus;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Passing this as the listener sends the engine's ready status to onInit.
        tts = new TextToSpeech(this, this);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Only the final verse's completion ends playback; earlier completions only reach
                // the screen.
                if (utteranceId.equals(lastUtterance)) {
                    audioPlaying = false;
                    startNotification();
                }
                // Called on the engine's thread; the screen's toggle is reset on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (audioBible != null) {
                            audioBible.onUtteranceCompleted(utteranceId);
                        }
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    /** Reads in French; the audio Bible screen's onInit checks the voice, now or when it opens. */
    @Override
    public void onInit(int status) {
        initStatus = status;
        // The language is set whatever the status is, before the screen is told.
        tts.setLanguage(Locale.FRANCE);
        if (audioBible != null) {
            audioBible.onInit(status);
        }
    }

    /** The audio Bible screen opens: it gets the engine's events, and onInit if that came first. */
    public void setAudioBible(AudioBibleActivity screen) {
        audioBible = screen;
        // If the engine became ready before the screen attached, the stored status is replayed now
        // so the screen still receives it.
        if (initStatus != null) {
            screen.onInit(initStatus);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /** Stops the reading while a call rings or is in progress. */
    public void initTelephoneManager() {
        try {
            // The null check registers the listener only once, however often this is called; any
            // failure while registering is only logged.
            if (phoneStateListener == null) {
                phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String phoneNumber) {
                        // Any state other than idle, ringing or off-hook, stops the engine, which
                        // drops the whole queue, and the notification switches to paused.
                        if (state != TelephonyManager.CALL_STATE_IDLE && tts.isSpeaking()) {
                            tts.stop();
                            audioPlaying = false;
                            startNotification();
                        }
                    }
                };
                ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the audio Bible screen's current chapter from verse index playfrom to the end, with
     * the screen's pitch and speech rate, and sets the screen's play toggle to match.
     */
    public void speak_Verse_settings() {
        try {
            Cursor bible = serviceDB.getBible(AudioBibleActivity.getCurrentBook, AudioBibleActivity.getCurrentChapter, -1);
            List<String> verses = new ArrayList<String>();
            if (bible.moveToFirst()) {
                do {
                    // getPosition is the zero-based row index, so playfrom 0 reads the whole
                    // chapter and 3 skips its first three rows.
                    if (bible.getPosition() >= AudioBibleActivity.playfrom) {
                        verses.add(bible.getString(bible.getColumnIndex("TB")));
                    }
                } while (bible.moveToNext());
            }
            bible.close();
            selectedBookName = getResources().getStringArray(R.array.Book)[AudioBibleActivity.getCurrentBook - 1];
            // getCurrentChapter is one-based and selectedChapter zero-based; the title adds the
            // one back, so chapter 5 shows as 5.
            selectedChapter = AudioBibleActivity.getCurrentChapter - 1;
            speakTexts(selectedBookName + " " + (selectedChapter + 1), verses);
            // The toggle follows audioPlaying, which speakTexts leaves false when no verse was
            // queued.
            if (AudioBibleActivity.play_pause != null) {
                AudioBibleActivity.play_pause.setChecked(audioPlaying);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads the verse texts (may hold HTML) of what title names, in order, with the audio Bible's pitch and speech rate. */
    public void speakTexts(String title, List<String> verses) {
        reading = title;
        // stop empties the engine's queue first, so the QUEUE_ADD calls below hold only this
        // reading.
        tts.stop();
        tts.setPitch((float) AudioBibleActivity.pitch);
        tts.setSpeechRate((float) AudioBibleActivity.speechRate);
        // A new map drops the previous reading's entries, since ids restart at "0".
        speak = new HashMap<String, String>();
        lastUtterance = null;
        for (int i = 0; i < verses.size(); i++) {
            // fromHtml turns any markup into plain text, so the engine does not read tags aloud.
            String verse = Html.fromHtml(verses.get(i)).toString();
            lastUtterance = String.valueOf(i);
            speak.put(lastUtterance, verse);
            tts.speak(verse, TextToSpeech.QUEUE_ADD, null, lastUtterance);
        }
        // An empty list leaves lastUtterance null, so nothing is marked as playing.
        audioPlaying = lastUtterance != null;
        startNotification();
    }

    /** Shows the audio Bible screen's help prompt (no usable French voice). */
    public void enableHelp() {
        if (AudioBibleActivity.helpLayout != null) {
            AudioBibleActivity.helpLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Posts or updates the notification of what is being read; a tap opens the audio Bible. */
    public void startNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an id that already exists keeps that one channel, so
                // this can run on every update; channels exist only from Android O.
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            Intent intent = new Intent(this, AudioBibleActivity.class);
            intent.putExtra("condition", true);
            intent.putExtra("book", AudioBibleActivity.getCurrentBook);
            // The notification's intent carries the one-based current book but the zero-based
            // chapter.
            intent.putExtra("chapter", selectedChapter);
            // FLAG_UPDATE_CURRENT refreshes the extras under request code 0, and recent Android
            // versions require FLAG_IMMUTABLE or FLAG_MUTABLE.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The fixed id replaces the previous notification; it is ongoing only while playing,
            // so a paused one can be swiped away.
            notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(reading)
                    .setContentText(audioPlaying ? "Playing" : "Paused")
                    .setContentIntent(pendingIntent)
                    .setOngoing(audioPlaying)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // LISTEN_NONE unregisters the call listener so it stops firing after the service is gone.
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        tts.stop();
        // shutdown releases the engine; the static tts must not be used after this.
        tts.shutdown();
        audioPlaying = false;
        // cancelAll removes the reading notification together with the service.
        notificationManager.cancelAll();
        super.onDestroy();
    }
}
