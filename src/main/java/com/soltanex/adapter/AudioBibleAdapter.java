/*
 * Renders each verse as HTML numbered from 1, coloured for the dark or light scheme. Rows in the
 * selection set, or at the single highlight index, get the same translucent shade. Every mutator
 * calls notifyDataSetChanged, so visible rows redraw at once.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/** Verse list of the audio Bible: selected rows and the highlighted row are shaded. */
public class AudioBibleAdapter extends ArrayAdapter<String> {

    public interface IMethodCaller {
        void setData();
    }

    /**
     * Keys are list positions, and a present key means selected, so size() equals the number of
     * selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    /**
     * -1 means no highlighted row, since positions start at 0.
     */
    private int highlight = -1;

    public AudioBibleAdapter(Context context, String word, ArrayList<String> verses, int flag, int type) {
        super(context, android.R.layout.simple_list_item_1, verses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The number is the position plus one, e.g. position 0 shows "1. " before the text.
        view.setText(Html.fromHtml((position + 1) + ". " + getItem(position)));
        view.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        view.setBackgroundColor(mSelectedItemsIds.get(position) || position == highlight ? 0x552196F3 : Color.TRANSPARENT);
        return view;
    }

    /**
     * value is ignored. A second toggle at the same position deletes the key, which keeps
     * getSelectionCount accurate.
     */
    public void toggleSelection(int position, int value) {
        if (mSelectedItemsIds.get(position)) {
            mSelectedItemsIds.delete(position);
        } else {
            mSelectedItemsIds.put(position, true);
        }
        notifyDataSetChanged();
    }

    public void removeSelection() {
        // A new array replaces the old one, so an array already returned by getSelectedIds keeps
        // the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void highlightposition(int position) {
        highlight = position;
        notifyDataSetChanged();
    }

    public void removeSelectionbg() {
        highlight = -1;
        notifyDataSetChanged();
    }

    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }
}
