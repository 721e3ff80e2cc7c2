/*
 * Requests the articles for the "KEY" category and fills the gallery with a
 * HorizontalListViewAdapterA over them, passing the key on to the adapter.
 */
package com.sollevik.kdcz.activity;

import android.os.Bundle;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.adapter.HorizontalListViewAdapterA;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.weidgt.DetailGallery;

/**
 * A category's articles (sort 0) in a gallery.
 */
public class ReasonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Final because the response callback passes it to the adapter, besides its use as title
        // and request parameter.
        final String key = getIntent().getStringExtra("KEY");
        initTitle(key);
        request(HttpConstants.articlec, HttpConstants.indexpic(key), new OnData() {
            @Override
            public void onData(ResponseData data) {
                ((DetailGallery) findViewById(R.id.gallery)).setAdapter(
                        new HorizontalListViewAdapterA(ReasonActivity.this, data.getResultvalue().getArticlec(), key));
            }
        });
    }
}
