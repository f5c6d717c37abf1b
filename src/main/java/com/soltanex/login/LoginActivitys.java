/*
 * Activity that only runs the base onCreate; it sets no layout and holds no state.
 */
package com.soltanex.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivitys extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
