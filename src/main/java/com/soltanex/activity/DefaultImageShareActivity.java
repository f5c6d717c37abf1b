package com.soltanex.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DefaultImageShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
