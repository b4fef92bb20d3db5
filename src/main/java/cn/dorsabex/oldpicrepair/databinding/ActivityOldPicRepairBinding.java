/*
 * Binds the old-picture repair screen's layout to typed fields. The inflate methods build the view
 * tree from the layout resource and pass its root to bind. bind looks up ten child views by id and
 * stores them, with the root, in final fields, so callers reach each child without repeating the
 * lookup. A binding exists only after bind has found every child, so no field is ever null. A
 * missing child stops bind with an exception that names the first absent id.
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

public final class ActivityOldPicRepairBinding implements ViewBinding {
	 /**
	  * Returned by getRoot. bind casts its argument to ConstraintLayout only after every lookup
	  * succeeds, so a root of another type throws ClassCastException instead of the missing-view
	  * error.
	  */
	 private final ConstraintLayout rootView;

	 public final TextView addOldPic;

	 public final Button btnDownload;

	 public final CommonTitleView ctvTitle;

	 public final TextView downloadDes;

	 public final ImageView ivNewPic;

	 /**
	  * Declared as TextView, so the view with this id must be a TextView or a subclass, whatever
	  * the prefix in its name.
	  */
	 public final TextView ivNoPicRemind;

	 public final ImageView ivOldPic;

	 public final ImageView ivPreview;

	 public final TextView newPic;

	 public final ImageView to;

	 /**
	  * Private, so the only way in is bind, which has already rejected any null child.
	  */
	 private ActivityOldPicRepairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addOldPic,
	     @NonNull Button btnDownload, @NonNull CommonTitleView ctvTitle, @NonNull TextView downloadDes,
	     @NonNull ImageView ivNewPic, @NonNull TextView ivNoPicRemind, @NonNull ImageView ivOldPic,
	     @NonNull ImageView ivPreview, @NonNull TextView newPic, @NonNull ImageView to) {
	   this.rootView = rootView;
	   this.addOldPic = addOldPic;
	   this.btnDownload = btnDownload;
	   this.ctvTitle = ctvTitle;
	   this.downloadDes = downloadDes;
	   this.ivNewPic = ivNewPic;
	   this.ivNoPicRemind = ivNoPicRemind;
	   this.ivOldPic = ivOldPic;
	   this.ivPreview = ivPreview;
	   this.newPic = newPic;
	   this.to = to;
	 }

	 @Override
	 @NonNull
	 public ConstraintLayout getRoot() {
	   return rootView;
	 }

	 @NonNull
	 public static ActivityOldPicRepairBinding inflate(@NonNull LayoutInflater inflater) {
	   return inflate(inflater, null, false);
	 }

	 @NonNull
	 public static ActivityOldPicRepairBinding inflate(@NonNull LayoutInflater inflater,
	     @Nullable ViewGroup parent, boolean attachToParent) {
	   // parent is passed so the inflater can build layout parameters, but attachToRoot is false,
	   // so the call returns the inflated root itself. With true it would return parent, and bind
	   // would search the wrong view.
	   View root = inflater.inflate(R.layout.activity_old_pic_repair, parent, false);
	   if (attachToParent) {
	     // Because attaching is done here by hand, parent must be non-null whenever attachToParent
	     // is true, or this line throws NullPointerException.
	     parent.addView(root);
	   }
	   return bind(root);
	 }

	 @NonNull
	 public static ActivityOldPicRepairBinding bind(@NonNull View rootView) {
	   // Each lookup records its id so that a missing view can be reported by name.
	   int id;
	   // A failed lookup breaks out of this block and skips the return, leaving that lookup's id
	   // in id for the message below. Lookups run in field order, so if both addOldPic and
	   // ivPreview are missing, only addOldPic is reported.
	   missingId: {
	     id = R.id.addOldPic;
	     TextView addOldPic = rootView.findViewById(id);
	     if (addOldPic == null) {
	       break missingId;
	     }

	     id = R.id.btnDownload;
	     Button btnDownload = rootView.findViewById(id);
	     if (btnDownload == null) {
	       break missingId;
	     }

	     id = R.id.ctv_title;
	     CommonTitleView ctvTitle = rootView.findViewById(id);
	     if (ctvTitle == null) {
	       break missingId;
	     }

	     id = R.id.download_des;
	     TextView downloadDes = rootView.findViewById(id);
	     if (downloadDes == null) {
	       break missingId;
	     }

	     id = R.id.ivNewPic;
	     ImageView ivNewPic = rootView.findViewById(id);
	     if (ivNewPic == null) {
	       break missingId;
	     }

	     id = R.id.iv_no_pic_remind;
	     TextView ivNoPicRemind = rootView.findViewById(id);
	     if (ivNoPicRemind == null) {
	       break missingId;
	     }

	     id = R.id.ivOldPic;
	     ImageView ivOldPic = rootView.findViewById(id);
	     if (ivOldPic == null) {
	       break missingId;
	     }

	     id = R.id.ivPreview;
	     ImageView ivPreview = rootView.findViewById(id);
	     if (ivPreview == null) {
	       break missingId;
	     }

	     id = R.id.newPic;
	     TextView newPic = rootView.findViewById(id);
	     if (newPic == null) {
	       break missingId;
	     }

	     id = R.id.to;
	     ImageView to = rootView.findViewById(id);
	     if (to == null) {
	       break missingId;
	     }

	     return new ActivityOldPicRepairBinding((ConstraintLayout) rootView, addOldPic, btnDownload,
	         ctvTitle, downloadDes, ivNewPic, ivNoPicRemind, ivOldPic, ivPreview, newPic, to);
	   }
	   // getResourceName turns the numeric id into its package:type/entry name, so the message
	   // names the missing view instead of printing a bare number.
	   String missingId = rootView.getResources().getResourceName(id);
	   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	 }
}
