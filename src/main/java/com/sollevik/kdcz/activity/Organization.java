/*
 * Requests the hospital list for the province held in HomeActivity.province and fills the gallery
 * with a HorizontalListViewAdapter over the response's category list.
 */
package com.sollevik.kdcz.activity;

import android.os.Bundle;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.adapter.HorizontalListViewAdapter;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.weidgt.DetailGallery;

/**
 * The hospitals of the current province (sort 8) in a gallery; a tap routes by the hospital's sort.
 */
public class Organization extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        initTitle(getIntent().getStringExtra("KEY"));
        // The province is read once, when the screen is created, so a later change in HomeActivity
        // does not affect this list.
        request(HttpConstants.selhospital, HttpConstants.indexpic(HomeActivity.province), new OnData() {
            @Override
            public void onData(ResponseData data) {
                ((DetailGallery) findViewById(R.id.gallery)).setAdapter(
                        new HorizontalListViewAdapter(Organization.this, data.getResultvalue().getCategory()));
            }
        });
    }
}
