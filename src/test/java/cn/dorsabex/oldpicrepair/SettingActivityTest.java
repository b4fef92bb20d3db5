/*
 * Tests SettingActivity's navigation and H5Activity's page handling under Robolectric. The first
 * test opens the about screen. For each agreement it then reopens the protocol choice popup, picks
 * the entry, and checks the H5Activity intent's "url" and "title" extras. The second test starts
 * H5Activity with those extras and calls its WebViewClient directly to switch between the error
 * view and the page. It then closes the activity with the back button on the title bar.
 */
package cn.dorsabex.oldpicrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import cn.dorsabex.oldpicrepair.ui.H5Activity;
import cn.dorsabex.oldpicrepair.ui.personal.AboutUsActivity;
import cn.dorsabex.oldpicrepair.ui.personal.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTestSupport {

    @Test
    public void opensAboutUsAndEachAgreementPageFromTheProtocolChoice() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // starts made after this one.
        activity.findViewById(R.id.ckv_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // items and pages are matched by index: items[i] must open the page at pages[i][0] with
        // the title pages[i][1].
        int[] items = {R.id.tv_user_protocol, R.id.tv_private_protocol};
        String[][] pages = {{"file:///android_asset/web/user_protocol.html", "用户服务协议"},
                {"file:///android_asset/web/private_protocol.html", "隐私政策"}};
        for (int i = 0; i < items.length; i++) {
            // The choice popup closes on every pick, so it is opened again at the start of each
            // pass.
            activity.findViewById(R.id.ckv_secret).performClick();
            View dialog = popup();
            dialog.findViewById(items[i]).performClick();
            // A pick must both close the popup and start the page.
            assertFalse(dialog.isAttachedToWindow());
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("url"));
            assertEquals(pages[i][1], page.getStringExtra("title"));
        }
    }

    @Test
    public void pageShowsItsTitleLoadsTheUrlTogglesTheErrorViewAndClosesFromBack() {
        // Uses the same "url" and "title" extra keys that the settings screen is checked to send.
        Intent intent = new Intent().putExtra("url", "file:///android_asset/web/private_protocol.html")
                .putExtra("title", "隐私政策");
        ActivityController<H5Activity> controller = Robolectric.buildActivity(H5Activity.class, intent).setup();
        H5Activity activity = controller.get();
        // tv_title and iv_back sit inside the ctv_title bar, so they are looked up from that view.
        View title = activity.findViewById(R.id.ctv_title);
        assertEquals("隐私政策", ((TextView) title.findViewById(R.id.tv_title)).getText().toString());
        WebView web = activity.findViewById(R.id.wv_view);
        // Robolectric's WebView shadow records the URL it was asked to load, which is what this
        // assertion reads.
        assertEquals("file:///android_asset/web/private_protocol.html", shadowOf(web).getLastLoadedUrl());

        // Takes the client the activity installed from the shadow and calls its callbacks by hand,
        // in place of a real network load.
        WebViewClient client = shadowOf(web).getWebViewClient();
        View error = activity.findViewById(R.id.ll_error);
        // A host-lookup error on the main-frame request must hide the WebView and show the error
        // layout.
        client.onReceivedError(web, request(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // Starting the page again must reverse that: the error layout is hidden and the WebView
        // shown.
        client.onPageStarted(web, "file:///android_asset/web/private_protocol.html", null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        title.findViewById(R.id.iv_back).performClick();
        // Back on the title bar finishes the activity; the controller then runs the remaining
        // lifecycle steps so the activity is torn down.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * A fixed main-frame GET of the same page with no headers; Map.of needs Java 9 or later.
     */
    private static WebResourceRequest request() {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("file:///android_asset/web/private_protocol.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
