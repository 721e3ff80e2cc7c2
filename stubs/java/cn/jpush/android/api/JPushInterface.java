// Stand-in for the JPush push SDK, which no registry serves: it keeps the calls' state and
// pushes nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static boolean inited;

    public static void init(Context context) {
        inited = true;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Answers at once with code 0 when init was called, 6001 otherwise. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        callback.gotResult(inited ? 0 : 6001, alias, tags);
    }
}
