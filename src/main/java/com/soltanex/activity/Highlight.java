/*
 * Turns the backup string of chapter marks into "BookName chapter" rows. Each row's split pair is
 * kept at the same position, so a tap opens BibleDetailActivity on that chapter.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;

import java.util.ArrayList;
import java.util.List;

/** The marked chapters (BibleDetailActivity's mark); a tap opens the chapter. */
public class Highlight extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.highlight_title);
        String[] names = getResources().getStringArray(R.array.Book);
        DataBaseHelper db = new DataBaseHelper(this);
        String marks = db.getChapterForBackup();   // "book~chapter" joined by '^'
        db.close();
        final List<String[]> refs = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        // An empty string would split into one empty entry and fail to parse, hence the guard;
        // "1~3^40~5" gives two rows, book 1 chapter 3 and book 40 chapter 5.
        for (String mark : marks.isEmpty() ? new String[0] : marks.split("\\^")) {
            String[] bc = mark.split("~");
            refs.add(bc);
            rows.add(names[Integer.parseInt(bc[0]) - 1] + " " + bc[1]);
        }

        ListView list = new ListView(this);
        setContentView(list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bindex is passed as the raw book string, which the detail screen parses, while
                // the chapter goes as an int.
                startActivity(new Intent(Highlight.this, BibleDetailActivity.class)
                        .putExtra("Bindex", refs.get(position)[0]).putExtra("Bspos", Integer.parseInt(refs.get(position)[1])));
            }
        });
    }
}
