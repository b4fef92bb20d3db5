/*
 * Binds the charge dialog's layout. inflate builds the view tree, and bind looks up nineteen child
 * views by id: two ConstraintLayout panels, an EditText, an ImageView, fourteen TextViews and one
 * plain View. It stores them with the root in final fields. Both panels are bound together, and
 * nothing in this class chooses which one is visible, so switching between them falls to the
 * caller. A returned instance has every field non-null, because bind throws at the first id it
 * cannot find.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;

public final class DialogChargeBinding implements ViewBinding {
	 private final ConstraintLayout rootView;

	 /**
	  * Typed ConstraintLayout like the root, but it is a descendant found by id, not the root
	  * itself.
	  */
	 public final ConstraintLayout clCouponView;

	 public final ConstraintLayout clPayView;

	 public final EditText etCoupon;

	 public final ImageView ivClear;

	 public final TextView tvBackPay;

	 public final TextView tvCancel;

	 public final TextView tvCancelCoupon;

	 public final TextView tvContent01;

	 public final TextView tvContentCouponTitle;

	 public final TextView tvContentTitle;

	 public final TextView tvCoupon;

	 public final TextView tvFreeForever;

	 public final TextView tvHide01;

	 public final TextView tvMoney;

	 public final TextView tvPay;

	 public final TextView tvRemind;

	 public final TextView tvRemindCoupon;

	 public final TextView tvSure;

	 /**
	  * Declared as plain View, so any widget class under this id satisfies the lookup; only the
	  * null check can make it fail.
	  */
	 public final View tvView01;

	 /**
	  * The parameter order matches the argument order in bind's return statement, so adding a view
	  * means extending both together.
	  */
	 private DialogChargeBinding(@NonNull ConstraintLayout rootView,
	     @NonNull ConstraintLayout clCouponView, @NonNull ConstraintLayout clPayView,
	     @NonNull EditText etCoupon, @NonNull ImageView ivClear, @NonNull TextView tvBackPay,
	     @NonNull TextView tvCancel, @NonNull TextView tvCancelCoupon,
	     @NonNull TextView tvContent01, @NonNull TextView tvContentCouponTitle,
	     @NonNull TextView tvContentTitle, @NonNull TextView tvCoupon,
	     @NonNull TextView tvFreeForever, @NonNull TextView tvHide01, @NonNull TextView tvMoney,
	     @NonNull TextView tvPay, @NonNull TextView tvRemind, @NonNull TextView tvRemindCoupon,
	     @NonNull TextView tvSure, @NonNull View tvView01) {
	   this.rootView = rootView;
	   this.clCouponView = clCouponView;
	   this.clPayView = clPayView;
	   this.etCoupon = etCoupon;
	   this.ivClear = ivClear;
	   this.tvBackPay = tvBackPay;
	   this.tvCancel = tvCancel;
	   this.tvCancelCoupon = tvCancelCoupon;
	   this.tvContent01 = tvContent01;
	   this.tvContentCouponTitle = tvContentCouponTitle;
	   this.tvContentTitle = tvContentTitle;
	   this.tvCoupon = tvCoupon;
	   this.tvFreeForever = tvFreeForever;
	   this.tvHide01 = tvHide01;
	   this.tvMoney = tvMoney;
	   this.tvPay = tvPay;
	   this.tvRemind = tvRemind;
	   this.tvRemindCoupon = tvRemindCoupon;
	   this.tvSure = tvSure;
	   this.tvView01 = tvView01;
	 }

	 @Override
	 @NonNull
	 public ConstraintLayout getRoot() {
	   return rootView;
	 }

	 @NonNull
	 public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater) {
	   return inflate(inflater, null, false);
	 }

	 @NonNull
	 public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater,
	     @Nullable ViewGroup parent, boolean attachToParent) {
	   // attachToRoot is false so the dialog layout's own root comes back and is bound; parent,
	   // when given, only supplies layout parameters.
	   View root = inflater.inflate(R.layout.dialog_charge, parent, false);
	   if (attachToParent) {
	     // attachToParent set to true with a null parent throws NullPointerException here.
	     parent.addView(root);
	   }
	   return bind(root);
	 }

	 @NonNull
	 public static DialogChargeBinding bind(@NonNull View rootView) {
	   // Each lookup records its id so that a missing view can be reported by name.
	   int id;
	   // The nineteen lookups run in field order, and the first null breaks out with its id kept.
	   // With both et_coupon and tv_sure missing, the message names et_coupon.
	   missingId: {
	     id = R.id.cl_coupon_view;
	     ConstraintLayout clCouponView = rootView.findViewById(id);
	     if (clCouponView == null) {
	       break missingId;
	     }

	     id = R.id.cl_pay_view;
	     ConstraintLayout clPayView = rootView.findViewById(id);
	     if (clPayView == null) {
	       break missingId;
	     }

	     id = R.id.et_coupon;
	     // The generic findViewById result is cast to EditText at this assignment, so a view with
	     // this id but of another class throws ClassCastException instead of taking the null
	     // branch.
	     EditText etCoupon = rootView.findViewById(id);
	     if (etCoupon == null) {
	       break missingId;
	     }

	     id = R.id.iv_clear;
	     ImageView ivClear = rootView.findViewById(id);
	     if (ivClear == null) {
	       break missingId;
	     }

	     id = R.id.tv_back_pay;
	     TextView tvBackPay = rootView.findViewById(id);
	     if (tvBackPay == null) {
	       break missingId;
	     }

	     id = R.id.tv_cancel;
	     TextView tvCancel = rootView.findViewById(id);
	     if (tvCancel == null) {
	       break missingId;
	     }

	     id = R.id.tv_cancel_coupon;
	     TextView tvCancelCoupon = rootView.findViewById(id);
	     if (tvCancelCoupon == null) {
	       break missingId;
	     }

	     id = R.id.tv_content01;
	     TextView tvContent01 = rootView.findViewById(id);
	     if (tvContent01 == null) {
	       break missingId;
	     }

	     id = R.id.tv_content_coupon_title;
	     TextView tvContentCouponTitle = rootView.findViewById(id);
	     if (tvContentCouponTitle == null) {
	       break missingId;
	     }

	     id = R.id.tv_content_title;
	     TextView tvContentTitle = rootView.findViewById(id);
	     if (tvContentTitle == null) {
	       break missingId;
	     }

	     id = R.id.tv_coupon;
	     TextView tvCoupon = rootView.findViewById(id);
	     if (tvCoupon == null) {
	       break missingId;
	     }

	     id = R.id.tv_free_forever;
	     TextView tvFreeForever = rootView.findViewById(id);
	     if (tvFreeForever == null) {
	       break missingId;
	     }

	     id = R.id.tv_hide01;
	     TextView tvHide01 = rootView.findViewById(id);
	     if (tvHide01 == null) {
	       break missingId;
	     }

	     id = R.id.tv_money;
	     TextView tvMoney = rootView.findViewById(id);
	     if (tvMoney == null) {
	       break missingId;
	     }

	     id = R.id.tv_pay;
	     TextView tvPay = rootView.findViewById(id);
	     if (tvPay == null) {
	       break missingId;
	     }

	     id = R.id.tv_remind;
	     TextView tvRemind = rootView.findViewById(id);
	     if (tvRemind == null) {
	       break missingId;
	     }

	     id = R.id.tv_remind_coupon;
	     TextView tvRemindCoupon = rootView.findViewById(id);
	     if (tvRemindCoupon == null) {
	       break missingId;
	     }

	     id = R.id.tv_sure;
	     TextView tvSure = rootView.findViewById(id);
	     if (tvSure == null) {
	       break missingId;
	     }

	     id = R.id.tv_view01;
	     View tvView01 = rootView.findViewById(id);
	     if (tvView01 == null) {
	       break missingId;
	     }

	     // Reached only after all nineteen lookups succeed; the cast needs the layout's root to be
	     // a ConstraintLayout.
	     return new DialogChargeBinding((ConstraintLayout) rootView, clCouponView, clPayView,
	         etCoupon, ivClear, tvBackPay, tvCancel, tvCancelCoupon, tvContent01, tvContentCouponTitle,
	         tvContentTitle, tvCoupon, tvFreeForever, tvHide01, tvMoney, tvPay, tvRemind,
	         tvRemindCoupon, tvSure, tvView01);
	   }
	   // getResourceName maps the failing id to its package:type/entry name, which is appended to
	   // the exception message.
	   String missingId = rootView.getResources().getResourceName(id);
	   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	 }
}
