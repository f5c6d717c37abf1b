/*
 * Records a name as the signed-in user. The button handler trims the typed text and puts an error
 * on the field if nothing is left. Otherwise it stores the name under the responseUserid key and a
 * true "login" flag through the preferences utility, then closes the screen.
 */
package com.soltanex.LoginAndBackup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Sign-in stand-in (no accounts): the name typed becomes the user id that backups are kept under.
 * Saves "login" and the user id in the default preferences and returns.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.login_title);
        final EditText userName = findViewById(R.id.login_username);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = userName.getText().toString().trim();
                // Trimming comes first, so a name of only spaces counts as empty and nothing is
                // saved.
                if (name.isEmpty()) {
                    userName.setError(getString(R.string.login_name_needed));
                    return;
                }
                MiddlewareInterface.SharedPreferenceUtility prefs = MiddlewareInterface.SharedPreferenceUtility.getInstance(LoginActivity.this);
                prefs.putString(MiddlewareInterface.responseUserid, name);
                prefs.putBoolean("login", true);
                finish();
            }
        });
    }
}
