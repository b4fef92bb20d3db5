package cn.dorsabex.oldpicrepair.utils;

import android.util.Log;

import java.io.File;

import cn.dorsabex.oldpicrepair.bean.FaceRepairBean;
import cn.dorsabex.oldpicrepair.net.ApiFactory;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a local file to the server and answers the address the stored file is served at.
 */
public final class UploadHelper {

    /**
     * Returns the stored file's address, or null on any failure. The request runs on an io thread
     * and this call waits for its answer, so callers call it off the main thread.
     */
    public static String uploadImage(String path) {
        try {
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            FaceRepairBean bean = ApiFactory.getRepairApi()
                    .upload(part)
                    .subscribeOn(Schedulers.io())
                    .blockingFirst();
            return bean.getResultCode() == 200 ? bean.getData() : null;
        } catch (Exception e) {
            Log.e("UploadHelper", "upload failed: " + e);
            return null;
        }
    }
}
