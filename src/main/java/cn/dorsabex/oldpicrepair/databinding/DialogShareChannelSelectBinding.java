/*
 * Wraps the dialog_share_channel_select layout, a ConstraintLayout root with two plain divider
 * Views, four ImageViews, a LinearLayoutCompat and four TextViews, each exposed as a public final
 * field. Both inflate methods produce the tree and pass its root to bind, the single place where
 * views are looked up. bind checks the eleven ids in field order and returns a binding only when
 * every one resolves, so callers can use any field without null checks.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;

public final class DialogShareChannelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, not a subclass, so bind takes whatever view has R.id.divider_bottom; divider_top
   * below is handled the same way.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFriends;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWx;

  /**
   * Typed as the AndroidX LinearLayoutCompat, so the view under R.id.ll_remind must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llRemind;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvWx;

  private DialogShareChannelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ImageView ivDownload,
      @NonNull ImageView ivFriends, @NonNull ImageView ivQq, @NonNull ImageView ivWx,
      @NonNull LinearLayoutCompat llRemind, @NonNull TextView tvCancel,
      @NonNull TextView tvDownload, @NonNull TextView tvRemind, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivDownload = ivDownload;
    this.ivFriends = ivFriends;
    this.ivQq = ivQq;
    this.ivWx = ivWx;
    this.llRemind = llRemind;
    this.tvCancel = tvCancel;
    this.tvDownload = tvDownload;
    this.tvRemind = tvRemind;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root gets no layout params from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout's root; with true it would return
    // parent, and bind would then search and cast the container.
    View root = inflater.inflate(R.layout.dialog_share_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_friends;
      ImageView ivFriends = rootView.findViewById(id);
      if (ivFriends == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayoutCompat llRemind = rootView.findViewById(id);
      if (llRemind == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // Only reached after all eleven checks pass; casting rootView requires the root to be a
      // ConstraintLayout, which no lookup above verifies.
      return new DialogShareChannelSelectBinding((ConstraintLayout) rootView, dividerBottom,
          dividerTop, ivDownload, ivFriends, ivQq, ivWx, llRemind, tvCancel, tvDownload, tvRemind,
          tvWx);
    }
    // Example: with every view present except R.id.tv_download, the break leaves id at that value,
    // and the exception message names it by full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
