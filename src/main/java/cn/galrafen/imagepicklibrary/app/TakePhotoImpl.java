package cn.galrafen.imagepicklibrary.app;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
 * TakePhoto on the device's gallery, camera and crop apps. Each step is started for a result with
 * its own request code; the step that is pending (crop wanted, camera file, crop file) is kept in
 * fields and in the saved state, since the activity may be recreated while another app is in front.
 * Files are handed to other apps as FileProvider content Uris (authority: package name +
 * ".fileprovider") with read/write grants; a file the provider refuses is handed over as a file
 * Uri instead. Every file this class writes goes to getCacheDir()/takephoto. Compression runs on
 * the calling (main) thread, before takeSuccess.
 */
public class TakePhotoImpl implements TakePhoto {

  private static final String TAG = "TakePhoto";

  public static final int RC_PICK = 0x7A01;
  public static final int RC_CAPTURE = 0x7A02;
  public static final int RC_CROP = 0x7A03;
  public static final int RC_CAMERA_PERMISSION = 0x7A04;

  /** Folder under getCacheDir() for picked copies, crop output and compressed copies. */
  public static final String CACHE_FOLDER = "takephoto";
  public static final String ACTION_CROP = "com.android.camera.action.CROP";

  private static final String KEY_CROP = "takephoto_crop";
  private static final String KEY_ASPECT_X = "takephoto_aspect_x";
  private static final String KEY_ASPECT_Y = "takephoto_aspect_y";
  private static final String KEY_CAPTURE_URI = "takephoto_capture_uri";
  private static final String KEY_CAPTURE_FILE = "takephoto_capture_file";
  private static final String KEY_CROP_FILE = "takephoto_crop_file";
  private static final String KEY_MAX_SIZE = "takephoto_max_size";
  private static final String KEY_MAX_PIXEL = "takephoto_max_pixel";
  private static final String KEY_CORRECT_IMAGE = "takephoto_correct_image";

  private final Activity activity;
  private final TakeResultListener listener;
  private CompressConfig compressConfig;
  private TakePhotoOptions options;

  /** Crop wanted after the gallery or camera answers; null for no crop. */
  private CropOptions cropOptions;
  /** The Uri the caller asked the camera to write. */
  private Uri captureUri;
  /** The file the camera writes; null when captureUri is not a file Uri. */
  private File captureFile;
  /** The file the crop app writes. */
  private File cropFile;

  public TakePhotoImpl(Activity activity, TakeResultListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void onPickMultiple(int limit) {
    clearPending();
    startPick();
  }

  @Override
  public void onPickMultipleWithCrop(int limit, CropOptions cropOptions) {
    clearPending();
    this.cropOptions = cropOptions;
    startPick();
  }

  @Override
  public void onPickFromCapture(Uri outPutUri) {
    clearPending();
    startCapture(outPutUri);
  }

  @Override
  public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions cropOptions) {
    clearPending();
    this.cropOptions = cropOptions;
    startCapture(outPutUri);
  }

  @Override
  public void onEnableCompress(CompressConfig config) {
    this.compressConfig = config;
  }

  @Override
  public void setTakePhotoOptions(TakePhotoOptions options) {
    this.options = options;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    if (savedInstanceState.getBoolean(KEY_CROP)) {
      cropOptions = new CropOptions.Builder()
          .setAspectX(savedInstanceState.getInt(KEY_ASPECT_X))
          .setAspectY(savedInstanceState.getInt(KEY_ASPECT_Y))
          .create();
    }
    String uri = savedInstanceState.getString(KEY_CAPTURE_URI);
    captureUri = uri == null ? null : Uri.parse(uri);
    captureFile = fileOrNull(savedInstanceState.getString(KEY_CAPTURE_FILE));
    cropFile = fileOrNull(savedInstanceState.getString(KEY_CROP_FILE));
    if (savedInstanceState.containsKey(KEY_MAX_SIZE)) {
      compressConfig = new CompressConfig(savedInstanceState.getInt(KEY_MAX_SIZE),
          savedInstanceState.getInt(KEY_MAX_PIXEL));
    }
    if (savedInstanceState.containsKey(KEY_CORRECT_IMAGE)) {
      options = new TakePhotoOptions.Builder()
          .setCorrectImage(savedInstanceState.getBoolean(KEY_CORRECT_IMAGE))
          .create();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(KEY_CROP, cropOptions != null);
    if (cropOptions != null) {
      outState.putInt(KEY_ASPECT_X, cropOptions.getAspectX());
      outState.putInt(KEY_ASPECT_Y, cropOptions.getAspectY());
    }
    outState.putString(KEY_CAPTURE_URI, captureUri == null ? null : captureUri.toString());
    outState.putString(KEY_CAPTURE_FILE, captureFile == null ? null : captureFile.getAbsolutePath());
    outState.putString(KEY_CROP_FILE, cropFile == null ? null : cropFile.getAbsolutePath());
    if (compressConfig != null) {
      outState.putInt(KEY_MAX_SIZE, compressConfig.getMaxSize());
      outState.putInt(KEY_MAX_PIXEL, compressConfig.getMaxPixel());
    }
    if (options != null) {
      outState.putBoolean(KEY_CORRECT_IMAGE, options.isCorrectImage());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != RC_PICK && requestCode != RC_CAPTURE && requestCode != RC_CROP) {
      return;
    }
    if (resultCode == Activity.RESULT_CANCELED) {
      clearPending();
      listener.takeCancel();
      return;
    }
    if (resultCode != Activity.RESULT_OK) {
      fail(null, "Unexpected result code " + resultCode);
      return;
    }
    File original;
    try {
      if (requestCode == RC_PICK) {
        Uri uri = pickedUri(data);
        if (uri == null) {
          fail(null, "The gallery returned no image");
          return;
        }
        original = copyToCache(uri, "pick_");
      } else if (requestCode == RC_CAPTURE) {
        original = captureFile;
        if (original == null && captureUri != null) {
          original = copyToCache(captureUri, "capture_");
        }
        if (!hasContent(original)) {
          fail(null, "The camera wrote no image");
          return;
        }
      } else {
        original = cropFile;
        if (!hasContent(original) && data != null && data.getData() != null) {
          original = copyToCache(data.getData(), "crop_");
        }
        if (!hasContent(original)) {
          fail(null, "The crop returned no image");
          return;
        }
      }
    } catch (IOException | RuntimeException e) {
      Log.w(TAG, "Reading the answer to request " + requestCode + " failed", e);
      fail(null, "Reading the image failed: " + e.getMessage());
      return;
    }
    if (requestCode != RC_CROP && cropOptions != null) {
      startCrop(original);
    } else {
      finish(original);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode != RC_CAMERA_PERMISSION) {
      return;
    }
    if (grantResults != null && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED && captureUri != null) {
      startCapture(captureUri);
    } else {
      fail(null, "Camera permission denied");
    }
  }

  private void startPick() {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    start(intent, RC_PICK);
  }

  private void startCapture(Uri outPutUri) {
    captureUri = outPutUri;
    captureFile = null;
    Uri target = outPutUri;
    if (outPutUri != null && "file".equals(outPutUri.getScheme()) && outPutUri.getPath() != null) {
      File file = new File(outPutUri.getPath());
      File parent = file.getParentFile();
      if (parent != null) {
        parent.mkdirs();
      }
      target = shareUri(file);
      if (target == null) {
        // The FileProvider paths do not cover this file: the camera writes a cache file instead,
        // which then is the original.
        try {
          File substitute = newCacheFile("capture_", ".jpg");
          target = shareUri(substitute);
          if (target != null) {
            file = substitute;
          } else {
            substitute.delete();
          }
        } catch (IOException e) {
          Log.w(TAG, "No cache file for the camera", e);
        }
        if (target == null) {
          target = Uri.fromFile(file);
        }
      }
      captureFile = file;
    }
    if (target == null) {
      fail(null, "No file address for the camera");
      return;
    }
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
    grant(intent, ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, target));
    start(intent, RC_CAPTURE);
  }

  private void startCrop(File source) {
    Uri in;
    Uri out;
    try {
      cropFile = newCacheFile("crop_", ".jpg");
    } catch (IOException e) {
      fail(TResult.of(new TImage(source.getAbsolutePath(), null)), "No cache file for the crop: " + e.getMessage());
      return;
    }
    in = shareUri(source);
    if (in == null) {
      in = Uri.fromFile(source);
    }
    out = shareUri(cropFile);
    if (out == null) {
      out = Uri.fromFile(cropFile);
    }
    Intent intent = new Intent(ACTION_CROP);
    intent.setDataAndType(in, "image/*");
    intent.putExtra("crop", "true");
    if (cropOptions != null && cropOptions.hasAspect()) {
      intent.putExtra("aspectX", cropOptions.getAspectX());
      intent.putExtra("aspectY", cropOptions.getAspectY());
    }
    intent.putExtra("scale", true);
    intent.putExtra("return-data", false);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    intent.putExtra("noFaceDetection", true);
    ClipData clip = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, out);
    clip.addItem(new ClipData.Item(in));
    grant(intent, clip);
    try {
      activity.startActivityForResult(intent, RC_CROP);
    } catch (ActivityNotFoundException e) {
      // Not every device has a crop app; the image is then used uncropped.
      Log.w(TAG, "No app handles " + ACTION_CROP + ", using the image uncropped");
      cropFile.delete();
      finish(source);
    } catch (SecurityException e) {
      fail(TResult.of(new TImage(source.getAbsolutePath(), null)), "Not allowed to crop: " + e.getMessage());
    }
  }

  private void start(Intent intent, int requestCode) {
    try {
      activity.startActivityForResult(intent, requestCode);
    } catch (ActivityNotFoundException e) {
      fail(null, "No app handles " + intent.getAction());
    } catch (SecurityException e) {
      // A camera request is refused while the manifest's CAMERA permission is not granted.
      if (requestCode == RC_CAPTURE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
          && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERMISSION);
      } else {
        fail(null, "Not allowed to start " + intent.getAction() + ": " + e.getMessage());
      }
    }
  }

  /** Compresses when configured, then reports the image. */
  private void finish(File original) {
    clearPending();
    String originalPath = original.getAbsolutePath();
    String compressPath = originalPath;
    if (compressConfig != null) {
      try {
        compressPath = compress(original).getAbsolutePath();
      } catch (IOException | RuntimeException e) {
        Log.w(TAG, "Compressing " + originalPath + " failed", e);
        fail(TResult.of(new TImage(originalPath, null)), "Compressing the image failed: " + e.getMessage());
        return;
      }
    }
    listener.takeSuccess(TResult.of(new TImage(originalPath, compressPath)));
  }

  private void fail(TResult result, String msg) {
    clearPending();
    listener.takeFail(result, msg);
  }

  private void clearPending() {
    cropOptions = null;
    captureUri = null;
    captureFile = null;
    cropFile = null;
  }

  /**
   * Writes a JPEG copy within the CompressConfig's edge and size into the cache folder. When the
   * image cannot be decoded or encoded, the copy holds the original bytes instead.
   */
  private File compress(File source) throws IOException {
    File out = newCacheFile("compress_", ".jpg");
    byte[] bytes = null;
    try {
      bytes = encode(source);
    } catch (IOException | RuntimeException | OutOfMemoryError e) {
      Log.w(TAG, "Re-encoding " + source + " failed, keeping its bytes", e);
    }
    if (bytes == null || bytes.length == 0) {
      copy(new FileInputStream(source), out);
    } else {
      OutputStream os = new FileOutputStream(out);
      try {
        os.write(bytes);
      } finally {
        os.close();
      }
    }
    return out;
  }

  private byte[] encode(File source) throws IOException {
    String path = source.getAbsolutePath();
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    decode(source, bounds);
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
      return null;
    }
    int longEdge = Math.max(bounds.outWidth, bounds.outHeight);
    int maxPixel = compressConfig.getMaxPixel() > 0 ? compressConfig.getMaxPixel() : longEdge;
    int sample = 1;
    while (longEdge / (sample * 2) >= maxPixel) {
      sample *= 2;
    }
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inSampleSize = sample;
    Bitmap bitmap = decode(source, opts);
    if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
      return null;
    }
    int edge = Math.max(bitmap.getWidth(), bitmap.getHeight());
    if (edge > maxPixel) {
      float scale = maxPixel / (float) edge;
      Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
          Math.max(1, Math.round(bitmap.getWidth() * scale)),
          Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
      if (scaled != bitmap) {
        bitmap.recycle();
        bitmap = scaled;
      }
    }
    if (options != null && options.isCorrectImage()) {
      int degrees = exifDegrees(path);
      if (degrees != 0) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
          bitmap.recycle();
          bitmap = rotated;
        }
      }
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    int quality = 90;
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
    while (compressConfig.getMaxSize() > 0 && bos.size() > compressConfig.getMaxSize() && quality > 10) {
      quality -= 10;
      bos.reset();
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
    }
    bitmap.recycle();
    return bos.toByteArray();
  }

  private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
    InputStream in = new FileInputStream(file);
    try {
      return BitmapFactory.decodeStream(in, null, options);
    } finally {
      in.close();
    }
  }

  private static int exifDegrees(String path) {
    try {
      int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        default:
          return 0;
      }
    } catch (IOException | RuntimeException e) {
      return 0;
    }
  }

  private static Uri pickedUri(Intent data) {
    if (data == null) {
      return null;
    }
    if (data.getData() != null) {
      return data.getData();
    }
    ClipData clip = data.getClipData();
    if (clip != null && clip.getItemCount() > 0) {
      return clip.getItemAt(0).getUri();
    }
    return null;
  }

  /** Copies what uri points at into a new cache file, so the image has a real file path. */
  private File copyToCache(Uri uri, String prefix) throws IOException {
    InputStream in = activity.getContentResolver().openInputStream(uri);
    if (in == null) {
      throw new IOException("Cannot open " + uri);
    }
    File file = newCacheFile(prefix, extensionOf(uri));
    copy(in, file);
    return file;
  }

  private String extensionOf(Uri uri) {
    String ext = null;
    try {
      String type = activity.getContentResolver().getType(uri);
      if (type != null) {
        ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
      }
    } catch (RuntimeException e) {
      // No type: the name decides.
    }
    if (ext == null && uri.getLastPathSegment() != null) {
      String name = uri.getLastPathSegment();
      int dot = name.lastIndexOf('.');
      if (dot >= 0) {
        ext = name.substring(dot + 1);
      }
    }
    if (ext == null || !ext.matches("[A-Za-z0-9]{1,5}")) {
      ext = "jpg";
    }
    return "." + ext.toLowerCase();
  }

  private static void copy(InputStream in, File to) throws IOException {
    try {
      OutputStream out = new FileOutputStream(to);
      try {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
          out.write(buffer, 0, n);
        }
      } finally {
        out.close();
      }
    } finally {
      in.close();
    }
  }

  private File newCacheFile(String prefix, String suffix) throws IOException {
    File dir = new File(activity.getCacheDir(), CACHE_FOLDER);
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("Cannot create " + dir);
    }
    return File.createTempFile(prefix, suffix, dir);
  }

  /** The FileProvider content Uri for file, or null when the provider does not cover it. */
  private Uri shareUri(File file) {
    try {
      return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    } catch (RuntimeException e) {
      Log.w(TAG, "FileProvider does not cover " + file, e);
      return null;
    }
  }

  /** Lets the app that answers intent read and write the intent's Uris. */
  private static void grant(Intent intent, ClipData clip) {
    intent.setClipData(clip);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
  }

  private static boolean hasContent(File file) {
    return file != null && file.isFile() && file.length() > 0;
  }

  private static File fileOrNull(String path) {
    return path == null ? null : new File(path);
  }
}
