/*
 * Starts WelcomeActivity against settings placed on the test server. It checks that MainActivity
 * opens no sooner than 2 s later and that the served values and a device id are stored. A second
 * start must keep the same id.
 */
package cn.dorsabex.oldpicrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.atomic.AtomicReference;

import cn.dorsabex.oldpicrepair.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestSupport {

    @Test
    public void storesIdAndServedSettingsThenOpensMainAfterTwoSeconds() {
        server.settings.auditingChannel = "huawei";
        server.settings.priceAndTimes = "2%100_3%200_4%300_5%400";
        // Taken before the activity is built, so the measured delay covers its whole start.
        Instant started = Instant.now();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        idleUntil(() -> {
            // Polls the application's recorded starts until one appears, keeping it in next for
            // the assertions below.
            next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null;
        });
        // At least 2000 ms of real time must pass between building the activity and the start of
        // the next screen.
        assertTrue(Duration.between(started, Instant.now()).toMillis() >= 2000);
        assertEquals(MainActivity.class.getName(), next.get().getComponent().getClassName());
        idleUntil(activity::isFinishing);

        assertEquals("huawei", SpUtils.getString(activity, "sp_auditing_channel", ""));
        assertEquals("2%100_3%200_4%300_5%400", SpUtils.getString(activity, "price_and_times", ""));
        // an empty uselessCV is stored as "________"
        assertEquals("________", SpUtils.getString(activity, "useless_channel_version", ""));
        String uuid = SpUtils.getString(activity, "sp_phone_uuid", "");
        // The message argument shows the stored id if the check fails; the expected prefix is the
        // auditing channel set above.
        assertTrue(uuid, uuid.startsWith("huawei-"));

        // the id is made once and kept on later starts
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // After a second start the stored id must be unchanged.
        assertEquals(uuid, SpUtils.getString(activity, "sp_phone_uuid", ""));
    }
}
