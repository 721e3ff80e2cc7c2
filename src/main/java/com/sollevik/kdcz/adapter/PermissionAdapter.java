/*
 * Keeps one instance per activity and a queue of pending permission requests, so only one system
 * permission dialog is open at a time. A request already granted is answered at once; otherwise it
 * gets a new request code, joins the queue, and is asked when it reaches the head. Each result
 * matching the head's code answers that caller and then asks the next queued request.
 */
package com.sollevik.kdcz.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.LinkedList;

/**
 * Asks for the storage and location permissions one request at a time and answers each caller
 * from the activity's permission result, which BaseActivity hands on.
 */
public class PermissionAdapter {
    private static PermissionAdapter instance;
    private final LinkedList<Request> pending = new LinkedList<Request>();
    private Activity activity;
    /**
     * Starts at 100 and grows by one per queued request, so pending requests on one instance never
     * share a code.
     */
    private int nextCode = 100;

    public static PermissionAdapter getInstance(Activity activity) {
        // A call with a different activity replaces the instance, which drops any requests still
        // queued for the old one.
        if (instance == null || instance.activity != activity) {
            instance = new PermissionAdapter();
            instance.activity = activity;
        }
        return instance;
    }

    public void requestStoragePermission(PermissionVerifyCallBack callBack) {
        request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, callBack);
    }

    public void requestLocationPermission(PermissionVerifyCallBack callBack) {
        request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, callBack);
    }

    private void request(String[] permissions, PermissionVerifyCallBack callBack) {
        // Only the first permission of the group is checked; for location, a granted fine location
        // permission answers at once with no dialog.
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            callBack.onPermissionGet();
            return;
        }
        pending.add(new Request(nextCode++, permissions, callBack));
        // Asks at once only when the queue was empty; otherwise the dialog opens after the earlier
        // requests are answered.
        if (pending.size() == 1) {
            askNext();
        }
    }

    private void askNext() {
        if (!pending.isEmpty()) {
            ActivityCompat.requestPermissions(activity, pending.getFirst().permissions, pending.getFirst().code);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another code, or arriving with nothing queued, are ignored so they never
        // answer the wrong caller.
        if (pending.isEmpty() || pending.getFirst().code != requestCode) {
            return;
        }
        Request request = pending.removeFirst();
        // Only the first result decides; an empty array, which Android reports when the dialog is
        // interrupted, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            request.callBack.onPermissionGet();
        } else {
            request.callBack.onPermissionLost();
        }
        askNext();
    }

    public interface PermissionVerifyCallBack {
        void onPermissionGet();

        void onPermissionLost();
    }

    private static class Request {
        final int code;
        final String[] permissions;
        final PermissionVerifyCallBack callBack;

        Request(int code, String[] permissions, PermissionVerifyCallBack callBack) {
            this.code = code;
            this.permissions = permissions;
            this.callBack = callBack;
        }
    }
}
