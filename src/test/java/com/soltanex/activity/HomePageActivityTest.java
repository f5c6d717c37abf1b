/*
 * Starts the app from its launcher entry and checks the home screen once two seconds of
 * main-looper time have let posted work finish. The grid must hold more than ten tiles and the
 * verse panel must be visible. Its verse needs more than ten characters, and its reference must
 * contain a word, a space, then two numbers joined by a colon.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.soltanex.frenchbible.R;
import com.soltanex.tools.Host;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @Test
    public void launcherOpensHomeWithGridAndVerseOfTheDay() throws Exception {
        Activity home = Host.startApp();
        assertTrue(home instanceof HomePageActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount() > 10);
        assertEquals(View.VISIBLE, home.findViewById(R.id.le_layout).getVisibility());
        String verse = ((TextView) home.findViewById(R.id.verseofday_txt)).getText().toString();
        String reference = ((TextView) home.findViewById(R.id.verseofday_txt_book)).getText().toString();
        assertTrue(verse, verse.length() > 10);
        // Matches a reference shaped as a book name, a space, then chapter:verse.
        assertTrue(reference, reference.matches(".*\\S+ \\d+:\\d+.*"));
    }
}
