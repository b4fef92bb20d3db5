/*
 * Binds the loading_dialog_view layout, a LinearLayout root holding a TextView and a
 * MyLoadingView. inflate builds the tree and hands it to bind. bind finds both children by ID,
 * loading_text first, and throws a NullPointerException naming the first missing one instead of
 * returning a partial binding.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.view.MyLoadingView;

public final class LoadingDialogViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to LinearLayout, so this layout's top view
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final MyLoadingView lvCircularring;

  private LoadingDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText,
      @NonNull MyLoadingView lvCircularring) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.lvCircularring = lvCircularring;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root, not the parent. Attaching is
    // done in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to whichever of the two IDs was being searched; if loading_text is
    // missing, lv_circularring is never looked up.
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lv_circularring;
      MyLoadingView lvCircularring = rootView.findViewById(id);
      if (lvCircularring == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null.
      return new LoadingDialogViewBinding((LinearLayout) rootView, loadingText, lvCircularring);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
