/*
 * Checks for a newer app version. checkAppUpdate fetches the version endpoint asynchronously,
 * validates and parses the JSON reply, and compares the server's versionCode with the installed
 * one. It then shows an update dialog, or a toast when showMsg is set. Accepting the dialog hands
 * the download url to the system's view handler. One lazily created instance shares a single HTTP
 * client across checks.
 */
package com.sollevik.kdcz.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.bean.Down;
import com.sollevik.kdcz.bean.ResponseData;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.util.JsonValidator;
import com.sollevik.kdcz.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Asks the server for the newest version and offers it when it is newer than the installed one.
 */
public class UpdateManager {
    private static UpdateManager updateManager;
    private final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    public void checkAppUpdate(final Context context, final boolean showMsg) {
        // AsyncHttpResponseHandler delivers its callbacks on the looper of the thread that created
        // it, so starting the check from the main thread lets them show toasts and dialogs
        // directly.
        asyncHttpClient.get(HttpConstants.Get_Version, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset; a reply that is not a JSON object
                // returns here without any message, even when showMsg is set.
                String json = new String(responseBody);
                if (!new JsonValidator().validate(json)) {
                    return;
                }
                ResponseData data = GsonUtil.fromJson(json, ResponseData.class);
                // A missing resultvalue is treated the same as a missing version record.
                Down down = data.getResultvalue() == null ? null : data.getResultvalue().getDown();
                if ("200".equals(data.getResultcode()) && down != null
                        && StringUtil.toInt(down.getVersionCode()) > installedVersion(context)) {
                    showUpdateDialog(context, down);
                } else if (showMsg) {
                    Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network and HTTP errors are reported only when the caller asked for feedback.
                if (showMsg) {
                    Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as version 0, so any positive server code then looks
            // newer.
            return 0;
        }
    }

    private void showUpdateDialog(final Context context, final Down down) {
        new AlertDialog.Builder(context).setTitle("发现新版本 " + down.getVersionName())
                .setMessage(down.getDescription())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the download url to the system's ACTION_VIEW handler, so the
                        // download itself happens outside the app.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(down.getUrl())));
                    }
                }).setNegativeButton("以后再说", null).show();
    }
}
