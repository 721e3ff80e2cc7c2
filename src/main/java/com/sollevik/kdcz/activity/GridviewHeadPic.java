/*
 * Fetches the selectable head images into heads and shows them in a grid. Tapping one asks the
 * server to change the logged-in user's head; only after a "200" reply does it update and save the
 * stored user, set RESULT_OK and close. The grid adapter reads heads directly, so the grid stays
 * empty until the first reply and must be notified whenever heads changes.
 */
package com.sollevik.kdcz.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sollevik.kdcz.R;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.ImgInfo;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.bean.User;

import java.util.ArrayList;

/**
 * The head pictures the server offers; a tap makes it the user's face.
 */
public class GridviewHeadPic extends BaseActivity {
    /**
     * Backs the grid adapter; it is filled by the RequestHead reply and indexed by grid position
     * on taps.
     */
    private final ArrayList<ImgInfo> heads = new ArrayList<ImgInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        initTitle("选择头像");
        final GridView grid = (GridView) findViewById(R.id.grid);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return heads.size();
            }

            @Override
            public Object getItem(int position) {
                return heads.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled ImageView when the grid offers one, and creates a new one
                // otherwise.
                ImageView iv = convertView == null ? new ImageView(GridviewHeadPic.this) : (ImageView) convertView;
                // Each cell is the column's full width and a fixed 200 pixels high.
                iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                // The nopic drawable shows while Glide loads the image.
                Glide.with(GridviewHeadPic.this).load(heads.get(position).getImgurl()).placeholder(R.drawable.nopic).into(iv);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                changeHead(heads.get(position));
            }
        });
        request(HttpConstants.RequestHead, null, new OnData() {
            @Override
            public void onData(ResponseData data) {
                // Appends rather than replaces; notifyDataSetChanged makes the grid read
                // heads.size() again.
                heads.addAll(data.getResultvalue().getImgInfo());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void changeHead(final ImgInfo head) {
        final MyApplication app = MyApplication.getInstance();
        // Requires a logged-in user: the phone comes from the stored login info, sent with the
        // chosen image's id.
        request(HttpConstants.ChangeUserHead, HttpConstants.ChangeUserHead(app.getLoginInfo().getTelphone(), head.getId()), new OnData() {
            @Override
            public void onData(ResponseData data) {
                // The face is changed locally only after the server accepts the change, and
                // RESULT_OK tells the caller the stored user was updated.
                User user = app.getLoginInfo();
                user.setFace(head.getImgurl());
                app.saveLoginInfo(user);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
