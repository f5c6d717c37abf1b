/*
 * Shows who is signed in by reading the saved user id and the "login" flag once, when the screen
 * is created; it does not refresh while open.
 */
package com.soltanex.LoginAndBackup;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

/** Shows the signed-in user (the user id LoginActivity saved), or that nobody is signed in. */
public class ViewProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_profile);
        setTitle(R.string.profile_title);
        String user = MiddlewareInterface.SharedPreferenceUtility.getInstance(this).getString(MiddlewareInterface.responseUserid);
        // Both values count: without a true "login" flag the stored user id is ignored and the
        // nobody text is shown.
        boolean signedIn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("login", false);
        ((TextView) findViewById(R.id.profile_user)).setText(signedIn ? getString(R.string.profile_user, user) : getString(R.string.profile_nobody));
    }
}
