/*
 * Offers the keywords from DatabaseAdapter.queryAll as autocomplete suggestions, sends the typed
 * keyword when the button is pressed, and fills the HomeaskAdapter with the returned articles.
 * Tapping a row starts DetailActivity with that article's id, title, description and image as
 * extras. The input and the adapter are fields because the button listener, the list listener and
 * the response callback all reach them.
 */
package com.sollevik.kdcz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.adapter.HomeaskAdapter;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.bean.Categorya;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.db.DatabaseAdapter;
import com.sollevik.kdcz.util.StringUtil;

/**
 * Searches the articles by keyword, suggesting the stored keywords; a row opens the article.
 */
public class SearchThing extends BaseActivity {
    private AutoCompleteTextView input;
    private HomeaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initTitle("搜索");
        input = (AutoCompleteTextView) findViewById(R.id.search_input);
        // Suggestions appear after a single typed character.
        input.setThreshold(1);
        input.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                DatabaseAdapter.getIntance(this).queryAll()));
        adapter = new HomeaskAdapter(this);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Categorya item = adapter.getItem(position);
                Intent intent = new Intent(SearchThing.this, DetailActivity.class);
                // Appending "" turns each value into a String for the extra, so a null field
                // arrives as the text "null".
                intent.putExtra("id", item.getId() + "");
                intent.putExtra("title", item.getTitle() + "");
                intent.putExtra("desc", item.getDescribe() + "");
                intent.putExtra("photo", item.getImg() + "");
                intent.putExtra("KEY", "搜索");
                startActivity(intent);
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString().trim());
            }
        });
    }

    /**
     * Blank input is refused before any request; the caller trims it, so whitespace alone counts
     * as blank.
     */
    private void search(String keyword) {
        if (StringUtil.isEmpty(keyword)) {
            toast("请输入关键字");
            return;
        }
        request(HttpConstants.keyword_content, HttpConstants.indexpic(keyword), new OnData() {
            @Override
            public void onData(ResponseData data) {
                // clearAdapter runs on every "200" reply, before the null check; addData runs only
                // when the reply carries an article list.
                adapter.clearAdapter();
                if (data.getResultvalue().getCategorya() != null) {
                    adapter.addData(data.getResultvalue().getCategorya());
                }
            }
        });
    }
}
