/*
 * Wraps the dialog_remind layout, a ConstraintLayout root with a LinearLayout, seven TextViews and
 * one plain View, all exposed as public final fields. inflate builds the tree and hands its root
 * to bind. bind resolves the nine children in a fixed order and returns a fully populated binding,
 * or throws on the first id it cannot find. The instance only holds references, so it shares the
 * views with whatever hierarchy the root sits in.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;

public final class DialogRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent01;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvHide01;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSure;

  /**
   * Filled from R.id.tv_sure_, a different id from the R.id.tv_sure behind tvSure, so the two
   * fields refer to different views.
   */
  @NonNull
  public final TextView tvSure1;

  /**
   * Declared as plain View, so callers get only View methods; bind accepts any view class under
   * R.id.tv_view01.
   */
  @NonNull
  public final View tvView01;

  private DialogRemindBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull TextView tvCancel, @NonNull TextView tvContent01, @NonNull TextView tvContentTitle,
      @NonNull TextView tvHide01, @NonNull TextView tvRemind, @NonNull TextView tvSure,
      @NonNull TextView tvSure1, @NonNull View tvView01) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.tvCancel = tvCancel;
    this.tvContent01 = tvContent01;
    this.tvContentTitle = tvContentTitle;
    this.tvHide01 = tvHide01;
    this.tvRemind = tvRemind;
    this.tvSure = tvSure;
    this.tvSure1 = tvSure1;
    this.tvView01 = tvView01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is set, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content01;
      TextView tvContent01 = rootView.findViewById(id);
      if (tvContent01 == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_hide01;
      TextView tvHide01 = rootView.findViewById(id);
      if (tvHide01 == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_sure_;
      TextView tvSure1 = rootView.findViewById(id);
      if (tvSure1 == null) {
        break missingId;
      }

      id = R.id.tv_view01;
      View tvView01 = rootView.findViewById(id);
      if (tvView01 == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; the cast still requires rootView itself to be
      // a ConstraintLayout, else ClassCastException is thrown.
      return new DialogRemindBinding((ConstraintLayout) rootView, llBtn, tvCancel, tvContent01,
          tvContentTitle, tvHide01, tvRemind, tvSure, tvSure1, tvView01);
    }
    // Example: if ll_btn through tv_remind are found but tv_sure is missing, id holds R.id.tv_sure
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
