/*
 * A ListView version of the home feed. It uses the same row layout as HomeAskRecyclerViewAdapter,
 * but new pages are appended at the end and a tag-held ViewHolder lets recycled rows skip the
 * lookups. Each getView picks video, image or no picture and puts a random name and viewer count
 * into a single text view. Description and avatar are never set here.
 */
package com.sollevik.kdcz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.kdcz.R;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.Categorya;
import com.sollevik.kdcz.bean.RandomValue;
import com.sollevik.kdcz.util.StringUtil;

import java.util.ArrayList;
import java.util.Random;

public class HomeaskAdapter extends BaseAdapter {
    /**
     * Kept in arrival order: addData appends, unlike the recycler adapter, which puts new pages
     * first.
     */
    private ArrayList<Categorya> list = new ArrayList<Categorya>();
    private Context mContext;
    /**
     * Supplies the "pwidth" width used for cover sizing; a non-numeric value throws when a row
     * with a picture is drawn.
     */
    public static MyApplication appContext = (MyApplication) MyApplication
            .getContext();

    public HomeaskAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * Appends the page at the end and redraws the list.
     */
    public void addData(ArrayList<Categorya> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Categorya getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        View view = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // With a null root, the layout params on the row's root element are ignored and the
            // ListView applies its own.
            view = inflater.inflate(R.layout.homeaskadapter, null);
            mHolder.homeaskiv = (ImageView) view.findViewById(R.id.homeaskiv);
            mHolder.homeasktv = (TextView) view.findViewById(R.id.homeasktv);
            mHolder.randomvalue_name = (TextView) view.findViewById(R.id.randomvalue_name);
            mHolder.pubtimeha = (TextView) view.findViewById(R.id.pubtimeha);
            mHolder.image_play = (ImageView) view.findViewById(R.id.image_play);//播放按钮

            mHolder.vediohot_iv = (ImageView) view.findViewById(R.id.vediohot_iv);//热
            // Storing the holder in the tag lets the else branch reuse the lookups when this view
            // comes back as convertView.
            view.setTag(mHolder);
        } else {
            // Only views this adapter created come back, so the tag is always a ViewHolder.
            mHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        Categorya categorya = list.get(position);

        mHolder.homeasktv.setText(categorya.getTitle());

        if (!StringUtil.isEmpty(categorya.getVideourl())) {
            mHolder.image_play.setVisibility(View.VISIBLE);
            mHolder.homeaskiv.setVisibility(View.VISIBLE);
            mHolder.vediohot_iv.setVisibility(View.VISIBLE);//热图标
            Glide.with(mContext)
                    .load(categorya.getVideoimgurl())
                    .override(Integer.parseInt(appContext.getProperty("pwidth")), 200)
                    .centerCrop()
                    .into(mHolder.homeaskiv);  //封面居中
        } else if (!StringUtil.isEmpty(categorya.getImg())) {
            mHolder.vediohot_iv.setVisibility(View.GONE);
            mHolder.image_play.setVisibility(View.GONE);
            mHolder.homeaskiv.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(categorya.getImg())
                    .override(Integer.parseInt(appContext.getProperty("pwidth")), 105)
                    .centerCrop()
                    .into(mHolder.homeaskiv);  //封面居中
        } else {
            mHolder.image_play.setVisibility(View.GONE);
            mHolder.homeaskiv.setVisibility(View.GONE);
            mHolder.vediohot_iv.setVisibility(View.GONE);
        }


        // The check runs once per inflated view, because after it the text holds a name. The name
        // and the count share one text, such as a name followed by three spaces, then "523" and
        // the suffix.
        if (mHolder.randomvalue_name.getText().equals("逆风")) {
            Random random = new Random();
            mHolder.randomvalue_name.setText(RandomValue.getChineseName() + "   " + random.nextInt(1000) + "人查看");
        }
        // The time is the last field set; this holder has no description or avatar views.
        mHolder.pubtimeha.setText(categorya.getTime());
        return view;

    }

    static class ViewHolder {
        public TextView randomvalue_name, homeasktv, pubtimeha;
        public ImageView homeaskiv, vediohot_iv, image_play;
    }
}
