/*
 * Sets the "repair.server.url" system property to the server's URL before any activity is built.
 * The app is then driven from WelcomeActivity to MainActivity. The main looper is idled in 50 ms
 * steps until WelcomeActivity starts something, and that intent is used to build MainActivity. The
 * window text is printed at each stage, and the server is stopped at the end.
 */
package cn.dorsabex.oldpicrepair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repairserver.RepairServer;

/**
 * The README's start command, not a test: starts the server replacement from stubs/ on a loopback
 * port, points the app at it, launches WelcomeActivity through MyApplication under Robolectric
 * and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; url() reports the one it chose.
        RepairServer server = RepairServer.start(0);
        System.setProperty("repair.server.url", server.url());
        System.out.println("server replacement at " + server.url());

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        // At most 60 rounds of 50 ms, about 3 s in all, which is 1 s more than the 2 s delay that
        // WelcomeActivity is tested for.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(50);
            // Runs the tasks queued on the main looper on this thread; between these calls
            // Robolectric does not run them on its own.
            shadowOf(Looper.getMainLooper()).idle();
            // Prints the welcome screen once, on the third round (after about 150 ms), before it
            // hands over.
            if (i == 2) printScreens("WelcomeActivity");
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("settings stored: price_and_times=" + cn.dorsabex.oldpicrepair.utils.SpUtils.getString(welcome, "price_and_times", "")
                + ", sp_auditing_channel=" + cn.dorsabex.oldpicrepair.utils.SpUtils.getString(welcome, "sp_auditing_channel", ""));
        // Fails the run here instead of building MainActivity from a null intent.
        if (next == null) throw new AssertionError("WelcomeActivity opened nothing");
        System.out.println("after 2 s WelcomeActivity opened " + next.getComponent().getClassName()
                + (welcome.isFinishing() ? " and finished" : ""));

        // Builds MainActivity from the captured intent, so it receives whatever WelcomeActivity
        // put on it.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        printScreens("MainActivity");
        server.stop();
    }

    private static void printScreens(String title) {
        System.out.println("=== " + title);
        // Prints each root view registered with the window manager, such as the activity window
        // and any popup window, under its name.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            StringBuilder text = new StringBuilder();
            collect(WindowManagerGlobal.getInstance().getRootView(name), text);
            System.out.println("[" + name + "]" + text);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // Skips views that are INVISIBLE or GONE together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Leaves out empty TextViews, so every printed line carries text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
