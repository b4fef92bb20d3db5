/*
 * Wraps the dialog_page_changing layout: a LinearLayout root holding a TextView and an ImageView
 * that callers reach through the public final fields. Both inflate methods end in bind, which
 * looks up each child once and throws if either is absent, so a built instance never holds a null
 * view.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;

public final class DialogPageChangingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView lvCircularring;

  private DialogPageChangingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText,
      @NonNull ImageView lvCircularring) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.lvCircularring = lvCircularring;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageChangingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageChangingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the inflater returns the layout's root rather than
    // parent; parent only supplies layout params, and the add is done by hand next.
    View root = inflater.inflate(R.layout.dialog_page_changing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageChangingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first missing view, which the
    // throw below reports.
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lv_circularring;
      ImageView lvCircularring = rootView.findViewById(id);
      if (lvCircularring == null) {
        break missingId;
      }

      return new DialogPageChangingBinding((LinearLayout) rootView, loadingText, lvCircularring);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
