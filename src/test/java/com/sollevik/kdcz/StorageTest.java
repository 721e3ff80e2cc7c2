package com.sollevik.kdcz;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import com.sollevik.kdcz.db.DatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs in a sandbox of its own (legacy graphics, unlike AppTestCase), so the database folder
 * helper is loaded here for the first time, with the storage as this test sets it.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void keywordStoreOpensWhileStorageIsUnmounted() throws Exception {
        // Storage is reported as unmounted before the database helper is first used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        final Context app = RuntimeEnvironment.getApplication();
        // Run on a daemon thread with a 10-second limit, so a hang fails the test instead of
        // blocking the run. A fresh store must hold no keywords.
        FutureTask<ArrayList<String>> open = new FutureTask<ArrayList<String>>(() -> DatabaseAdapter.getIntance(app).queryAll());
        Thread thread = new Thread(open);
        thread.setDaemon(true);
        thread.start();
        assertEquals(0, open.get(10, TimeUnit.SECONDS).size());
    }
}
