/*
 * Binds the five child views of the item_record_view layout to final fields, so a caller can fill
 * a record row directly. Both inflate overloads inflate that layout and pass the result to bind.
 * bind looks up the views by ID in a fixed order and builds an instance only when all five exist;
 * otherwise it throws, so no partly filled binding is ever returned.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;

public final class ItemRecordViewBinding implements ViewBinding {
  /**
   * This is the row's root, returned by getRoot. bind casts it to ConstraintLayout, so a row whose
   * top view is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView rather than Button, so the view carrying btn_delete only has to be a TextView
   * or a subclass of one.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView ivOriginPic;

  @NonNull
  public final ImageView ivResultPic;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvTime;

  private ItemRecordViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull ImageView ivOriginPic, @NonNull ImageView ivResultPic, @NonNull TextView tvMain,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivOriginPic = ivOriginPic;
    this.ivResultPic = ivResultPic;
    this.tvMain = tvMain;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false and adding happens below,
    // so the value handed to bind is always the row root.
    View root = inflater.inflate(R.layout.item_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss at any lookup breaks out with id still set to that view's ID. For example, a tree
    // lacking iv_result_pic stops there, and tv_main and tv_time are never searched.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_origin_pic;
      ImageView ivOriginPic = rootView.findViewById(id);
      if (ivOriginPic == null) {
        break missingId;
      }

      id = R.id.iv_result_pic;
      ImageView ivResultPic = rootView.findViewById(id);
      if (ivResultPic == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = rootView.findViewById(id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemRecordViewBinding((ConstraintLayout) rootView, btnDelete, ivOriginPic,
          ivResultPic, tvMain, tvTime);
    }
    // Converts the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
