/*
 * Checks standalone rules of the app's helpers, one rule per test: how JSON text and number text
 * are parsed, the defaults with nobody logged in, the fast-click window, which push tags are
 * valid, how FlowLayout wraps, and the toast shown when the server cannot be reached. The only
 * shared state the tests touch is MyApplication and the static HttpConstants.categoryd, which one
 * test changes and puts back in finally.
 */
package com.sollevik.kdcz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevik.kdcz.activity.ProfessorActivity;
import com.sollevik.kdcz.app.constans.HttpConstants;
import com.sollevik.kdcz.application.MyApplication;
import com.sollevik.kdcz.jpush.ExampleUtil;
import com.sollevik.kdcz.layout.FlowLayout;
import com.sollevik.kdcz.util.JsonValidator;
import com.sollevik.kdcz.util.StringUtil;
import com.sollevik.kdcz.util.UIHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RulesTest extends AppTestCase {

    @Test
    public void jsonValidatorAcceptsOnlyObjects() {
        JsonValidator validator = new JsonValidator();
        assertTrue(validator.validate("{\"Resultcode\":\"200\"}"));
        // Only a complete JSON object passes. An array, an HTML error page, truncated JSON and
        // null are all refused, and null gives false rather than throwing.
        assertFalse(validator.validate("[1,2]"));
        assertFalse(validator.validate("<html>502</html>"));
        assertFalse(validator.validate("{\"a\":"));
        assertFalse(validator.validate(null));
    }

    @Test
    public void userIdTextBecomesNumberOrZero() {
        assertEquals(7, StringUtil.toInt("7"));
        // Empty, null and non-numeric text all give 0 instead of throwing, so a missing user id
        // reads as 0.
        assertEquals(0, StringUtil.toInt(""));
        assertEquals(0, StringUtil.toInt(null));
        assertEquals(0, StringUtil.toInt("abc"));
        // Text made only of spaces counts as empty.
        assertTrue(StringUtil.isEmpty("  "));
        assertFalse(StringUtil.isEmpty("http://media.example/video/1.mp4"));
    }

    @Test
    public void nobodyLoggedInHasEmptyLoginInfoAndSettingsDefault() {
        MyApplication app = MyApplication.getInstance();
        assertEquals(0, StringUtil.toInt(app.getLoginInfo().getId()));
        assertEquals("", app.getLoginInfo().username);
        // With nobody logged in, the id reads as 0, the username is an empty string, linkip is
        // unset and the update check is on.
        assertEquals(null, app.getProperty("linkip"));
        assertTrue(app.isCheckUp());
    }

    @Test
    public void secondClickWithinHalfSecondIsFast() throws Exception {
        // Sleeping 600 ms first lets any earlier click age out, as long as the window is shorter
        // than that. The call right after the first one then counts as fast.
        Thread.sleep(600);
        assertFalse(UIHelper.isFastClick());
        assertTrue(UIHelper.isFastClick());
    }

    @Test
    public void pushTagsAllowLettersDigitsChineseAndSomeSymbols() {
        assertTrue(ExampleUtil.isValidTagAndAlias("病友_群1"));
        assertTrue(ExampleUtil.isValidTagAndAlias("a@b.c"));
        // A space makes a tag invalid, and so does an empty tag, while underscores, @, dots,
        // digits and Chinese characters pass.
        assertFalse(ExampleUtil.isValidTagAndAlias("two words"));
        assertFalse(ExampleUtil.isValidTagAndAlias(""));
        assertTrue(ExampleUtil.isEmpty(" "));
    }

    @Test
    public void flowLayoutWrapsWhatDoesNotFit() {
        // Three 40 by 20 children in a row 100 wide: the first sits at 0 and the second at 40. The
        // third would end at 120, past 100, so it wraps to left 0 and top 20, which makes the
        // measured height two rows, 40.
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 3; i++) {
            TextView tag = new TextView(RuntimeEnvironment.getApplication());
            tag.setLayoutParams(new ViewGroup.MarginLayoutParams(40, 20));
            flow.addView(tag);
        }
        // The width is fixed at exactly 100 and the height is left unspecified, so the layout
        // works out its own height.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(40, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(20, flow.getChildAt(2).getTop());
        assertEquals(40, flow.getMeasuredHeight());
    }

    @Test
    public void unreachableServerShowsFailure() throws Exception {
        String url = HttpConstants.categoryd;
        // Points categoryd at a local address where nothing answers. The finally block restores
        // the static field so later tests reach the stub server again.
        HttpConstants.categoryd = "http://127.0.0.1:9/categoryd";
        try {
            CategoryScreensTest.launch(ProfessorActivity.class, "KEY", "名医");
            waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            HttpConstants.categoryd = url;
        }
    }
}
