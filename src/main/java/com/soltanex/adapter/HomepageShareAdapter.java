/*
 * Adds an icon before the text of each default list row. images and names are parallel arrays, so
 * images needs an entry for every name.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Share choices of the home page: one row per icon (40dp) and name. */
public class HomepageShareAdapter extends ArrayAdapter<String> {
    private final int[] images;

    public HomepageShareAdapter(Context context, int[] images, String[] names) {
        super(context, android.R.layout.simple_list_item_1, names);
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Drawable icon = ContextCompat.getDrawable(getContext(), images[position]);
        // Converts 40dp to pixels, e.g. density 2.0 gives 80 px per side.
        int size = Math.round(40 * getContext().getResources().getDisplayMetrics().density);
        // setCompoundDrawables uses the bounds as they are, so they must be set first or the icon
        // has no size.
        icon.setBounds(0, 0, size, size);
        view.setCompoundDrawables(icon, null, null, null);
        // The gap between icon and text equals the row's left padding.
        view.setCompoundDrawablePadding(view.getPaddingLeft());
        return view;
    }
}
