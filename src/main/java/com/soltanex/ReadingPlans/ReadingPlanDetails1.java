/*
 * Builds one line per date from two parallel lists passed in the intent: the dates, and at the
 * same index the chapter entries for that date, joined by commas.
 */
package com.soltanex.ReadingPlans;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.frenchbible.R;

import java.util.ArrayList;
import java.util.Arrays;

/** The days of the started plan: each date with its chapters ("BookName~chapter" entries). */
public class ReadingPlanDetails1 extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readingplan);
        // isStart is the plan type: show its name
        int type = Arrays.asList(getResources().getStringArray(R.array.plan_types)).indexOf(getIntent().getStringExtra("isStart"));
        // The type's index in plan_types picks the title in plan_names, so the two arrays must
        // stay aligned.
        setTitle(getResources().getStringArray(R.array.plan_names)[type]);
        ArrayList<ArrayList<String>> chapters = (ArrayList<ArrayList<String>>) getIntent().getSerializableExtra("isArrayListsCountChap");
        ArrayList<String> dates = (ArrayList<String>) getIntent().getSerializableExtra("isArrayListCountDates");
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            // chapters must hold at least as many lists as dates; '~' becomes a space, so
            // "BookName~3" shows as "BookName 3".
            rows.add(dates.get(i) + "\n" + TextUtils.join(", ", chapters.get(i)).replace('~', ' '));
        }
        ListView list = findViewById(R.id.plan_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
