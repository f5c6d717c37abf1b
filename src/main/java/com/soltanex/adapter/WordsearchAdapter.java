/*
 * Binds word-search hits from the column lists into wordsearch_row views. Each row shows the verse
 * text with every case-insensitive match of word in red bold HTML, a "book chapter:verse"
 * reference and a bookmark star. Taps reach the optional ClickListener with the adapter position.
 * Selection is drawn as a tinted background; the mutators do not notify, so the caller refreshes
 * after changing it.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Word search results: result holds column lists [book name, chapter, verse, text, book id], one
 * row per index, shown with layout wordsearch_row. Selection is kept by row position.
 */
public class WordsearchAdapter extends RecyclerView.Adapter<WordsearchAdapter.ViewHolder> {

    public interface ClickListener {
        void ItemClicked(View v, int position);
    }

    private final ArrayList<ArrayList<String>> result;
    private final ArrayList<String> bookmarks;
    private final String word;
    private ClickListener clickListener;
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

    public WordsearchAdapter(Context context, ArrayList<ArrayList<String>> result, ArrayList<String> bookmarks, String word) {
        this.result = result;
        this.bookmarks = bookmarks;
        this.word = word;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView verse, ref;
        final ImageView star;

        ViewHolder(View row) {
            super(row);
            verse = row.findViewById(R.id.ws_verse);
            ref = row.findViewById(R.id.ws_ref);
            star = row.findViewById(R.id.ws_bookmark);
            row.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.ItemClicked(v, getAdapterPosition());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wordsearch_row, parent, false));
    }

    /** The searched word is marked in red bold; a bookmarked verse (its text in bookmarks) shows the star. */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String text = result.get(3).get(position);
        // Pattern.quote makes word literal, so "a.b" matches only that text. The captured group
        // keeps the match's own case, e.g. word "dieu" wraps the "Dieu" in "Dieu dit" and leaves
        // it capitalised.
        holder.verse.setText(Html.fromHtml(text.replaceAll("(?i)(" + Pattern.quote(word) + ")", "<b><font color='#D32F2F'>$1</font></b>")));
        holder.verse.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        // Example: columns "Jean", "3", "16" give "Jean 3:16".
        holder.ref.setText(result.get(0).get(position) + " " + result.get(1).get(position) + ":" + result.get(2).get(position));
        // The text is compared with its "<br>" tags removed, and it must equal a bookmark entry
        // exactly.
        holder.star.setVisibility(bookmarks.contains(text.replace("<br>", "")) ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundColor(mSelectedItemsIds.get(position) ? 0x552196F3 : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        // DataBaseHelper.words returns an empty outer list when nothing matched, so the count is 0
        // instead of an index error on column 0.
        return result.isEmpty() ? 0 : result.get(0).size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void toggleSelection(int position, int value) {
        if (mSelectedItemsIds.get(position)) {
            mSelectedItemsIds.delete(position);
        } else {
            mSelectedItemsIds.put(position, true);
        }
    }

    public void removeSelection() {
        // A new array replaces the old one, so an array returned earlier by getSelectedIdsAd keeps
        // the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
    }

    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    /** The selected result rows (the list has no ad rows). */
    public SparseBooleanArray getSelectedIdsAd() {
        // Returns the live array keyed by row position; later toggles change it.
        return mSelectedItemsIds;
    }
}
