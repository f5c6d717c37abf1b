/*
 * One activity serves two levels. With no "pos" it lists book names, and a tap restarts it with
 * that list position as "pos"; with "pos" it lists that book's chapters. Opening a chapter goes
 * through openChapter, which saves the place in the default preferences before starting
 * BibleDetailActivity.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * "flag" 0 lists the books from Genesis, 1 those from Matthew (list position = book index - 39).
 * "pos" -1 lists the books, else the chapters of book "pos"; "continue_Key" opens chapter "spos" at once.
 */
public class BibleListView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        final int flag = b.getInt("flag"), pos = b.getInt("pos", -1);
        // first is the book offset: list position p stands for book first+p+1, so flag 1 and
        // position 0 give book 40.
        final int first = flag == 1 ? 39 : 0;
        String[] names = getResources().getStringArray(R.array.Book);
        ListView list = new ListView(this);
        setContentView(list);

        if (pos < 0) {
            setTitle(flag == 1 ? R.string.ntitle : R.string.title_hindi);
            // copyOfRange drops the books before first, which keeps list positions relative to it.
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Arrays.copyOfRange(names, first, names.length)));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startActivity(new Intent(BibleListView.this, BibleListView.class).putExtra("flag", flag).putExtra("pos", position));
                }
            });
        } else {
            final int book = first + pos + 1;
            setTitle(names[book - 1]);
            DataBaseHelper db = new DataBaseHelper(this);
            ArrayList<String> chapters = new ArrayList<>();
            for (String n : db.getChapterDetails(book)) {
                chapters.add(getString(R.string.chapter_english) + " " + n);
            }
            db.close();
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chapters));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openChapter(flag, book, position);
                }
            });
            // continue_Key jumps straight to chapter spos, zero-based like a list position, after
            // the list is set up, so going back lands on this chapter list.
            if (b.getBoolean("continue_Key")) {
                openChapter(flag, book, b.getInt("spos"));
            }
        }
    }

    /** Saves the place that HomePageActivity.callContinue reads back, then opens the chapter. */
    private void openChapter(int flag, int book, int spos) {
        // biblepos stores the absolute zero-based book index, not the list position; biblespos
        // stores the zero-based chapter.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("bibleflag", flag)
                .putInt("biblepos", book - 1).putInt("biblespos", spos).apply();
        // Bindex goes as a String because BibleDetailActivity parses it; Bspos is one-based, so
        // position 0 opens chapter 1.
        startActivity(new Intent(this, BibleDetailActivity.class).putExtra("Bindex", "" + book).putExtra("Bspos", spos + 1));
    }
}
