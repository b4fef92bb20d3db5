/*
 * Wraps the fragment_home layout: a ConstraintLayout root holding a CommonTitleView, four
 * CardViews, three ImageViews, eight TextViews and one plain View, each exposed as a public final
 * field. Both inflate methods build the tree and defer to bind, which resolves the seventeen ids
 * in field order. bind returns only when every lookup succeeds, so callers can use any field
 * without a null check. Otherwise it throws a NullPointerException naming the first id it failed
 * to find.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.view.CommonTitleView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View rather than a subclass, so bind accepts any view class under R.id.banner; callers
   * needing more must cast it.
   */
  @NonNull
  public final View banner;

  /**
   * Typed as the app's CommonTitleView, so the view under R.id.ctv_title must be that class or a
   * subclass, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final CardView cvColorPaint;

  @NonNull
  public final CardView cvDongman;

  @NonNull
  public final CardView cvEnhanceFace;

  @NonNull
  public final TextView dongmanTitle;

  @NonNull
  public final TextView enhanceTitle;

  @NonNull
  public final ImageView ivExColor;

  @NonNull
  public final ImageView ivExDongman;

  @NonNull
  public final ImageView ivExEnhance;

  @NonNull
  public final TextView titleColorPaint;

  @NonNull
  public final TextView titleDongman;

  @NonNull
  public final TextView titleEnhanceDes;

  @NonNull
  public final TextView tvColorDes;

  @NonNull
  public final TextView tvDongmanDes;

  @NonNull
  public final TextView tvEnhanceDes;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
      @NonNull CommonTitleView ctvTitle, @NonNull CardView cvBanner, @NonNull CardView cvColorPaint,
      @NonNull CardView cvDongman, @NonNull CardView cvEnhanceFace,
      @NonNull TextView dongmanTitle, @NonNull TextView enhanceTitle, @NonNull ImageView ivExColor,
      @NonNull ImageView ivExDongman, @NonNull ImageView ivExEnhance,
      @NonNull TextView titleColorPaint, @NonNull TextView titleDongman,
      @NonNull TextView titleEnhanceDes, @NonNull TextView tvColorDes,
      @NonNull TextView tvDongmanDes, @NonNull TextView tvEnhanceDes) {
    this.rootView = rootView;
    this.banner = banner;
    this.ctvTitle = ctvTitle;
    this.cvBanner = cvBanner;
    this.cvColorPaint = cvColorPaint;
    this.cvDongman = cvDongman;
    this.cvEnhanceFace = cvEnhanceFace;
    this.dongmanTitle = dongmanTitle;
    this.enhanceTitle = enhanceTitle;
    this.ivExColor = ivExColor;
    this.ivExDongman = ivExDongman;
    this.ivExEnhance = ivExEnhance;
    this.titleColorPaint = titleColorPaint;
    this.titleDongman = titleDongman;
    this.titleEnhanceDes = titleEnhanceDes;
    this.tvColorDes = tvColorDes;
    this.tvDongmanDes = tvDongmanDes;
    this.tvEnhanceDes = tvEnhanceDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root receives no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's root instead of parent, which bind needs for its
    // lookups and the ConstraintLayout cast.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before calling findViewById, so leaving the block through break
    // carries the failing id to the throw; a later view is never looked up once an earlier one is
    // missing.
    missingId: {
      id = R.id.banner;
      View banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView ctvTitle = rootView.findViewById(id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.cv_banner;
      CardView cvBanner = rootView.findViewById(id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.cv_color_paint;
      CardView cvColorPaint = rootView.findViewById(id);
      if (cvColorPaint == null) {
        break missingId;
      }

      id = R.id.cv_dongman;
      CardView cvDongman = rootView.findViewById(id);
      if (cvDongman == null) {
        break missingId;
      }

      id = R.id.cv_enhance_face;
      CardView cvEnhanceFace = rootView.findViewById(id);
      if (cvEnhanceFace == null) {
        break missingId;
      }

      // The id name is camelCase here and matches the field exactly; enhanceTitle below is the
      // same, while the snake_case ids elsewhere map to camelCase field names.
      id = R.id.dongmanTitle;
      TextView dongmanTitle = rootView.findViewById(id);
      if (dongmanTitle == null) {
        break missingId;
      }

      id = R.id.enhanceTitle;
      TextView enhanceTitle = rootView.findViewById(id);
      if (enhanceTitle == null) {
        break missingId;
      }

      id = R.id.iv_ex_color;
      ImageView ivExColor = rootView.findViewById(id);
      if (ivExColor == null) {
        break missingId;
      }

      id = R.id.iv_ex_dongman;
      ImageView ivExDongman = rootView.findViewById(id);
      if (ivExDongman == null) {
        break missingId;
      }

      id = R.id.iv_ex_enhance;
      ImageView ivExEnhance = rootView.findViewById(id);
      if (ivExEnhance == null) {
        break missingId;
      }

      id = R.id.title_color_paint;
      TextView titleColorPaint = rootView.findViewById(id);
      if (titleColorPaint == null) {
        break missingId;
      }

      id = R.id.title_dongman;
      TextView titleDongman = rootView.findViewById(id);
      if (titleDongman == null) {
        break missingId;
      }

      id = R.id.title_enhance_des;
      TextView titleEnhanceDes = rootView.findViewById(id);
      if (titleEnhanceDes == null) {
        break missingId;
      }

      id = R.id.tv_color_des;
      TextView tvColorDes = rootView.findViewById(id);
      if (tvColorDes == null) {
        break missingId;
      }

      id = R.id.tv_dongman_des;
      TextView tvDongmanDes = rootView.findViewById(id);
      if (tvDongmanDes == null) {
        break missingId;
      }

      id = R.id.tv_enhance_des;
      TextView tvEnhanceDes = rootView.findViewById(id);
      if (tvEnhanceDes == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast then requires rootView to be a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, ctvTitle, cvBanner,
          cvColorPaint, cvDongman, cvEnhanceFace, dongmanTitle, enhanceTitle, ivExColor, ivExDongman,
          ivExEnhance, titleColorPaint, titleDongman, titleEnhanceDes, tvColorDes, tvDongmanDes,
          tvEnhanceDes);
    }
    // Example: if the first sixteen views resolve but R.id.tv_enhance_des is missing, id holds
    // that value and getResourceName supplies its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so callers
    // handling a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
