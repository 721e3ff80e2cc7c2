/*
 * Robolectric tests of the home screen against the stub server. They cover how the category grid
 * is built and where each cell routes, the privacy page on first start, the menu that swaps the
 * grid for a paged video list, choosing a city, answering permissions, reporting location, push
 * broadcasts, pressing back twice to quit, the no-network prompt and the update dialog. startHome
 * builds the activity and waits until the grid adapter and HomeActivity's static phone and link
 * fields are filled, so each test starts from a home screen the server has already answered.
 * Started activities are read from the shadow's queue of intents, oldest first.
 */
package com.sollevik.kdcz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sollevik.kdcz.activity.BookingActivity;
import com.sollevik.kdcz.activity.CityListActivity;
import com.sollevik.kdcz.activity.DetailActivity;
import com.sollevik.kdcz.activity.HomeActivity;
import com.sollevik.kdcz.activity.Organization;
import com.sollevik.kdcz.activity.ProfessorActivity;
import com.sollevik.kdcz.activity.ReasonActivity;
import com.sollevik.kdcz.activity.ReasonActivity1;
import com.sollevik.kdcz.activity.RecommendActivity;
import com.sollevik.kdcz.activity.SearchThing;
import com.sollevik.kdcz.activity.VedioActivity;
import com.sollevik.kdcz.activity.WebViewActivity;
import com.sollevik.kdcz.adapter.HomeAskRecyclerViewAdapter;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.Categorya;
import com.sollevik.kdcz.db.DatabaseAdapter;
import com.sollevik.kdcz.util.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

public class HomeActivityTest extends AppTestCase {

    static HomeActivity startHome() throws Exception {
        // visible() attaches the window so RecyclerView can lay out and bind cells.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.category_recycler_view);
        // telphone and linkip are static fields filled from the server's answers. Waiting on all
        // three keeps later clicks that read them from racing the network.
        waitFor(() -> grid.getAdapter() != null && HomeActivity.telphone != null && HomeActivity.linkip != null);
        return home;
    }

    /**
     * scrollToPosition only requests a layout, so the view holder is bound after the looper runs.
     * waitFor idles until it exists. The returned item view carries the cell's click handler.
     */
    static View cell(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pops the oldest started intent not yet taken, or returns null once none are left.
     */
    static Intent next(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Resolves the explicit component to a class for comparison with activity classes. An implicit
     * intent, such as a dial intent, has no component and throws NullPointerException here.
     */
    static Class<?> target(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void gridShowsServerCategoriesAndMore() throws Exception {
        HomeActivity home = startHome();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.category_recycler_view);
        int categories = server.table("category").size();
        assertEquals(categories + 1, grid.getAdapter().getItemCount());
        assertEquals("病因", ((TextView) cell(grid, 0).findViewById(R.id.category_name)).getText().toString());
        assertEquals("医院导航", ((TextView) cell(grid, categories - 1).findViewById(R.id.category_name)).getText().toString());
        assertEquals("更多", ((TextView) cell(grid, categories).findViewById(R.id.category_name)).getText().toString());
    }

    @Test
    public void gridRoutesEachCategoryBySort() throws Exception {
        HomeActivity home = startHome();
        // Drops the intents queued at start-up, such as the privacy page, so next(home) returns
        // each click's intent.
        shadowOf(home).clearNextStartedActivities();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.category_recycler_view);
        Class<?>[] expected = {ReasonActivity.class, ReasonActivity1.class, ProfessorActivity.class, WebViewActivity.class,
                BookingActivity.class, null, null, null, Organization.class, CityListActivity.class, VedioActivity.class,
                SearchThing.class, Organization.class, RecommendActivity.class};
        for (int i = 0; i < expected.length; i++) {
            cell(grid, i).performClick();
            Intent it = next(home);
            // Positions 0 to 12 are table rows whose name must come back as KEY. Position 13 is
            // the extra cell, so the test relies on the table holding 13 rows.
            String name = i < 13 ? server.table("category").get(i).get("name") : null;
            if (i == 5) {
                assertEquals(Intent.ACTION_DIAL, it.getAction());
                assertEquals("tel:400-800-1200", it.getDataString());
            } else if (i == 6) {
                assertTrue(it.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
            } else if (i == 7) {
                assertNull(it);
            } else {
                assertEquals(expected[i], target(it));
                // The city list (9), search (11) and the extra cell (13) are started without a
                // KEY.
                if (i != 9 && i != 11 && i != 13) {
                    assertEquals(name, it.getStringExtra("KEY"));
                }
            }
            // The consult page (3) and booking (4) both get the link set from the server. Booking
            // also gets the city and disease type.
            if (i == 3 || i == 4) {
                assertEquals("http://swt.example/beijing", it.getStringExtra("link"));
            }
            if (i == 4) {
                assertEquals("北京", it.getStringExtra("city"));
                assertEquals("癫痫", it.getStringExtra("diseasetype"));
            }
        }
        // The city list is started for result with request code 2. chosenCityFetchesItsConsultLink
        // answers with that same code.
        shadowOf(home).clearNextStartedActivities();
        cell(grid, 9).performClick();
        assertEquals(2, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void firstStartOpensPrivacyPageOnce() throws Exception {
        // started lists intents oldest first, so index 0 is the first thing launched: the privacy
        // page, with its agreement link. A second start in the same test must launch only implicit
        // intents, so the page is not shown again.
        Intent first = started(startHome()).get(0);
        assertEquals(WebViewActivity.class, target(first));
        assertEquals("隐私政策", first.getStringExtra("KEY"));
        assertTrue(first.getStringExtra("link").endsWith("/Index/agreement.html"));
        for (Intent it : started(startHome())) {
            assertNull(it.getComponent());
        }
    }

    @Test
    public void searchIconOpensSearch() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.title_iv_center).performClick();
        assertEquals(SearchThing.class, target(next(home)));
    }

    @Test
    public void menuShowsPagedVideosAndAskPage() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home).clearNextStartedActivities();
        final RecyclerView videos = (RecyclerView) home.findViewById(R.id.homedynamic_listview);
        home.findViewById(R.id.img_professor_page).performClick();
        waitFor(() -> videos.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, videos.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.hometop).getVisibility());
        Categorya firstShown = ((HomeAskRecyclerViewAdapter) videos.getAdapter()).getItem(0);

        home.onRefresh();
        waitFor(() -> videos.getAdapter().getItemCount() == 12);

        HomeAskRecyclerViewAdapter adapter = (HomeAskRecyclerViewAdapter) videos.getAdapter();
        assertEquals(firstShown, adapter.getItem(2));
        // A video cell opens VedioActivity with the video's id as id and its sid as KEYID.
        Categorya video = adapter.getItem(0);
        cell(videos, 0).performClick();
        Intent it = next(home);
        assertEquals(VedioActivity.class, target(it));
        assertEquals(video.getId(), it.getStringExtra("id"));
        assertEquals("专家视频", it.getStringExtra("KEY"));
        assertEquals(video.getSid(), it.getStringExtra("KEYID"));

        // An entry holding only an id opens DetailActivity instead of the video screen.
        Categorya article = GsonUtil.fromJson("{\"id\":\"99\"}", Categorya.class);
        ArrayList<Categorya> one = new ArrayList<Categorya>();
        one.add(article);
        adapter.addData(one);
        int position = adapter.getItemCount() - 1;
        // Searches from the end by reference, so the test does not assume where addData puts the
        // entry.
        while (adapter.getItem(position) != article) {
            position--;
        }
        cell(videos, position).performClick();
        it = next(home);
        assertEquals(DetailActivity.class, target(it));
        assertEquals("99", it.getStringExtra("id"));

        // The ask menu item opens the consult page with the current link and its own KEY.
        home.findViewById(R.id.img_ask_page).performClick();
        it = next(home);
        assertEquals(WebViewActivity.class, target(it));
        assertEquals("http://swt.example/beijing", it.getStringExtra("link"));
        assertEquals("在线咨询", it.getStringExtra("KEY"));

        // Going home brings the top area back. Opening the professor page again reloads the list
        // to 10 rows rather than keeping the refreshed 12.
        home.findViewById(R.id.img_home_page).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.hometop).getVisibility());
        home.findViewById(R.id.img_professor_page).performClick();
        waitFor(() -> videos.getAdapter().getItemCount() == 10);
    }

    @Test
    public void chosenCityFetchesItsConsultLink() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home).clearNextStartedActivities();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.category_recycler_view);
        cell(grid, 9).performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(request, 2, new Intent().putExtra("city", "上海"));
        waitFor(() -> "http://swt.example/shanghai".equals(MyApplication.getInstance().getProperty("linkip")));
        assertEquals("http://swt.example/shanghai", HomeActivity.linkip);
        waitFor(() -> home.onecaseswt != null && "http://swt.example/shanghai".equals(home.onecaseswt.get(0).getLink()));
        home.findViewById(R.id.img_ask_page).performClick();
        assertEquals("http://swt.example/shanghai", next(home).getStringExtra("link"));
    }

    @Test
    public void storagePermissionStoresKeywordsOncePerVersion() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startHome();
        final DatabaseAdapter db = DatabaseAdapter.getIntance(RuntimeEnvironment.getApplication());
        waitFor(() -> db.queryAll().size() == 5);
        assertEquals("癫痫", db.queryAll().get(0));
        assertEquals("2", MyApplication.getInstance().getProperty("keytime"));

        db.deleteAll();
        startHome();
        // A fixed idle is used instead of waitFor, because the test checks that nothing happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, db.queryAll().size());
    }

    @Test
    public void refusedPermissionsShowToasts() throws Exception {
        HomeActivity home = startHome();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(home, PackageManager.PERMISSION_DENIED);
        assertEquals("抱歉无法获取存储权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(home, PackageManager.PERMISSION_DENIED);
        assertEquals("抱歉无法定位权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationReportsClientAndFetchesProvinceLinks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        location.setAltitude(12.5);
        location.setTime(1_700_000_000_000L);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Earlier tests may have left report rows, so the new one is read at index before.
        final int before = server.table("report").size();
        startHome();
        waitFor(() -> server.table("report").size() > before);
        Map<String, String> report = server.table("report").get(before);
        assertEquals("121.47", report.get("longitude"));
        assertEquals("31.23", report.get("latitude"));
        assertEquals("北京", report.get("province"));
        assertEquals("kdcz_official", report.get("channel"));
        assertEquals("com.sollevik.kdcz", report.get("AppId"));
        assertEquals("", report.get("imei"));
        assertTrue(Integer.parseInt(report.get("width")) > 0);
        assertEquals("com.sollevik.kdcz", MyApplication.getInstance().getProperty("appid"));
        assertEquals("北京", MyApplication.getInstance().getProperty("province"));

        // A location broadcast with another province must leave HomeActivity.province unchanged.
        app.sendBroadcast(new Intent(HomeActivity.LOCATION_BCR).putExtra("province", "上海"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京", HomeActivity.province);
    }

    @Test
    public void pushMessageIsReceivedAndLogged() throws Exception {
        startHome();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION)
                .putExtra(HomeActivity.KEY_MESSAGE, "复诊提醒").putExtra(HomeActivity.KEY_EXTRAS, "{\"id\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Start")) {
            // |= keeps logged true once any entry matches both parts.
            logged |= item.msg.contains("message : 复诊提醒") && item.msg.contains("extras : {\"id\":1}");
        }
        assertTrue(logged);
    }

    @Test
    public void backTwiceWithinThreeSecondsEndsApp() throws Exception {
        HomeActivity home = startHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次将离开程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowProcess.wasKilled(android.os.Process.myPid()));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void noNetworkOffersWifiPicker() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = startHome();
        assertTrue(ShadowToast.showedToast("没有网络，请获取网络！"));
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", started(home).get(1).getAction());
    }

    @Test
    public void updateCheckOffersNewerVersion() throws Exception {
        server.table("down").get(0).put("versionCode", "2");
        try {
            startHome();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("发现新版本 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            server.table("down").get(0).put("versionCode", "1");
        }
    }
}
