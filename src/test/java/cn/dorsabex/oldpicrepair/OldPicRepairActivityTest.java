/*
 * Exercises the photo repair screen end to end under Robolectric, with native graphics so bitmaps
 * hold real pixels. pick() answers the photo-choice dialog and then plays the gallery or camera
 * app and the crop app by writing a solid-colour PNG where the activity asks. After that, the
 * tests drive the confirmation popup, wait for the result view, and check several things: the
 * preference counters remain_count, repair_count and repair_success_count; the usage logs and
 * uploaded files seen by the inherited server; the saved records in the app database; and the
 * leave prompt.
 */
package cn.dorsabex.oldpicrepair;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.dorsabex.oldpicrepair.database.RecordInfo;
import cn.dorsabex.oldpicrepair.dialog.PhotoSelectDialog;
import cn.dorsabex.oldpicrepair.ui.oldpicrepair.OldPicRepairActivity;
import cn.dorsabex.oldpicrepair.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPicRepairActivityTest extends AppTestSupport {
    /**
     * Fill colour of every test image; a repaired pixel that differs from it shows the image was
     * actually processed.
     */
    private static final int COLOR = 0xFF645030;
    private final Context app = RuntimeEnvironment.getApplication();

    private OldPicRepairActivity start(int type) {
        Intent intent = new Intent(app, OldPicRepairActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(OldPicRepairActivity.class, intent).setup().get();
    }

    /**
     * Encodes a 64x48 PNG filled with COLOR through desktop ImageIO, so the bytes are a real image
     * produced without Android's encoders.
     */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, COLOR);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Chooses 相册 (0) or 拍照 (1) in the latest PhotoSelectDialog and answers as the gallery/camera and crop apps. */
    private static void pick(Activity activity, int item, byte[] image) throws IOException {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Position and id are both the item index, so 0 takes the gallery branch and 1 the camera
        // branch asserted below.
        dialog.getListView().performItemClick(null, item, item);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        // The gallery answer is a file Uri in the result data. The camera answer is the image
        // written to the request's EXTRA_OUTPUT location, returned with empty data.
        if (item == 0) {
            assertEquals(Intent.ACTION_PICK, request.getAction());
            File picked = new File(activity.getCacheDir(), "gallery.png");
            Files.write(picked.toPath(), image);
            data.setData(Uri.fromFile(picked));
        } else {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            Files.write(output(activity, request).toPath(), image);
        }
        shadow.receiveResult(request, Activity.RESULT_OK, data);
        // Either source leads on to a crop request. Its output receives the same bytes, so the
        // repair starts from the unmodified image.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Files.write(output(activity, crop).toPath(), image);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /**
     * Maps an EXTRA_OUTPUT Uri to a file. File Uris use their path as is. Other Uris must have a
     * path starting with /cache/, which maps into the activity's cache directory; for example,
     * /cache/a.png becomes a.png there.
     */
    private static File output(Activity activity, Intent request) {
        Uri uri = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return "file".equals(uri.getScheme()) ? new File(uri.getPath())
                : new File(activity.getCacheDir(), uri.getPath().substring("/cache/".length()));
    }

    private static void awaitResult(Activity activity) {
        // The no-picture reminder is hidden once a repaired image is shown, which marks the end of
        // the asynchronous repair.
        idleUntil(() -> activity.findViewById(R.id.iv_no_pic_remind).getVisibility() == View.GONE);
    }

    private static Bitmap bitmapOf(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Bitmap decode(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Reads every row of the record table through the application-wide database.
     */
    private static List<RecordInfo> records() {
        return MyApplication.Companion.getAppDataBase().recordDao().getAll();
    }

    @Test
    public void confirmedRepairIsShownChargedLoggedAndBothImagesPreview() throws Exception {
        // Three remaining uses let the confirmation show the count and let the charge be seen as 3
        // going to 2.
        SpUtils.put(app, "remain_count", 3);
        SpUtils.put(app, "sp_phone_uuid", "device-1");
        OldPicRepairActivity activity = start(2);
        pick(activity, 0, png());
        View confirm = popup();
        assertTrue(text(confirm, R.id.tv_content01).contains("还剩 3次"));
        // the server can't store the upload while this holds its files: the screen must not wait
        synchronized (server.files) {
            // If the click waited for the upload on the main thread, this block could never be
            // left and the test would hang.
            confirm.findViewById(R.id.tv_sure_).performClick();
        }
        awaitResult(activity);

        Bitmap result = bitmapOf(activity, R.id.ivNewPic);
        // Width 64 matches the picked image, and the pixel at (10, 10) no longer being COLOR shows
        // that processing happened.
        assertEquals(64, result.getWidth());
        assertNotEquals(COLOR, result.getPixel(10, 10));
        // One confirmed repair costs one use and adds one to both the attempt counter and the
        // success counter.
        assertEquals(2, SpUtils.getInt(app, "remain_count", 0));
        assertEquals(1, SpUtils.getInt(app, "repair_count", 0));
        assertEquals(1, SpUtils.getInt(app, "repair_success_count", 0));
        idleUntil(() -> !server.contents.isEmpty());
        Map<String, String> log = server.contents.get(0);
        assertEquals("device-1", log.get("uuid"));
        // functionType is the type extra (2) as a string, and successCount pairs the success and
        // attempt counters, both 1 here.
        assertEquals("2", log.get("functionType"));
        assertEquals("1/1", log.get("successCount"));

        // Tapping the original previews the picked pixels unchanged; tapping the result previews
        // the very Bitmap instance held by the result view.
        activity.findViewById(R.id.ivOldPic).performClick();
        assertEquals(COLOR, bitmapOf(activity, R.id.ivPreview).getPixel(10, 10));
        activity.findViewById(R.id.ivNewPic).performClick();
        assertSame(result, bitmapOf(activity, R.id.ivPreview));

        // unsaved result: leaving asks first
        activity.onBackPressed();
        // The leave prompt offers saving or leaving, and it keeps the activity open until one is
        // chosen.
        View prompt = popup();
        assertEquals("保存照片", text(prompt, R.id.tv_sure_));
        assertEquals("直接退出", text(prompt, R.id.tv_cancel));
        assertFalse(activity.isFinishing());
        prompt.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void huaweiChannelAndColouringRepairWithoutConfirmationOrCharge() throws Exception {
        SpUtils.put(app, "remain_count", 3);
        // With this auditing channel set, type 0 repairs right after picking, with no confirmation
        // popup to press.
        SpUtils.put(app, "sp_auditing_channel", "HuaWei");
        OldPicRepairActivity huawei = start(0);
        pick(huawei, 0, png());
        awaitResult(huawei);

        SpUtils.put(app, "sp_auditing_channel", "xiaomi");
        // On another channel, type 1 also goes straight to repair, here through the camera branch.
        OldPicRepairActivity colouring = start(1);
        pick(colouring, 1, png());
        awaitResult(colouring);
        assertNotEquals(COLOR, bitmapOf(colouring, R.id.ivNewPic).getPixel(10, 10));
        // Neither run took a use, yet each sent a usage log, so two entries reach the server.
        assertEquals(3, SpUtils.getInt(app, "remain_count", 0));
        idleUntil(() -> server.contents.size() == 2);
    }

    @Test
    public void backOnThePhotoChoiceCallsItsCancelListenerOnce() {
        OldPicRepairActivity activity = start(0);
        int[] calls = {0};
        // The one-element array lets the lambda count calls to the cancel listener.
        new PhotoSelectDialog.Builder(activity, activity).setOnCancelClickListener(() -> calls[0]++).create().show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Key-down and key-up are both sent, as a real back press would. The listener fires once
        // and the dialog stays shown, so back is consumed rather than dismissing the dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, calls[0]);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cancellingTheConfirmationClosesTheScreenWithoutUploading() throws Exception {
        OldPicRepairActivity activity = start(0);
        pick(activity, 0, png());
        // Cancelling the confirmation finishes the screen before any upload, which the empty
        // server file list confirms.
        popup().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(server.files.isEmpty());
    }

    @Test
    public void failuresAreShownAndLeaveNoResult() throws Exception {
        SpUtils.put(app, "remain_count", 3);
        OldPicRepairActivity activity = start(0);
        // Download before any result only shows a toast.
        activity.findViewById(R.id.btnDownload).performClick();
        assertEquals("图片未修复或修复失败！", ShadowToast.getTextOfLatestToast());

        // Bytes that are not an image pass through pick and crop but fail to decode after
        // confirmation. That failure leaves no result drawable and keeps the reminder visible.
        pick(activity, 0, "not an image".getBytes(StandardCharsets.UTF_8));
        popup().findViewById(R.id.tv_sure_).performClick();
        idleUntil(() -> "修复失败：图片无法解码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ImageView) activity.findViewById(R.id.ivNewPic)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_no_pic_remind).getVisibility());

        // the original is tapped again to pick another photo
        activity.findViewById(R.id.ivOldPic).performClick();
        // With the server stopped, the upload fails and shows its own toast.
        server.stop();
        pick(activity, 0, png());
        popup().findViewById(R.id.tv_sure_).performClick();
        idleUntil(() -> "修复失败：上传文件失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_no_pic_remind).getVisibility());
        // Failed attempts take no use, but repair_count counts both attempts (2) while the success
        // counter stays 0.
        assertEquals(3, SpUtils.getInt(app, "remain_count", 0));
        assertEquals(2, SpUtils.getInt(app, "repair_count", 0));
        assertEquals(0, SpUtils.getInt(app, "repair_success_count", 0));

        // With no unsaved result, back finishes at once without the leave prompt.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadAsksPermissionThenSavesToGalleryAndRecords() throws Exception {
        OldPicRepairActivity activity = start(1);
        pick(activity, 0, png());
        awaitResult(activity);
        Bitmap result = bitmapOf(activity, R.id.ivNewPic);

        activity.findViewById(R.id.btnDownload).performClick();
        // The write-storage request uses code 200; the test feeds the outcome back by calling
        // onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // A denial shows a popup naming the storage write permission and saves nothing.
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals("文件的存储（写）权限", text(popup(), R.id.tv_content01));
        assertTrue(records().isEmpty());

        // The shadow application is granted the permission before the granted result is reported,
        // so the system agrees with the callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        idleUntil(() -> !records().isEmpty());
        RecordInfo row = records().get(0);
        // The saved file lies in DCIM/CMaker under external storage and is named after the row's
        // createTime plus .png, so the record and the file share one timestamp.
        File saved = new File(row.getRepairedCacheUri());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/CMaker"), saved.getParentFile());
        assertEquals(row.getCreateTime() + ".png", saved.getName());
        // The saved PNG has the same pixels as the shown result. The row's origin path is the
        // activity's original path, whose pixels are still COLOR.
        assertTrue(decode(saved).sameAs(result));
        assertEquals(activity.getOriginalPath(), row.getOriginCacheUri());
        assertEquals(COLOR, decode(new File(row.getOriginCacheUri())).getPixel(10, 10));

        // The saved path is handed to the media scanner and shown in the success popup.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        View done = popup();
        assertTrue(text(done, R.id.tv_content_title).startsWith("文件保存成功"));
        assertEquals(saved.getPath(), text(done, R.id.tv_content01));

        // saved: leaving no longer asks
        done.findViewById(R.id.tv_sure).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingFromTheLeavePromptSavesThenLeaves() throws Exception {
        // Granting up front lets the save from the prompt run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        OldPicRepairActivity activity = start(1);
        pick(activity, 0, png());
        awaitResult(activity);

        activity.findViewById(R.id.iv_back).performClick();
        popup().findViewById(R.id.tv_sure_).performClick();
        idleUntil(() -> !records().isEmpty());
        // After saving from the prompt, the activity stays open until the success popup is
        // confirmed, and only then finishes.
        assertFalse(activity.isFinishing());
        popup().findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
    }
}
