/*
 * Sends both the closed spinner view and every drop-down row through style. style finds the text
 * view by the id given to the constructor and applies the shared typeface and colours.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;

import java.util.List;

/**
 * ArrayAdapter for the book, chapter and verse spinners, in the app's typeface: black on the light
 * spinner bars, and a drop-down in white on black when Font_color is 1 (dark).
 */
public class SpinnerAdapter extends ArrayAdapter<String> {
    private final int textViewResourceId;

    public SpinnerAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return style(super.getView(position, convertView, parent), false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return style(super.getDropDownView(position, convertView, parent), true);
    }

    private View style(View view, boolean dropDown) {
        // textViewResourceId must name a TextView inside the row layout passed as resource.
        TextView text = view.findViewById(textViewResourceId);
        // When no typeface is loaded, the layout's own typeface stays.
        if (MiddlewareInterface.tf != null) {
            text.setTypeface(MiddlewareInterface.tf);
        }
        boolean dark = dropDown && MiddlewareInterface.Font_color == 1;
        text.setTextColor(dark ? Color.WHITE : Color.BLACK);
        // The background changes only in the dark drop-down case; in all other cases the layout's
        // own background is left as it is.
        if (dark) {
            view.setBackgroundColor(Color.BLACK);
        }
        return view;
    }
}
