// Stand-in for QQ sign-in (com.tencent.tauth.Tencent), which no registry serves and which needs
// the QQ app: login completes at once with the scope it was asked for, so the code after it runs.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            listener.onComplete(new JSONObject().put("appid", appId).put("scope", scope));
        } catch (JSONException e) {
            listener.onError(new UiError());
        }
        return 0;
    }

    public void logout(Context context) {
    }
}
