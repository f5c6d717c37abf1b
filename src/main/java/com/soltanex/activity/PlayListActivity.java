/*
 * Lists the playlist entry strings from the intent extra "some chapter" in a ListView, and speaks
 * the tapped entry by passing its verse texts to HomePageActivity.musicService. The tapped
 * position does two jobs: it is the OFFSET into the playlist table (ordered by id) and the index
 * into entries. So the extra must hold the rows in getplaylist's order. Speech rate and pitch are
 * copied into AudioBibleActivity's static fields before any playback.
 */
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
import java.util.List;

/**
 * Lists the playlist entries handed in under "some chapter" (a list's name, or "BookName chapter"
 * for a chapter); a tap reads the entry aloud through MusicService.
 */
public class PlayListActivity extends AppCompatActivity {

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    private DataBaseHelper db;
    /**
     * Labels shown in the list; play also passes the tapped label to speakTexts as the title.
     */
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
        ListView listview = findViewById(R.id.playlist_entries);
        listview.setAdapter(new AudioPlaylistAdapter(this, entries));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(position);
            }
        });
    }

    /** Reads the entry at position: a chapter row (status 1, the book number as its name) or a named list's verses. */
    private void play(int position) {
        try {
            Cursor row = db.getPlaylistRow(position);
            row.moveToFirst();
            // A row with Status 1 is a chapter: its Name column holds the book number, and verse
            // -1 asks getBible for the whole chapter. Any other status is a named list, whose id
            // (column 0) selects its playverse rows.
            Cursor cursor = row.getInt(3) == 1 ? db.getBible(row.getInt(1), row.getInt(2), -1) : db.getPlayVerses(row.getString(0));
            row.close();
            List<String> verses = new ArrayList<String>();
            // getBible already positions its cursor, but getPlayVerses does not; moveToFirst reads
            // both kinds from their first row, and an empty result adds nothing.
            if (cursor.moveToFirst()) {
                do {
                    verses.add(cursor.getString(cursor.getColumnIndex("TB")));
                } while (cursor.moveToNext());
            }
            cursor.close();
            HomePageActivity.musicService.speakTexts(entries[position], verses);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
