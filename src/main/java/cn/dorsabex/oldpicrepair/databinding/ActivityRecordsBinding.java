/*
 * Binds the records screen's layout. inflate builds it, and bind finds the CommonTitleView and the
 * RecyclerView by id and stores both with the root, so callers reach the list without a lookup of
 * their own. bind throws, naming the id, if either view is absent.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.view.CommonTitleView;

public final class ActivityRecordsBinding implements ViewBinding {
	 private final ConstraintLayout rootView;

	 public final CommonTitleView ctvTitle;

	 public final RecyclerView rvList;

	 private ActivityRecordsBinding(@NonNull ConstraintLayout rootView,
	     @NonNull CommonTitleView ctvTitle, @NonNull RecyclerView rvList) {
	   this.rootView = rootView;
	   this.ctvTitle = ctvTitle;
	   this.rvList = rvList;
	 }

	 @Override
	 @NonNull
	 public ConstraintLayout getRoot() {
	   return rootView;
	 }

	 @NonNull
	 public static ActivityRecordsBinding inflate(@NonNull LayoutInflater inflater) {
	   return inflate(inflater, null, false);
	 }

	 @NonNull
	 public static ActivityRecordsBinding inflate(@NonNull LayoutInflater inflater,
	     @Nullable ViewGroup parent, boolean attachToParent) {
	   // attachToRoot stays false so the returned view is the layout's root, which bind requires;
	   // parent contributes only layout parameters.
	   View root = inflater.inflate(R.layout.activity_records, parent, false);
	   if (attachToParent) {
	     // attachToParent set to true with a null parent throws NullPointerException here.
	     parent.addView(root);
	   }
	   return bind(root);
	 }

	 @NonNull
	 public static ActivityRecordsBinding bind(@NonNull View rootView) {
	   // Each lookup records its id so that a missing view can be reported by name.
	   int id;
	   // ctv_title is checked before rv_list, so when both are missing the message names
	   // ctv_title.
	   missingId: {
	     id = R.id.ctv_title;
	     CommonTitleView ctvTitle = rootView.findViewById(id);
	     if (ctvTitle == null) {
	       break missingId;
	     }

	     id = R.id.rv_list;
	     RecyclerView rvList = rootView.findViewById(id);
	     if (rvList == null) {
	       break missingId;
	     }

	     return new ActivityRecordsBinding((ConstraintLayout) rootView, ctvTitle, rvList);
	   }
	   String missingId = rootView.getResources().getResourceName(id);
	   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	 }
}
