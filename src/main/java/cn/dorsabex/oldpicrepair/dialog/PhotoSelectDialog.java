/*
 * Builds a system list dialog that offers gallery, camera and cancel, and hands the chosen action
 * to the TakePhoto object from the caller's result listener. The Builder collects the title, crop,
 * square, limit and cancel-listener settings, and create() passes itself to the private
 * constructor, which reads them when an item is tapped. Compression and take-photo options are
 * applied to TakePhoto before the dialog is built, so every pick it starts uses them. Picked
 * images come back through the caller's TakePhoto listener, not through this class.
 */
package cn.dorsabex.oldpicrepair.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import cn.dorsabex.oldpicrepair.utils.FileUtils;
import cn.dorsabex.oldpicrepair.utils.StringUtils;
import cn.galrafen.imagepicklibrary.app.TakePhoto;
import cn.galrafen.imagepicklibrary.uitl.CropConfigUtils;

public class PhotoSelectDialog {

  private AlertDialog mDialog;
  private Uri imageUri;

  private PhotoSelectDialog(Context context,
                            TakePhoto.TakeResultListener takeResultListener,
                            final PhotoSelectDialog.Builder paramsBuilder) {

    // The capture file name is taken from the time of construction and is fixed for this dialog,
    // so capturing twice from the same instance targets the same file.
    imageUri = Uri.fromFile(FileUtils.createDiskCacheDir(context, "photo", System.currentTimeMillis() + ".jpg"));

    TakePhoto takePhoto = takeResultListener.getTakePhoto();
    CropConfigUtils.getInstance().configCompress(takePhoto);
    CropConfigUtils.getInstance().configTakePhotoOption(takePhoto);
    //创建对话框
    mDialog = new AlertDialog.Builder(context)
        //设置对话框标题
        .setTitle(paramsBuilder.getTitle())
        //设置内容区域
        .setItems(new String[]{"相册", "拍照", "取消"}, (dialog, which) -> {
          // Every item closes the dialog before its action runs, including the cancel item's
          // listener.
          dialog.dismiss();
          // Items are matched by index: 0 is the gallery, 1 the camera and 2 cancel, so reordering
          // the array means updating these branches. isCrop selects the crop variants, and
          // isSquare is read only when cropping.
          if (which == 0) {
            //相册选取
            if (!paramsBuilder.isCrop) {
              //不裁剪
              takePhoto.onPickMultiple(paramsBuilder.getLimit());
            } else {
              //裁剪
              takePhoto.onPickMultipleWithCrop(paramsBuilder.getLimit(), CropConfigUtils.getInstance().getCropOptions(paramsBuilder.isSquare));
            }
          } else if (which == 1) {
            //拍照
            if (!paramsBuilder.isCrop) {
              //不裁剪
              takePhoto.onPickFromCapture(imageUri);
            } else {
              //裁剪
              takePhoto.onPickFromCaptureWithCrop(imageUri, CropConfigUtils.getInstance().getCropOptions(paramsBuilder.isSquare));
            }

          } else if (which == 2) {
            if (paramsBuilder.getOnCancelClickListener() != null) {
              paramsBuilder.getOnCancelClickListener().onCancelClicked();
            }else {
              mDialog.dismiss();
            }
          }

        })
        //创建对话框
        .create();

    mDialog.setOnKeyListener((dialog, keyCode, event) -> {
      // Back is consumed only when a cancel listener exists, so the dialog is then not cancelled
      // by back. The listener has to close it, and is called once, on the key's release. Without a
      // listener, back behaves as normal.
      if (dialog != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
          && paramsBuilder.getOnCancelClickListener() != null) {
        paramsBuilder.getOnCancelClickListener().onCancelClicked();
        return true;
      }
      return false;
    });
    //设置点击空白处不能销毁对话框
    mDialog.setCanceledOnTouchOutside(false);
  }

  public void show() {
    if (mDialog != null) {
      mDialog.show();
    }
  }

  public static class Builder {
    private String title;
    private Context context;
    private TakePhoto.TakeResultListener takeResultListener;
    private OnCancelClickListener onCancelClickListener;
    private boolean isCrop;
    private int limit;
    private boolean isSquare;

    public Builder(Context context, TakePhoto.TakeResultListener takeResultListener) {
      this.context = context;
      this.takeResultListener = takeResultListener;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }


    /**
     * Falls back to a default title when none was set or it is empty.
     */
    public String getTitle() {
      return StringUtils.isEmpty(title) ? "选择图片" : title;
    }

    public boolean isCrop() {
      return isCrop;
    }

    public PhotoSelectDialog.Builder setCrop(boolean crop) {
      isCrop = crop;
      return this;
    }

    /**
     * Stays 0 unless setLimit is called, and is passed unchanged to the multi-pick calls.
     */
    public int getLimit() {
      return limit;
    }

    public PhotoSelectDialog.Builder setLimit(int limit) {
      this.limit = limit;
      return this;
    }

    public boolean isSquare() {
      return isSquare;
    }

    public PhotoSelectDialog.Builder setSquare(boolean square) {
      isSquare = square;
      return this;
    }

    /**
     * Each call builds a new dialog with a fresh capture Uri. The dialog keeps this builder and
     * reads its settings at tap time, so later changes to the builder still apply.
     */
    public PhotoSelectDialog create() {
      return new PhotoSelectDialog(context, takeResultListener, this);
    }

    /**
     * Private, but the enclosing dialog reads it both for the cancel item and for the back key.
     */
    private PhotoSelectDialog.Builder.OnCancelClickListener getOnCancelClickListener() {
      return onCancelClickListener;
    }

    public PhotoSelectDialog.Builder setOnCancelClickListener(PhotoSelectDialog.Builder.OnCancelClickListener onCancelClickListener) {
      this.onCancelClickListener = onCancelClickListener;
      return this;
    }

    public interface OnCancelClickListener {
      void onCancelClicked();
    }

  }



}
