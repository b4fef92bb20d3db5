/*
 * Binds the pop_picture_preview layout, whose RelativeLayout root holds a Button and a
 * MultiPointerViewPager. Callers inflate through either inflate overload or pass an existing tree
 * to bind. bind looks up btn_download and then vp_piv_preview, and constructs the binding only if
 * both are found. A missing view ends in a NullPointerException whose message carries that view's
 * resource name.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.view.picpreview.MultiPointerViewPager;

public final class PopPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final MultiPointerViewPager vpPivPreview;

  private PopPicturePreviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDownload,
      @NonNull MultiPointerViewPager vpPivPreview) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.vpPivPreview = vpPivPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only. With attachToParent false, the root stays
    // detached and the caller must add it.
    View root = inflater.inflate(R.layout.pop_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPicturePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so after a break it holds the ID that was not found. If
    // btn_download is missing, vp_piv_preview is never searched.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.vp_piv_preview;
      MultiPointerViewPager vpPivPreview = rootView.findViewById(id);
      if (vpPivPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new PopPicturePreviewBinding((RelativeLayout) rootView, btnDownload, vpPivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
