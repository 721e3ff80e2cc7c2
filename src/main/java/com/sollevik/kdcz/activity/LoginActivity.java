/*
 * Reads phone and password, requires both, and sends them through BaseActivity.request. On a "200"
 * reply the user from the response is stored in the application and the screen closes with
 * RESULT_OK; any other reply is toasted by the base class and the screen stays open.
 */
package com.sollevik.kdcz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.util.StringUtil;

/**
 * Logs in with phone and password; on success keeps the user and returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitle("登录");
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed but the password is not, so spaces in a password are sent
                // as typed.
                String phone = ((EditText) findViewById(R.id.login_phone)).getText().toString().trim();
                String pwd = ((EditText) findViewById(R.id.login_pwd)).getText().toString();
                if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(pwd)) {
                    toast("请输入手机号和密码");
                    return;
                }
                request(HttpConstants.RegisterLogin, HttpConstants.login(phone, pwd), new OnData() {
                    @Override
                    public void onData(ResponseData data) {
                        // The user is stored before setResult and finish, so it is in place when
                        // the caller handles the result.
                        MyApplication.getInstance().saveLoginInfo(data.getResultvalue().getUser());
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }
}
