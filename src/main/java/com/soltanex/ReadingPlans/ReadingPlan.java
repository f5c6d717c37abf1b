package com.soltanex.ReadingPlans;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ReadingPlan extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
