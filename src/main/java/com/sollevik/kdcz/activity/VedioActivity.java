/*
 * Asks the server for the videos of the "id" and "KEYID" extras, plays the first returned video at
 * once and puts the rest in a RecyclerView list. The activity is the list's click listener, so a
 * tap plays that row's video in the same VideoView.
 */
package com.sollevik.kdcz.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.adapter.HomeAskRecyclerViewAdapter;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.bean.Categorya;
import com.sollevik.kdcz.bean.ResponseData;

import java.util.ArrayList;

/**
 * Plays the chosen video ("id", of the expert "KEYID") and lists the others; a tap plays that one.
 */
public class VedioActivity extends BaseActivity implements HomeAskRecyclerViewAdapter.OnItemClickListener {
    private VideoView videoView;
    private HomeAskRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initTitle(getIntent().getStringExtra("KEY"));
        videoView = (VideoView) findViewById(R.id.video);
        // The MediaController gives the VideoView its play, pause and seek controls.
        videoView.setMediaController(new MediaController(this));
        RecyclerView list = (RecyclerView) findViewById(R.id.video_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeAskRecyclerViewAdapter(this);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        request(HttpConstants.docvideo, HttpConstants.kidexpertsco(getIntent().getStringExtra("id"),
                getIntent().getStringExtra("KEYID")), new OnData() {
            @Override
            public void onData(ResponseData data) {
                // A missing or empty list leaves the player idle and the list empty.
                ArrayList<Categorya> videos = data.getResultvalue().getCategorya();
                if (videos != null && !videos.isEmpty()) {
                    // remove(0) takes the first video out before the list goes to the adapter, so
                    // it is not also shown as a row. Example: with three videos, the first plays
                    // and two rows show.
                    play(videos.remove(0));
                    adapter.addData(videos);
                }
            }
        });
    }

    private void play(Categorya video) {
        // Setting a new URI switches the player to this video; start begins playback once it is
        // prepared.
        videoView.setVideoURI(Uri.parse(video.getVideourl()));
        videoView.start();
    }

    @Override
    public void onItemClick(View view, int position) {
        play(adapter.getItem(position));
    }

    /**
     * Long presses are left without action.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
