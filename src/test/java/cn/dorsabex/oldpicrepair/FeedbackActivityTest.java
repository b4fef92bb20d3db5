/*
 * Drives the feedback screen under Robolectric in one pass. A submit with empty content is refused
 * with a toast and the screen stays open. A second submit, with content typed, finishes the
 * screen. By then the inherited server has received exactly one feedback, whose fields carry the
 * typed content, the typed contact, the device id stored in preferences and a phone description.
 */
package cn.dorsabex.oldpicrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.dorsabex.oldpicrepair.ui.personal.FeedbackActivity;
import cn.dorsabex.oldpicrepair.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTestSupport {

    @Test
    public void refusesEmptyContentThenSendsContentContactAndDeviceIdAndCloses() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The device id is written to preferences only after setup, so the activity must read it
        // at submit time for the uuid check below to hold.
        SpUtils.put(activity, "sp_phone_uuid", "huawei-1234");
        ((EditText) activity.findViewById(R.id.et_contact_type)).setText("qq 10001");

        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_content)).setText("上色太淡了");
        activity.findViewById(R.id.btn_submit).performClick();
        idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.submit_successfully_and_thank_for_your_feedback),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.feedbacks.size());
        Map<String, String> sent = server.feedbacks.get(0);
        assertEquals("上色太淡了", sent.get("content"));
        assertEquals("qq 10001", sent.get("contactInfo"));
        assertEquals("huawei-1234", sent.get("uuid"));
        // Only the SDK level is checked inside phoneInfo, so the rest of its format is left free.
        assertTrue(sent.get("phoneInfo").contains(String.valueOf(android.os.Build.VERSION.SDK_INT)));
    }
}
