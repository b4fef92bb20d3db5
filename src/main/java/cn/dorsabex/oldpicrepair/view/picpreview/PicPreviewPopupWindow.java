/*
 * Shows a full-screen dimmed popup with a swipeable, zoomable preview of a list of images and a
 * button that saves the current one to the public Pictures folder. The constructor inflates the
 * layout, plugs a PicPreviewAdapter into the pager and builds the PopupWindow; show() must then be
 * called to display it over root. Tapping an image dismisses the popup. The download button takes
 * the string for the pager's current page and passes it to downloadPic, which loads the bytes
 * through Glide, writes them with savePicToSD and shows the returned message as a toast.
 */
package cn.dorsabex.oldpicrepair.view.picpreview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.dorsabex.oldpicrepair.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class PicPreviewPopupWindow {

    private PopupWindow picPreviewPopupWindow;
    private View root;
    private final MultiPointerViewPager vpPicPreview;

    /**
     * 图片预览弹窗
     *
     * @param context         上下文环境
     * @param uriStrList      图片地址列表
     * @param currentPosition 当前位置
     * @param root            依附view
     */
    public PicPreviewPopupWindow(final Context context, final List<String> uriStrList, int currentPosition, ViewGroup root) {
        if (null != picPreviewPopupWindow) {
            picPreviewPopupWindow = null;
        }

        this.root = root;
        // Inflating with root but attachToRoot false takes layout params from root without adding
        // the view to it; the PopupWindow holds the view instead.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_picture_preview, root, false);

        vpPicPreview = view.findViewById(R.id.vp_piv_preview);
        Button btnDownload = view.findViewById(R.id.btn_download);

        PicPreviewAdapter picPreviewAdapter = new PicPreviewAdapter(context, uriStrList);
        vpPicPreview.setAdapter(picPreviewAdapter);
        // Passing false jumps straight to the chosen image without a scroll animation.
        vpPicPreview.setCurrentItem(currentPosition, false);

        // Both sizes are MATCH_PARENT and focusable is true, so the popup covers the window and
        // receives key events such as back.
        picPreviewPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        picPreviewPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        picPreviewPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        picPreviewPopupWindow.setOutsideTouchable(true);
        picPreviewPopupWindow.setFocusable(true);
        picPreviewPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB7000000)); // 0xB7000000透明度，背景更暗
        picPreviewPopupWindow.setAnimationStyle(R.style.popup_window_bottom_anim);

        // The field is read when a tap happens, after it has been assigned above; the isShowing
        // check skips dismissing a popup that is not on screen.
        picPreviewAdapter.setOnPicPreviewClickListener(new PicPreviewAdapter.OnPicPreviewClickListener() {
            @Override
            public void onPicPreviewClick() {
                if (picPreviewPopupWindow.isShowing()) {
                    picPreviewPopupWindow.dismiss();
                }
            }
        });

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager index matches the list index because the adapter builds one page per
                // entry in list order, e.g. page 2 saves uriStrList.get(2).
                int item = vpPicPreview.getCurrentItem();
                String uriStr = uriStrList.get(item);

                downloadPic(context, uriStr);
            }
        });
    }

    public void show() {
        // 在控件容器位置的居中位置显示（根容器view需要是添加在DecorView里面的，即rootView）
        if (picPreviewPopupWindow != null) {
            picPreviewPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 下载图片
     *
     * @param context 上下文
     * @param url     下载地址
     */
    private void downloadPic(final Context context, final String url) {
        // subscribeOn and observeOn both use the main thread, since Glide's into() has to be
        // started there; the file write inside onResourceReady therefore also runs on the main
        // thread, and each successful load emits one message.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // A string ending in _url is loaded as a remote address made of the part before
                // the first _&&_, e.g. "a_&&_b_url" loads "a"; any other string is read as a local
                // file path.
                if (url.endsWith("_url")) {
                    String[] split = url.split("_&&_");
                    String stringUrl = split[0];
                    Glide.with(context).load(stringUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                            emitter.onNext(savePicToSD(context, resource));
                        }
                    });
                } else {
                    Glide.with(context).load(new File(url)).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                            emitter.onNext(savePicToSD(context, resource));
                        }
                    });
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // s is the message returned by savePicToSD: the saved path, the storage
                        // note or a failure text.
                        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 保存图片
     *
     * @param picByte 要保存的图片的字节
     */
    private String savePicToSD(Context context, byte[] picByte) {
        // Returns a message for the user: the saved path, a note that storage is unavailable, or
        // a failure message with the exception's message.
        try {
            // 获取外部存储设备的公共图片目录
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();

                // Images go into a subfolder with this fixed name under Pictures.
                String appDirStr = "GybxApp";

                File appDir = new File(sdCardDir, appDirStr);
                // If the folder can't be made, the FileOutputStream below throws and the catch
                // returns a failure message.
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }

                // The file is named by the current time in milliseconds, e.g. 1700000000000.jpg;
                // Glide's toBytes() encodes as JPEG by default, matching the extension.
                String fileName = System.currentTimeMillis() + ".jpg";
                File imgFile = new File(appDir, fileName);

                try (FileOutputStream fos = new FileOutputStream(imgFile)) { // 关闭文件流，写入失败时也关闭
                    fos.write(picByte); // 写入保存文件
                }

                return "图片已成功保存到：" + imgFile.getAbsolutePath();
            } else {
                return "SD卡不存在或者不可读写";
            }
        } catch (Exception e) {
            // Exceptions become a returned message, so the caller always gets a string to show.
            e.printStackTrace();
            return "图片保存失败：" + e.getMessage();
        }
    }

}
