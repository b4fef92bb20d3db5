package cn.galrafen.imagepicklibrary.app;

import android.content.Intent;
import android.net.Uri;

import cn.galrafen.imagepicklibrary.compress.CompressConfig;
import cn.galrafen.imagepicklibrary.model.CropOptions;
import cn.galrafen.imagepicklibrary.model.TResult;
import cn.galrafen.imagepicklibrary.model.TakePhotoOptions;

/**
 * Picks one image from the gallery or the camera, optionally crops it with the system crop request
 * and compresses it, then reports to its TakeResultListener. The hosting activity forwards
 * onActivityResult (TakePhotoActivity does).
 */
public interface TakePhoto {

  /** Picks from the gallery; one image comes back (the app passes a limit of 1). */
  void onPickMultiple(int limit);

  /** As onPickMultiple, then crops the picked image as cropOptions say. */
  void onPickMultipleWithCrop(int limit, CropOptions cropOptions);

  /** Takes a photo with the camera into the file of outPutUri. */
  void onPickFromCapture(Uri outPutUri);

  /** As onPickFromCapture, then crops the photo as cropOptions say. */
  void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions cropOptions);

  /** Compresses every picked image with this config. */
  void onEnableCompress(CompressConfig config);

  void setTakePhotoOptions(TakePhotoOptions options);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  interface TakeResultListener {
    TakePhoto getTakePhoto();

    void takeSuccess(TResult result);

    void takeFail(TResult result, String msg);

    void takeCancel();
  }
}
