/*
 * Holds typed references to the views of the activity_feedback layout: a submit button, a
 * CommonTitleView, two EditText inputs and three text views. inflate inflates that layout and
 * passes its root to bind, or callers can bind a root they already have. bind checks the seven ids
 * in order and throws at the first one that is missing.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.view.CommonTitleView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, this is non-null, because only bind builds instances and only
   * after each lookup has succeeded.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final EditText etContactType;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvContactType;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvTitle;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull CommonTitleView ctvTitle, @NonNull EditText etContactType,
      @NonNull EditText etContent, @NonNull TextView tvContactType, @NonNull TextView tvRemind,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ctvTitle = ctvTitle;
    this.etContactType = etContactType;
    this.etContent = etContent;
    this.tvContactType = tvContactType;
    this.tvRemind = tvRemind;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is left detached and gets no layout params from any parent.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its field's type, so a view of a different class under one of
   * these ids throws ClassCastException.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so the exception names the first missing view.
    int id;
    // Breaking out skips the return with id left at the failing lookup. For example, if et_content
    // is absent, the message names et_content, and tv_contact_type, tv_remind and tv_title are
    // never looked up.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView ctvTitle = (CommonTitleView) rootView.findViewById(id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.et_contact_type;
      EditText etContactType = (EditText) rootView.findViewById(id);
      if (etContactType == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_contact_type;
      TextView tvContactType = (TextView) rootView.findViewById(id);
      if (tvContactType == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = (TextView) rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, ctvTitle,
          etContactType, etContent, tvContactType, tvRemind, tvTitle);
    }
    // The message uses the package:type/entry name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
