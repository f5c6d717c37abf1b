package com.soltanex.quiz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class QuizSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
