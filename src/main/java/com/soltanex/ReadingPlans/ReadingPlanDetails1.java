package com.soltanex.ReadingPlans;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ReadingPlanDetails1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
