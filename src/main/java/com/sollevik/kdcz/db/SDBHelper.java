/*
 * Resolves the app's cache root and creates a database folder under it. DB_DIR is initialised
 * before the static block runs, so its path is chosen before the wait for mounted storage. The
 * static block then waits for mounting and creates DB_DIR. getDiskCacheRootDir uses existsSdcard
 * to choose between the external and internal cache dirs, and getDiskCacheDir builds named
 * subfolders on top of it.
 */
package com.sollevik.kdcz.db;

import android.os.Environment;
import android.util.Log;

import com.sollevik.kdcz.application.MyApplication;

import java.io.File;

/**
 *  数据库
 */

public class SDBHelper {

    /**
     * For example <cache root>/zhDbData/com.sollevik.kdcz.db, since the package name comes from
     * this class.
     */
    public static final String DB_DIR = getDiskCacheRootDir() + File.separator
            + "zhDbData" + File.separator
            + (SDBHelper.class.getPackage().getName());

    static {

        // Blocks class loading, polling every 500 ms for at most 3 s until external storage is
        // mounted; an interrupt stops the wait early.
        for (int tries = 0; tries < 6 && !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                tries++) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        // mkdirs creates any missing parent folders as well, and its result is not checked here.
        File fo = new File(DB_DIR);
        if (!fo.exists()) {
            fo.mkdirs();
        }
    }

    public static String getDiskCacheRootDir() {

        // getExternalCacheDir can return null when storage is unavailable, which the check below
        // turns into an exception.
        File file = existsSdcard() ? MyApplication.getContext().getExternalCacheDir() :
                MyApplication.getContext().getCacheDir();

        if (file == null)
            throw new IllegalArgumentException("disk is invalid");

        return file.getPath();
    }

    public static String getDiskCacheDir(String uniqueName) {

        // File drops the trailing slash, so getDiskCacheDir("img") returns <cache root>/img.
        String cachePath = String.format("%s/%s/", getDiskCacheRootDir(), uniqueName);
        File file = new File(cachePath);
        if (!file.exists()) {
            // Logs only when a folder is actually created; an existing folder returns silently.
            if (file.mkdirs()) {
                Log.d("ContentValues", "dir mkdirs success");
            }
        }
        return file.getPath();
    }

    public static Boolean existsSdcard() {
        // True when storage is mounted, or when primary external storage is built in, even if it
        // is not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable();
    }
}
