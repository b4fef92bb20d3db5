/*
 * Exercises the personal tab of the main screen under Robolectric. personalPage() marks the
 * agreement accepted, starts MainActivity and switches tabs. The tests then check three things:
 * the remaining-use label, which is refreshed on each resume; the page items and the screens they
 * start; and the share dialog. The share dialog sends WeChat requests, recorded through a helper
 * from WeChatCallbackTest, and a QQ send intent that carries a PNG.
 */
package cn.dorsabex.oldpicrepair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.dorsabex.oldpicrepair.ui.personal.FeedbackActivity;
import cn.dorsabex.oldpicrepair.ui.personal.RecordsActivity;
import cn.dorsabex.oldpicrepair.ui.personal.SettingActivity;
import cn.dorsabex.oldpicrepair.ui.personal.charge.ChargeForProActivity;
import cn.dorsabex.oldpicrepair.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalFragmentTest extends AppTestSupport {

    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity personalPage() {
        // Storing 1 for the agreement flag beforehand keeps the agreement popup from covering the
        // page.
        SpUtils.put(RuntimeEnvironment.getApplication(), "sp_user_protocol_agreed", 1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.navigation_personal).performClick();
        // The fragment view is created after the tab click, so the wait ends once ckv_vip can be
        // found.
        idleUntil(() -> main.findViewById(R.id.ckv_vip) != null);
        return main;
    }

    private static String remain(MainActivity main) {
        return ((TextView) main.findViewById(R.id.ckv_vip).findViewById(R.id.tv_key)).getText().toString();
    }

    /** The texts of every TextView under root that is shown. */
    private static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        // isShown also requires every ancestor to be visible, so a hidden subtree adds nothing and
        // the recursion stops there.
        if (!root.isShown()) return texts;
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void showsTheRemainingCountOnEveryResumeAndOpensItsItems() {
        MainActivity main = personalPage();
        // Zero is shown when no count is stored. After 7 is written, a pause and resume updates
        // the label, so the count is read on resume.
        assertEquals("剩余次数 0次", remain(main));
        SpUtils.put(main, "remain_count", 7);
        controller.pause().resume();
        assertEquals("剩余次数 7次", remain(main));
        List<String> counts = shownTexts(main.getWindow().getDecorView());
        // Keeping only texts with a number followed by 次 and expecting a single survivor checks
        // that the page shows no other count.
        counts.removeIf(text -> !text.matches(".*\\d+次.*"));
        assertEquals(List.of("剩余次数 7次"), counts);

        // Parallel arrays: each clickable in items opens the screen at the same index in opened;
        // btn_vip and ckv_vip both open the charge screen.
        int[] items = {R.id.ckv_feedback, R.id.ckv_about_us, R.id.ckv_record, R.id.btn_vip, R.id.ckv_vip};
        Class<?>[] opened = {FeedbackActivity.class, SettingActivity.class, RecordsActivity.class,
                ChargeForProActivity.class, ChargeForProActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.ckv_check_update).performClick();
        idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    private View share(MainActivity main) {
        // Opens the share dialog and checks its prompt and that all three targets are visible,
        // returning it for a button press.
        main.findViewById(R.id.ckv_share).performClick();
        View dialog = popup();
        assertEquals(main.getString(R.string.share_application_to),
                ((TextView) dialog.findViewById(R.id.tv_remind)).getText().toString());
        assertTrue(shownTexts(dialog).containsAll(List.of("微信", "朋友圈", "QQ")));
        return dialog;
    }

    @Test
    public void sharesTheAppToWeChatFriendsMomentsAndQq() throws Exception {
        MainActivity main = personalPage();
        // As read below, each recorded entry's key is the called method name and its value the
        // argument.
        List<Map.Entry<String, Object>> calls = WeChatCallbackTest.recordWxapi(true);
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        int[] buttons = {R.id.iv_wx, R.id.iv_friends};
        for (int i = 0; i < 2; i++) {
            View dialog = share(main);
            dialog.findViewById(buttons[i]).performClick();
            // Advancing the clock by one second lets delayed work run; after that, the dialog is
            // gone and the last recorded call is sendReq.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(dialog.isAttachedToWindow());
            Map.Entry<String, Object> call = calls.get(calls.size() - 1);
            assertEquals("sendReq", call.getKey());
            SendMessageToWX.Req req = (SendMessageToWX.Req) call.getValue();
            // The two buttons send to the session and timeline scenes, each with the app name as
            // title, a non-empty thumbnail and arguments that pass checkArgs.
            assertEquals(scenes[i], req.scene);
            assertEquals(main.getString(R.string.app_name), req.message.title);
            assertTrue(req.message.thumbData.length > 0);
            assertTrue(req.checkArgs());
        }

        share(main).findViewById(R.id.iv_qq).performClick();
        // QQ sharing leaves as an ACTION_SEND intent aimed at the QQ package, with title, summary
        // and target url extras.
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals(main.getString(R.string.app_name), qq.getStringExtra("title"));
        assertEquals("定格美好瞬间。", qq.getStringExtra("summary"));
        assertEquals("http://www.oldpic.example/share/app.html", qq.getStringExtra("targetUrl"));
        // Only the first four bytes of the local image are read; they must be the PNG signature.
        byte[] head = Arrays.copyOf(Files.readAllBytes(new File(qq.getStringExtra("imageLocalUrl")).toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }
}
