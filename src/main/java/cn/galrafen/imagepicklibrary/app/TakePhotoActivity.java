package cn.galrafen.imagepicklibrary.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.galrafen.imagepicklibrary.model.TResult;

/**
 * Activity that owns one TakePhoto bound to itself and forwards the picker's activity results,
 * permission results and saved state to it. Screens override takeSuccess, takeFail and takeCancel.
 */
public abstract class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {

  private static final String TAG = "TakePhotoActivity";

  private TakePhoto takePhoto;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    getTakePhoto().onCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    getTakePhoto().onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    getTakePhoto().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    getTakePhoto().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public TakePhoto getTakePhoto() {
    if (takePhoto == null) {
      takePhoto = new TakePhotoImpl(this, this);
    }
    return takePhoto;
  }

  @Override
  public void takeSuccess(TResult result) {
    Log.i(TAG, "takeSuccess: " + result);
  }

  @Override
  public void takeFail(TResult result, String msg) {
    Log.w(TAG, "takeFail: " + msg + " " + result);
  }

  @Override
  public void takeCancel() {
    Log.i(TAG, "takeCancel");
  }
}
