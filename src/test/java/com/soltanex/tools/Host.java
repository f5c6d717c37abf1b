/*
 * Boots the app under Robolectric the way a device would. startApp first binds a real MusicService
 * to the application, so activities that bind it get its binder, then starts the launcher activity
 * and follows every screen that finishes after starting another. start builds any activity from
 * its intent through setup and visible and drains the main looper, so callers get a screen whose
 * posted work has already run.
 */
package com.soltanex.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.soltanex.activity.MusicService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What Android does for the app and Robolectric leaves to the caller: binds the real MusicService, starts screens. */
public final class Host {

    private Host() {
    }

    /** Starts the manifest's launcher activity and every screen it hands on to; returns the last one. */
    public static Activity startApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Created once per app start; the binding must be registered before the first activity
        // calls bindService, or that call gets no binder.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, MusicService.class), service.onBind(null));
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Stops at the first screen that stays open, or when a finishing screen started nothing.
        while (intent != null && intent.getComponent() != null) {
            activity = start(intent);
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        return activity;
    }

    /** Starts the activity an intent names, as Android would, and lets its main-thread work run. */
    public static Activity start(Intent intent) throws Exception {
        // asSubclass makes an intent that names a class that is not an Activity fail at once with
        // ClassCastException.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
