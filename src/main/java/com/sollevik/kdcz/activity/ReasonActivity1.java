/*
 * Shows one screen of a category whose name arrives in the "KEY" intent extra. On creation it
 * requests that category's sub-categories. The reply builds a row of tab labels and one
 * swipe-refresh list page per entry inside a ViewPager. Only the page being shown is bound:
 * initpages points the shared fields listView, mSryt, mSwipeRefreshHelper, adapter and
 * categorytype at it. Refresh and load-more then read those fields through getAllStatusList, which
 * fetches one page of items into the adapter. Tapping an item opens DetailActivity with that
 * item's fields.
 */
package com.sollevik.kdcz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.sollevik.kdcz.R;
import com.sollevik.kdcz.adapter.HomeaskAdapter;
import com.sollevik.kdcz.adapter.MainPageAdapter;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.Articlec;
import com.sollevik.kdcz.bean.Categorya;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.util.JsonValidator;
import com.sollevik.kdcz.util.UIHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ReasonActivity1 extends BaseActivity implements View.OnClickListener {

    private ArrayList<Articlec> subcategories;
    String categorytype;
    ArrayList<Categorya> sortseel;
    ListView listView;
    View view;
    ViewPager vp;
    private static MyApplication appContext;
    List<View> views;
    RelativeLayout titleBar;
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private HomeaskAdapter adapter;
    private TextView[] mButtons;
    private ImageView title_mv;
    private TextView title_tv;
    private int pageNo = 1;
    private int pageSize = 10;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private SwipeRefreshLayout mSryt;
    SwipeRefreshHelper.OnSwipeRefreshListener mOnSwipeRefreshListener = new SwipeRefreshHelper.OnSwipeRefreshListener() {
        @Override
        public void onfresh() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.clearAdapter();
                    pageNo = 1;
                    getAllStatusList(categorytype, pageNo, pageSize);
                    adapter.notifyDataSetChanged();
                    if (mSwipeRefreshHelper != null) {
                        mSwipeRefreshHelper.refreshComplete();
                        mSwipeRefreshHelper.setLoadMoreEnable(true);
                    }
                }
            }, 1000);
        }
    };
    private Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.reason2_activity);
        init();

    }

    public void init() {
        titleBar = (RelativeLayout) findViewById(R.id.title);
        // Alpha 255 makes the title bar background fully opaque.
        titleBar.getBackground().setAlpha(255);
        appContext = (MyApplication) getApplication();
        // When offline, this shows a toast and opens the system Wi‑Fi picker, but setup still
        // carries on and the sub-category request below is sent anyway.
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(this, "没有网络，请获取网络！", Toast.LENGTH_SHORT)
                    .show();
            Intent intent = new Intent();
            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
            intent.putExtra("extra_prefs_show_button_bar", true);
            intent.putExtra("wifi_enable_next_on_connect", true);
            startActivity(intent);
        }
        // Sets up the global image loader with its default configuration before any list adapter
        // can request images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        title_tv = (TextView) findViewById(R.id.title_tv_center);

        // getExtras() must be non-null and should hold "KEY". The same value is the title here and
        // the query for getcategory below.
        title_tv.setText(getIntent().getExtras().getString("KEY"));
        title_mv = (ImageView) findViewById(R.id.title_mv);
        title_mv.setOnClickListener(this);
        vp = (ViewPager) findViewById(R.id.viewpager);
        views = new ArrayList<View>();
        getcategory(getIntent().getExtras().getString("KEY"));
    }

    /**
     * Binds one ViewPager page as the active list. It removes the previous page's load-more
     * footer, then makes a fresh SwipeRefreshHelper and HomeaskAdapter for this page. It wires
     * item clicks, refresh and load-more, and starts a refresh that reloads page 1.
     */
    private void initpages(View view, String name) {
        // Set before the fast-click check, so later refresh and load-more calls use this name even
        // when the rebinding below is skipped; only the page already bound is not bound again.
        this.categorytype = name;
        //防止重复加载数据
        if (listView == view.findViewById(R.id.listview) && UIHelper.isFastClick()) {
            return;
        }
        // mSryt is non-null only after a page has been bound before, so the first call skips this.
        // Later calls clear the old page's footer before the fields are repointed.
        if (mSryt != null) {
            mSwipeRefreshHelper.mLoadMoreHandler.removeFooter();
        }
        listView = (ListView) view.findViewById(R.id.listview);
        mSryt = (SwipeRefreshLayout) view.findViewById(R.id.sryt_swipe_listview);
        mSryt.setColorSchemeColors(Color.BLUE);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSryt);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // The Intent's string extras use + "", so a null field arrives as the text "null"
                // rather than a missing extra. "KEY" is passed on unchanged.
                Categorya item = adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(ReasonActivity1.this, DetailActivity.class);
                intent.putExtra("id", item.getId() + "");
                intent.putExtra("title", item.getTitle() + "");
                intent.putExtra("desc", item.getDescribe() + "");
                intent.putExtra("photo",item.getImg()+"");
                intent.putExtra("KEY",getIntent().getExtras().getString("KEY"));
                // Records an analytics event named after the tapped item's title.
                MobclickAgent.onEvent(ReasonActivity1.this,item.getTitle() + "");
                startActivity(intent);
            }


        });
        adapter = new HomeaskAdapter(this);
        listView.setAdapter(adapter);
        // The post defers autoRefresh until after this method returns. By then both listeners
        // below are set, so the refresh reaches the onfresh handler, which clears the list and
        // loads page 1.
        mSryt.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
        mSwipeRefreshHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // After a 1000 ms delay, pageNo is bumped and the next page is requested. pageNo
                // is one field shared by all pages, so each refresh resets it to 1; for example,
                // two load-mores after a refresh ask for pages 2 and 3.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载更多
                        pageNo += 1;
                        // The request is asynchronous, so the new rows arrive later in onSuccess,
                        // after the notify and loadMoreComplete calls below have already run.
                        getAllStatusList(categorytype, pageNo, pageSize);
                        adapter.notifyDataSetChanged();
                        if (mSwipeRefreshHelper != null) {
                            mSwipeRefreshHelper.loadMoreComplete(true);
                        }
                    }
                }, 1000);
            }
        });
        mSwipeRefreshHelper.setOnSwipeRefreshListener(new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onfresh() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The old rows are cleared and pageNo is reset before the request, so the
                        // reply starts a fresh list from page 1.
                        adapter.clearAdapter();
                        pageNo = 1;
                        getAllStatusList(categorytype, pageNo, pageSize);
                        adapter.notifyDataSetChanged();

                        if (mSwipeRefreshHelper != null) {
                            mSwipeRefreshHelper.refreshComplete();
                            mSwipeRefreshHelper.setLoadMoreEnable(true);
                        }
                    }
                }, 1000);
            }
        });
    }


    /**
     * The title bar's back image closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_mv) {
            finish();
        }
    }

    /**
     * 获取数据
     */
    protected void getAllStatusList(String categoryType, int pageNo, int pageSize) {
        // The page asked for now, so a late reply does not go to a page bound since.
        final HomeaskAdapter adapter = this.adapter;

        // Sends the category name, page number and page size as strings, e.g. "2" and "10" for the
        // second page of ten.
        asyncHttpClient.get(HttpConstants.categorya, HttpConstants.sortsel(categoryType, pageNo + "", pageSize + ""),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] binaryData) {
                        // Bytes are decoded with the platform default charset.
                        String str = new String(binaryData);
                        // The text is checked as JSON before Gson parses it. If the check fails, a
                        // toast is shown and nothing is added.
                        if (!new JsonValidator().validate(str)) {
                            Toast.makeText(ReasonActivity1.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ResponseData responseData = GsonUtil.fromJson(str,ResponseData.class);
                        // Rows are appended only for result code "200" with a non-empty list. Any
                        // other code shows the server's message instead. sortseel is overwritten
                        // by each reply.
                        if(responseData.getResultcode().equals("200")){
                            sortseel=responseData.getResultvalue().getCategorya();
                            if(sortseel!=null&&sortseel.size()>0) {
                                adapter.addData(sortseel);
                            }
                        }else{
                            Toast.makeText(ReasonActivity1.this,responseData.getResultmsg().toString(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] binaryData, Throwable error) {
                        Toast.makeText(ReasonActivity1.this,"获取数据失败",Toast.LENGTH_SHORT).show();
                    }

                });

    }


    /**
     * Adds one centred TextView per entry, labelled with getNname. The first is coloured as
     * selected (title colour, white text) and the rest as unselected (white, black text). A null
     * list adds nothing.
     */
    public static void dynamicAdd(LinearLayout linearLayout, ArrayList<Articlec> arrayList) {


        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                TextView tv = new TextView(linearLayout.getContext());
                tv.setText(arrayList.get(i).getNname());
                if (i == 0) {
                    tv.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.title_color));
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
                    tv.setTextColor(Color.BLACK);
                }
                tv.setTextSize(16);
                tv.setGravity(Gravity.CENTER);
                // setPadding takes pixels, while setTextSize(16) above is in scaled pixels.
                tv.setPadding(26, 16, 26, 16);
                linearLayout.addView(tv);
            }
        }


    }

    /**
     * Builds one page and one tab button per entry and selects the first; an empty list gives no
     * pages and no tabs.
     */
    private void initMenu(ArrayList<Articlec> arrayList) {

        LinearLayout nu_pro_bar = (LinearLayout) findViewById(R.id.nu_pro_bar);
        dynamicAdd(nu_pro_bar, arrayList);

        if (arrayList != null) {
            for (int a = 0; a < arrayList.size(); a++) {
                // Every page inflates the same layout with no parent, so each page's listview and
                // swipe ids are looked up inside that page's own view.
                view = getLayoutInflater().inflate(R.layout.reason1_activity, null);

                views.add(view);
            }
            vp.setAdapter(new MainPageAdapter(views));
            if (!views.isEmpty()) {
                // The page-change listener is only registered below, so the first page is bound
                // here directly.
                initpages(views.get(0), arrayList.get(0).getNname());
            }
            vp.setCurrentItem(0, true);
            mButtons = new TextView[arrayList.size()];
            for (int b = 0; b < arrayList.size(); b++) {
                // Button b is taken as child b of nu_pro_bar, so this only matches the list if the
                // bar held no children before dynamicAdd.
                mButtons[b] = (TextView) nu_pro_bar.getChildAt(b);
                // The tag stores the page index. A click moves the pager, and onPageSelected then
                // binds that page and recolours the tabs.
                mButtons[b].setTag(b);
                mButtons[b].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pageIndex = (Integer) v.getTag();
                        vp.setCurrentItem(pageIndex, true);
                    }
                });
            }
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The button's text is the entry's getNname, so it serves as the category name
                    // for the page's requests.
                    initpages(views.get(position), mButtons[position].getText().toString());
                    vp.setCurrentItem(position, true);
                    // subcategories is the same list passed to initMenu from getcategory, so its size
                    // matches mButtons.
                    for (int i = 0; i < subcategories.size(); i++) {
                        TextView mButton = mButtons[i];
                      /*当前选中的按钮设置选中背景色和前景色，其它按钮设置默认背景色和前景色*/
                        if (i == position) {
                            mButton.setTextColor(getResources().getColor(R.color.white));
                            mButton.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.title_color));


                        } else {
                            mButton.setTextColor(getResources().getColor(R.color.black));
                            mButton.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else {
            // A null sub-category list gives no tabs or pages, only this toast.
            Toast.makeText(this,"服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取子类目
     */

    protected void getcategory(String title) {

        // Requests the sub-categories for the "KEY" title. A successful "200" reply builds the
        // whole tab and page UI through initMenu.
        asyncHttpClient.get(HttpConstants.articlec, HttpConstants.indexpic(title),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] binaryData) {
                        String str = new String(binaryData);
                        if (!new JsonValidator().validate(str)) {
                            Toast.makeText(ReasonActivity1.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ResponseData responseData = GsonUtil.fromJson(str,ResponseData.class);

                        if(responseData.getResultcode().equals("200")){
                            // The list is kept in subcategories because onPageSelected later loops
                            // over its size.
                            subcategories=responseData.getResultvalue().getArticlec();
                            initMenu(subcategories);
                        }else{
                            Toast.makeText(ReasonActivity1.this,responseData.getResultmsg().toString(),Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] binaryData, Throwable error) {
                    }

                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same name, so the
        // analytics library can time each visit.
        MobclickAgent.onPageStart("ReasonActivity1");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReasonActivity1");
        MobclickAgent.onPause(this);
    }
}
