/*
 * Runs one pick at a time through external activities. A pick or capture call records the wanted
 * crop and starts the gallery or camera. onActivityResult then copies a gallery answer into the
 * cache and either starts the crop step, which answers again under RC_CROP, or compresses and
 * reports to the listener. The fields cropOptions, captureFile and cropFile carry state from a
 * start call to its later result, so a second pick started before the first answers overwrites
 * them.
 */
package cn.galrafen.imagepicklibrary.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.galrafen.imagepicklibrary.compress.CompressConfig;
import cn.galrafen.imagepicklibrary.model.CropOptions;
import cn.galrafen.imagepicklibrary.model.TImage;
import cn.galrafen.imagepicklibrary.model.TResult;
import cn.galrafen.imagepicklibrary.model.TakePhotoOptions;

/**
 * TakePhoto on the device's gallery, camera and crop apps, each started for a result. Files are
 * handed to them as FileProvider content Uris (authority: package name + ".fileprovider"), as
 * Android 7+ requires. The picked copy, the crop output and the compressed copy go to
 * getCacheDir()/takephoto.
 */
public class TakePhotoImpl implements TakePhoto {

  /**
   * The only request codes onActivityResult acts on; it returns early on any other code, so a host
   * can forward every result here.
   */
  public static final int RC_PICK = 0x7A01;
  public static final int RC_CAPTURE = 0x7A02;
  public static final int RC_CROP = 0x7A03;

  private final Activity activity;
  private final TakeResultListener listener;
  /**
   * Null means no compression: the reported compressPath is then the original path.
   */
  private CompressConfig compressConfig;
  /**
   * May be null, in which case compress() applies no EXIF rotation.
   */
  private TakePhotoOptions options;
  /** Crop wanted after the gallery or camera answers; null for no crop. */
  private CropOptions cropOptions;
  /**
   * Set by onPickFromCaptureWithCrop and read when RC_CAPTURE answers; cropFile is created by
   * startCrop and read when RC_CROP answers.
   */
  private File captureFile;
  private File cropFile;

  public TakePhotoImpl(Activity activity, TakeResultListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void onPickMultiple(int limit) {
    // The null crop sends the picked image straight on to compression.
    onPickMultipleWithCrop(limit, null);
  }

  @Override
  public void onPickMultipleWithCrop(int limit, CropOptions cropOptions) {
    this.cropOptions = cropOptions;
    Intent intent = new Intent(Intent.ACTION_PICK);
    // The chosen image comes back as a content Uri in data.getData(), which onActivityResult
    // copies into the cache.
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    start(intent, RC_PICK);
  }

  @Override
  public void onPickFromCapture(Uri outPutUri) {
    onPickFromCaptureWithCrop(outPutUri, null);
  }

  @Override
  public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions cropOptions) {
    this.cropOptions = cropOptions;
    // outPutUri.getPath() is used as a file path, and the parent directory is created so the
    // camera app has somewhere to write.
    captureFile = new File(outPutUri.getPath());
    captureFile.getParentFile().mkdirs();
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(captureFile));
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    start(intent, RC_CAPTURE);
  }

  @Override
  public void onEnableCompress(CompressConfig config) {
    compressConfig = config;
  }

  @Override
  public void setTakePhotoOptions(TakePhotoOptions options) {
    this.options = options;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != RC_PICK && requestCode != RC_CAPTURE && requestCode != RC_CROP) {
      return;
    }
    // A cancel at any step, the crop included, ends in takeCancel; cache files already made are
    // left in place.
    if (resultCode == Activity.RESULT_CANCELED) {
      listener.takeCancel();
      return;
    }
    // For capture and crop the file is known before the result is checked, so a failure can still
    // report its path; for a gallery pick it exists only after the copy below.
    File original = requestCode == RC_CAPTURE ? captureFile : requestCode == RC_CROP ? cropFile : null;
    try {
      // Other non-OK codes are turned into a failure by the catch below, with the message "result
      // code N".
      if (resultCode != Activity.RESULT_OK) {
        throw new IOException("result code " + resultCode);
      }
      if (requestCode == RC_PICK) {
        original = newCacheFile("pick_");
        // A missing data Intent throws here and is also reported through takeFail.
        copy(activity.getContentResolver().openInputStream(data.getData()), original);
      }
      // Covers a camera or crop app that answered OK without writing the output file.
      if (original == null || original.length() == 0) {
        throw new IOException("no image came back");
      }
      // Crops at most once: startCrop clears cropOptions, and an RC_CROP answer skips this branch.
      // Example: capture with a square crop gives RC_CAPTURE, then the crop is started, then
      // RC_CROP arrives and the cropped file is compressed and reported as the original path.
      if (requestCode != RC_CROP && cropOptions != null) {
        startCrop(original);
        return;
      }
      String compressPath = compressConfig == null ? original.getPath() : compress(original).getPath();
      listener.takeSuccess(TResult.of(new TImage(original.getPath(), compressPath)));
    } catch (Exception e) {
      // Catches every exception, including runtime ones from decoding, so a result always ends in
      // a listener call.
      listener.takeFail(TResult.of(new TImage(original == null ? null : original.getPath(), null)), e.getMessage());
    }
  }

  private void startCrop(File source) throws IOException {
    cropFile = newCacheFile("crop_");
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(shareUri(source), "image/*");
    intent.putExtra("crop", "true");
    // The aspect extras are sent only when both sides are positive; otherwise the crop app shows a
    // free frame.
    if (cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
      intent.putExtra("aspectX", cropOptions.getAspectX());
      intent.putExtra("aspectY", cropOptions.getAspectY());
    }
    // With return-data false, the crop app writes its output to cropFile through EXTRA_OUTPUT.
    intent.putExtra("return-data", false);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(cropFile));
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    // Cleared before starting, so even when no crop app exists a later pick does not inherit this
    // crop.
    cropOptions = null;
    start(intent, RC_CROP);
  }

  /**
   * When no app handles the intent, takeFail receives an image with null paths and nothing is
   * thrown.
   */
  private void start(Intent intent, int requestCode) {
    try {
      activity.startActivityForResult(intent, requestCode);
    } catch (ActivityNotFoundException e) {
      listener.takeFail(TResult.of(new TImage(null, null)), "No app handles " + intent.getAction());
    }
  }

  /**
   * A JPEG copy within the config's longest edge and size; when the image can't be decoded, a
   * copy of its bytes.
   */
  private File compress(File source) throws IOException {
    File out = newCacheFile("compress_");
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = true;
    // The bounds-only pass reads the size without loading any pixels.
    decode(source, opts);
    int longEdge = Math.max(opts.outWidth, opts.outHeight);
    opts.inJustDecodeBounds = false;
    opts.inSampleSize = 1;
    // Keeps halving while half the edge still reaches maxPixel, so the decoded edge stays at or
    // above the limit for the exact scale below. Example: 4000 px with a 1280 limit: 4000/2 = 2000
    // ≥ 1280 gives a sample of 2; 4000/4 = 1000 stops the loop, so about 2000 px is decoded.
    while (longEdge / (opts.inSampleSize * 2) >= compressConfig.getMaxPixel()) {
      opts.inSampleSize *= 2;
    }
    // With no size from the bounds pass, the second decode is skipped and the bytes are copied
    // instead.
    Bitmap bitmap = longEdge > 0 ? decode(source, opts) : null;
    if (bitmap == null) {
      copy(new FileInputStream(source), out);
      return out;
    }
    int degrees = options != null && options.isCorrectImage() ? exifDegrees(source) : 0;
    // Capped at 1 so small images are never enlarged. In the example above, 1280/2000 = 0.64.
    float scale = Math.min(1f, compressConfig.getMaxPixel() / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
    if (degrees != 0 || scale < 1f) {
      Matrix matrix = new Matrix();
      matrix.postScale(scale, scale);
      matrix.postRotate(degrees);
      // createBitmap with a matrix applies the scale and the rotation about the origin in one
      // step.
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // Quality goes 90, 80, … down to 10 and no lower. If the JPEG is still over maxSize at 10, it
    // is kept anyway.
    int quality = 90;
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
    while (bos.size() > compressConfig.getMaxSize() && quality > 10) {
      quality -= 10;
      bos.reset();
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
    }
    try (OutputStream os = new FileOutputStream(out)) {
      bos.writeTo(os);
    }
    return out;
  }

  private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
    try (InputStream in = new FileInputStream(file)) {
      // With inJustDecodeBounds set, this returns null but fills options; the stream is closed
      // either way.
      return BitmapFactory.decodeStream(in, null, options);
    }
  }

  private static int exifDegrees(File file) throws IOException {
    // Only the three plain rotations are mapped; mirrored or unknown orientations give 0.
    switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_180:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_270:
        return 270;
      default:
        return 0;
    }
  }

  private static void copy(InputStream in, File to) throws IOException {
    // Closes the passed-in input stream as well as the file stream, even when the copy fails.
    try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
      byte[] buffer = new byte[8192];
      int n;
      while ((n = input.read(buffer)) != -1) {
        out.write(buffer, 0, n);
      }
    }
  }

  private File newCacheFile(String prefix) throws IOException {
    File dir = new File(activity.getCacheDir(), "takephoto");
    dir.mkdirs();
    // createTempFile gives each call a new unique name, so repeated picks do not overwrite each
    // other; nothing here deletes them.
    return File.createTempFile(prefix, ".jpg", dir);
  }

  /** The FileProvider content Uri of file; a file Uri where the provider doesn't cover it. */
  private Uri shareUri(File file) {
    try {
      return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    } catch (IllegalArgumentException e) {
      return Uri.fromFile(file);
    }
  }
}
