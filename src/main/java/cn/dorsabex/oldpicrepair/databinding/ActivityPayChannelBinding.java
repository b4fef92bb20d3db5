/*
 * Binds the pay-channel screen's layout, whose root is a LinearLayout. inflate builds the view
 * tree and hands it to bind, which finds nine child views by id and keeps them in final fields
 * beside the root. The two payment rows and their two radio buttons are separate fields, and
 * nothing in this class links a row to its button. A binding is only constructed once every lookup
 * has succeeded.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.view.CommonTitleView;

public final class ActivityPayChannelBinding implements ViewBinding {
	 /**
	  * Returned by getRoot. It must be the LinearLayout at the top of the layout, since bind casts
	  * the view it is given after the lookups.
	  */
	 private final LinearLayout rootView;

	 public final Button btnPay;

	 public final CommonTitleView ctvTitle;

	 public final LinearLayout llPayWechat;

	 public final LinearLayout llPayZhifubao;

	 public final RadioButton rbWechat;

	 public final RadioButton rbZhifubao;

	 public final TextView tvPayInfo;

	 public final TextView tvPayQuestion;

	 public final TextView tvPrice;

	 private ActivityPayChannelBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
	     @NonNull CommonTitleView ctvTitle, @NonNull LinearLayout llPayWechat,
	     @NonNull LinearLayout llPayZhifubao, @NonNull RadioButton rbWechat,
	     @NonNull RadioButton rbZhifubao, @NonNull TextView tvPayInfo, @NonNull TextView tvPayQuestion,
	     @NonNull TextView tvPrice) {
	   this.rootView = rootView;
	   this.btnPay = btnPay;
	   this.ctvTitle = ctvTitle;
	   this.llPayWechat = llPayWechat;
	   this.llPayZhifubao = llPayZhifubao;
	   this.rbWechat = rbWechat;
	   this.rbZhifubao = rbZhifubao;
	   this.tvPayInfo = tvPayInfo;
	   this.tvPayQuestion = tvPayQuestion;
	   this.tvPrice = tvPrice;
	 }

	 @Override
	 @NonNull
	 public LinearLayout getRoot() {
	   return rootView;
	 }

	 @NonNull
	 public static ActivityPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
	   return inflate(inflater, null, false);
	 }

	 @NonNull
	 public static ActivityPayChannelBinding inflate(@NonNull LayoutInflater inflater,
	     @Nullable ViewGroup parent, boolean attachToParent) {
	   // attachToRoot is false, so the inflated view rather than parent is returned and bound;
	   // parent only supplies layout parameters.
	   View root = inflater.inflate(R.layout.activity_pay_channel, parent, false);
	   if (attachToParent) {
	     // Needs a non-null parent whenever attachToParent is true.
	     parent.addView(root);
	   }
	   return bind(root);
	 }

	 @NonNull
	 public static ActivityPayChannelBinding bind(@NonNull View rootView) {
	   // Each lookup records its id so that a missing view can be reported by name.
	   int id;
	   // Lookups run in field order. The first one that returns null breaks out with its id left
	   // in id, and later ids are never checked.
	   missingId: {
	     id = R.id.btn_pay;
	     // findViewById's generic result is cast to Button at this assignment. A view with this id
	     // but an unrelated class therefore throws ClassCastException here instead of reaching the
	     // null check.
	     Button btnPay = rootView.findViewById(id);
	     if (btnPay == null) {
	       break missingId;
	     }

	     id = R.id.ctv_title;
	     CommonTitleView ctvTitle = rootView.findViewById(id);
	     if (ctvTitle == null) {
	       break missingId;
	     }

	     id = R.id.ll_pay_wechat;
	     LinearLayout llPayWechat = rootView.findViewById(id);
	     if (llPayWechat == null) {
	       break missingId;
	     }

	     id = R.id.ll_pay_zhifubao;
	     LinearLayout llPayZhifubao = rootView.findViewById(id);
	     if (llPayZhifubao == null) {
	       break missingId;
	     }

	     id = R.id.rb_wechat;
	     RadioButton rbWechat = rootView.findViewById(id);
	     if (rbWechat == null) {
	       break missingId;
	     }

	     id = R.id.rb_zhifubao;
	     RadioButton rbZhifubao = rootView.findViewById(id);
	     if (rbZhifubao == null) {
	       break missingId;
	     }

	     id = R.id.tv_pay_info;
	     TextView tvPayInfo = rootView.findViewById(id);
	     if (tvPayInfo == null) {
	       break missingId;
	     }

	     id = R.id.tv_pay_question;
	     TextView tvPayQuestion = rootView.findViewById(id);
	     if (tvPayQuestion == null) {
	       break missingId;
	     }

	     id = R.id.tv_price;
	     TextView tvPrice = rootView.findViewById(id);
	     if (tvPrice == null) {
	       break missingId;
	     }

	     return new ActivityPayChannelBinding((LinearLayout) rootView, btnPay, ctvTitle, llPayWechat,
	         llPayZhifubao, rbWechat, rbZhifubao, tvPayInfo, tvPayQuestion, tvPrice);
	   }
	   // Resolving the id to its resource name makes the exception say which layout entry is
	   // missing.
	   String missingId = rootView.getResources().getResourceName(id);
	   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	 }
}
