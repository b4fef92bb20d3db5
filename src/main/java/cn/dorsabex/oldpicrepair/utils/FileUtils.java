package cn.dorsabex.oldpicrepair.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {
    /**
     * 修复结果，存入公共相册目录 DCIM/CMaker
     */
    public static final int TYPE_REPAIRED = 3;

    private static final FileUtils INSTANCE = new FileUtils();

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the bitmap as PNG: type 3 into DCIM/CMaker, any other type into the app's cache
     * folder "share". Returns null on failure.
     */
    public File bitmapToFile(Context context, Bitmap bitmap, String fileName, int type) {
        try {
            File file;
            if (type == TYPE_REPAIRED) {
                File dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "CMaker");
                dir.mkdirs();
                file = new File(dir, fileName);
            } else {
                file = createDiskCacheDir(context, "share", fileName);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The file fileName in the app's cache folder dirName, the folder made.
     */
    public static File createDiskCacheDir(Context context, String dirName, String fileName) {
        File dir = new File(context.getCacheDir(), dirName);
        dir.mkdirs();
        return new File(dir, fileName);
    }
}
