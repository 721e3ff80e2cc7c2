/*
 * Drives the recommend screen and its personal-centre tab through Robolectric against the stub
 * server from AppTestCase. The tests cover the article list, logging in, renaming, changing the
 * password, the head picture, collections, the privacy page, the update check and exit. Each test
 * launches activities, clicks views by id and uses waitFor for answers that come back on other
 * threads. Tests share state through MyApplication (login info, properties) and the server's
 * tables, which some tests edit and then restore in finally. failServer and restoreServer switch
 * the server between failing and answering, and failed is checked for the requests that went
 * wrong.
 */
package com.sollevik.kdcz;

import static com.sollevik.kdcz.CategoryScreensTest.launch;
import static com.sollevik.kdcz.CategoryScreensTest.text;
import static com.sollevik.kdcz.HomeActivityTest.cell;
import static com.sollevik.kdcz.HomeActivityTest.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sollevik.kdcz.activity.DetailActivity;
import com.sollevik.kdcz.activity.GridviewHeadPic;
import com.sollevik.kdcz.activity.LoginActivity;
import com.sollevik.kdcz.activity.MycollectActivity;
import com.sollevik.kdcz.activity.RecommendActivity;
import com.sollevik.kdcz.activity.WebViewActivity;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.User;
import com.sollevik.kdcz.fragment.MyFragment;
import com.sollevik.kdcz.util.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.Map;

public class RecommendTest extends AppTestCase {

    @Before
    public void setHomeState() {
        // Every test starts with the pwidth property set to the same value, 720.
        MyApplication.getInstance().setProperty("pwidth", "720");
    }

    /**
     * Idling the main looper first runs work that is already queued, so the view and its listeners
     * are in place before the click lands.
     */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Makes the app look logged in as the server's user with this phone, without going through the
     * login screen. The face is not set. If no row matches, row stays null and the first row.get
     * throws NullPointerException.
     */
    static void logIn(String phone) {
        Map<String, String> row = null;
        for (Map<String, String> r : server.table("user")) {
            // When more than one row matches, the last matching row wins.
            row = phone.equals(r.get("telphone")) ? r : row;
        }
        User user = new User();
        user.setId(row.get("id"));
        user.setTelphone(phone);
        user.setPwd(row.get("pwd"));
        user.setUsername(row.get("username"));
        MyApplication.getInstance().saveLoginInfo(user);
    }

    static AlertDialog latestDialog() {
        // Gives the newest dialog Robolectric has recorded, or null when none has been shown since
        // the last reset.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void recommendTabListsArticlesAndPages() throws Exception {
        // The first page is expected to fill the list with 10 items, and a refresh that succeeds
        // should leave 12.
        RecommendActivity recommend = launch(RecommendActivity.class);
        TabLayout tabs = (TabLayout) recommend.findViewById(R.id.main_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("我的", tabs.getTabAt(1).getText().toString());
        final RecyclerView list = (RecyclerView) recommend.findViewById(R.id.id_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        MyFragment tab = null;
        // The last MyFragment among the activity's fragments is kept. If there is none, tab stays
        // null and onRefresh throws.
        for (Fragment fragment : recommend.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof MyFragment ? (MyFragment) fragment : tab;
        }
        // While the server fails, a refresh must end in the failure toast. Once the server is
        // restored, the next refresh must load the list again.
        failServer();
        tab.onRefresh();
        waitFor(() -> ShadowToast.showedToast("获取数据失败"));
        restoreServer();
        tab.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Tapping the first cell starts DetailActivity, and its title and KEY extras carry the
        // tab's name.
        cell(list, 0).performClick();
        Intent it = shadowOf(recommend).getNextStartedActivity();
        assertEquals(DetailActivity.class, target(it));
        assertTrue(it.getStringExtra("title").startsWith("推荐"));
        assertEquals("推荐", it.getStringExtra("KEY"));
        click(recommend, R.id.exitrecommend);
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void loggedOutCenterAsksToLogIn() throws Exception {
        RecommendActivity recommend = launch(RecommendActivity.class);
        for (int id : new int[]{R.id.user_head_img_presonal, R.id.user_name_tv_presonal, R.id.username_id, R.id.user_pwd_id}) {
            // Clearing the recorded dialogs before each click makes latestDialog refer to the
            // dialog that this click opened, not to an earlier one.
            ShadowAlertDialog.reset();
            click(recommend, id);
            assertNotNull(latestDialog());
            assertTrue(latestDialog().isShowing());
        }
        // The button is reached through the static UIHelper.CustomView, which the test expects to
        // hold the view of the dialog just shown. Pressing it must start LoginActivity and close
        // the dialog.
        UIHelper.CustomView.findViewById(R.id.ortherbtnemil).performClick();
        Intent it = shadowOf(recommend).getNextStartedActivity();
        assertEquals(LoginActivity.class, target(it));
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void loginRefusesEmptyAndWrongThenShowsUser() throws Exception {
        RecommendActivity recommend = launch(RecommendActivity.class);
        click(recommend, R.id.user_name_tv_presonal);
        UIHelper.CustomView.findViewById(R.id.ortherbtnemil).performClick();
        Intent request = shadowOf(recommend).getNextStartedActivity();
        // Building LoginActivity from the intent that the centre started gives it the same extras
        // and request that the real flow would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        click(login, R.id.login_btn);
        // No waitFor is needed here because the empty-field check answers on the main thread
        // before any request is sent.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("wrong");
        click(login, R.id.login_btn);
        // A wrong password needs a round trip to the server, so the test waits for the toast.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc123");
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Phone 13800138000 with password abc123 is expected to log in as user id 7.
        assertEquals("7", MyApplication.getInstance().getLoginInfo().getId());
        // Hands RESULT_OK back to RecommendActivity for the same request, as though the login
        // screen had returned, so the centre redraws with the new user.
        shadowOf(recommend).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("病友小张", text(recommend, R.id.user_name_tv_presonal));
        // The stored face is the full address, API_ONLINE followed by the relative picture path.
        assertEquals(HttpConstants.API_ONLINE + "pic/head1.png", MyApplication.getInstance().getLoginInfo().getFace());
    }

    @Test
    public void loggedInRenamesAndChangesPassword() throws Exception {
        logIn("13900139000");
        RecommendActivity recommend = launch(RecommendActivity.class);
        click(recommend, R.id.username_id);
        ((EditText) shadowOf(latestDialog()).getView()).setText("新名字");
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "新名字".equals(text(recommend, R.id.user_name_tv_presonal)));
        assertEquals("新名字", MyApplication.getInstance().getLoginInfo().getUsername());

        changePassword(recommend, "bad", "xyz789");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        changePassword(recommend, "abc123", "xyz789");
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh login checks the password the server now stores. The old one must be refused,
        // the new one accepted, and the rename must survive the reload.
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13900139000");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc123");
        click(login, R.id.login_btn);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.login_pwd)).setText("xyz789");
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals("新名字", MyApplication.getInstance().getLoginInfo().getUsername());

        failServer();
        changePassword(recommend, "xyz789", "new456");
        waitFor(() -> "提交数据失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only the path of the ChangePassword URL is used, so the failed entry is matched by
        // method and path, without host or query.
        assertTrue(failed.contains("POST " + URI.create(HttpConstants.ChangePassword).getPath()));
    }

    /**
     * Fills the password dialog, whose view is a LinearLayout with the old password at child 0 and
     * the new one at child 1, and then confirms. It does not wait, so callers wait for the toast
     * that shows the outcome.
     */
    private void changePassword(RecommendActivity recommend, String oldPassword, String newPassword) {
        click(recommend, R.id.user_pwd_id);
        LinearLayout fields = (LinearLayout) shadowOf(latestDialog()).getView();
        ((EditText) fields.getChildAt(0)).setText(oldPassword);
        ((EditText) fields.getChildAt(1)).setText(newPassword);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void leavingBeforeAnswersKeepsNameAndDoesNotCrash() throws Exception {
        logIn("13800138000");
        ActivityController<RecommendActivity> left = Robolectric.buildActivity(RecommendActivity.class).setup();
        click(left.get(), R.id.username_id);
        ((EditText) shadowOf(latestDialog()).getView()).setText("离开前的名字");
        synchronized (server) { // the stub server answers only once the screen is gone
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            left.pause().stop().destroy();
        }
        // The rename answer arrives after the screen is destroyed and must still update the stored
        // login info.
        waitFor(() -> "离开前的名字".equals(MyApplication.getInstance().getLoginInfo().getUsername()));

        failServer();
        // A second screen is created and destroyed while the test holds the lock on failed. The
        // test then waits until its list request, whose path contains /articlec?, shows up among
        // the failed requests.
        synchronized (failed) {
            Robolectric.buildActivity(RecommendActivity.class).setup().pause().stop().destroy();
        }
        waitFor(() -> failed.toString().contains("/articlec?"));
        for (int i = 0; i < 10; i++) { // the list's failure reaches the gone screen
            // Ten rounds of 50 ms, about half a second in all, each run whatever the late answer
            // posted to the main looper. There is no assertion, so the test passes as long as
            // nothing throws.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void headPictureBecomesFace() throws Exception {
        logIn("13900139000");
        RecommendActivity recommend = launch(RecommendActivity.class);
        // When logged in, the head picture opens GridviewHeadPic instead of the login dialog.
        click(recommend, R.id.user_head_img_presonal);
        Intent request = shadowOf(recommend).getNextStartedActivity();
        GridviewHeadPic heads = Robolectric.buildActivity(GridviewHeadPic.class, request).setup().get();
        final GridView grid = (GridView) heads.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter().getCount() == 6);
        // Position 2, the third cell, is expected to yield head3, to close the picker with
        // RESULT_OK and to set the face at once.
        shadowOf(grid).performItemClick(2);
        waitFor(heads::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(heads).getResultCode());
        assertEquals(HttpConstants.API_ONLINE + "pic/head3.png", MyApplication.getInstance().getLoginInfo().getFace());
        shadowOf(recommend).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(MyApplication.getInstance().getLoginInfo().getUsername(), text(recommend, R.id.user_name_tv_presonal));
        // After the result is delivered, the test waits until the head ImageView shows head3.
        waitForPicture((ImageView) recommend.findViewById(R.id.user_head_img_presonal), "head3");
        for (Map<String, String> r : server.table("user")) {
            if (r.get("telphone").equals("13900139000")) {
                // The server row keeps the path form /pic/head3.png, while the app holds the full
                // address built from API_ONLINE.
                assertEquals("/pic/head3.png", r.get("face"));
            }
        }
    }

    @Test
    public void collectionListsCollectedArticles() throws Exception {
        // Clicking show_tv on the detail screen of article 17 is what puts it into the collection
        // that the list later shows.
        launch(DetailActivity.class, "id", "17", "title", "推荐1：癫痫患者的日常饮食", "desc", "d", "photo", "", "KEY", "推荐")
                .findViewById(R.id.show_tv).performClick();
        RecommendActivity recommend = launch(RecommendActivity.class);
        click(recommend, R.id.user_collect_id);
        Intent it = shadowOf(recommend).getNextStartedActivity();
        assertEquals(MycollectActivity.class, target(it));
        // MycollectActivity is launched fresh, with only the KEY extra copied from the started
        // intent.
        MycollectActivity collect = launch(MycollectActivity.class, "KEY", it.getStringExtra("KEY"));
        assertEquals("我的收藏", text(collect, R.id.title_tv_center));
        ListView list = (ListView) collect.findViewById(R.id.list);
        // Exactly one collected article is expected, and tapping it reopens DetailActivity for id
        // 17.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        it = shadowOf(collect).getNextStartedActivity();
        assertEquals(DetailActivity.class, target(it));
        assertEquals("17", it.getStringExtra("id"));
    }

    @Test
    public void privacyUpdateAndExit() throws Exception {
        RecommendActivity recommend = launch(RecommendActivity.class);
        click(recommend, R.id.feedback_id);
        Intent it = shadowOf(recommend).getNextStartedActivity();
        assertEquals(WebViewActivity.class, target(it));
        assertEquals("隐私政策", it.getStringExtra("KEY"));
        assertTrue(it.getStringExtra("link").endsWith("agreement.html"));

        click(recommend, R.id.user_check_id);
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Raising versionCode in the server's down table from 1 to 2 makes the check show a dialog
        // instead of the up-to-date toast. The finally block puts 1 back so that a failed wait
        // does not leave the table changed for later tests.
        server.table("down").get(0).put("versionCode", "2");
        try {
            click(recommend, R.id.user_check_id);
            waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        } finally {
            server.table("down").get(0).put("versionCode", "1");
        }
        latestDialog().dismiss();

        // The first tap on tcyy_tv only warns with a toast, and the second opens the exit dialog.
        click(recommend, R.id.tcyy_tv);
        assertEquals("再按一次将离开应用", ShadowToast.getTextOfLatestToast());
        click(recommend, R.id.tcyy_tv);
        assertEquals("退出应用", shadowOf(latestDialog()).getTitle().toString());
        // The process must still be alive until the exit is confirmed.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the button queued on the main thread before the kill is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
