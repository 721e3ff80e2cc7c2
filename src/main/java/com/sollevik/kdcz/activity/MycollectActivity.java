/*
 * Lists the titles of the collected articles held by the application. A tap starts DetailActivity
 * with the item's id, title, desc, photo and KEY as extras, the same extras DetailActivity copies
 * when it collects an article, so the page reopens as it was saved.
 */
package com.sollevik.kdcz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.MyCollect;

import java.util.ArrayList;

/**
 * The kept collection; a row opens its article.
 */
public class MycollectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTitle(getIntent().getStringExtra("KEY"));
        // Read once in onCreate; items collected later appear only when this screen is created
        // again.
        final ArrayList<MyCollect> items = MyApplication.getInstance().getCollect().getMyCollect();
        // titles is built in the same order as items, so a row position indexes items directly in
        // the click handler.
        ArrayList<String> titles = new ArrayList<String>();
        for (MyCollect item : items) {
            titles.add(item.getTitle());
        }
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyCollect item = items.get(position);
                Intent intent = new Intent(MycollectActivity.this, DetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("desc", item.getDesc());
                intent.putExtra("photo", item.getPhoto());
                intent.putExtra("KEY", item.getKey());
                startActivity(intent);
            }
        });
    }
}
