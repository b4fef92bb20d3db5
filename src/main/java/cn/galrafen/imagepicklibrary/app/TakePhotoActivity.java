package cn.galrafen.imagepicklibrary.app;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.galrafen.imagepicklibrary.model.TResult;

/**
 * Activity that owns one TakePhoto bound to itself and forwards the picker's activity results to
 * it. Screens override takeSuccess, takeFail and takeCancel.
 */
public abstract class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {

  private static final String TAG = "TakePhotoActivity";

  private TakePhoto takePhoto;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    getTakePhoto().onActivityResult(requestCode, resultCode, data);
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
  }

  @Override
  public void takeFail(TResult result, String msg) {
    Log.w(TAG, "takeFail: " + msg);
  }

  @Override
  public void takeCancel() {
  }
}
