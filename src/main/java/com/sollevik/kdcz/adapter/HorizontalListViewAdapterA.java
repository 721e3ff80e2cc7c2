/*
 * Shows a horizontal strip of Articlec cards, each with a title, an id, a fixed HTML label that
 * opens a web page, and an image. Non-GIF images load through BitmapManager. A GIF is fetched with
 * AsyncHttpClient and decoded into a GifDrawable, and the image view stays hidden until the
 * response arrives. A single tap on the image opens DetailActivity with the article's fields and
 * the adapter's key.
 */
package com.sollevik.kdcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.activity.DetailActivity;
import com.sollevik.kdcz.activity.WebViewActivity;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.Articlec;
import com.sollevik.kdcz.common.BitmapManager;
import com.sollevik.kdcz.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;

public class HorizontalListViewAdapterA extends BaseAdapter {
    private ArrayList<Articlec> list = new ArrayList<Articlec>();
    /**
     * Created with the normal_loading_zkyy drawable as its default bitmap, and used for every
     * non-GIF url.
     */
    private BitmapManager bmpManager;
    private Context mContext;
    private LayoutInflater mInflater;
    private String key;
    private DisplayImageOptions options;
    /**
     * Shared by all GIF requests; each successful response overwrites it.
     */
    private GifDrawable gifDrawable;
    public static MyApplication appContext = (MyApplication) MyApplication
            .getContext();
    private AsyncHttpClient asyncHttpClient;

    /**
     * datas is kept by reference, and key goes unchanged into every DetailActivity intent.
     */
    public HorizontalListViewAdapterA(Context context, ArrayList<Articlec> datas, String key) {
        this.mInflater = LayoutInflater.from(context);
        this.bmpManager = new BitmapManager(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.normal_loading_zkyy));
        this.list = datas;
        this.mContext = context;
        this.key = key;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).build();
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
            view = mInflater.inflate(R.layout.item_computer_gallery1, null);
            holder.im = (ImageView) view.findViewById(R.id.computeriv);
            holder.describetv = (TextView) view.findViewById(R.id.cnametv);
            holder.contenttv = (TextView) view.findViewById(R.id.goodsresoucetv);
            holder.titletv = (TextView) view.findViewById(R.id.titletv_id);
            holder.idtv = (TextView) view.findViewById(R.id.cid);
            // describetv and cnametv are both looked up from R.id.cnametv, so they are the same
            // view.
            holder.cnametv = (TextView) view.findViewById(R.id.cnametv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        Articlec articlec = list.get(position);
        holder.describetv.setText(articlec.getName());
        holder.idtv.setText(articlec.getId());

        holder.titletv.setText(articlec.getTitle());
        String url = articlec.getImg();
        // Because cnametv is the view that describetv points to, this styled two-part label
        // replaces the name set a few lines above.
        holder.cnametv.setText(Html.fromHtml("<font color='#feb12c'><small>" + "免费预约挂号" + "</small></font>"+"\t"+
                        "<font color='#989898'><small>" + "排队中..." + "</small></font>"));
        // Opens WebViewActivity with the link from the "linkip" property and a fixed KEY title.
        holder.cnametv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra("link",appContext.getProperty("linkip"));
                intent.putExtra("KEY","在线咨询");
                mContext.startActivity(intent);
            }
        });
        // A null or empty url shows the default picture, also in a recycled view.
        holder.im.setVisibility(View.VISIBLE);
        // null, or an empty url, shows nopic. A url ending in ".gif" goes to the GIF fetch, and
        // any other url goes to BitmapManager.
        if (url != null) {
            // endsWith is case-sensitive, so a url ending in ".GIF" takes the bitmap path.
            if (!url.endsWith(".gif")) {
                if (StringUtil.isEmpty(url)) { //如果imgurl为空时，默认无图片
                    holder.im.setImageResource(R.drawable.nopic);
                } else {
                    holder.im.setVisibility(View.VISIBLE);
                    bmpManager.loadBitmap(url, holder.im);
                }
            } else {
                if (StringUtil.isEmpty(url)) {
                    holder.im.setImageResource(R.drawable.nopic);
                } else {
                    // A GIF hides the image view until getGifImage shows the loaded GIF.
                    holder.im.setVisibility(View.GONE);
                    getGifImage(holder, url);

                }

            }
        } else {
            holder.im.setImageResource(R.drawable.nopic);
        }
        // Replaced on every bind, so a tap opens the article this view currently shows.
        holder.im.setOnTouchListener(new MyzixunOnClickListener(articlec));
        return view;
    }

    //获取gif图
    public void getGifImage(ViewHolder vh, String url) {
        this.vh = vh;
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // GifDrawable throws IOException when the bytes cannot be decoded as a GIF;
                    // that case shows the default picture.
                    gifDrawable = new GifDrawable(responseBody);
                    vh.im.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                    vh.im.setImageResource(R.drawable.nopic);
                }
                // Runs after both decode outcomes, so a bad GIF body still leaves the view visible
                // with nopic.
                vh.im.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Same GestureDetector routing as in HorizontalListViewAdapter, but a single tap starts
     * DetailActivity for the article held at bind time.
     */
    class MyzixunOnClickListener implements View.OnTouchListener, GestureDetector.OnGestureListener {
        private GestureDetector mGestureDetector;
        private Articlec content;

        public MyzixunOnClickListener(Articlec content) {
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
            Intent intent = new Intent();
            // Passes id, title, describe and img as extras, plus the adapter-wide key under "KEY".
            intent.setClass(mContext, DetailActivity.class);
            intent.putExtra("id", content.getId());
            intent.putExtra("title", content.getTitle());
            intent.putExtra("desc", content.getDescribe());
            intent.putExtra("photo", content.getImg());
            intent.putExtra("KEY", key);
            mContext.startActivity(intent);
            return true;

        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Consumes move events on the image.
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
        private TextView titletv;
        private TextView idtv;
        private TextView cnametv;
    }
}
