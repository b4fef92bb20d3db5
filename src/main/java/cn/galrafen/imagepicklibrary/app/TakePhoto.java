package cn.galrafen.imagepicklibrary.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.galrafen.imagepicklibrary.compress.CompressConfig;
import cn.galrafen.imagepicklibrary.model.CropOptions;
import cn.galrafen.imagepicklibrary.model.TResult;
import cn.galrafen.imagepicklibrary.model.TakePhotoOptions;

/**
 * Picks one image from the gallery or the camera, optionally crops it with the system crop request
 * and compresses it, then reports to its TakeResultListener. The hosting activity must forward
 * onActivityResult, onRequestPermissionsResult and the saved-state calls (TakePhotoActivity does).
 */
public interface TakePhoto {

  /**
   * Picks from the gallery. One image comes back; limit is accepted for callers that pass it (the
   * app passes 1) but no more than one image is returned.
   */
  void onPickMultiple(int limit);

  /** As onPickMultiple, then crops the picked image as cropOptions say. */
  void onPickMultipleWithCrop(int limit, CropOptions cropOptions);

  /** Takes a photo with the camera into outPutUri (a file Uri, or a content Uri the camera may write). */
  void onPickFromCapture(Uri outPutUri);

  /** As onPickFromCapture, then crops the photo as cropOptions say. */
  void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions cropOptions);

  /** Compresses every picked image with this config; null turns compression off. */
  void onEnableCompress(CompressConfig config);

  void setTakePhotoOptions(TakePhotoOptions options);

  void onCreate(Bundle savedInstanceState);

  void onSaveInstanceState(Bundle outState);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

  interface TakeResultListener {
    TakePhoto getTakePhoto();

    void takeSuccess(TResult result);

    /**
     * @param result what was known when it failed; its image may be null
     */
    void takeFail(TResult result, String msg);

    void takeCancel();
  }
}
