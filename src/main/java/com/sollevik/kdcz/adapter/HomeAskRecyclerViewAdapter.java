/*
 * Shows a feed of Categorya rows in a RecyclerView and loads a pool of avatar images over HTTP.
 * The constructor starts getheadpic, whose success callback fills headlist. onBindViewHolder reads
 * headlist for a random avatar, so rows bound before the response arrives get no avatar until they
 * are bound again. addData puts each new page on top of the list; clearAdapter empties it. Taps
 * and long presses are passed to the registered OnItemClickListener with the bound position.
 */
package com.sollevik.kdcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sollevik.kdcz.R;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.Categorya;
import com.sollevik.kdcz.bean.ImgInfo;
import com.sollevik.kdcz.bean.RandomValue;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.util.JsonValidator;
import com.sollevik.kdcz.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.http.Header;

public class HomeAskRecyclerViewAdapter extends RecyclerView.Adapter<HomeAskRecyclerViewHolder> {
    /**
     * Rows in display order, built only by addData and emptied only by clearAdapter; getItemCount
     * and onBindViewHolder read from it.
     */
    private ArrayList<Categorya> list = new ArrayList<Categorya>();
    public Context mContext;
    /**
     * Read once, when the class loads; onBindViewHolder parses its "pwidth" property with
     * Integer.parseInt, so a missing or non-numeric value throws NumberFormatException during
     * binding.
     */
    public static MyApplication appContext = (MyApplication) MyApplication
            .getContext();
    /**
     * Avatar pool, empty until getheadpic succeeds; each success appends to it and each bind reads
     * it.
     */
    List<ImgInfo> headlist = new ArrayList<ImgInfo>();
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public LayoutInflater mLayoutInflater;

    public OnItemClickListener mOnItemClickListener;

    /**
     * Click handlers are attached only inside onBindViewHolder, so a listener set after rows are
     * bound takes effect only as those rows are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public HomeAskRecyclerViewAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Starts the avatar request as soon as the adapter exists; the response comes back later
        // on the callback.
        getheadpic();

    }

    @Override
    public HomeAskRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it; RecyclerView attaches it.
        View mView = mLayoutInflater.inflate(R.layout.homeaskadapter, parent, false);
        return new HomeAskRecyclerViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final HomeAskRecyclerViewHolder holder, final int position) {

        // With no listener, nothing is set here, so a recycled holder keeps any handlers it got in
        // an earlier bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so after addData puts a page on top, a
                    // click on a holder that has not been rebound reports its old index.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(holder.itemView, position);
                    return true;//true:事件已到达此层    false:事件穿透至父容器
                }
            });
        }

        Categorya categorya = list.get(position);
        holder.homeasktv.setText(categorya.getTitle());
        // A video URL takes priority over an image; with neither, the image and the hot icon are
        // hidden.
        if (!StringUtil.isEmpty(categorya.getVideourl())) {
            holder.image_play.setVisibility(View.VISIBLE);
            holder.homeaskiv.setVisibility(View.VISIBLE);
            // The video cover is sized to the "pwidth" width by 200 and scaled with fitCenter to
            // fit inside that box without cropping.
            Glide.with(mContext)
                    .load(categorya.getVideoimgurl())
                    .override(Integer.parseInt(appContext.getProperty("pwidth")), 200)
                    .fitCenter()
                    .into(holder.homeaskiv);  //全部显示，不变形
            holder.vediohot_iv.setVisibility(View.VISIBLE);//热图标

        } else if (!StringUtil.isEmpty(categorya.getImg())) {
            holder.image_play.setVisibility(View.GONE);
            holder.homeaskiv.setVisibility(View.VISIBLE);
            holder.vediohot_iv.setVisibility(View.GONE);
            // A plain image uses the same width but a height of 105.
            Glide.with(mContext)
                    .load(categorya.getImg())
                    .override(Integer.parseInt(appContext.getProperty("pwidth")), 105)//宽，高
                    .fitCenter()
                    .into(holder.homeaskiv);  //全部显示，不变形
        } else {
            holder.image_play.setVisibility(View.GONE);
            holder.homeaskiv.setVisibility(View.GONE);
            holder.vediohot_iv.setVisibility(View.GONE);
        }

        // The name and count are set only while the name view still shows this literal text. After
        // the first bind it holds a generated name, so each inflated row gets its random name and
        // count once and keeps them on reuse.
        if (holder.randomvalue_name.getText().equals("逆风")) {
            Random random = new Random();
            // nextInt(1000) yields 0 to 999.
            holder.randomvalue_peoplenumber.setText(Integer.toString(random.nextInt(1000)));
            holder.randomvalue_name.setText(RandomValue.getChineseName());
        }
        holder.homeaskdesctv.setText(categorya.getDescribe());
        holder.pubtimeha.setText(categorya.getTime());
        Random random = new Random();

        // Skipped while the pool is empty, which covers the time before getheadpic succeeds.
        if (headlist != null && headlist.size() > 0) {
            // nextInt(size) yields 0 to size-1; with 5 avatars the index is 0 to 4.
            int headIndex = random.nextInt(headlist.size());
            if (headIndex >= 0 && headIndex < headlist.size()) {
                Glide.with(mContext)
                        .load(headlist.get(headIndex).getImgurl())
                        .into(holder.homeuserhead);
            } else {
                Glide.with(mContext)
                        .load(headlist.get(0).getImgurl())
                        .into(holder.homeuserhead);
            }

        }
    }

    /**
     * GETs HttpConstants.RequestHead. The body is checked with JsonValidator and parsed into
     * ResponseData; a result code of "200" appends its ImgInfo list to headlist, and anything else
     * shows the server message. A network failure does nothing, and no notify is sent after
     * appending.
     */
    protected void getheadpic() {
        asyncHttpClient.get(HttpConstants.RequestHead, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the bytes with the platform default charset.
                String json = new String(responseBody);
                // 验证是否符合json，true,符合
                if (!new JsonValidator().validate(json)) {
                    Toast.makeText(mContext, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(json, ResponseData.class);

                    // The result code is compared as the string "200", not as a number.
                    if (responseData.getResultcode().equals("200")) {
                        // Appends rather than replaces, so each successful call adds its images to
                        // the pool again.
                        headlist.addAll(responseData.getResultvalue().getImgInfo());
                    } else {
                        Toast.makeText(mContext, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    public void addData(ArrayList<Categorya> datas) {
        // The list is all pages in arrival order, reversed: each new page goes on top in reverse,
        // and the earlier rows keep their order. For example [a,b] then adding [c] gives [c,a,b].
        Collections.reverse(list);
        list.addAll(datas);
        Collections.reverse(list);
        // Rebinds every row, which also gives every visible row a new random avatar.
        notifyDataSetChanged();
    }

    /**
     * Clears only the rows; the avatar pool stays filled.
     */
    public void clearAdapter() {
        list.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    /**
     * The id is the position, so the same row gets a new id each time addData puts a page above
     * it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Same value as getItemCount; RecyclerView itself uses only getItemCount.
     */
    public int getCount() {
        return list.size();
    }

    public Categorya getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
