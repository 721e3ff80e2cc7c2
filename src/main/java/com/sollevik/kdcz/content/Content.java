/*
 * Holds shared constants: a fixed news-list request URL built from path segments, ten integer
 * message codes 0 to 9, and the avatar image path on external storage.
 */
package com.sollevik.kdcz.content;

import android.os.Environment;

/**
 * document 文本内容
 */
public class Content {
    public static final String URL = "http://news-service.example/ServiceApp.svc/NewsList" + "/name" + "/pwd"
            + "/" + "癫痫病因";

    //常量
    public static final int WHAT_0 = 0;
    public static final int WHAT_1 = 1;
    public static final int WHAT_2 = 2;
    public static final int WHAT_3 = 3;
    public static final int WHAT_4 = 4;
    public static final int WHAT_5 = 5;
    public static final int WHAT_6 = 6;
    public static final int WHAT_7 = 7;
    public static final int WHAT_8 = 8;
    public static final int WHAT_9 = 9;

    //图片的名字
    public static final String avater_img_name = "avater.jpg";
    //------------------------------- 文件夹相关  -----------------------------------------------
    public static final String root_name = Environment.getExternalStorageDirectory().getPath();
    /**
     * Fixed when the class loads, so this and avater_img keep whatever storage root existed at
     * that moment.
     */
    public static final String avater_img_folder = root_name + "/ntws/avater/";
    // 我的头像名称
    public static final String avater_img = avater_img_folder + avater_img_name;
}
