/*
 * Binds one chapter's rows into a RecyclerView. Each row is either a verse (number, HTML text,
 * bookmark mark) or an ad slot filled by the provider set in MiddlewareInterface.serviceProvider.
 * Three markings share the background: the multi-selection set and selectedPosition give
 * search_selected, and highlight gives search_highlight. None of the mutators calls notify, so the
 * caller refreshes after toggling, clearing or highlighting. Clicks go to the optional
 * ClickListener with the adapter position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * Verses of one chapter for SearchActivity. verseList, engVerse (the text shown) and verseNumber are
 * index-aligned and hold "Ad" at the ad rows; bookmarks holds the texts of the bookmarked verses.
 * Selection is kept by list position; getSelectedIdsAd maps it to verse numbers.
 */
public class SearchActivityAdapter extends RecyclerView.Adapter<SearchActivityAdapter.ViewHolder> {

    public interface ClickListener {
        void ItemClicked(View v, int position);
    }

    private final Context context;
    private final ArrayList<String> verseList, engVerse, bookmarks, verseNumber;
    private ClickListener clickListener;
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    private int highlight = -1;
    /**
     * -1 means none. It is drawn exactly like a selected row but is not counted by
     * getSelectionCount.
     */
    private int selectedPosition = -1;

    public SearchActivityAdapter(Context context, ArrayList<String> verseList, ArrayList<String> engVerse,
                                 ArrayList<String> bookmarks, ArrayList<String> verseNumber) {
        this.context = context;
        this.verseList = verseList;
        this.engVerse = engVerse;
        this.bookmarks = bookmarks;
        this.verseNumber = verseNumber;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View verseRow;
        final TextView text;
        final ImageView mark;
        final LinearLayout ad;

        ViewHolder(View row) {
            super(row);
            verseRow = row.findViewById(R.id.verse_row);
            text = row.findViewById(R.id.verse_text);
            mark = row.findViewById(R.id.verse_mark);
            ad = row.findViewById(R.id.row_ad);
            row.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed or rebound; the listener receives it unchanged.
                clickListener.ItemClicked(v, getAdapterPosition());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean isAd = isAd(position);
        // Every row holds both parts, and one is hidden, so a recycled holder can switch between a
        // verse and an ad.
        holder.verseRow.setVisibility(isAd ? View.GONE : View.VISIBLE);
        holder.ad.setVisibility(isAd ? View.VISIBLE : View.GONE);
        if (isAd) {
            // "1" chooses the Google banner; any other value shows the Facebook banner.
            if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                MiddlewareInterface.showGoogleAd(context, holder.ad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
            } else {
                MiddlewareInterface.showFbAd(context, holder.ad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
            }
        } else {
            // Clears any ad that a recycled holder showed earlier.
            holder.ad.removeAllViews();
            holder.text.setText(Html.fromHtml("<b>" + verseNumber.get(position) + "</b>  " + engVerse.get(position)));
            holder.text.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
            // Bookmarks are matched on verseList's entry at this position, not on the displayed
            // engVerse text.
            holder.mark.setVisibility(bookmarks.contains(verseList.get(position)) ? View.VISIBLE : View.GONE);
        }
        // Selection takes priority over highlight: a row that is both shows search_selected, and 0
        // stands for no colour resource. Ad rows can still take either colour.
        int colour = mSelectedItemsIds.get(position) || position == selectedPosition ? R.color.search_selected
                : position == highlight ? R.color.search_highlight : 0;
        holder.itemView.setBackgroundColor(colour == 0 ? Color.TRANSPARENT : ContextCompat.getColor(context, colour));
    }

    @Override
    public int getItemCount() {
        // The count includes ad rows, because all four lists are index-aligned.
        return verseList.size();
    }

    private boolean isAd(int position) {
        return "Ad".equals(verseNumber.get(position));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Selects or unselects a verse row; ad rows are not selectable. */
    public void toggleSelection(int position, int value) {
        // Ad rows are skipped, so getSelectedIdsAd never has to parse "Ad" as a number.
        if (isAd(position)) {
            return;
        }
        if (mSelectedItemsIds.get(position)) {
            mSelectedItemsIds.delete(position);
        } else {
            mSelectedItemsIds.put(position, true);
        }
    }

    public void removeSelection() {
        // A new array replaces the old one; the caller redraws.
        mSelectedItemsIds = new SparseBooleanArray();
    }

    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    /** The selected verses keyed by verse number (list positions count the ad rows, verse numbers do not). */
    public SparseBooleanArray getSelectedIdsAd() {
        SparseBooleanArray ids = new SparseBooleanArray();
        for (int i = 0; i < mSelectedItemsIds.size(); i++) {
            // Maps each selected position to its verse number, e.g. when an ad row comes earlier,
            // position 5 may hold verse "4" and the key becomes 4. trim drops surrounding spaces,
            // and a non-numeric entry throws NumberFormatException.
            ids.put(Integer.parseInt(verseNumber.get(mSelectedItemsIds.keyAt(i)).trim()), true);
        }
        return ids;
    }

    public void setSelectedPosition(int position) {
        // Takes effect on the next bind only.
        selectedPosition = position;
    }

    /** Marks the row that the verse spinner jumped to. */
    public void highlightposition(int position) {
        // Like the other mutators, this does not redraw; notify the adapter afterwards.
        highlight = position;
    }

    public void removeSelectionbg() {
        highlight = -1;
    }
}
