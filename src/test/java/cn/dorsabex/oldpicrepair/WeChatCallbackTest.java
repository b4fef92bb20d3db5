/*
 * Tests the two WeChat entry activities against a recording proxy that is set as the app's WeChat
 * API before each activity is built. recordWxapi returns the live list the proxy appends to, so
 * the test reads it after start-up. The pay test then gives the entry a PayResp and checks that
 * the error code is forwarded to ChargeChannelActivity and that the entry finishes.
 */
package cn.dorsabex.oldpicrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.dorsabex.oldpicrepair.ui.personal.charge.ChargeChannelActivity;
import cn.dorsabex.oldpicrepair.wxapi.WXPayEntryActivity;
import cn.dorsabex.oldpicrepair.wxapi.WxLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest extends AppTestSupport {

    /** Puts a WeChat API in MyApplication.wxapi that records each call (name, first argument). */
    static List<Map.Entry<String, Object>> recordWxapi(boolean answer) {
        List<Map.Entry<String, Object>> calls = new ArrayList<>();
        // A dynamic proxy answers every IWXAPI method with the one handler below, so no SDK object
        // is created.
        MyApplication.Companion.setWxapi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    // args is null for methods without parameters; such calls are recorded with a
                    // null value.
                    calls.add(new SimpleEntry<>(method.getName(), args == null ? null : args[0]));
                    Class<?> type = method.getReturnType();
                    // A proxy handler may not return null for a primitive return type, so boolean
                    // methods get answer and int methods 0; any other primitive return type would
                    // throw NullPointerException.
                    return type == boolean.class ? answer : type == int.class ? 0 : null;
                }));
        return calls;
    }

    @Test
    public void payEntryHandsWeChatsAnswerToTheChannelScreen() {
        List<Map.Entry<String, Object>> calls = recordWxapi(true);
        // The proxy ignores this extra; what is asserted is that this same Intent object is the
        // first thing passed to handleIntent.
        Intent fromWeChat = new Intent().putExtra("_wxapi_command_type", 5);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        assertEquals("handleIntent", calls.get(0).getKey());
        assertSame(fromWeChat, calls.get(0).getValue());

        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(ChargeChannelActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 differs from the expected 0, so the check fails if err_code was never
        // put on the intent.
        assertEquals(0, next.getIntExtra("err_code", -1));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void loginEntryHandsItsIntentToTheWeChatApi() {
        List<Map.Entry<String, Object>> calls = recordWxapi(true);
        Intent fromWeChat = new Intent().putExtra("_wxapi_command_type", 1);
        Robolectric.buildActivity(WxLoginActivity.class, fromWeChat).setup();
        // Exactly one recorded call: building the login entry only passes its intent on.
        assertEquals(1, calls.size());
        assertEquals("handleIntent", calls.get(0).getKey());
        assertSame(fromWeChat, calls.get(0).getValue());
    }
}
