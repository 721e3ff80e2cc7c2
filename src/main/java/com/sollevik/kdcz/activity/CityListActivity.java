/*
 * Shows the province names from the provinces string array and hands the tapped one back to the
 * activity that started this screen for a result.
 */
package com.sollevik.kdcz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevik.kdcz.R;

/**
 * The provinces; a tap returns result code 2 with the chosen one as "city".
 */
public class CityListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTitle("选择城市");
        // Declared final so the click listener can index it; a list position maps straight onto
        // this array because the ArrayAdapter shows it in order.
        final String[] provinces = getResources().getStringArray(R.array.provinces);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, provinces));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result code is 2 rather than RESULT_OK, so the caller must check for 2
                // before reading "city".
                setResult(2, new Intent().putExtra("city", provinces[position]));
                finish();
            }
        });
    }
}
