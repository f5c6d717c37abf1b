// Stand-in for Facebook's ShareDialog: show only remembers the last content shown (no dialog, no network).
package com.facebook.share.widget;

import android.app.Activity;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static ShareLinkContent lastShown;

    /**
     * Only records the content, while Facebook's show opens the share dialog.
     */
    public static void show(Activity activity, ShareLinkContent content) { lastShown = content; }
}
