/*
 * Image button drawn as an oval: an outline provider builds the oval from the view's current width
 * and height, and clipping to that outline makes both the content and the elevation shadow round.
 */
package com.soltanex.fab;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;

/**
 * Round image button for the screens' floating actions; the outline (and so the clip and the
 * elevation shadow) is the oval of the view's bounds.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        // Inflation from XML comes here, and the platform image button style supplies the
        // defaults.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
