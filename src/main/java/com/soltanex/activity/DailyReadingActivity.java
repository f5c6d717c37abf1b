/*
 * Reuses the chapter screen for the daily reading and adds a message line above it.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltanex.frenchbible.R;

/** The daily reading: "message_daily" above chapter "chapter_daily" of "book_daily", verse "verse_daily" marked. */
public class DailyReadingActivity extends BibleDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        // The extras are rewritten before super.onCreate because BibleDetailActivity reads Bindex,
        // Bspos and flag_verse there; each missing daily value defaults to 1.
        in.putExtra("Bindex", "" + in.getIntExtra("book_daily", 1)).putExtra("Bspos", in.getIntExtra("chapter_daily", 1))
                .putExtra("flag_verse", in.getIntExtra("verse_daily", 1));
        super.onCreate(savedInstanceState);
        TextView message = findViewById(R.id.bd_message);
        message.setText(in.getStringExtra("message_daily"));
        message.setVisibility(View.VISIBLE);
    }
}
