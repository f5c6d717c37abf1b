/*
 * Sends the push registration id and stored device id to the register endpoint as a form-encoded
 * POST, and records success with GCMRegistrar before telling the home page.
 */
package com.soltanex.pushnotification;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.soltanex.activity.HomePageActivity;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Registers the device's push id with the app's server.
 */
public final class ServerUtilities {

    private ServerUtilities() {}

    /** Posts regId and the device id; on a 200 reply marks the device registered and tells the app. */
    public static void register(Context context, String regId) {
        String deviceId = PreferenceManager.getDefaultSharedPreferences(context).getString("_device_id", "");
        HttpURLConnection conn = null;
        try {
            // Both values are URL-encoded, so a regId of "a b" goes out as "a+b"; the bytes are
            // built before connecting so their length is known.
            byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8") + "&deviceid="
                    + URLEncoder.encode(deviceId, "UTF-8")).getBytes("UTF-8");
            // The call blocks on network I/O, so it has to run off the main thread.
            conn = (HttpURLConnection) new URL(MiddlewareInterface.strRegisterUrl).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // The declared length must match body.length exactly or the write fails; it also lets
            // the body stream without buffering.
            conn.setFixedLengthStreamingMode(body.length);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            // Only a 200 reply counts; any other status leaves setRegisteredOnServer uncalled and
            // logs nothing.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                GCMRegistrar.setRegisteredOnServer(context, true);
                HomePageActivity.displayMessage(context, context.getString(R.string.server_registered));
            }
        } catch (IOException e) {
            Log.d("ServerUtilities", "register failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
