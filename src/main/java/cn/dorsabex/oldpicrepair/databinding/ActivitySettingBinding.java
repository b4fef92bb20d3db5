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
import cn.dorsabex.oldpicrepair.view.CommonTitleView;
import cn.dorsabex.oldpicrepair.view.CustomKeyValueView;

public final class ActivitySettingBinding implements ViewBinding {
	 private final ConstraintLayout rootView;

	 /**
	  * Same class as ckvSecret; only the id passed to findViewById tells the two rows apart.
	  */
	 public final CustomKeyValueView ckvAboutUs;

	 public final CustomKeyValueView ckvSecret;

	 public final CommonTitleView ctvTitle;

	 public final TextView tvCopyright;

	 private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
	     @NonNull CustomKeyValueView ckvAboutUs, @NonNull CustomKeyValueView ckvSecret,
	     @NonNull CommonTitleView ctvTitle, @NonNull TextView tvCopyright) {
	   this.rootView = rootView;
	   this.ckvAboutUs = ckvAboutUs;
	   this.ckvSecret = ckvSecret;
	   this.ctvTitle = ctvTitle;
	   this.tvCopyright = tvCopyright;
	 }

	 @Override
	 @NonNull
	 public ConstraintLayout getRoot() {
	   return rootView;
	 }

	 @NonNull
	 public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
	   return inflate(inflater, null, false);
	 }

	 @NonNull
	 public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
	     @Nullable ViewGroup parent, boolean attachToParent) {
	   // Inflates without attaching, so the layout's own root is returned and then bound; parent
	   // only shapes the layout parameters.
	   View root = inflater.inflate(R.layout.activity_setting, parent, false);
	   if (attachToParent) {
	     // Throws NullPointerException if attachToParent is true and parent is null.
	     parent.addView(root);
	   }
	   return bind(root);
	 }

	 @NonNull
	 public static ActivitySettingBinding bind(@NonNull View rootView) {
	   // Each lookup records its id so that a missing view can be reported by name.
	   int id;
	   missingId: {
	     id = R.id.ckv_about_us;
	     CustomKeyValueView ckvAboutUs = rootView.findViewById(id);
	     if (ckvAboutUs == null) {
	       break missingId;
	     }

	     id = R.id.ckv_secret;
	     CustomKeyValueView ckvSecret = rootView.findViewById(id);
	     if (ckvSecret == null) {
	       break missingId;
	     }

	     // The id ctv_title is also looked up by the other bindings. It causes no clash because
	     // each lookup searches only the root passed to bind and that root's descendants.
	     id = R.id.ctv_title;
	     CommonTitleView ctvTitle = rootView.findViewById(id);
	     if (ctvTitle == null) {
	       break missingId;
	     }

	     id = R.id.tv_copyright;
	     TextView tvCopyright = rootView.findViewById(id);
	     if (tvCopyright == null) {
	       break missingId;
	     }

	     return new ActivitySettingBinding((ConstraintLayout) rootView, ckvAboutUs, ckvSecret,
	         ctvTitle, tvCopyright);
	   }
	   String missingId = rootView.getResources().getResourceName(id);
	   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	 }
}
