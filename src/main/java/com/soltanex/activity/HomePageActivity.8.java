package com.soltanex.activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.AnimateDrawable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Home screen. It unbinds the music service on destroy and runs sign-out, backup upload and
 * restore as background tasks.
 */
public class HomePageActivity extends AppCompatActivity {
    private SharedPreferences.Editor editor;
    public static MusicService musicService;
    private DataBaseHelper db;
    public boolean musicBound;
    @Override
    protected void onDestroy() {

        Log.d("HomepageActivity", "onDestroyCalled");

        // Teardown runs only while bound and while the service instance exists. musicBound is
        // cleared once the unbind is done.
        if (musicBound && musicService!=null) {

            Log.d("HomepageActivity", "onStop: service unbinded here ");
            if (serviceConnection != null) {
                unbindService(serviceConnection);
                // On Android O and later, speech, foreground state and notifications are also
                // ended here, and audioPlaying is cleared.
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
        super.onDestroy();
    }
    public final ServiceConnection serviceConnection;

    /**
     * Broadcasts message with action "Message" under the extra "message". When it equals the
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
            Intent intent = new Intent("Message");
            intent.putExtra("message", message);
            context.sendBroadcast(intent);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * The request fields hold data collected for upload. The getBackup fields hold values from the
     * last restore response, and a key missing from that response leaves its field unchanged.
     */
    String backupBookmark = null,requestNotesbackup,requestChapterBackup,getBookmarkBackup,getNotesBackup,getBackupChapter,getBackupID,getBackupDate;
    private Cursor gcursor;
    String deviceType,devideId ,OS,strVersion;
    /**
     * Draws falling star images over its area. The flakes are rebuilt every time the size changes.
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


                // There is one flake per 10 pixels of the longer side, so a 1080 x 1920 view gets
                // 192 flakes.
                snow_flake_count =Math.max(w, h) / 10 ;
                coords = new int[snow_flake_count][];

                // The list is cleared so a resize replaces the old flakes instead of adding to
                // them.
                drawables.clear();

                for (int i = 0; i < snow_flake_count; ++i) {
                    // Horizontal drift is h/10 minus a random value below h/5, so it lies between
                    // about -h/10 and +h/10; for h = 1920 that is -191 to 192 pixels. Vertical
                    // travel is h+30, so a flake starting at y = -30 ends at y = h.
                    anim = new TranslateAnimation( 0, (h/10 - RANDOM.nextInt(h/5)), 0, h+30);
                    // Fall time is 3h to 6h-1 milliseconds (5760 to 11519 ms for h = 1920), so the
                    // flakes fall at different speeds.
                    anim.setDuration((h*3) + RANDOM.nextInt((h)*3));
                    anim.setRepeatCount(Animation.INFINITE);
                    // The deltas above are absolute pixels, so the sizes passed here do not scale
                    // them.
                    anim.initialize(10, 50, 10, 50);
                    anim.setInterpolator(interpolator);
                    // Random.nextInt needs a positive bound, so the width must exceed 30 and h
                    // must be at least 5. Otherwise an IllegalArgumentException ends the setup and
                    // is logged below.
                    coords[i] = new int[] { RANDOM.nextInt(w - 30) , -30 };

                    List<Drawable> list1 = new ArrayList<Drawable>();

                    list1.add(getResources().getDrawable(R.drawable.star_la));
                    list1.add(getResources().getDrawable(R.drawable.star_s));
                    list1.add(getResources().getDrawable(R.drawable.star_l));
                    list1.add(getResources().getDrawable(R.drawable.star));
                    list1.add(getResources().getDrawable(R.drawable.star_lar));

                    int min=0;

                    int max=list1.size()-1;

                    Random random = new Random();

                    // With five drawables the index runs from 0 to 4, so each flake takes one of
                    // the five star images.
                    int randnum = random.nextInt(max - min + 1) + min;

                    Drawable snow_flake = list1.get(randnum);
                    this.drawable = snow_flake;
                    snow_flake.setBounds(0, 0, snow_flake.getIntrinsicWidth(), snow_flake.getIntrinsicHeight());
                    drawables.add(new AnimateDrawable(snow_flake, anim));
                    // The offset is set before startNow, so each flake waits up to 20h
                    // milliseconds before its first fall (up to 38.4 s for h = 1920), which
                    // spreads the flakes out.
                    anim.setStartOffset((int)RANDOM.nextInt(h * 20));
                    anim.startNow();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override protected void onDraw(Canvas c) {
            try {
                for (int i = 0; i < snow_flake_count; ++i) {
                    Drawable d = drawables.get(i);
                    c.save();
                    // Each flake is drawn relative to its fixed start point. The save and restore
                    // keep one flake's translation from carrying into the next.
                    c.translate(coords[i][0], coords[i][1]);
                    d.draw(c);
                    c.restore();
                }
                // Invalidating at the end of every draw schedules the next frame, which keeps the
                // animation running while the view is shown.
                invalidate();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }


    }
    ProgressBar progressBar;
    TextView loginTV,viewProfileTV;
    Context context;

    /**
     * Signs the user out on the server. doInBackground runs on a worker thread, so it reaches the
     * views only through runOnUiThread.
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
        protected void onPostExecute(String s0) {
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
                nameValuePairs.put("userid", MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid));
                nameValuePairs.put("devicetype",deviceType);
                nameValuePairs.put("deviceid",devideId);
                nameValuePairs.put("deviceos",OS);
                nameValuePairs.put("osversion",strVersion);

                // An IOException leaves response empty, which skips all the parsing below.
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
                    editor.commit();
                    String responseSignout= PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this).getString("responseSignout",response);
                    // The response is stored under "responseSignout" and read back with itself as
                    // the default, so jb parses the same text.
                    JSONObject jb=new JSONObject(responseSignout);
                    if (jb.has("userid"))
                    {
                        // A "userid" in the response replaces the stored user id.
                        String alertvalue = jb.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString(MiddlewareInterface.responseUserid, alertvalue);
                    }

                    if (jb.has("status"))
                    {
                        String busername = jb.getString("status");
                        // Only a status of exactly 1 marks the user as logged out. A non-numeric
                        // status throws, is logged, and also skips the info toast below.
                        if (Integer.parseInt(busername)==1)
                        {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            sharedPreferences.edit().putBoolean("login",false).commit();
                            final Boolean isLogin=sharedPreferences.getBoolean("login",false);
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
     * Sends params as a form-encoded POST to endpoint. Returns the body of a 200 response, or ""
     * for any other status.
     */
    public String post(String endpoint, Map<String, String> params) throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            // A bad URL surfaces as IllegalArgumentException rather than IOException, so a caller
            // catching only IOException does not see it there.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            // Keys and values are appended as they are, joined by '=' and '&'. A null value is
            // written as the text "null", and an empty map gives an empty body.
            bodyBuilder.append(param.getKey()).append('=')
                    .append(param.getValue());
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        Log.v("ServerUtillis", "Posting '" + body + "' to " + url);
        // Fixed-length streaming needs the exact byte count, so the length is taken from the same
        // bytes that are written.
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        int status;
        String response = "";
        try {
            Log.e("URL", "> " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            status = conn.getResponseCode();

            // Only a 200 response body is read, and its lines are joined with the line breaks
            // dropped.
            if (status == 200) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer result1 = new StringBuffer();
                String line = "";
                while ((line = rd.readLine()) != null) {
                    result1.append(line);
                }
                rd.close();
                response = result1.toString();
            }
            Log.d("statusss", status + "");
        }
        catch (Throwable e) {
            if (conn != null) {
                conn.disconnect();
            }
            throw e;
        }


        // Any other status gives an empty string, which the callers treat as no response.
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
     * Uploads bookmarks, chapter marks and notes together with the device fields.
     */
    private class postBookmarkBackup extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            try {

                progressBar.setVisibility(View.VISIBLE);
                // This runs on the UI thread before doInBackground starts, so the request fields
                // are filled before the worker reads them.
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
                        String alertvalue = jb.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, alertvalue);
                    }

                    if (jb.has("status"))
                    {
                        String busername = jb.getString("status");
                        // The value is not used. A non-numeric status throws here and skips the
                        // info toast.
                        Integer.parseInt(busername);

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
     * Fetches the stored backup. doInBackground fills the getBackup fields, and onPostExecute
     * applies them on the UI thread after it ends.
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
                        String alertvalue = jb.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, alertvalue);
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
                        String busername = jb.getString("status");
                        Integer.parseInt(busername);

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

                // Each restore step catches its own exceptions, so a missing or bad part does not
                // stop the others, and the progress bar is still hidden.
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
        try {
            String[] split = getBookmarkBackup.split("\\^");
            ArrayList<String> arrayListSplit = new ArrayList<>();
            for (int split1 = 0; split1 < split.length; split1++) {
                String booksplit = split[split1];
                // Empty pieces from leading, trailing or doubled '^' are dropped, so
                // "1:2:3^^4:5:6^" yields two entries.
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
                    String[] booksplit1 = booksplit.split("\\^");
                    for (int nexts = 0; nexts < booksplit1.length; nexts++) {
                        String nextSplit = booksplit1[nexts];
                        if (!nextSplit.equalsIgnoreCase("")) {
                            // An entry with fewer than three parts, or one that is not a number,
                            // throws and ends the whole restore. Entries before it stay written.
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
     * when getNotestStatus returns -1, and that lookup takes chapter before book.
     */
    private void restoreNotes()
    {
        try {
            String[] split1 = getNotesBackup.split("\\^");
            for (int loop = 0; loop < split1.length; loop++) {
                String bookchapter = split1[loop];
                // An entry without '~', including an empty backup string, throws here and ends the
                // loop.
                String[] split2 = bookchapter.split("~");
                String book = split2[0];
                String chapter = split2[1];
                int notesval = db.getNotestStatus(chapter, book);
                if (notesval == -1) {
                    db.setResoreNotes(book, chapter);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * A failure inside getBookmark is handled there, so notes and chapters are still collected. A
     * failure in the notes query skips the chapter query.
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
     * Builds backupBookmark from every bookmark cursor as Book:Chapter:Verse entries. It is reset
     * to null first, so it stays null when there are no rows or the query fails.
     */
    private void getBookmark() {

        Cursor c = null;

        backupBookmark=null;

        List<Cursor> bookMarkList = null;
        int length;
        try {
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
                            // The trailing '^' is left off only for rows of the last cursor in the
                            // list, so the joined string ends without a separator.
                            if (length == i + 1) {
                                backupBookmark += bookIs + ":" + chapterIs + ":" + verseIs+"";
                            } else {
                                backupBookmark += bookIs + ":" + chapterIs + ":" + verseIs + "^";

                            }

                            // backupBookmark starts as null, and += on null writes the text "null"
                            // first, so this strips it again: null + "1:2:3^" gives "null1:2:3^",
                            // which becomes "1:2:3^".
                            backupBookmark = backupBookmark.replace("null", "");

                        } while (c.moveToNext());


                    }
                } catch (Exception e) {
                    // A bad row ends only the current cursor, and the next cursor is still read.
                    e.printStackTrace();
                }

            }


            Cursor date = db.getdate();
            if (date.moveToFirst()) {
                do {
                    dateArray.add(date.getString(date.getColumnIndex("Date")));
                } while (date.moveToNext());
            }
            gcursor = c;
        } catch (Exception e) {
            Log.d("SSSSS", "111" + "=" + e.toString());
        }

    }

    /**
     * Restores chapter bookmarks from "book~chapter" entries joined by '^'. A malformed entry ends
     * the loop, and entries written before it are kept.
     */
    private void restoreChapter()
    {
        try {
            String[] split = getBackupChapter.split("\\^");
            for (int chapter=0;chapter<split.length;chapter++)
            {
                String bookChapter=split[chapter];
                String[]split1=bookChapter.split("~");
                String bookValue=split1[0];
                String chapterValue=split1[1];
                int book=Integer.parseInt(bookValue);
                int chapter1=Integer.parseInt(chapterValue);
                db.setChpaterBookmark( book,chapter1,0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
