/*
 * Holds the views of one inflated homeaskadapter row for HomeAskRecyclerViewAdapter to fill when
 * it binds the row.
 */
package com.sollevik.kdcz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevik.kdcz.R;

public class HomeAskRecyclerViewHolder extends RecyclerView.ViewHolder {
    public TextView randomvalue_name, homeasktv,
            pubtimeha, homeaskdesctv, randomvalue_peoplenumber;
    public ImageView homeaskiv, homeuserhead, vediohot_iv, image_play;

    /**
     * Each view is looked up once per inflated row; findViewById returns null for any id that is
     * absent from the layout.
     */
    public HomeAskRecyclerViewHolder(View v) {
        super(v);
        homeaskiv = (ImageView) v.findViewById(R.id.homeaskiv);
        homeasktv = (TextView) v.findViewById(R.id.homeasktv);
        randomvalue_name = (TextView) v.findViewById(R.id.randomvalue_name);
        pubtimeha = (TextView) v.findViewById(R.id.pubtimeha);
        image_play = (ImageView) v.findViewById(R.id.image_play);//播放按钮
        vediohot_iv = (ImageView) v.findViewById(R.id.vediohot_iv);//热
        homeaskdesctv = (TextView) v.findViewById(R.id.homeaskdesctv);
        homeuserhead = (ImageView) v.findViewById(R.id.homeuserhead);
        randomvalue_peoplenumber = (TextView) v.findViewById(R.id.randomvalue_peoplenumber);
    }

}
