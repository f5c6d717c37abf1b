package com.soltanex.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.adapter.AudioPlaylistAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the playlist entries handed in under "some chapter" (a list's name, or "BookName chapter"
 * for a chapter); a tap reads the entry aloud through MusicService.
 */
public class PlayListActivity extends AppCompatActivity {

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    private DataBaseHelper db;
    private String[] entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_layout);
        setTitle(R.string.playlist_title);
        db = new DataBaseHelper(this);
        // Read with the rate and pitch saved on the audio Bible screen.
        AudioBibleActivity.speechRate = AMI.getSpeechRate(this) / 100.0;
        AudioBibleActivity.pitch = AMI.getPitch(this) / 100.0;
        entries = getIntent().getStringArrayExtra("some chapter");
        ListView listview = (ListView) findViewById(R.id.playlist_entries);
        listview.setAdapter(new AudioPlaylistAdapter(this, entries));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(entries[position]);
            }
        });
    }

    private void play(String entry) {
        try {
            int split = entry.lastIndexOf(' ');
            int book = split < 0 ? 0 : Arrays.asList(getResources().getStringArray(R.array.Book)).indexOf(entry.substring(0, split)) + 1;
            Cursor cursor = book > 0 ? db.getBible(book, Integer.parseInt(entry.substring(split + 1)), -1) : db.getPlayVerses(entry);
            List<String> verses = new ArrayList<String>();
            if (cursor.moveToFirst()) {
                do {
                    verses.add(cursor.getString(cursor.getColumnIndex("TB")));
                } while (cursor.moveToNext());
            }
            cursor.close();
            HomePageActivity.musicService.speakTexts(verses);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
