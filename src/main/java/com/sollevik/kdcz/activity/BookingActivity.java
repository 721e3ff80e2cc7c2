/*
 * Collects the booking form and sends it through BaseActivity.request, toasting the server's
 * message when the reply is "200"; the consult button instead forwards the launching intent's link
 * to WebViewActivity. The screen keeps no state of its own: each value is read from the form or
 * the launching intent at the moment of the click.
 */
package com.sollevik.kdcz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.util.StringUtil;

/**
 * The booking form; it goes to the server with the "city" and "diseasetype" extras. "在线咨询"
 * opens the "link" extra.
 */
public class BookingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        initTitle(getIntent().getStringExtra("KEY"));
        findViewById(R.id.booking_submit).setOnClickListener(this);
        findViewById(R.id.booking_consult).setOnClickListener(this);
    }

    /**
     * Reads an EditText by id with surrounding whitespace trimmed, so a field of only spaces
     * counts as empty in the check below.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the consult branch must return before the form
        // check runs.
        if (v.getId() == R.id.booking_consult) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("link", getIntent().getStringExtra("link"));
            intent.putExtra("KEY", "在线咨询");
            startActivity(intent);
            return;
        }
        // Only name and phone are required; sex, age, description and date may be sent as empty
        // strings.
        if (StringUtil.isEmpty(text(R.id.booking_name)) || StringUtil.isEmpty(text(R.id.booking_phone))) {
            toast("请填写姓名和电话");
            return;
        }
        // The last two arguments are passed as empty strings on every submit.
        request(HttpConstants.Add_Client, HttpConstants.Add_Client(text(R.id.booking_name), text(R.id.booking_sex),
                text(R.id.booking_age), text(R.id.booking_desc), text(R.id.booking_date), text(R.id.booking_phone),
                getIntent().getStringExtra("city"), getIntent().getStringExtra("diseasetype"), "", ""), new OnData() {
            @Override
            public void onData(ResponseData data) {
                toast(data.getResultmsg());
            }
        });
    }
}
