/*
 * Binds the view_common_title layout to final fields: a RelativeLayout root with four ImageViews,
 * two LinearLayouts and two TextViews. Either inflate overload inflates that layout and calls
 * bind, and bind also accepts a tree inflated elsewhere, as long as it contains all eight IDs.
 * Lookups run in declaration order, and the first miss aborts with a NullPointerException, so a
 * returned binding has every field set.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;

public final class ViewCommonTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconSub;

  @NonNull
  public final ImageView ivTitleDrawable;

  /**
   * llRoot is a child found by ID beneath the root, not the root itself; the root is reached only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTxTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private ViewCommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconSub, @NonNull ImageView ivTitleDrawable,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTxTitle, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivIconSub = ivIconSub;
    this.ivTitleDrawable = ivTitleDrawable;
    this.llRoot = llRoot;
    this.llTxTitle = llTxTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, which leaves the root
    // detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root. addView below attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break leaves the missing ID in id. For example,
    // if only tv_title is absent, seven lookups succeed and the eighth breaks with id set to
    // tv_title's ID.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_sub;
      ImageView ivIconSub = rootView.findViewById(id);
      if (ivIconSub == null) {
        break missingId;
      }

      id = R.id.iv_title_drawable;
      ImageView ivTitleDrawable = rootView.findViewById(id);
      if (ivTitleDrawable == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_tx_title;
      LinearLayout llTxTitle = rootView.findViewById(id);
      if (llTxTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewCommonTitleBinding((RelativeLayout) rootView, ivBack, ivIcon, ivIconSub,
          ivTitleDrawable, llRoot, llTxTitle, tvRight, tvTitle);
    }
    // Looks up the resource name of the missing ID so the exception message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
