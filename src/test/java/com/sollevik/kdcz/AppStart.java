/*
 * Runs the app as a user would: it starts whatever activity the manifest's launch intent names, on
 * a fixed 360x640 dp xhdpi screen, against the stub server. It then waits until the visible
 * category pictures are really drawn and writes the whole window as a PNG. waitFor and
 * waitForPicture come from AppTestCase, and both advance the main looper while they poll.
 */
package com.sollevik.kdcz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): launches the manifest's launcher activity against the stub server,
 * lets it load with its pictures, and saves a picture of the screen as target/home.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved at run time rather than naming an activity, so the test
        // follows whichever activity the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so views get sizes and can be drawn.
        final Activity activity = Robolectric.buildActivity(type, launch).setup().visible().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.category_recycler_view);
        // More than one child is required because the grid's last item, the extra cell after the
        // categories, is skipped below.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 1);
        // The bound is whichever is smaller. For example, 14 items with 9 attached children checks
        // 9 pictures, and 14 attached checks 13.
        for (int i = 0; i < grid.getChildCount() && i < grid.getAdapter().getItemCount() - 1; i++) {
            waitForPicture((ImageView) grid.getChildAt(i).findViewById(R.id.category_img), "category");
        }
        // Glide cross-fades each picture in; let the fades end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so the whole window, including the
        // title bar, fits.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and getAbsoluteFile only makes the
        // printed path complete.
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png);
    }
}
