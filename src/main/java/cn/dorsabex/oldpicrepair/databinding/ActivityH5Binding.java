/*
 * Holds typed references to the views of the activity_h5 layout, whose root is a LinearLayout: a
 * CommonTitleView, a LinearLayout named llError and a WebView. inflate passes the inflated root to
 * bind, and bind checks the three ids in order and throws at the first one that is missing.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.view.CommonTitleView;

public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final WebView wvView;

  private ActivityH5Binding(@NonNull LinearLayout rootView, @NonNull CommonTitleView ctvTitle,
      @NonNull LinearLayout llError, @NonNull WebView wvView) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.llError = llError;
    this.wvView = wvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it; the
   * parent is passed to inflate only so layout params can be generated.
   */
  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    // The id is set before each lookup so the exception names the first missing view.
    int id;
    // If ll_error is missing, the block is left with id set to ll_error, and wv_view is never
    // looked up.
    missingId: {
      id = R.id.ctv_title;
      CommonTitleView ctvTitle = (CommonTitleView) rootView.findViewById(id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = (LinearLayout) rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.wv_view;
      // A view under wv_view that is not a WebView throws ClassCastException here.
      WebView wvView = (WebView) rootView.findViewById(id);
      if (wvView == null) {
        break missingId;
      }

      // Unlike the other bindings shown, the root here is cast to LinearLayout.
      return new ActivityH5Binding((LinearLayout) rootView, ctvTitle, llError, wvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
