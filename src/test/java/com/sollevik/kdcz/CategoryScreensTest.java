/*
 * Robolectric tests for the screens the home grid leads to. Each test launches one activity with
 * string extras, drives it through clicks, raw touches, list item clicks or fields read by
 * reflection, and checks the intents it starts, the texts and toasts it shows, and the rows the
 * stub server records. The helpers here, and cell and target from HomeActivityTest, are static so
 * the other test class can share them. Waits come from AppTestCase, which idles the main looper so
 * network answers are delivered. The @Before puts the consult link and province into place, so
 * every screen that reads them starts from the same values.
 */
package com.sollevik.kdcz;

import static com.sollevik.kdcz.HomeActivityTest.cell;
import static com.sollevik.kdcz.HomeActivityTest.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.sollevik.kdcz.activity.BookingActivity;
import com.sollevik.kdcz.activity.CityListActivity;
import com.sollevik.kdcz.activity.DetailActivity;
import com.sollevik.kdcz.activity.HomeActivity;
import com.sollevik.kdcz.activity.Organization;
import com.sollevik.kdcz.activity.ProfessorActivity;
import com.sollevik.kdcz.activity.ProfessorDetailActivity;
import com.sollevik.kdcz.activity.ProjectActivity;
import com.sollevik.kdcz.activity.ReasonActivity;
import com.sollevik.kdcz.activity.ReasonActivity1;
import com.sollevik.kdcz.activity.SearchThing;
import com.sollevik.kdcz.activity.VedioActivity;
import com.sollevik.kdcz.activity.WebViewActivity;
import com.sollevik.kdcz.adapter.HomeAskRecyclerViewAdapter;
import com.sollevik.kdcz.adapter.HomeaskAdapter;
import com.sollevik.kdcz.adapter.HorizontalListViewAdapterA;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.bean.Articlec;
import com.sollevik.kdcz.db.DatabaseAdapter;
import com.sollevik.kdcz.layout.FlowLayout;
import com.sollevik.kdcz.util.GsonUtil;
import com.sollevik.kdcz.weidgt.HomeArcView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CategoryScreensTest extends AppTestCase {

    @Before
    public void setHomeState() {
        MyApplication.getInstance().setProperty("pwidth", "720");
        MyApplication.getInstance().setProperty("linkip", "http://swt.example/beijing");
        // province is a static field on HomeActivity that the category screens read, so it has to
        // be set before any launch.
        HomeActivity.province = "北京";
    }

    /**
     * Extras come in key, value pairs. For example, launch(X, "KEY", "a", "id", "5") puts KEY -> a
     * and id -> 5. An odd count throws ArrayIndexOutOfBoundsException on the last key. setup()
     * takes the activity through create, start and resume before it is returned.
     */
    static <T extends Activity> T launch(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unlike waitFor, this moves the clock by a fixed span and runs whatever falls due, without
     * checking any condition.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * This goes through dispatchTouchEvent rather than performClick, so touch listeners and the
     * parent's touch handling see a real down/up gesture. Both events share downTime t, and the up
     * comes 10 ms later at the same point (5, 5).
     */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Throws NullPointerException if the id is not in the layout, and ClassCastException if it is
     * not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reasonGalleryOpensArticleAndConsult() throws Exception {
        // For this key the server lists two articles. The first cell is built straight from the
        // adapter, so the checks do not depend on the gallery having laid out.
        ReasonActivity reason = launch(ReasonActivity.class, "KEY", "病因");
        final Gallery gallery = (Gallery) reason.findViewById(R.id.gallery);
        waitFor(() -> gallery.getAdapter() != null);
        assertEquals(2, gallery.getAdapter().getCount());
        assertEquals("病因", text(reason, R.id.title_tv_center));
        View cell = gallery.getAdapter().getView(0, null, gallery);
        assertEquals("癫痫与遗传", ((TextView) cell.findViewById(R.id.titletv_id)).getText().toString());
        // The picture opens the article. Its extras carry the id, title and description, plus the
        // screen's KEY, so the detail page can set its title.
        tap(cell.findViewById(R.id.computeriv));
        Intent it = shadowOf(reason).getNextStartedActivity();
        assertEquals(DetailActivity.class, target(it));
        assertEquals("101", it.getStringExtra("id"));
        assertEquals("癫痫与遗传", it.getStringExtra("title"));
        assertEquals("部分癫痫与遗传有关", it.getStringExtra("desc"));
        assertEquals("病因", it.getStringExtra("KEY"));
        // The detail page's web view loads a URL that the stub server answers. It is fetched here
        // over real HTTP to prove the page holds that article's heading.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, it).setup().get();
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>癫痫与遗传</h1>"));
        }
        // The cell's name text leads to the consult page instead, using the link put in place by
        // setHomeState.
        cell.findViewById(R.id.cnametv).performClick();
        it = shadowOf(reason).getNextStartedActivity();
        assertEquals(WebViewActivity.class, target(it));
        assertEquals("http://swt.example/beijing", it.getStringExtra("link"));
    }

    @Test
    public void galleryCellReusedForArticleWithoutPictureShowsDefault() throws Exception {
        ReasonActivity reason = launch(ReasonActivity.class, "KEY", "病因");
        final Gallery gallery = (Gallery) reason.findViewById(R.id.gallery);
        waitFor(() -> gallery.getChildCount() > 0);
        View cell = gallery.getChildAt(0);
        waitForPicture((ImageView) cell.findViewById(R.id.computeriv), "article");
        // The adapter takes an ArrayList, so the fixed-size list from Arrays.asList is copied into
        // one.
        ArrayList<Articlec> bare = new ArrayList<Articlec>(Arrays.asList(GsonUtil.fromJson("{\"id\":\"9\"}", Articlec.class)));
        new HorizontalListViewAdapterA(reason, bare, "病因").getView(0, cell, gallery);
        waitForPicture((ImageView) cell.findViewById(R.id.computeriv), "src/main/res/drawable/nopic.png");
    }

    /**
     * The list's adapter is wrapped in a HeaderViewListAdapter because extra views are added, such
     * as the load-more footer. Unwrapping counts only the data rows.
     */
    static HomeaskAdapter listAdapter(ListView list) {
        return (HomeaskAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void subCategoryTabsPageTheirLists() throws Exception {
        ReasonActivity1 reason = launch(ReasonActivity1.class, "KEY", "症状");
        final LinearLayout tabs = (LinearLayout) reason.findViewById(R.id.nu_pro_bar);
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("发作症状", ((TextView) tabs.getChildAt(0)).getText().toString());
        // views is read by reflection and holds one page view per tab, in tab order.
        List<View> pages = ReflectionHelpers.getField(reason, "views");
        final ListView list = (ListView) pages.get(0).findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && listAdapter(list).getCount() == 10);
        assertEquals("发作症状1：抽搐与意识丧失", listAdapter(list).getItem(0).getTitle());

        // The wrapper's last position is the footer view, and clicking it asks the server for the
        // next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        waitFor(() -> listAdapter(list).getCount() == 12);

        // The refresh listener is taken from SwipeRefreshLayout's private field and called
        // directly, as a pull gesture would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(pages.get(0).findViewById(R.id.sryt_swipe_listview), "mListener");
        pull.onRefresh();
        waitFor(() -> listAdapter(list).getCount() == 10);

        // Position 1 must give the second row's title, so no header view comes before the data
        // rows.
        shadowOf(list).performItemClick(1);
        Intent it = shadowOf(reason).getNextStartedActivity();
        assertEquals(DetailActivity.class, target(it));
        assertEquals("发作症状2：抽搐与意识丧失", it.getStringExtra("title"));
        assertEquals("症状", it.getStringExtra("KEY"));

        tabs.getChildAt(1).performClick();
        final ListView second = (ListView) pages.get(1).findViewById(R.id.listview);
        waitFor(() -> second.getAdapter() != null && listAdapter(second).getCount() == 3);
        // The chosen tab's background must equal title_color, and the other tab's must differ, so
        // only one tab is highlighted.
        int blue = reason.getResources().getColor(R.color.title_color);
        assertEquals(blue, ((ColorDrawable) tabs.getChildAt(1).getBackground()).getColor());
        assertTrue(blue != ((ColorDrawable) tabs.getChildAt(0).getBackground()).getColor());
        assertEquals(1, ((ViewPager) reason.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void tabChosenRightAfterTheFirstLoadsItsPage() throws Exception {
        ReasonActivity1 reason = launch(ReasonActivity1.class, "KEY", "症状");
        final LinearLayout tabs = (LinearLayout) reason.findViewById(R.id.nu_pro_bar);
        waitFor(() -> tabs.getChildCount() == 2);
        tabs.getChildAt(1).performClick();
        List<View> pages = ReflectionHelpers.getField(reason, "views");
        final ListView second = (ListView) pages.get(1).findViewById(R.id.listview);
        waitFor(() -> second.getAdapter() != null && listAdapter(second).getCount() == 3);
    }

    @Test
    public void categoryWithoutSubCategoriesShowsNoTabs() throws Exception {
        final ReasonActivity1 reason = launch(ReasonActivity1.class, "KEY", "健康讲堂");
        // The private subcategories field being set marks the server's answer as handled. Only
        // then does an empty tab bar prove anything.
        waitFor(() -> ReflectionHelpers.getField(reason, "subcategories") != null);
        assertEquals(0, ((LinearLayout) reason.findViewById(R.id.nu_pro_bar)).getChildCount());
    }

    @Test
    public void doctorsListAndDoctorPage() throws Exception {
        ProfessorActivity doctors = launch(ProfessorActivity.class, "KEY", "名医");
        final ListView list = (ListView) doctors.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent it = shadowOf(doctors).getNextStartedActivity();
        assertEquals(ProfessorDetailActivity.class, target(it));

        final ProfessorDetailActivity doctor = launch(ProfessorDetailActivity.class, "id", it.getStringExtra("id"));
        waitFor(() -> text(doctor, R.id.doctorname_professordetail).length() > 0);
        assertEquals("王建国", text(doctor, R.id.doctorname_professordetail));
        assertEquals("主任医师", text(doctor, R.id.doctorposition_professordetail));
        assertEquals("北京协和医院", text(doctor, R.id.doctorhospital_professordetail));
        assertEquals("4.8", text(doctor, R.id.doctor_troduce_score));
        assertEquals(4.8f, ((RatingBar) doctor.findViewById(R.id.ratingbar)).getRating(), 0.01f);
        assertEquals("从事癫痫诊治三十年", text(doctor, R.id.doctordesc_professordetail));
        waitForPicture((ImageView) doctor.findViewById(R.id.doctorhead_professordetail), "doctor");
        FlowLayout tags = (FlowLayout) doctor.findViewById(R.id.patientappraisef);
        // The tag layout must hold three children, and the second shows the expected tag.
        assertEquals(3, tags.getChildCount());
        assertEquals("态度和蔼", ((TextView) tags.getChildAt(1)).getText().toString());

        doctor.findViewById(R.id.askweb).performClick();
        it = shadowOf(doctor).getNextStartedActivity();
        assertEquals(WebViewActivity.class, target(it));
        assertEquals("http://swt.example/doctor1", it.getStringExtra("link"));
        // ButterKnife's debouncing listener, enabled in setUpDevice, turns clicks off after one
        // click and re-enables them through a posted task. Without idling, the second click would
        // be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        doctor.findViewById(R.id.askbooking).performClick();
        it = shadowOf(doctor).getNextStartedActivity();
        assertEquals(BookingActivity.class, target(it));
        assertEquals("http://swt.example/doctor1", it.getStringExtra("link"));
    }

    @Test
    public void unknownDoctorShowsServerMessage() throws Exception {
        ProfessorDetailActivity doctor = launch(ProfessorDetailActivity.class, "id", "404");
        waitFor(() -> "没有这位医生".equals(ShadowToast.getTextOfLatestToast()));
        doctor.findViewById(R.id.askweb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        doctor.findViewById(R.id.askbooking).performClick();
        assertNull(shadowOf(doctor).getNextStartedActivity());
    }

    @Test
    public void detailShowsArticleAndCollectsIt() throws Exception {
        // The URL the web view loads is the ArticleDetail constant followed by the id. For
        // example, id 5 gives ArticleDetail + "5", which the stub server answers with that
        // article's page.
        DetailActivity detail = launch(DetailActivity.class, "id", "5", "title", "发作症状5", "desc", "说明", "photo", "", "KEY", "症状");
        assertEquals("发作症状5", text(detail, R.id.detail_title));
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(HttpConstants.ArticleDetail + "5", page);
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>发作症状5：抽搐与意识丧失</h1>"));
        }
        // show_tv collects the article, and the first entry in the application's collection must
        // carry this id and the KEY it was opened under.
        detail.findViewById(R.id.show_tv).performClick();
        assertEquals("5", MyApplication.getInstance().getCollect().getMyCollect().get(0).getId());
        assertEquals("症状", MyApplication.getInstance().getCollect().getMyCollect().get(0).getKey());
    }

    @Test
    @Config(qualifiers = "h1000dp") // a video row with its cover is taller than the list on a small screen
    public void videoPlaysChosenAndListsOthers() throws Exception {
        // id picks the video the player starts, and KEYID carries the group the list is drawn
        // from, here 5 entries. Clicking row 1 swaps the player's URI to that row's video URL
        // without leaving the screen.
        VedioActivity video = launch(VedioActivity.class, "KEY", "专家视频", "id", "30", "KEYID", "1");
        final VideoView player = (VideoView) video.findViewById(R.id.video);
        waitFor(() -> shadowOf(player).getVideoURIString() != null);
        assertEquals("http://media.example/video/3.mp4", shadowOf(player).getVideoURIString());
        RecyclerView list = (RecyclerView) video.findViewById(R.id.video_list);
        assertEquals(5, list.getAdapter().getItemCount());
        String url = ((HomeAskRecyclerViewAdapter) list.getAdapter()).getItem(1).getVideourl();
        cell(list, 1).performClick();
        assertEquals(url, shadowOf(player).getVideoURIString());
    }

    @Test
    public void bookingGoesToServerAndNeedsNameAndPhone() throws Exception {
        BookingActivity booking = launch(BookingActivity.class, "city", "北京", "link", "http://swt.example/beijing",
                "diseasetype", "癫痫", "KEY", "预约挂号");
        // The table may already hold rows from earlier tests, so the new row is expected at index
        // before.
        final int before = server.table("booking").size();
        booking.findViewById(R.id.booking_submit).performClick();
        assertEquals("请填写姓名和电话", ShadowToast.getTextOfLatestToast());
        ((EditText) booking.findViewById(R.id.booking_name)).setText("张三");
        ((EditText) booking.findViewById(R.id.booking_phone)).setText("13700000000");
        ((EditText) booking.findViewById(R.id.booking_age)).setText("30");
        booking.findViewById(R.id.booking_submit).performClick();
        waitFor(() -> server.table("booking").size() == before + 1);
        // The row maps the name and age boxes to username and age, the city extra to address, and
        // diseasetype to type.
        Map<String, String> row = server.table("booking").get(before);
        assertEquals("张三", row.get("username"));
        assertEquals("30", row.get("age"));
        assertEquals("北京", row.get("address"));
        assertEquals("癫痫", row.get("type"));
        // The success toast follows the server's answer, so the test waits for it rather than
        // checking at once.
        waitFor(() -> "预约成功，请等待医院联系".equals(ShadowToast.getTextOfLatestToast()));
        // The consult button reuses the link extra that the booking screen was launched with.
        booking.findViewById(R.id.booking_consult).performClick();
        assertEquals("http://swt.example/beijing", shadowOf(booking).getNextStartedActivity().getStringExtra("link"));
    }

    @Test
    public void hospitalsOfProvinceRouteBySort() throws Exception {
        Organization hospitals = launch(Organization.class, "KEY", "合作医院");
        final Gallery gallery = (Gallery) hospitals.findViewById(R.id.gallery);
        waitFor(() -> gallery.getAdapter() != null);
        assertEquals(2, gallery.getAdapter().getCount());
        waitFor(() -> gallery.getChildCount() > 0);
        ImageView picture = (ImageView) gallery.getChildAt(0).findViewById(R.id.computeriv);
        waitForPicture(picture, "hospital");
        tap(picture);
        Intent it = shadowOf(hospitals).getNextStartedActivity();
        assertEquals(WebViewActivity.class, target(it));
        assertEquals("http://swt.example/hospital1", it.getStringExtra("link"));
        assertEquals("北京癫痫病医院", it.getStringExtra("KEY"));
    }

    @Test
    public void cityListReturnsChosenProvince() {
        CityListActivity cities = launch(CityListActivity.class);
        shadowOf((ListView) cities.findViewById(R.id.list)).performItemClick(2);
        assertEquals(2, shadowOf(cities).getResultCode());
        assertEquals("上海", shadowOf(cities).getResultIntent().getStringExtra("city"));
        assertTrue(cities.isFinishing());
    }

    @Test
    public void searchSuggestsKeywordsAndListsMatches() throws Exception {
        DatabaseAdapter db = DatabaseAdapter.getIntance(RuntimeEnvironment.getApplication());
        db.deleteAll();
        db.inserInfo(new ArrayList<String>(Arrays.asList("癫痫", "儿童癫痫")));
        SearchThing search = launch(SearchThing.class);
        AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.search_input);
        assertEquals(2, input.getAdapter().getCount());
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        input.setText("儿童");
        search.findViewById(R.id.search_btn).performClick();
        final ListView list = (ListView) search.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(0);
        Intent it = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class, target(it));
        assertTrue(it.getStringExtra("title").startsWith("儿童癫痫"));
    }

    @Test
    public void projectCountsListsAndRoutes() throws Exception {
        // The progress area must hold a HomeArcView as its first child.
        ProjectActivity project = launch(ProjectActivity.class);
        assertTrue(((LinearLayout) project.findViewById(R.id.projectProgressView)).getChildAt(0) instanceof HomeArcView);
        // Moves the clock 1.6 s so the booking count text reaches 300 before it is read.
        idle(1600);
        assertEquals("300", text(project, R.id.projectbooking_num_tv));
        final RecyclerView grid = (RecyclerView) project.findViewById(R.id.project_category_rv);
        waitFor(() -> grid.getAdapter() != null);
        // The project grid shows the category table minus two rows, plus one extra cell. For
        // example, 13 rows give 12 cells.
        assertEquals(server.table("category").size() - 2 + 1, grid.getAdapter().getItemCount());
        cell(grid, 0).performClick();
        Intent it = shadowOf(project).getNextStartedActivity();
        assertEquals(ReasonActivity.class, target(it));
        assertEquals("病因", it.getStringExtra("KEY"));
        // The extra last cell starts no activity.
        cell(grid, grid.getAdapter().getItemCount() - 1).performClick();
        assertNull(shadowOf(project).getNextStartedActivity());
        // The quick booking button opens the consult page with the link set in setHomeState.
        project.findViewById(R.id.quickbooking_btn).performClick();
        it = shadowOf(project).getNextStartedActivity();
        assertEquals(WebViewActivity.class, target(it));
        assertEquals("http://swt.example/beijing", it.getStringExtra("link"));
    }

    @Test
    public void webPageShowsItsLink() {
        WebViewActivity web = launch(WebViewActivity.class, "link", "http://swt.example/beijing", "KEY", "在线咨询");
        assertEquals("在线咨询", text(web, R.id.title_tv_center));
        assertEquals("http://swt.example/beijing", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.title_mv).performClick();
        assertTrue(web.isFinishing());
    }
}
