/*
 * Shows a horizontal strip of Category images with their ids, while the name and content texts
 * stay hidden. Recycled views keep their ViewHolder in the tag. Each image gets a fresh touch
 * listener that feeds its events to a GestureDetector. A single tap calls ActivityGoto.style with
 * that category's sort, name and link.
 */
package com.sollevik.kdcz.adapter;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.kdcz.R;
import com.sollevik.kdcz.bean.ActivityGoto;
import com.sollevik.kdcz.bean.Category;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class HorizontalListViewAdapter extends BaseAdapter {
    private ArrayList<Category> list = new ArrayList<Category>();
    private Activity mContext;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    private String key;

    public HorizontalListViewAdapter(Activity context, ArrayList<Category> datas) {
        this.mInflater= LayoutInflater.from(context);
        // Keeps the caller's list object itself, so changes the caller makes to it appear here
        // after notifyDataSetChanged.
        this.list=datas;
        this.mContext=context;

    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    ViewHolder vh;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null root, so the root element's layout params are ignored.
            view = mInflater.inflate(R.layout.item_computer_gallery, null);
            holder.im = (ImageView) view.findViewById(R.id.computeriv);
            holder.describetv = (TextView) view.findViewById(R.id.cnametv);
            holder.contenttv = (TextView) view.findViewById(R.id.goodsresoucetv);
            holder.idtv = (TextView) view.findViewById(R.id.cid);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final Category category = list.get(position);
        holder.describetv.setText(category.getName());
        // The name is written but hidden on every bind, and the content text is hidden too; only
        // the image and the id show.
        holder.describetv.setVisibility(View.GONE);
        holder.contenttv.setVisibility(View.GONE);
        holder.idtv.setText(category.getId());
        String url=category.getImg();
        Glide.with(mContext)
                .load(url)
                .into(holder.im);
        // A new listener on every bind replaces the one from the view's earlier row, so a tap on a
        // recycled view opens the category it now shows.
        holder.im.setOnTouchListener(new MyzixunOnClickListener(category));
        return view;
    }
    /**
     * Routes the image's touch events through a GestureDetector and turns a single tap into
     * navigation for the category held at bind time.
     */
    class MyzixunOnClickListener implements View.OnTouchListener,GestureDetector.OnGestureListener{
        private GestureDetector mGestureDetector;
        private Category content;
        public MyzixunOnClickListener(Category content) {
            super();
            this.content = content;
            mGestureDetector = new GestureDetector(this);
        }
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return mGestureDetector.onTouchEvent(event);
        }
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Navigation is left to ActivityGoto.style, which gets the category's sort, name and
            // link.
            ActivityGoto.style(mContext,content.getSort(),content.getName(),content.getLink());
            return true;
        }
        @Override
        public void onShowPress(MotionEvent e) {
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Returning true makes the view consume move events.
            return true;
        }
        @Override
        public void onLongPress(MotionEvent e) {
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Flings are not consumed.
            return false;
        }
    }
    public static class ViewHolder {
        public ImageView im;
        private TextView describetv;
        private TextView contenttv;
        private TextView idtv;

    }
}
