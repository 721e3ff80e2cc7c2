package com.sollevik.kdcz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * Starts the stub server once, puts the device as the app expects it (storage mounted), and
 * waits for answers while idling the main looper. Pictures are really decoded and drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so one server serves every test in the JVM. Its tables keep what earlier tests
     * changed.
     */
    protected static StubServer server;
    private static HttpServer failing;
    /** The requests the failing server got, each as "METHOD uri"; holding its lock holds back the answers. */
    protected static final List<String> failed = new CopyOnWriteArrayList<String>();

    @Before
    public void setUpDevice() throws Exception {
        // Started on the first test only; later tests reuse it.
        if (server == null) {
            server = StubServer.start(StubServer.PORT, "stubs/server/data.txt");
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A click through butterknife's debouncer turns this static flag off until a task posted
        // to the main looper turns it on again. Resetting it here stops a task left pending by an
        // earlier test from swallowing this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Puts a server that answers every request with 500 in the stub server's place, until the test ends. */
    public static void failServer() throws IOException {
        // Stopped first, because the failing server binds the same port.
        server.stop();
        failed.clear();
        // Backlog 0 means the system default.
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", StubServer.PORT), 0);
        failing.createContext("/", ex -> {
            synchronized (failed) {
                failed.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            // -1 means the answer has no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
    }

    @After
    public void restoreServer() throws IOException {
        // Only after failServer; otherwise the stub server started in setUpDevice keeps running.
        if (failing != null) {
            failing.stop(0);
            failing = null;
            server = StubServer.start(StubServer.PORT, "stubs/server/data.txt");
        }
    }

    /** Answers the activity's last permission request the way the system does. */
    public static void answerPermission(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission gets the same result.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // These are the keys Activity reads the names and results from in
        // dispatchRequestPermissionsResult.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // This calls the same hidden method the system calls, so the activity's
        // onRequestPermissionsResult runs as it would on a device.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
    }

    /** The started activity intents, oldest first. */
    public static List<Intent> started(Activity activity) {
        LinkedList<Intent> intents = new LinkedList<Intent>();
        // getNextStartedActivity pops the newest start first, so addFirst gives oldest first. The
        // queue is emptied, and later calls see only newer starts.
        for (Intent it = shadowOf(activity).getNextStartedActivity(); it != null; it = shadowOf(activity).getNextStartedActivity()) {
            intents.addFirst(it);
        }
        return intents;
    }

    /** Waits until the middle of the view, drawn, shows the stub server's picture pic/name.png (or the picture file a path names), each of which is one colour. */
    public static void waitForPicture(final ImageView view, String name) throws Exception {
        // A name with a slash is a file path. Otherwise "doctor" becomes
        // stubs/server/pic/doctor.png.
        String file = name.contains("/") ? name : "stubs/server/pic/" + name + ".png";
        // Pixel (0,0) stands for the whole file, since each picture is one colour.
        final int expected = BitmapFactory.decodeStream(new FileInputStream(file)).getPixel(0, 0);
        waitFor(() -> {
            // Not laid out yet. Creating a bitmap of size 0 would throw.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                return false;
            }
            Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(drawn));
            // Only the centre pixel is compared.
            int colour = drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
            // Each 8-bit channel (blue, green, red, alpha as shift goes 0, 8, 16, 24) may differ
            // by at most 8. For example, 0xFF3366CC against 0xFF3A66CC differs by 7 in red and
            // passes.
            for (int shift = 0; shift < 32; shift += 8) {
                if (Math.abs((colour >> shift & 0xff) - (expected >> shift & 0xff)) > 8) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Runs the main looper, its clock going 50 ms a step, until the condition holds (at most 500 steps). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 steps of 50 ms is 25 s of looper time, and at least 10 s of real time because of the
        // sleeps.
        for (int i = 0; i < 500; i++) {
            // Advancing the clock runs posted and delayed main-thread work, including results
            // handed over from background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // A real sleep gives background threads (network, decoding) time to post their
            // results, since idling the main looper does not run them.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }
}
