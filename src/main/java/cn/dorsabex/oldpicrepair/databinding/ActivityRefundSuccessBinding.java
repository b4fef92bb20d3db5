/*
 * Binds the refund-success screen's layout. inflate builds the view tree, and bind looks up four
 * children by id: a CommonTitleView, an ImageView and two TextViews. It keeps them beside the root
 * in final fields. The constructor is private and bind returns only after all four lookups
 * succeed, so every field of a binding is non-null.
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
import cn.dorsabex.oldpicrepair.view.CommonTitleView;

public final class ActivityRefundSuccessBinding implements ViewBinding {
	 private final ConstraintLayout rootView;

	 public final CommonTitleView ctvTitle;

	 public final ImageView ivSuccess;

	 /**
	  * Found through the id title, which differs from ctv_title, so this lookup and the
	  * CommonTitleView lookup find distinct views.
	  */
	 public final TextView title;

	 public final TextView tvRefundCode;

	 private ActivityRefundSuccessBinding(@NonNull ConstraintLayout rootView,
	     @NonNull CommonTitleView ctvTitle, @NonNull ImageView ivSuccess, @NonNull TextView title,
	     @NonNull TextView tvRefundCode) {
	   this.rootView = rootView;
	   this.ctvTitle = ctvTitle;
	   this.ivSuccess = ivSuccess;
	   this.title = title;
	   this.tvRefundCode = tvRefundCode;
	 }

	 @Override
	 @NonNull
	 public ConstraintLayout getRoot() {
	   return rootView;
	 }

	 @NonNull
	 public static ActivityRefundSuccessBinding inflate(@NonNull LayoutInflater inflater) {
	   return inflate(inflater, null, false);
	 }

	 @NonNull
	 public static ActivityRefundSuccessBinding inflate(@NonNull LayoutInflater inflater,
	     @Nullable ViewGroup parent, boolean attachToParent) {
	   // Returns the inflated root rather than parent because attachToRoot is false; attaching
	   // happens below only when asked for.
	   View root = inflater.inflate(R.layout.activity_refund_success, parent, false);
	   if (attachToParent) {
	     // parent must be non-null when attachToParent is true.
	     parent.addView(root);
	   }
	   return bind(root);
	 }

	 @NonNull
	 public static ActivityRefundSuccessBinding bind(@NonNull View rootView) {
	   // Each lookup records its id so that a missing view can be reported by name.
	   int id;
	   missingId: {
	     id = R.id.ctv_title;
	     CommonTitleView ctvTitle = rootView.findViewById(id);
	     if (ctvTitle == null) {
	       break missingId;
	     }

	     id = R.id.iv_success;
	     ImageView ivSuccess = rootView.findViewById(id);
	     if (ivSuccess == null) {
	       break missingId;
	     }

	     id = R.id.title;
	     TextView title = rootView.findViewById(id);
	     if (title == null) {
	       break missingId;
	     }

	     id = R.id.tv_refund_code;
	     TextView tvRefundCode = rootView.findViewById(id);
	     if (tvRefundCode == null) {
	       break missingId;
	     }

	     // The cast requires the layout's root to be a ConstraintLayout; otherwise a
	     // ClassCastException is thrown instead of a missing-view error.
	     return new ActivityRefundSuccessBinding((ConstraintLayout) rootView, ctvTitle, ivSuccess,
	         title, tvRefundCode);
	   }
	   String missingId = rootView.getResources().getResourceName(id);
	   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	 }
}
