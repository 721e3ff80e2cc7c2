/*
 * Shows one category's articles in a vertical list, fetched page by page from a remote service and
 * appended to the adapter. onActivityCreated reads the "title" argument, sets up the list,
 * requests page 1 using title as the type, and registers swipe-to-refresh. Each refresh moves
 * pageNo forward after a one-second delay and requests the next page, so pages build up in the
 * list instead of replacing it. Tapping an item opens the video screen when it has a video URL and
 * the detail screen otherwise.
 */
package com.sollevik.kdcz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.activity.DetailActivity;
import com.sollevik.kdcz.activity.VedioActivity;
import com.sollevik.kdcz.adapter.HomeAskRecyclerViewAdapter;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.bean.Categorya;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.util.JsonValidator;
import com.sollevik.kdcz.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 主界面列表 Fragment
 */
public class MyFragment extends Fragment
        implements HomeAskRecyclerViewAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept from onCreateView so onActivityCreated can look up the child views.
     */
    private View mView;
    private SwipeRefreshLayout mSryt;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private HomeAskRecyclerViewAdapter mRecyclerViewAdapter;
    //文章类型
    ArrayList<Categorya> categorya;
    /**
     * Next page to request, starting at 1; refresh raises it by one and a failed request sets it
     * back.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private static final String VERTICAL_LIST = "0";
    String title;
    private String flag;

    /**
     * One client per fragment, used by every page request.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_main, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSryt = (SwipeRefreshLayout) mView.findViewById(R.id.id_swiperefreshlayout);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.id_recyclerview);

        // The fragment must be created with arguments, or getArguments() is null here; both values
        // are cast to String.
        flag = (String) getArguments().get("flag");
        title = (String) getArguments().get("title");
        // Must run before the first request, because onSuccess calls addData on the adapter
        // created here.
        configRecyclerView();
        getAllStatusList(HttpConstants.articlec, title, pageNo, pageSize);
        mSryt.setColorSchemeResources(R.color.title_color, R.color.title_color_after);
        mSryt.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The Handler uses the calling thread's looper, so the delayed work runs on the UI thread
        // one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The spinner stops at once, before the new page has arrived.
                mSryt.setRefreshing(false);
                // For example, after the first load pageNo goes from 1 to 2 and page 2 is
                // requested; its rows are added below the existing ones.
                pageNo++;
                getAllStatusList(HttpConstants.articlec, title, pageNo, pageSize);
                // Runs before the asynchronous response comes back, so it redraws only the current
                // items; new rows arrive later through onSuccess.
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    private void configRecyclerView() {
        //1.create a layoutmanager
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //2.create an adapter
        mRecyclerViewAdapter = new HomeAskRecyclerViewAdapter(getActivity());
        mRecyclerViewAdapter.setOnItemClickListener(this);
        //3.set adapter
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        //4.set layoutManager
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onItemClick(View view, int position) {
        Categorya item = mRecyclerViewAdapter.getItem(position);
        if (!StringUtil.isEmpty(item.getVideourl())) {
            Intent mIntent = new Intent(getActivity(), VedioActivity.class);
            Bundle mBundle = new Bundle();
            // A null sort and any sort other than "2" both send the category title as KEY; sort
            // "2" puts a fixed KEY and the item's sid as KEYID directly on the Intent.
            if (item.getSort() == null) {
                mBundle.putString("KEY", title);
                mBundle.putString("id", item.getId() + "");
            } else if (item.getSort().equals("2")) {
                mBundle.putString("id", item.getId() + "");
                mIntent.putExtra("KEY", "专家视频");
                mIntent.putExtra("KEYID", item.getSid());
            } else {
                mBundle.putString("KEY", title);
                mBundle.putString("id", item.getId() + "");
            }
            // Merges the Bundle values with the extras already placed on the Intent.
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
            // The slide transition is only used on the video path.
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            Intent intents = new Intent();
            intents.setClass(getActivity(), DetailActivity.class);
            // String concatenation turns a null field into the text "null", so the detail screen
            // always receives non-null extras.
            intents.putExtra("id", item.getId() + "");
            intents.putExtra("title", item.getTitle() + "");
            intents.putExtra("desc", item.getDescribe() + "");
            intents.putExtra("photo", item.getImg() + "");
            intents.putExtra("KEY", title);
            startActivity(intents);
        }
    }

    /**
     * Long clicks are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * 获取文章列表
     */
    protected void getAllStatusList(String url, String type, final int pageNo, int pageSize) {
        // The page numbers are sent as strings, e.g. page 2 with size 10 becomes "2" and "10". The
        // final pageNo parameter hides the field, so the callbacks see the page that was
        // requested.
        asyncHttpClient.get(url, HttpConstants.sortsel(type, pageNo + "", pageSize + ""),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Decodes the body with the platform's default charset.
                        String json = new String(responseBody);
                        JsonValidator jsonValidator = new JsonValidator();
                        // 服务器json是否正确
                        if (!jsonValidator.validate(json)) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        ResponseData rd = GsonUtil.fromJson(json, ResponseData.class);
                        // Only code "200" appends; an empty or null list leaves the adapter
                        // unchanged. The toasts are left out once the fragment is detached.
                        if (rd.getResultcode().equals("200")) {
                            // The field keeps only the most recent page, while the adapter keeps
                            // all pages.
                            categorya = rd.getResultvalue().getCategorya();
                            if (categorya != null && categorya.size() > 0) {
                                mRecyclerViewAdapter.addData(categorya);
                            }
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), rd.getResultmsg().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Any failure shows a toast, and the next refresh asks for the failed page
                        // again.
                        MyFragment.this.pageNo = pageNo - 1;
                        // Skipped once the fragment is detached, because there is no context for
                        // the toast.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
