/*
 * Exercises the records screen under Robolectric. insert() places rows directly in the app
 * database, each pointing at two solid-colour PNGs in the cache directory. The first test checks
 * that the list shows rows newest first with formatted times, and that deletes affect both the
 * list and the database until the empty view appears. The second opens the preview popup for each
 * image, then saves the shown image with external storage removed and mounted. Helpers read rows
 * through RecyclerView holders after idling the main looper.
 */
package cn.dorsabex.oldpicrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cn.dorsabex.oldpicrepair.database.RecordDao;
import cn.dorsabex.oldpicrepair.database.RecordInfo;
import cn.dorsabex.oldpicrepair.ui.personal.RecordsActivity;

@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest extends AppTestSupport {

    /**
     * Stores one record whose createTime is the epoch milliseconds, as a string, of the given
     * local time in the system zone, with origin and repaired images in the two colours.
     */
    private static RecordInfo insert(String name, LocalDateTime time, int originColor, int repairedColor) throws Exception {
        RecordInfo row = new RecordInfo();
        row.setCreateTime(String.valueOf(time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        row.setOriginCacheUri(png(name + "_o", originColor));
        row.setRepairedCacheUri(png(name + "_r", repairedColor));
        dao().insertAll(row);
        return row;
    }

    /**
     * Writes a 40x30 PNG of one colour into the cache directory and returns its absolute path,
     * which the record stores.
     */
    private static String png(String name, int color) throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) image.setRGB(x, y, color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    private static RecordDao dao() {
        return MyApplication.Companion.getAppDataBase().recordDao();
    }

    /**
     * createTime values in the order getAll returns them, used to check which rows remain.
     */
    private static List<String> times() {
        List<String> times = new ArrayList<>();
        for (RecordInfo row : dao().getAll()) times.add(row.getCreateTime());
        return times;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling the main looper makes the RecyclerView bind this position; null
        // means no holder is laid out for it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static int centerColor(ImageView view) {
        // The images are a single colour, so the centre pixel stands for the whole image.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void listsNewestFirstDeletesRowsAndShowsEmptyWhenTheLastGoes() throws Exception {
        // Rows are inserted out of date order (2021, 2023, 2022), so the list order shows sorting
        // by time, newest first.
        RecordInfo oldest = insert("a", LocalDateTime.of(2021, 3, 4, 5, 6, 7), Color.RED, Color.GREEN);
        insert("c", LocalDateTime.of(2023, 11, 12, 21, 22, 23), Color.BLUE, Color.YELLOW);
        RecordInfo middle = insert("b", LocalDateTime.of(2022, 8, 9, 10, 11, 12), Color.BLACK, Color.WHITE);
        RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        // Times show as year-month-day hour:minute:second. Because insert converted through the
        // system zone, the same wall-clock values come back.
        String[] expected = {"2023-11-12 21:22:23", "2022-08-09 10:11:12", "2021-03-04 05:06:07"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) row(list, i).findViewById(R.id.tv_time)).getText().toString());
        }
        ImageView origin = row(list, 0).findViewById(R.id.iv_origin_pic);
        ImageView repaired = row(list, 0).findViewById(R.id.iv_result_pic);
        // The thumbnails load asynchronously, so the test waits until both views hold
        // GlideBitmapDrawable.
        idleUntil(() -> origin.getDrawable() instanceof GlideBitmapDrawable
                && repaired.getDrawable() instanceof GlideBitmapDrawable);

        // deleting the first row removes exactly that row, on screen and in the database
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(List.of(middle.getCreateTime(), oldest.getCreateTime()), times());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(expected[1], ((TextView) row(list, 0).findViewById(R.id.tv_time)).getText().toString());
        // The empty view does not exist while rows remain.
        assertNull(activity.findViewById(R.id.tv_empty));

        row(list, 1).findViewById(R.id.btn_delete).performClick();
        assertEquals(List.of(middle.getCreateTime()), times());
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        assertTrue(times().isEmpty());
        // After the last delete, idling the looper lets the empty view appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.tv_empty));
    }

    private static PopupWindow preview(RecyclerView list, int image) {
        // Taps an image in the first row, idles, and returns the popup window it opened.
        row(list, 0).findViewById(image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        return preview;
    }

    private static ImageView shown(PopupWindow preview) {
        // The displayed image is the first child of vp_piv_preview.
        return (ImageView) ((ViewGroup) preview.getContentView().findViewById(R.id.vp_piv_preview)).getChildAt(0);
    }

    @Test
    public void tappedImageOpensPreviewThatSavesTheShownImageAndClosesOnTap() throws Exception {
        insert("p", LocalDateTime.of(2024, 1, 2, 3, 4, 5), Color.RED, Color.BLUE);
        RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        PopupWindow origin = preview(list, R.id.iv_origin_pic);
        // The origin preview shows the red origin image and closes when the image is tapped.
        assertEquals(Color.RED, centerColor(shown(origin)));
        shown(origin).performClick();
        assertFalse(origin.isShowing());

        PopupWindow repaired = preview(list, R.id.iv_result_pic);
        assertEquals(Color.BLUE, centerColor(shown(repaired)));
        View download = repaired.getContentView().findViewById(R.id.btn_download);
        // With external storage reported removed, saving fails with a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        download.performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("SD卡不存在或者不可读写", ShadowToast.getTextOfLatestToast());

        // Clearing toasts makes the next wait see only the new message.
        ShadowToast.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        download.performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String message = ShadowToast.getTextOfLatestToast();
        String prefix = "图片已成功保存到：";
        assertTrue(message, message.startsWith(prefix));
        // The toast text after the prefix is the saved path. Its grandparent is the public
        // Pictures directory, so the file sits one folder below it.
        File saved = new File(message.substring(prefix.length()));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile().getParentFile());
        assertTrue(saved.length() > 0);
        // Saving leaves the preview open; only tapping the image closes it.
        assertTrue(repaired.isShowing());
        shown(repaired).performClick();
        assertFalse(repaired.isShowing());
    }
}
