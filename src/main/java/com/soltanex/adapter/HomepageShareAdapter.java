package com.soltanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Share choices of the home page: one row per icon and name. */
public class HomepageShareAdapter extends ArrayAdapter<String> {
    private final int[] images;

    public HomepageShareAdapter(Context context, int[] images, String[] names) {
        super(context, android.R.layout.simple_list_item_1, names);
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setCompoundDrawablesWithIntrinsicBounds(images[position], 0, 0, 0);
        view.setCompoundDrawablePadding(view.getPaddingLeft());
        return view;
    }
}
