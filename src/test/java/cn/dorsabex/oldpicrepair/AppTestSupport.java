package cn.dorsabex.oldpicrepair;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.util.function.BooleanSupplier;

import repairserver.RepairServer;

/**
 * Base of the app's tests: a fresh server replacement on a loopback port for each test, with the
 * app's server setting pointed at it, and helpers to wait for the app's background work.
 */
public abstract class AppTestSupport {
    protected RepairServer server;

    @Before
    public void startServer() throws Exception {
        server = RepairServer.start(0);
        System.setProperty("repair.server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    protected static void idleUntil(BooleanSupplier condition) {
        // Robolectric's clock stands still; Instant reads the real one
        Instant end = Instant.now().plusSeconds(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (Instant.now().isAfter(end)) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The content of the popup shown last (a BasePopupWindow's dim layer and its layout). */
    protected static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
