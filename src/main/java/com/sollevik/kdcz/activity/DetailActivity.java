/*
 * Builds an article page from the launching intent's extras: the title text, the photo, and a web
 * page loaded from HttpConstants.ArticleDetail with the id appended. The collect button copies
 * those same extras into a MyCollect, adds it to the application's collection and saves it.
 * Because MycollectActivity later sends the same extras back, a saved item reopens this page as it
 * was.
 */
package com.sollevik.kdcz.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sollevik.kdcz.R;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.MyCollect;
import com.sollevik.kdcz.bean.MycollectList;

/**
 * An article: its title, photo and page; "收藏" adds it to the kept collection.
 */
public class DetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initTitle(getIntent().getStringExtra("KEY"));
        ((TextView) findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("title"));
        Glide.with(this).load(getIntent().getStringExtra("photo")).into((ImageView) findViewById(R.id.detail_photo));
        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpConstants.ArticleDetail + getIntent().getStringExtra("id"));
        TextView collect = (TextView) findViewById(R.id.show_tv);
        collect.setText("收藏");
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh item from the extras; the "KEY" extra is kept too, so
                // the reopened page gets the same title.
                MyCollect item = new MyCollect();
                item.setId(getIntent().getStringExtra("id"));
                item.setTitle(getIntent().getStringExtra("title"));
                item.setDesc(getIntent().getStringExtra("desc"));
                item.setPhoto(getIntent().getStringExtra("photo"));
                item.setKey(getIntent().getStringExtra("KEY"));
                MyApplication app = MyApplication.getInstance();
                MycollectList list = app.getCollect();
                list.setMyCollect(item);
                // The changed list is written back through the application before the confirmation
                // toast is shown.
                app.saveCollect(list);
                Toast.makeText(DetailActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
