/*
 * Exercises the main screen under Robolectric. The tests cover the user agreement popup and its
 * two links, the bottom navigation between the home and personal fragments, the home cards that
 * start the repair screen with a type extra, and the update check. The update check offers
 * nothing, offers a newer version, or forces the update, depending on values placed in the
 * inherited server. Popups are read through the inherited popup() helper, which returns the latest
 * one.
 */
package cn.dorsabex.oldpicrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dorsabex.oldpicrepair.ui.H5Activity;
import cn.dorsabex.oldpicrepair.ui.home.HomeFragment;
import cn.dorsabex.oldpicrepair.ui.oldpicrepair.OldPicRepairActivity;
import cn.dorsabex.oldpicrepair.ui.personal.PersonalFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * setup() takes the activity through create, start and resume, so each call yields a freshly
     * shown MainActivity that sees the preferences written earlier in the same test.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns whichever fragment currently occupies the navigation host container; this is how the
     * tests tell which tab is shown.
     */
    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }

    @Test
    public void agreementShowsUntilAcceptedAndItsLinksOpenTheAgreementPages() {
        MainActivity activity = start();
        View dialog = popup();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_protocol)).getText();
        // Spans are found by character range. 41..48 lies inside the eight-character bracketed
        // service title at 41..49, and 50..55 lies inside the six-character privacy title at
        // 50..56. Moving text in the protocol string breaks these indices.
        ClickableSpan[] service = text.getSpans(41, 48, ClickableSpan.class);
        ClickableSpan[] privacy = text.getSpans(50, 55, ClickableSpan.class);
        assertEquals("《用户服务协议》", text.subSequence(41, 49).toString());
        assertEquals("《隐私政策》", text.subSequence(50, 56).toString());

        // Each span starts the in-app web page with an asset url and a title extra; the dialog
        // view is passed only because onClick takes a widget.
        service[0].onClick(dialog);
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("file:///android_asset/web/user_protocol.html", h5.getStringExtra("url"));
        assertEquals("用户服务协议", h5.getStringExtra("title"));
        privacy[0].onClick(dialog);
        h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals("file:///android_asset/web/private_protocol.html", h5.getStringExtra("url"));
        assertEquals("隐私政策", h5.getStringExtra("title"));

        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isAttachedToWindow());
        // accepted once: the next start shows the home page without the agreement
        MainActivity again = start();
        assertTrue(page(again) instanceof HomeFragment);
        // No new popup appeared on the second start, so the latest popup is still the agreement
        // accepted above.
        assertSame(dialog, popup());
    }

    @Test
    public void exitFromTheAgreementLeavesTheApp() {
        MainActivity activity = start();
        popup().findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomNavigationSwitchesPagesAndHomeCardsOpenTheRepairTypes() {
        MainActivity activity = start();
        assertTrue(page(activity) instanceof HomeFragment);
        // The card at index i must send type i, so reordering this array changes the expected type
        // extras (0, 1, 2).
        int[] cards = {R.id.cv_enhance_face, R.id.cv_color_paint, R.id.cv_dongman};
        for (int type = 0; type < cards.length; type++) {
            page(activity).requireView().findViewById(cards[type]).performClick();
            Intent repair = shadowOf(activity).getNextStartedActivity();
            assertEquals(OldPicRepairActivity.class.getName(), repair.getComponent().getClassName());
            assertEquals(type, repair.getIntExtra("type", -1));
        }

        activity.findViewById(R.id.navigation_personal).performClick();
        idleUntil(() -> true);
        assertTrue(page(activity) instanceof PersonalFragment);
        activity.findViewById(R.id.navigation_home).performClick();
        idleUntil(() -> true);
        assertTrue(page(activity) instanceof HomeFragment);
    }

    @Test
    public void checkForUpdateTellsNoUpdateOffersANewerVersionAndForcesWhenTheFlavorMust() {
        MainActivity activity = start();
        View agreement = popup();
        agreement.findViewById(R.id.tv_sure).performClick();

        // With the server's default update data no newer version exists, so the check only shows
        // the up-to-date toast.
        activity.checkForUpdate(false);
        idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A code above the built one makes the check offer an update dialog whose title contains
        // the version name.
        server.update.newVersionCode = BuildConfig.VERSION_CODE + 1;
        server.update.newVersionName = "1.0.1";
        activity.checkForUpdate(false);
        // The agreement stays the latest popup until the offer appears, so waiting for a
        // different, attached popup keeps the test from acting on the old one.
        idleUntil(() -> popup() != agreement && popup().isAttachedToWindow());
        View offer = popup();
        assertTrue(((TextView) offer.findViewById(R.id.tv_content_title)).getText().toString().contains("1.0.1"));
        offer.findViewById(R.id.tv_cancel).performClick();
        assertFalse(offer.isAttachedToWindow());

        // This comma-separated list includes the built flavor, which turns the offer into a forced
        // update.
        server.update.flavorMustUpdate = "xiaomi," + BuildConfig.FLAVOR;
        activity.checkForUpdate(true);
        idleUntil(() -> popup() != offer && popup().isAttachedToWindow());
        View forced = popup();
        // A forced update hides the button row that holds cancel, and tapping the dialog's root
        // does not dismiss it. Its confirm button opens the download url with ACTION_VIEW while
        // the dialog stays up.
        assertEquals(View.GONE, forced.findViewById(R.id.ll_btn).getVisibility());
        forced.performClick();
        assertTrue(forced.isAttachedToWindow());
        forced.findViewById(R.id.tv_sure).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.update.downloadUrl, download.getDataString());
        assertTrue(forced.isAttachedToWindow());
    }
}
