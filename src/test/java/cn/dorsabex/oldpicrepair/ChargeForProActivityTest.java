/*
 * Robolectric tests of the buying screen and its payment-channel screen, driven by clicks.
 * Robolectric records started activities without running them, so the tests build each started
 * screen from its captured intent and pass results back by hand with receiveResult. Outcomes are
 * checked through the stored "remain_count", toasts, popups, finish state and result extras.
 * Activation codes go to the per-test RepairServer that AppTestSupport starts.
 */
package cn.dorsabex.oldpicrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.dorsabex.oldpicrepair.ui.personal.charge.ChargeChannelActivity;
import cn.dorsabex.oldpicrepair.ui.personal.charge.ChargeForProActivity;
import cn.dorsabex.oldpicrepair.ui.personal.charge.RefundSuccessActivity;
import cn.dorsabex.oldpicrepair.utils.SpUtils;
import repairserver.RepairServer;

@RunWith(RobolectricTestRunner.class)
public class ChargeForProActivityTest extends AppTestSupport {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the background drawable was created from, so selected and unselected
     * packages can be compared by drawable.
     */
    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Chooses the package, pays and opens the channel screen from the intent the app started. */
    private static ActivityController<ChargeChannelActivity> payFor(ChargeForProActivity charge, int priceId) {
        // Clicking a package row selects it, and tv_pay then starts the channel screen for request
        // 200, which is built here from the captured intent.
        charge.findViewById(priceId).performClick();
        charge.findViewById(R.id.tv_pay).performClick();
        IntentForResult started = shadowOf(charge).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        return Robolectric.buildActivity(ChargeChannelActivity.class, started.intent).setup();
    }

    /** Hands the channel screen's result back to the buying screen. */
    private static Intent result(ChargeForProActivity charge, ChargeChannelActivity channel) {
        // The channel screen finishes with result code 200 even on failure; the outcome itself is
        // carried in the pay_result_code extra.
        assertTrue(channel.isFinishing());
        assertEquals(200, shadowOf(channel).getResultCode());
        Intent data = shadowOf(channel).getResultIntent();
        shadowOf(charge).receiveResult(new Intent(charge, ChargeChannelActivity.class), 200, data);
        return data;
    }

    @Test
    public void buyingFromThePersonalPageAddsThePaidCount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Closes the popup shown at start through its tv_sure button so the navigation tabs can be
        // clicked.
        popup().findViewById(R.id.tv_sure).performClick();
        main.findViewById(R.id.navigation_personal).performClick();
        // The personal page's btn_vip is not there right away, so the looper is run until it
        // exists.
        idleUntil(() -> main.findViewById(R.id.btn_vip) != null);
        main.findViewById(R.id.btn_vip).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        ChargeForProActivity charge = Robolectric.buildActivity(ChargeForProActivity.class, opened).setup().get();
        // With no "price_and_times" stored, these four default prices and counts are shown and the
        // origin-price labels stay empty.
        assertEquals("¥6.6", text(charge, R.id.tv_price_01));
        assertEquals("¥9.9", text(charge, R.id.tv_price_02));
        assertEquals("¥19.9", text(charge, R.id.tv_price_03));
        assertEquals("¥49.9", text(charge, R.id.tv_price_04));
        String[] counts = {"1次", "6次", "16次", "50次"};
        int[] labels = {R.id.tv_date_01, R.id.tv_date_02, R.id.tv_date_03, R.id.tv_date_04};
        int[] origins = {R.id.tv_price_01_origin, R.id.tv_price_02_origin, R.id.tv_price_03_origin, R.id.tv_price_04_origin};
        for (int i = 0; i < 4; i++) {
            assertEquals(counts[i], text(charge, labels[i]));
            assertEquals("", text(charge, origins[i]));
        }
        SpUtils.put(charge, "remain_count", 2);

        ActivityController<ChargeChannelActivity> controller = payFor(charge, R.id.ll_price_02);
        // Selection shows only through the background: the chosen row gets the purple selector and
        // the others the gray one.
        assertEquals(R.drawable.selector_stroke_gray_6, background(charge, R.id.ll_price_01));
        assertEquals(R.drawable.selector_stroke_purple_6, background(charge, R.id.ll_price_02));
        ChargeChannelActivity channel = controller.get();
        assertEquals("¥9.9", text(channel, R.id.tv_price));
        assertEquals("GalraFen-IP-VIP(6.990)", text(channel, R.id.tv_pay_info));

        // The returned list fills with the app's WeChat API calls; its first entry's value is the
        // PayReq checked below.
        List<Map.Entry<String, Object>> calls = WeChatCallbackTest.recordWxapi(true);
        channel.findViewById(R.id.btn_pay).performClick();
        PayReq req = (PayReq) calls.get(0).getValue();
        assertEquals(MyApplication.WX_APP_ID, req.appId);
        assertEquals("GalraFen-IP-VIP(6.990)", req.extData);
        // The channel screen stays open until WeChat's answer arrives.
        assertFalse(channel.isFinishing());
        // WeChat's paid answer, as WXPayEntryActivity passes it on
        controller.newIntent(new Intent(channel, ChargeChannelActivity.class).putExtra("err_code", 0));
        assertEquals(200, result(charge, channel).getIntExtra("pay_result_code", -1));

        // The starting 2 plus the 6 of the second package gives 8.
        assertEquals(8, SpUtils.getInt(charge, "remain_count", 0));
        View paid = popup();
        assertEquals("支付成功！", ((TextView) paid.findViewById(R.id.tv_content_title)).getText().toString());
        paid.findViewById(R.id.tv_sure).performClick();
        assertTrue(charge.isFinishing());
        // ¥9.9 is handed back in cents, as 990.
        assertEquals(990, shadowOf(charge).getResultIntent().getLongExtra("paid_price", 0));
    }

    @Test
    public void unpaidCancelledAndAlipayAnswersLeaveTheCountAndShowWhy() {
        // Stored prices replace the defaults; the fourth entry's 450 is shown as ¥4.5.
        SpUtils.put(RuntimeEnvironment.getApplication(), "price_and_times", "2%100_3%200_4%300_5%450");
        SpUtils.put(RuntimeEnvironment.getApplication(), "remain_count", 3);
        ChargeForProActivity charge = Robolectric.buildActivity(ChargeForProActivity.class).setup().get();
        assertEquals("¥4.5", text(charge, R.id.tv_price_04));

        // WeChat isn't installed here, so the request can't be sent
        ChargeChannelActivity channel = payFor(charge, R.id.ll_price_04).get();
        assertEquals("¥4.5", text(channel, R.id.tv_price));
        channel.findViewById(R.id.btn_pay).performClick();
        Intent data = result(charge, channel);
        // Failure is code 400, and the toast is the failure text followed by the returned message.
        assertEquals(400, data.getIntExtra("pay_result_code", -1));
        String why = data.getStringExtra("pay_result_msg");
        assertFalse(why.isEmpty());
        assertEquals("支付失败！" + why, ShadowToast.getTextOfLatestToast());

        ActivityController<ChargeChannelActivity> controller = payFor(charge, R.id.ll_price_01);
        // err_code -2 is a cancel: code 300 and the cancel toast.
        controller.newIntent(new Intent().putExtra("err_code", -2));
        assertEquals(300, result(charge, controller.get()).getIntExtra("pay_result_code", -1));
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());

        channel = payFor(charge, R.id.ll_price_03).get();
        RadioButton wechat = channel.findViewById(R.id.rb_wechat);
        RadioButton alipay = channel.findViewById(R.id.rb_zhifubao);
        // Clicking a payment row checks its radio button and unchecks the other one.
        channel.findViewById(R.id.ll_pay_zhifubao).performClick();
        assertTrue(alipay.isChecked() && !wechat.isChecked());
        channel.findViewById(R.id.ll_pay_wechat).performClick();
        assertTrue(wechat.isChecked() && !alipay.isChecked());
        channel.findViewById(R.id.ll_pay_zhifubao).performClick();
        channel.findViewById(R.id.btn_pay).performClick();
        assertEquals(400, result(charge, channel).getIntExtra("pay_result_code", -1));
        // None of the three unpaid answers changed the count of 3, and the buying screen stays
        // open.
        assertEquals(3, SpUtils.getInt(charge, "remain_count", 0));
        assertFalse(charge.isFinishing());
    }

    /**
     * Opens the coupon popup and clicks its tv_coupon. A second of looper time lets the code entry
     * view appear before the code is typed and confirmed.
     */
    private static View enterCode(ChargeForProActivity charge, String code) {
        charge.findViewById(R.id.tv_coupon).performClick();
        View dialog = popup();
        dialog.findViewById(R.id.tv_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl_coupon_view).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_coupon)).setText(code);
        dialog.findViewById(R.id.tv_sure).performClick();
        return dialog;
    }

    /**
     * Checking a code needs a server call off the main thread, so the test waits for the toast
     * instead of reading it at once.
     */
    private static void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void activationCodeAddsItsCountOnceAndRefusesEmptyUnknownAndUsedCodes() {
        // AB12CD34 is unused and adds 5 (1 becomes 6 below); USED0001 is already marked used.
        server.coupons.put("AB12CD34", new RepairServer.Coupon("AB12CD34", 0, 5, "2099-12-31"));
        server.coupons.put("USED0001", new RepairServer.Coupon("USED0001", 1, 3, "2099-12-31"));
        SpUtils.put(RuntimeEnvironment.getApplication(), "remain_count", 1);
        ChargeForProActivity charge = Robolectric.buildActivity(ChargeForProActivity.class).setup().get();
        enterCode(charge, "");
        toast("请输入激活码！");
        enterCode(charge, "NOPE0000");
        toast("无效的激活码！");
        enterCode(charge, "USED0001");
        toast("该激活码已被使用或已失效！");
        // Empty, unknown and used codes each show their own toast and leave the screen open.
        assertFalse(charge.isFinishing());

        View dialog = enterCode(charge, "AB12CD34");
        toast("激活成功，请继续执行下载/分享操作！");
        // A valid code closes both the screen and the popup, and the server records it as used
        // with nothing left.
        assertTrue(charge.isFinishing());
        assertFalse(dialog.isAttachedToWindow());
        assertEquals(6, SpUtils.getInt(charge, "remain_count", 0));
        RepairServer.Coupon used = server.coupons.get("AB12CD34");
        assertEquals(1, used.isUsed);
        assertEquals(0, used.remainCount);

        // A fresh screen is built because the first one finished; the code is now refused and the
        // count stays at 6.
        charge = Robolectric.buildActivity(ChargeForProActivity.class).setup().get();
        enterCode(charge, "AB12CD34");
        toast("该激活码已被使用或已失效！");
        assertEquals(6, SpUtils.getInt(charge, "remain_count", 0));
    }

    @Test
    public void refundCodeClearsTheCountAndTheRefundPageClosesTheBuyingPage() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "remain_count", 4);
        ChargeForProActivity charge = Robolectric.buildActivity(ChargeForProActivity.class).setup().get();
        // This code closes the code popup and opens a refund confirmation instead.
        View dialog = enterCode(charge, "00000000");
        assertFalse(dialog.isAttachedToWindow());
        View confirm = popup();
        assertEquals("确认退款", ((TextView) confirm.findViewById(R.id.tv_content_title)).getText().toString());
        // Confirming sets the count to 0 and starts the refund page for request 300.
        confirm.findViewById(R.id.tv_sure_).performClick();
        assertEquals(0, SpUtils.getInt(charge, "remain_count", -1));
        IntentForResult refund = shadowOf(charge).getNextStartedActivityForResult();
        assertEquals(300, refund.requestCode);

        RefundSuccessActivity page = Robolectric.buildActivity(RefundSuccessActivity.class, refund.intent).setup().get();
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        // The refund page's back button finishes it with code 300, and the buying screen closes
        // only once that result is delivered to it.
        assertEquals(300, shadowOf(page).getResultCode());
        assertFalse(charge.isFinishing());
        shadowOf(charge).receiveResult(refund.intent, 300, shadowOf(page).getResultIntent());
        assertTrue(charge.isFinishing());
    }
}
