/*
 * Shows a screen with a booking-count header and a three-column grid of categories fetched over
 * HTTP. onCreate binds the views and calls init, which builds the header and grid and then starts
 * getcategory. Its response is split by sort code into Categoryhospital and Categorycommon, and
 * only the common ones fill the grid. A tapped grid item goes to style, which picks the next
 * screen or action from the item's sort code and launches most of them through stylehome. Sort "6"
 * starts a QQ login whose completion opens a group-join link.
 */
package com.sollevik.kdcz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.adapter.MainAdapter;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.Category;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.qqlogin.AppConstant;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.util.JsonValidator;
import com.sollevik.kdcz.weidgt.HomeArcView;
import com.sollevik.kdcz.weidgt.RiseNumberTextView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectActivity extends BaseActivity {
    private Tencent mTencent;

    /**
     * Static, so shared by every instance; LoginQQ assigns mAppid on each login.
     */
    public static String mAppid;
    public static QQAuth mQQAuth;

    /**
     * Evaluated once, when the class loads, and shared by all instances; it supplies the "linkip",
     * "province" and "telphone" properties used below.
     */
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();

    /**
     * The handler is created on the main thread, so getcategory's callbacks run there and may
     * touch views directly.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    @Bind(R.id.projectProgressView)
    LinearLayout projectProgressView;
    @Bind(R.id.projectbooking_tv)
    TextView projectbookingTv;
    @Bind(R.id.projectbooking_num_tv)
    RiseNumberTextView projectbookingNumTv;
    @Bind(R.id.title_tv_center)
    TextView titleTvCenter;
    @Bind(R.id.title_ll_center)
    LinearLayout titleLlCenter;
    @Bind(R.id.title_mv)
    ImageView titleMv;
    @Bind(R.id.quickbooking_btn)
    ImageView quickbookingBtn;
    /**
     * Replaced by each successful response.
     */
    private ArrayList<Category> categories;
    /**
     * This list and Categorycommon are only appended to; nothing here clears them.
     */
    private ArrayList<Category> Categoryhospital = new ArrayList<>();
    private ArrayList<Category> Categorycommon = new ArrayList<>();
    RecyclerView mRecyclerView;
    MainAdapter mAdapter;
    GridLayoutManager mLayoutManager;
    /**
     * Ends up holding the name of the last sort "8" category in the response.
     */
    String hospitaltitle;
    /**
     * Read only by userInfoHandler, which adds extras to it and starts it.
     */
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_project);
        // Must follow setContentView, because the binder finds the views in the inflated layout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Clearing first leaves the new arc view as the container's only child.
        projectProgressView.removeAllViews();
        projectProgressView.addView(new HomeArcView(this,300));
        animText(projectbookingNumTv ,300);

        projectbookingTv.setText("挂号人数");
        titleTvCenter.setText("更多项目");

        // The grid is not among the bound fields, so it is looked up here, after setContentView.
        mRecyclerView = (RecyclerView) findViewById(R.id.project_category_rv);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Called last because its success callback uses mRecyclerView, which must already be set.
        getcategory();

    }

    /**
     * Counts the text view up to num over 1500 ms; init passes 300, the same value given to the
     * arc view.
     */
    private void animText(RiseNumberTextView v, int num) {
        v.withNumber(num);
        v.setDuration(1500);
        v.start();
    }


    /**
     * Both cases are reached through the binder's listeners. The back icon just finishes; the
     * booking button opens the web view on the "linkip" property, titled by the "KEY" extra.
     */
    @OnClick({R.id.title_mv, R.id.quickbooking_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_mv:
                finish();
                break;
            case R.id.quickbooking_btn:
                // A local that shadows the intent field, so userInfoHandler's intent is untouched.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("link", appContext.getProperty("linkip"));
                intent.putExtra("KEY", "在线咨询");
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * get分类
     */
    protected void getcategory() {
        asyncHttpClient.get(HttpConstants.category, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset.
                String response = new String(responseBody);

                // The text is checked before Gson sees it; on failure a toast is shown and the
                // grid stays empty.
                if (!new JsonValidator().validate(response)) {
                    Toast.makeText(ProjectActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData res = GsonUtil.fromJson(response, ResponseData.class);
                // The code is compared as the string "200". Any other code ends the callback
                // silently, with no adapter set.
                if (res.getResultcode().equals("200")) {
                    categories = res.getResultvalue().getCategory();
                    // Example: sorts "0", "8", "3", "8" put both "8" items in Categoryhospital and
                    // set hospitaltitle to the second one's name. "0" and "3" go to
                    // Categorycommon.
                    for (int j = 0; j < categories.size(); j++) {
                        if (categories.get(j).getSort().equals("8")) {
                            Categoryhospital.add(categories.get(j));
                            hospitaltitle=categories.get(j).getName();
                        } else {
                            Categorycommon.add(categories.get(j));
                        }
                    }
                    // Built from Categorycommon only, so sort "8" categories never appear in the
                    // grid.
                    mAdapter = new MainAdapter(ProjectActivity.this, Categorycommon);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new MainAdapter.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The position indexes Categorycommon, the same list the adapter was
                            // built from; the adapter's trailing "更多" cell lies past it. The empty
                            // link makes cases "3" and "4" fall back to the "linkip" property.
                            if (position < Categorycommon.size())
                            style(Categorycommon.get(position).getSort(), Categorycommon.get(position).getName(), "");
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request leaves the grid without an adapter.
                Toast.makeText(ProjectActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logs the name as an analytics event before dispatching, so every tap is counted. Sort "7"
     * and unmatched codes do nothing further. Sorts "5" and "9" start their activities directly,
     * without the "KEY" extra.
     */
    private void style(String sort, String name, String link) {
        MobclickAgent.onEvent(this,name);
        if (sort.equals("0")) {
            stylehome(name, new Intent(this, ReasonActivity.class));
        } else if (sort.equals("1")) {
            stylehome(name, new Intent(this, ReasonActivity1.class));
        } else if (sort.equals("2")) {
            stylehome(name, new Intent(this, ProfessorActivity.class));
        } else if (sort.equals("3")) {
            Intent intent = new Intent(this,WebViewActivity.class);
            // The catch also covers a null link, which then uses the "linkip" property instead.
            try {
                if (link.equals("")) {
                    intent.putExtra("link",  appContext.getProperty("linkip"));
                } else {
                    intent.putExtra("link",  link);
                }
            } catch (Exception e) {
                intent.putExtra("link",  appContext.getProperty("linkip"));
            }
            stylehome(name, intent);
        } else if (sort.equals("4")) {
            // Same link fallback as sort "3", plus the "province" property as the city and a fixed
            // disease type.
            Intent intent = new Intent(this,BookingActivity.class);
            intent.putExtra("city",appContext.getProperty("province"));
            try {
                if (link.equals("")) {
                    intent.putExtra("link", appContext.getProperty("linkip"));
                } else {
                    intent.putExtra("link",  link);
                }
            } catch (Exception e) {
                intent.putExtra("link", appContext.getProperty("linkip"));
            }
            intent.putExtra("diseasetype", "癫痫");
            stylehome(name, intent);
        } else if (sort.equals("5")) {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + appContext.getProperty("telphone")));
            startActivity(intent);
        } else if (sort.equals("6")) {
            LoginQQ();
        } else if (sort.equals("7")) {
            // sort 7 has no action
        } else if (sort.equals("8")) {
            stylehome(name, new Intent(this, Organization.class));
        } else if (sort.equals("9")) {
            // Started for a result with request code 2, so the chosen city comes back to this
            // activity.
            startActivityForResult(new Intent(this, CityListActivity.class), 2);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (sort.equals("10")) {
            stylehome(name,new Intent(this,VedioActivity.class));

        }
    }

    /**
     * A null intent is ignored. The transition is applied after startActivity so that it affects
     * this launch.
     */
    public void stylehome(String name, Intent intent) {
        if (intent != null) {
            intent.putExtra("KEY",name);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public static String openidString;
    public static String nicknameString;

    /**
     * Creates a new client on each call and asks for the "all" scope; the outcome arrives at
     * loginListener.
     */
    public void LoginQQ() {
        mAppid = AppConstant.APP_ID;
        mTencent = Tencent.createInstance(mAppid, appContext);
        mTencent.login(this, "all", loginListener);
    }

    /**
     * 登录认证的监听器
     */
    IUiListener loginListener = new IUiListener() {
        // The response contents are not read. Completion only opens the group-join link, and its
        // boolean result is ignored.
        @Override
        public void onComplete(Object response) {
            joinQQGroup("f5N0kAwvHxWC-m7RtOlTvnkAbsT-zoa0");
        }

        // Errors and cancellation are ignored, leaving the user on this screen.
        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    };

    public void Logout ()
    {
        // Uses the client created by LoginQQ, so it must run after a login.
        mTencent.logout(this);
    }

    /**
     * The key is appended to a page URL that is already percent-encoded inside the custom-scheme
     * URI; the key itself is not encoded.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // Set so the link can start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity throws when no installed app handles the scheme; the catch turns that
            // into false.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }


    /**
     * Handles two message kinds. what 0 carries a JSONObject whose optional "nickname" goes to the
     * static nicknameString and the "a" extra. what 1 carries a Bitmap for the "b" extra, then
     * starts the intent and finishes. The intent field must be set before either arrives, and 0
     * must come before 1 for the nickname to be included.
     */
    Handler userInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject obj = (JSONObject)msg.obj;
                if (obj.has("nickname")) {
                    try{
                        nicknameString = obj.getString("nickname");
                        intent.putExtra("a", nicknameString);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }else if (msg.what == 1) {
                intent.putExtra("b", (Bitmap) msg.obj);
                startActivity(intent);
                finish();
            }
        }
    };
    public Bitmap bitmap=null;

}
