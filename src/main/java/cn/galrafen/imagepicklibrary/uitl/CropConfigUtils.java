package cn.galrafen.imagepicklibrary.uitl;

import cn.galrafen.imagepicklibrary.app.TakePhoto;
import cn.galrafen.imagepicklibrary.compress.CompressConfig;
import cn.galrafen.imagepicklibrary.model.CropOptions;
import cn.galrafen.imagepicklibrary.model.TakePhotoOptions;

/**
 * The app's one set of pick settings: compression to at most 200 KB and 1280 px on the longest
 * edge, EXIF orientation corrected, and a square or free crop frame.
 */
public class CropConfigUtils {

  /** Compressed copies aim at this many bytes. */
  public static final int MAX_SIZE = 200 * 1024;
  /** Longest edge of a compressed copy, in pixels. */
  public static final int MAX_PIXEL = 1280;

  private static final CropConfigUtils INSTANCE = new CropConfigUtils();

  private CropConfigUtils() {
  }

  public static CropConfigUtils getInstance() {
    return INSTANCE;
  }

  public void configCompress(TakePhoto takePhoto) {
    takePhoto.onEnableCompress(new CompressConfig(MAX_SIZE, MAX_PIXEL));
  }

  public void configTakePhotoOption(TakePhoto takePhoto) {
    takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
  }

  /**
   * @param isSquare true for a 1:1 crop frame, false for a free one
   */
  public CropOptions getCropOptions(boolean isSquare) {
    CropOptions.Builder builder = new CropOptions.Builder();
    if (isSquare) {
      builder.setAspectX(1).setAspectY(1);
    }
    return builder.create();
  }
}
