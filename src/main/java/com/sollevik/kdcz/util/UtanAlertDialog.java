/*
 * Shows a confirm dialog. When it is accepted, the analytics agent saves its session data and then
 * the app kills its own process; cancelling only closes the dialog.
 */
package com.sollevik.kdcz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sollevik.kdcz.application.MyApplication;
import com.umeng.analytics.MobclickAgent;

public class UtanAlertDialog {

    /**
     * Asks, and on confirm ends the app as the home screen's back key does.
     */
    public static void showExitDialog(Activity activity, final MyApplication app) {
        new AlertDialog.Builder(activity).setTitle("退出应用").setMessage("确定要退出应用吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Has to run before killProcess, since no code runs after the kill.
                        MobclickAgent.onKillProcess(app);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setNegativeButton("取消", null).show();
    }
}
