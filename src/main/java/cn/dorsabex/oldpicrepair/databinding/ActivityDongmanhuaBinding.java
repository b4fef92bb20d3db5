/*
 * Holds typed references to the views of the activity_dongmanhua layout: one button, one
 * CommonTitleView, four image views, five text views and one plain view. An instance comes from an
 * inflate overload, which inflates the layout and passes its root to bind, or from calling bind on
 * a root that already exists. bind looks up the ids in a fixed order and throws at the first one
 * that is absent, so no instance is ever built with a null view.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.view.CommonTitleView;

public final class ActivityDongmanhuaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public view fields are final and non-null, since only bind calls the private constructor,
   * and only after every lookup has returned a view.
   */
  @NonNull
  public final Button btnEnhance;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final ImageView ivMosun;

  @NonNull
  public final ImageView ivOk01;

  @NonNull
  public final ImageView ivOk02;

  @NonNull
  public final ImageView ivWuguan;

  @NonNull
  public final TextView titlePayDes;

  @NonNull
  public final TextView titleRepairDes;

  @NonNull
  public final TextView tvChargeDes;

  @NonNull
  public final TextView tvError01;

  @NonNull
  public final TextView tvRepairDes;

  @NonNull
  public final View view01;

  private ActivityDongmanhuaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnhance,
      @NonNull CommonTitleView ctvTitle, @NonNull ImageView ivMosun, @NonNull ImageView ivOk01,
      @NonNull ImageView ivOk02, @NonNull ImageView ivWuguan, @NonNull TextView titlePayDes,
      @NonNull TextView titleRepairDes, @NonNull TextView tvChargeDes, @NonNull TextView tvError01,
      @NonNull TextView tvRepairDes, @NonNull View view01) {
    this.rootView = rootView;
    this.btnEnhance = btnEnhance;
    this.ctvTitle = ctvTitle;
    this.ivMosun = ivMosun;
    this.ivOk01 = ivOk01;
    this.ivOk02 = ivOk02;
    this.ivWuguan = ivWuguan;
    this.titlePayDes = titlePayDes;
    this.titleRepairDes = titleRepairDes;
    this.tvChargeDes = tvChargeDes;
    this.tvError01 = tvError01;
    this.tvRepairDes = tvRepairDes;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is not attached and gets no layout params from any container.
   */
  @NonNull
  public static ActivityDongmanhuaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDongmanhuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that suit it, while the attach is
    // deferred to the next step so bind always sees the same root.
    View root = inflater.inflate(R.layout.activity_dongmanhua, parent, false);
    // When attachToParent is true, a null parent would fail at addView, so callers must supply
    // one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to the type of its field, so a view of another class under one of
   * these ids throws ClassCastException instead of binding.
   */
  @NonNull
  public static ActivityDongmanhuaBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so the exception names the first missing view.
    int id;
    // Breaking out of this labeled block skips the return, and id still holds the id that failed.
    // For example, if iv_ok_01 is missing, the lookups for btn_enhance, ctv_title and iv_mosun
    // have passed, the message names iv_ok_01, and the seven ids after it are never looked up.
    missingId: {
      id = R.id.btn_enhance;
      Button btnEnhance = (Button) rootView.findViewById(id);
      if (btnEnhance == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView ctvTitle = (CommonTitleView) rootView.findViewById(id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.iv_mosun;
      ImageView ivMosun = (ImageView) rootView.findViewById(id);
      if (ivMosun == null) {
        break missingId;
      }

      id = R.id.iv_ok_01;
      ImageView ivOk01 = (ImageView) rootView.findViewById(id);
      if (ivOk01 == null) {
        break missingId;
      }

      id = R.id.iv_ok_02;
      ImageView ivOk02 = (ImageView) rootView.findViewById(id);
      if (ivOk02 == null) {
        break missingId;
      }

      id = R.id.iv_wuguan;
      ImageView ivWuguan = (ImageView) rootView.findViewById(id);
      if (ivWuguan == null) {
        break missingId;
      }

      id = R.id.title_pay_des;
      TextView titlePayDes = (TextView) rootView.findViewById(id);
      if (titlePayDes == null) {
        break missingId;
      }

      id = R.id.title_repair_des;
      TextView titleRepairDes = (TextView) rootView.findViewById(id);
      if (titleRepairDes == null) {
        break missingId;
      }

      id = R.id.tv_charge_des;
      TextView tvChargeDes = (TextView) rootView.findViewById(id);
      if (tvChargeDes == null) {
        break missingId;
      }

      id = R.id.tv_error_01;
      TextView tvError01 = (TextView) rootView.findViewById(id);
      if (tvError01 == null) {
        break missingId;
      }

      id = R.id.tv_repair_des;
      TextView tvRepairDes = (TextView) rootView.findViewById(id);
      if (tvRepairDes == null) {
        break missingId;
      }

      id = R.id.view_01;
      // The plain View type means any widget class is accepted for view_01.
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // This line runs only when all twelve lookups succeed, and the root must itself be a
      // ConstraintLayout or the cast throws.
      return new ActivityDongmanhuaBinding((ConstraintLayout) rootView, btnEnhance, ctvTitle,
          ivMosun, ivOk01, ivOk02, ivWuguan, titlePayDes, titleRepairDes, tvChargeDes, tvError01,
          tvRepairDes, view01);
    }
    // The resource name, in the form package:type/entry, makes the message readable, where the raw
    // int would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
