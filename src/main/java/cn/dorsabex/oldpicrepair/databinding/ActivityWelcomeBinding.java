/*
 * Binds the welcome screen's layout, in which the only child looked up is the tvName TextView.
 * inflate builds the tree, and bind stores that view and the root, throwing with the id's name if
 * tvName is absent.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;

public final class ActivityWelcomeBinding implements ViewBinding {
	 private final ConstraintLayout rootView;

	 public final TextView tvName;

	 private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
	   this.rootView = rootView;
	   this.tvName = tvName;
	 }

	 @Override
	 @NonNull
	 public ConstraintLayout getRoot() {
	   return rootView;
	 }

	 @NonNull
	 public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
	   return inflate(inflater, null, false);
	 }

	 @NonNull
	 public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
	     @Nullable ViewGroup parent, boolean attachToParent) {
	   // attachToRoot false keeps the return value the inflated root, which is what bind must
	   // receive.
	   View root = inflater.inflate(R.layout.activity_welcome, parent, false);
	   if (attachToParent) {
	     // When attachToParent is true, parent must be non-null here.
	     parent.addView(root);
	   }
	   return bind(root);
	 }

	 @NonNull
	 public static ActivityWelcomeBinding bind(@NonNull View rootView) {
	   // Each lookup records its id so that a missing view can be reported by name.
	   int id;
	   missingId: {
	     id = R.id.tvName;
	     TextView tvName = rootView.findViewById(id);
	     if (tvName == null) {
	       break missingId;
	     }

	     // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
	     return new ActivityWelcomeBinding((ConstraintLayout) rootView, tvName);
	   }
	   String missingId = rootView.getResources().getResourceName(id);
	   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	 }
}
