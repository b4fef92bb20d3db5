/*
 * Holds direct references to the views of the fragment_personal layout, so callers can reach each
 * one without doing their own lookups. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or passes an already inflated tree straight to bind.
 * bind resolves the eleven child views by ID and calls the private constructor only when every one
 * is found, so each public field of a returned instance is non-null. The fields are final, and an
 * instance keeps no other state.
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
import cn.dorsabex.oldpicrepair.view.CustomKeyValueView;

public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * This is the top view of the tree, typed ConstraintLayout because bind casts the passed root to
   * that type; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVip;

  @NonNull
  public final CustomKeyValueView ckvAboutUs;

  @NonNull
  public final CustomKeyValueView ckvCheckUpdate;

  @NonNull
  public final CustomKeyValueView ckvFeedback;

  @NonNull
  public final CustomKeyValueView ckvRecord;

  @NonNull
  public final CustomKeyValueView ckvShare;

  @NonNull
  public final CustomKeyValueView ckvVip;

  @NonNull
  public final ImageView ivIcLauncher;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final View viewTitleBg;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnVip,
      @NonNull CustomKeyValueView ckvAboutUs, @NonNull CustomKeyValueView ckvCheckUpdate,
      @NonNull CustomKeyValueView ckvFeedback, @NonNull CustomKeyValueView ckvRecord,
      @NonNull CustomKeyValueView ckvShare, @NonNull CustomKeyValueView ckvVip,
      @NonNull ImageView ivIcLauncher, @NonNull TextView tvLogin, @NonNull TextView tvRemainCount,
      @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.ckvAboutUs = ckvAboutUs;
    this.ckvCheckUpdate = ckvCheckUpdate;
    this.ckvFeedback = ckvFeedback;
    this.ckvRecord = ckvRecord;
    this.ckvShare = ckvShare;
    this.ckvVip = ckvVip;
    this.ivIcLauncher = ivIcLauncher;
    this.tvLogin = tvLogin;
    this.tvRemainCount = tvRemainCount;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree: with no parent, the root is not added anywhere and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own top view rather than
    // the parent; a given parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. Lookups stop at the first miss: if ckv_record is absent, the block breaks there
    // and ckv_share is never tried.
    missingId: {
      id = R.id.btn_vip;
      // findViewById searches rootView and all its descendants, and returns null when nothing in
      // the tree has the ID.
      Button btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.ckv_about_us;
      CustomKeyValueView ckvAboutUs = rootView.findViewById(id);
      if (ckvAboutUs == null) {
        break missingId;
      }

      id = R.id.ckv_check_update;
      CustomKeyValueView ckvCheckUpdate = rootView.findViewById(id);
      if (ckvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ckv_feedback;
      CustomKeyValueView ckvFeedback = rootView.findViewById(id);
      if (ckvFeedback == null) {
        break missingId;
      }

      id = R.id.ckv_record;
      CustomKeyValueView ckvRecord = rootView.findViewById(id);
      if (ckvRecord == null) {
        break missingId;
      }

      id = R.id.ckv_share;
      CustomKeyValueView ckvShare = rootView.findViewById(id);
      if (ckvShare == null) {
        break missingId;
      }

      id = R.id.ckv_vip;
      CustomKeyValueView ckvVip = rootView.findViewById(id);
      if (ckvVip == null) {
        break missingId;
      }

      id = R.id.iv_ic_launcher;
      ImageView ivIcLauncher = rootView.findViewById(id);
      if (ivIcLauncher == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = rootView.findViewById(id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = rootView.findViewById(id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, btnVip, ckvAboutUs,
          ckvCheckUpdate, ckvFeedback, ckvRecord, ckvShare, ckvVip, ivIcLauncher, tvLogin,
          tvRemainCount, viewTitleBg);
    }
    // Turns the numeric ID of the missing view into its resource name, of the form
    // package:id/entry, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
