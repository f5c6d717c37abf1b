package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * Verses of one chapter for SearchActivity. verseList and verseNumber are index-aligned and hold
 * "Ad" at the ad rows. Selection is kept by row position.
 */
public class SearchActivityAdapter extends RecyclerView.Adapter<SearchActivityAdapter.ViewHolder> {

    public interface ClickListener {
        void ItemClicked(View v, int position);
    }

    private final ArrayList<String> verseList, engVerse, bookmarks, verseNumber;
    private ClickListener clickListener;
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    private int highlight = -1;
    private int selectedPosition = -1;

    public SearchActivityAdapter(Context context, ArrayList<String> verseList, ArrayList<String> engVerse,
                                 ArrayList<String> bookmarks, ArrayList<String> verseNumber) {
        this.verseList = verseList;
        this.engVerse = engVerse;
        this.bookmarks = bookmarks;
        this.verseNumber = verseNumber;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
            text.setOnClickListener(this);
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
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setPadding(24, 16, 24, 16);
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean ad = "Ad".equals(verseNumber.get(position));
        holder.text.setText(ad ? "" : Html.fromHtml(verseNumber.get(position) + "  " + verseList.get(position)));
        holder.text.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        holder.text.setBackgroundColor(mSelectedItemsIds.get(position) || position == highlight ? 0x552196F3 : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return verseList.size();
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
        mSelectedItemsIds = new SparseBooleanArray();
    }

    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    /** The selected verses by verse number (the ad rows left out). */
    public SparseBooleanArray getSelectedIdsAd() {
        SparseBooleanArray ids = new SparseBooleanArray();
        for (int i = 0; i < mSelectedItemsIds.size(); i++) {
            String number = verseNumber.get(mSelectedItemsIds.keyAt(i));
            if (!"Ad".equals(number)) {
                ids.put(Integer.parseInt(number.trim()), true);
            }
        }
        return ids;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void highlightposition(int position) {
        highlight = position;
    }

    public void removeSelectionbg() {
        highlight = -1;
    }
}
