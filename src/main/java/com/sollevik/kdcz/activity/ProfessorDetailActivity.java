/*
 * Shows one doctor's profile, fetched by id, and offers back, online consultation and booking
 * actions. onCreate sets the layout, binds the views and calls init, which fills the title bar and
 * starts docs with the id extra from the starting intent. docs sends an asynchronous GET. On a
 * "200" answer its callback stores the doctor record and the appraisal list, fills the texts,
 * image and rating, and hands the appraisals to initData, which builds one tag view for each.
 * onClick finishes the screen or opens a web or booking screen with the doctor's link.
 */
package com.sollevik.kdcz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sollevik.kdcz.R;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.bean.Categoryd;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.layout.FlowLayout;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.util.JsonValidator;
import com.sollevik.kdcz.weidgt.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Random;

import org.apache.http.Header;

//名家详解
public class ProfessorDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The handler's callbacks run on the thread that issued the request, here the main thread, so
     * they can update views directly.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Bind(R.id.title_tv_center)
    TextView titleTvCenter;
    @Bind(R.id.title_mv)
    ImageView titleMv;
    @Bind(R.id.show_tv)
    TextView showTv;
    @Bind(R.id.doctorhead_professordetail)
    CircleImageView doctorheadProfessordetail;
    @Bind(R.id.doctorname_professordetail)
    TextView doctornameProfessordetail;
    @Bind(R.id.doctorposition_professordetail)
    TextView doctorpositionProfessordetail;
    @Bind(R.id.doctorhospital_professordetail)
    TextView doctorhospitalProfessordetail;
    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.doctor_troduce_score)
    TextView doctorTroduceScore;
    @Bind(R.id.doctordesc_professordetail)
    TextView doctordescProfessordetail;
    @Bind(R.id.patientappraisef)//患者评价
            FlowLayout patientappraisef;
    @Bind(R.id.askweb)
    TextView askweb;
    @Bind(R.id.askbooking)
    TextView askbooking;

    Categoryd categorydoc;
    ArrayList<String> appraise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professor_detail);
        // bind must run before init, because init writes to the bound fields at once.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        titleTvCenter.setText("医生详情");
        titleMv.setVisibility(View.VISIBLE);
        showTv.setVisibility(View.GONE);
        // The starting intent must carry extras with a String "id", which is passed unchanged to
        // build the request parameters.
        docs(getIntent().getExtras().getString("id"));
    }

    @OnClick({R.id.title_mv, R.id.askbooking, R.id.askweb})
    @Override
    public void onClick(View v) {
        // The ask actions need the doctor's link, which only a "200" answer brings.
        if (v.getId() != R.id.title_mv && categorydoc == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_mv:
                finish();
                break;
            case R.id.askweb://咨询

                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("link", categorydoc.getLink());
                intent.putExtra("KEY", "在线咨询");
                startActivity(intent);

                break;
            case R.id.askbooking:

            // Besides the doctor's link, the booking screen gets an empty city and fixed disease
            // type and title strings.
            Intent intent1 = new Intent(this, BookingActivity.class);
            intent1.putExtra("city", "");
            intent1.putExtra("link", categorydoc.getLink());
            intent1.putExtra("diseasetype", "癫痫");
            intent1.putExtra("KEY", "预约挂号");
            startActivity(intent1);
            break;
        }
    }


    protected void docs(String id) {
        asyncHttpClient.get(HttpConstants.docs, HttpConstants.kidexpertsco(id), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset and checked as JSON before
                // parsing, so malformed text ends in a toast instead of a parse error.
                String data = new String(responseBody);
                JsonValidator validator = new JsonValidator();
                if (!validator.validate(data)) {
                    Toast.makeText(ProfessorDetailActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData mData = GsonUtil.fromJson(data, ResponseData.class);
                if (mData.getResultcode().equals("200")) {
                    // categorydoc and appraise are assigned only here, on a "200" result code; the
                    // ask buttons read categorydoc's link and do nothing before.
                    categorydoc = mData.getResultvalue().getCategorydoc();
                    appraise = mData.getResultvalue().getAppraise();
                    initData(appraise,patientappraisef);
                    Glide.with(ProfessorDetailActivity.this).load(categorydoc.getImg()).into(doctorheadProfessordetail);
                    doctornameProfessordetail.setText(categorydoc.getName());
                    doctorpositionProfessordetail.setText(categorydoc.getPosition());
                    doctorhospitalProfessordetail.setText(categorydoc.getHospital());
                    doctorTroduceScore.setText(categorydoc.getScore());
                    doctordescProfessordetail.setText(categorydoc.getDescribe());
                    // The score string is parsed as a float for the stars, e.g. "4.5" gives four
                    // and a half stars; the same string is also shown as text.
                    ratingbar.setRating(Float.parseFloat(categorydoc.getScore()));
                    ratingbar.setNumStars(5);
                } else {
                    // Any other result code leaves every view and field as it was and only shows
                    // the server's message.
                    Toast.makeText(ProfessorDetailActivity.this, mData.getResultmsg().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Called for network errors and non-success statuses; only a toast is shown and no
                // view is filled.
                Toast.makeText(ProfessorDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the flow layout from the list. Existing children are removed first so that a
     * repeated call does not append duplicates, and an empty list leaves the layout empty.
     */
    private void initData(ArrayList<String> datas,FlowLayout flowlayout) {

        LayoutInflater mInflater = LayoutInflater.from(this);
        TextView tv;
        int mCount = datas.size();
        if (flowlayout.getChildCount() != 0) {
            flowlayout.removeAllViews();
        }
        for (int i = 0; i < mCount; i++) {
            // Inflating with the parent but attachToRoot false gives the TextView the flow
            // layout's layout params without adding it, so the addView below adds it exactly once.
            tv = (TextView) mInflater.inflate(R.layout.flow_tv, flowlayout,false);
            tv.setText(datas.get(i));
            flowlayout.addView(tv);
            // random opaque background colour
            tv.setBackgroundColor(new Random().nextInt(16777215) | 0xff000000);
            // The tag holds the item's index in datas.
            tv.setTag(i);
        }
    }
}
