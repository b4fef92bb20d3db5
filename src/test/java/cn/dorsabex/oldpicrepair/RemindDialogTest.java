/*
 * Checks, on a set-up SettingActivity, how RemindDialog places its title and message text and
 * which button row it shows in three cases: both texts, title only, and message only with a cancel
 * listener. Each dialog's view is taken from popup() and then inspected.
 */
package cn.dorsabex.oldpicrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import cn.dorsabex.oldpicrepair.dialog.RemindDialog;
import cn.dorsabex.oldpicrepair.ui.personal.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class RemindDialogTest extends AppTestSupport {

    /**
     * Reads the text of the view with this id inside the dialog; the cast throws
     * ClassCastException if that id names a view that is not a TextView.
     */
    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Gives VISIBLE, INVISIBLE or GONE for the view with this id; an id missing from the dialog
     * ends in a NullPointerException.
     */
    private static int visibility(View dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void titleAndMessageRulesAndTheOneAndTwoButtonRows() {
        // setup() takes the activity through create, start and resume, so its window exists before
        // any dialog is shown over it.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        new RemindDialog(activity).setMessage("保存成功", "图片已保存到相册").showPopupWindow();
        View both = popup();
        assertEquals("保存成功", text(both, R.id.tv_content_title));
        assertEquals(View.VISIBLE, visibility(both, R.id.tv_content_title));
        assertEquals("图片已保存到相册", text(both, R.id.tv_content01));
        // no sure listener: the lone sure button only closes
        assertEquals(View.VISIBLE, visibility(both, R.id.tv_sure));
        // While the lone sure button is visible, the two-button row must stay hidden.
        assertEquals(View.GONE, visibility(both, R.id.ll_btn));
        both.findViewById(R.id.tv_sure).performClick();
        // The check for dismissal is that clicking sure with no listener set detaches the dialog's
        // view.
        assertFalse(both.isAttachedToWindow());

        // With an empty message the title text moves into the message field and the title field is
        // hidden, so "保存成功" is expected in tv_content01.
        new RemindDialog(activity).setMessage("保存成功", "").showPopupWindow();
        View titleOnly = popup();
        assertEquals("保存成功", text(titleOnly, R.id.tv_content01));
        assertEquals(View.GONE, visibility(titleOnly, R.id.tv_content_title));
        // Closes this dialog before the next one is built.
        titleOnly.findViewById(R.id.tv_sure).performClick();

        // Holds whatever the cancel listener receives, so the test can check that it is this same
        // dialog instance.
        AtomicReference<RemindDialog> cancelled = new AtomicReference<>();
        RemindDialog twoButtons = new RemindDialog(activity).setMessage("", "确定退出吗？")
                .setOnCancelClickListener(cancelled::set);
        twoButtons.showPopupWindow();
        View messageOnly = popup();
        assertEquals(View.GONE, visibility(messageOnly, R.id.tv_content_title));
        assertEquals("确定退出吗？", text(messageOnly, R.id.tv_content01));
        // Setting a cancel listener switches to the two-button row and hides the lone sure button.
        assertEquals(View.VISIBLE, visibility(messageOnly, R.id.ll_btn));
        assertEquals(View.GONE, visibility(messageOnly, R.id.tv_sure));
        messageOnly.findViewById(R.id.tv_cancel).performClick();
        assertSame(twoButtons, cancelled.get());
        // With a cancel listener set, the cancel click calls the listener with the dialog but
        // leaves the dialog attached.
        assertTrue(messageOnly.isAttachedToWindow());
    }
}
