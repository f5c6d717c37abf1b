package com.soltanex.LoginAndBackup;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

/** Shows the signed-in user (the user id LoginActivity saved). */
public class ViewProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_profile);
        setTitle(R.string.profile_title);
        String user = MiddlewareInterface.SharedPreferenceUtility.getInstance(this).getString(MiddlewareInterface.responseUserid);
        ((TextView) findViewById(R.id.profile_user)).setText(getString(R.string.profile_user, user));
    }
}
