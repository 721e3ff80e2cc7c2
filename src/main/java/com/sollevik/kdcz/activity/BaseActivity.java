package com.sollevik.kdcz.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.adapter.PermissionAdapter;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.util.JsonValidator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * The screens' base: a support FragmentActivity that hands permission results to
 * PermissionAdapter, with the title bar and the server request the new screens share.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * One client per screen; every request made through request() on this activity goes through
     * it.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The framework result comes first. PermissionAdapter then ignores any request code it did
        // not issue itself.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getInstance(this) returns the instance bound to this activity, so the result reaches the
        // requests this screen queued.
        PermissionAdapter.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The title bar: its text, and title_mv to go back.
     */
    protected void initTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title_tv_center)).setText(title);
        findViewById(R.id.title_mv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks the server; a "200" answer goes to onData, any other shows the server's message, a
     * body that is no JSON or a failed request shows the project's usual toasts.
     */
    protected void request(String url, RequestParams params, final OnData onData) {
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform's default charset.
                String json = new String(responseBody);
                // The body is validated before Gson sees it, so a non-JSON answer only shows this
                // toast and onData is never called.
                if (!new JsonValidator().validate(json)) {
                    toast("服务器json格式错误,正在抢修");
                    return;
                }
                ResponseData data = GsonUtil.fromJson(json, ResponseData.class);
                // The code is compared as the string "200". Writing it this way round sends a null
                // code to the else branch instead of throwing.
                if ("200".equals(data.getResultcode())) {
                    onData.onData(data);
                } else {
                    toast(data.getResultmsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failure, whatever its status, shows the same toast and skips onData.
                toast("获取数据失败");
            }
        });
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called only for an answer whose resultcode is "200".
     */
    public interface OnData {
        void onData(ResponseData data);
    }
}
