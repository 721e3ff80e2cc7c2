/*
 * Uses the "KEY" extra both as the title and as the request parameter, then shows each returned
 * doctor as one text row. A tapped row starts ProfessorDetailActivity with only that doctor's id.
 */
package com.sollevik.kdcz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.bean.Categoryd;
import com.sollevik.kdcz.bean.ResponseData;

import java.util.ArrayList;

/**
 * The doctors of a category (sort 2); a row opens the doctor's page.
 */
public class ProfessorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String key = getIntent().getStringExtra("KEY");
        initTitle(key);
        // Final so the response callback can set its adapter; the list stays empty until the reply
        // arrives.
        final ListView list = (ListView) findViewById(R.id.list);
        request(HttpConstants.categoryd, HttpConstants.indexpic(key), new OnData() {
            @Override
            public void onData(ResponseData data) {
                // Kept final so the click listener can map a row position back to its entry; rows
                // is filled in the same order.
                final ArrayList<Categoryd> doctors = data.getResultvalue().getCategoryd();
                ArrayList<String> rows = new ArrayList<String>();
                for (Categoryd d : doctors) {
                    // Name, position and hospital are joined with two spaces into one line per
                    // doctor.
                    rows.add(d.getName() + "  " + d.getPosition() + "  " + d.getHospital());
                }
                list.setAdapter(new ArrayAdapter<String>(ProfessorActivity.this, android.R.layout.simple_list_item_1, rows));
                // The listener is set inside the callback because it needs doctors; before the
                // reply the list has no rows to tap.
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(ProfessorActivity.this, ProfessorDetailActivity.class);
                        intent.putExtra("id", doctors.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
