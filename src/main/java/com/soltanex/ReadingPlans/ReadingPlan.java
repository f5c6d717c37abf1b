/*
 * Lets the user pick a reading plan from a list and records the choice. A tap stores a started
 * flag, the plan's type string and today's date in the default preferences, then shows a toast and
 * closes.
 */
package com.soltanex.ReadingPlans;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.frenchbible.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Lists the reading plans; a choice starts that plan today (the home screen's next tap opens it). */
public class ReadingPlan extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readingplan);
        setTitle(R.string.readingplan_title);
        // plan_types and plan_names are parallel arrays: the list shows the names, and the tapped
        // position picks the type at the same index, so both must keep the same order and length.
        final String[] types = getResources().getStringArray(R.array.plan_types);
        ListView list = findViewById(R.id.plan_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.plan_names)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // commit writes synchronously, so the values are stored before finish runs; the
                // date has day and month without leading zeros.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putBoolean("planstart", true)
                        .putString("plantypes", types[position])
                        .putString("planstartdate", new SimpleDateFormat("d/M/yyyy").format(new Date()))
                        .commit();
                Toast.makeText(getApplicationContext(), R.string.readingplan_started, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
