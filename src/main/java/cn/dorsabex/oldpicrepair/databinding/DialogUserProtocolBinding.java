/*
 * Wraps the dialog_user_protocol layout, a ConstraintLayout root containing ctvTitle and
 * tvProtocol as TextViews, a ScrollView, two Buttons and three plain Views, exposed as public
 * final fields. inflate produces the tree and defers to bind. bind resolves the eight ids one
 * after another and either builds the binding or throws naming the first missing id.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;

public final class DialogUserProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ctvTitle;

  /**
   * Typed as ScrollView, so scroll methods are reachable without a cast.
   */
  @NonNull
  public final ScrollView svContent;

  /**
   * Declared as Button despite the tv prefix; the view under R.id.tv_exit must be a Button or
   * subclass, otherwise assigning the findViewById result in bind throws ClassCastException.
   * tvSure below follows the same rule.
   */
  @NonNull
  public final Button tvExit;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final Button tvSure;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final View viewTop;

  private DialogUserProtocolBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ctvTitle,
      @NonNull ScrollView svContent, @NonNull Button tvExit, @NonNull TextView tvProtocol,
      @NonNull Button tvSure, @NonNull View viewBottom, @NonNull View viewShadow,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.svContent = svContent;
    this.tvExit = tvExit;
    this.tvProtocol = tvProtocol;
    this.tvSure = tvSure;
    this.viewBottom = viewBottom;
    this.viewShadow = viewShadow;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching, when asked, happens
    // by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserProtocolBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; each assigns id first so a break leaves the failing id for the
    // message. Example: if ctv_title and sv_content resolve but tv_exit does not, id equals
    // R.id.tv_exit when the block is left.
    missingId: {
      id = R.id.ctv_title;
      TextView ctvTitle = rootView.findViewById(id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      Button tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      Button tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The ConstraintLayout cast covers the root only; the children were typed by their own
      // assignments above.
      return new DialogUserProtocolBinding((ConstraintLayout) rootView, ctvTitle, svContent,
          tvExit, tvProtocol, tvSure, viewBottom, viewShadow, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
