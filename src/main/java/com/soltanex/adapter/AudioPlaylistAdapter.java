/*
 * Plain ArrayAdapter that shows each given name as one simple_list_item_1 row; PlayListActivity
 * uses it too.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** Playlist names in the add-to-playlist panel of the audio Bible. */
public class AudioPlaylistAdapter extends ArrayAdapter<String> {

    public AudioPlaylistAdapter(Context context, String[] names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
