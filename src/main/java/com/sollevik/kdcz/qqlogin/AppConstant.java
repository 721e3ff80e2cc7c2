package com.sollevik.kdcz.qqlogin;

public class AppConstant {
    /** The QQ open platform app id; this build has none registered. */
    public static final String APP_ID = "";
}
