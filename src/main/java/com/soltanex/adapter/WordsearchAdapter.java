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
 * Word search results: result holds column lists [book name, chapter, verse, text, book id], one
 * row per index. Selection is kept by row position.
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
        holder.text.setText(Html.fromHtml(result.get(3).get(position) + "<br><b>" + result.get(0).get(position) + " "
                + result.get(1).get(position) + ":" + result.get(2).get(position) + "</b>"));
        holder.text.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        holder.text.setBackgroundColor(mSelectedItemsIds.get(position) ? 0x552196F3 : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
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
        mSelectedItemsIds = new SparseBooleanArray();
    }

    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    /** The selected result rows (the list has no ad rows). */
    public SparseBooleanArray getSelectedIdsAd() {
        return mSelectedItemsIds;
    }
}
