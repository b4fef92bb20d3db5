/*
 * A centered consent popup that outside touches and the back key cannot close. Its text comes from
 * a string resource in which two fixed character ranges become teal, non-underlined links. Those
 * links and the agree and exit buttons all report to one OnOptionClickListener. Nothing here
 * dismisses the popup, so closing it is up to the listener.
 */
package cn.dorsabex.oldpicrepair.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.dorsabex.oldpicrepair.R;

import razerdp.basepopup.BasePopupWindow;

public class UserProtocolDialog extends BasePopupWindow {
  private OnOptionClickListener onOptionClickListener;

  public UserProtocolDialog(Context context) {
    super(context);
    setPopupGravity(Gravity.CENTER);
    setAllowDismissWhenTouchOutside(false);
    setBackPressEnable(false);
  }


  @Override
  public View onCreateContentView() {
    View view = createPopupById(R.layout.dialog_user_protocol);
    Button tvSure = view.findViewById(R.id.tv_sure);
    Button tvExit = view.findViewById(R.id.tv_exit);
    TextView tvProtocol = view.findViewById(R.id.tv_protocol);
    // A transparent highlight stops a pressed link from being tinted.
    tvProtocol.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    SpannableString string = new SpannableString(getContext().getString(R.string.protocol_remind));
    ClickableSpan clickableSpanServer = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        // With no listener, the links and both buttons do nothing.
        if (onOptionClickListener != null) {
          onOptionClickListener.onServerClick(UserProtocolDialog.this);
        }
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(getContext(), R.color.teal_700));
        ds.setUnderlineText(false);
      }
    };

    ClickableSpan clickableSpanSecret = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        if (onOptionClickListener != null) {
          onOptionClickListener.onSecretClick(UserProtocolDialog.this);
        }
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(getContext(), R.color.teal_700));
        ds.setUnderlineText(false);
      }
    };

    // The offsets are fixed, so they must line up with the protocol_remind text. The end index is
    // exclusive, so the links cover characters 41 to 48 and 50 to 55, and text shorter than 56
    // characters makes setSpan throw IndexOutOfBoundsException.
    string.setSpan(clickableSpanServer, 41, 49, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    string.setSpan(clickableSpanSecret, 50, 56, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans.
    tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    tvProtocol.setText(string);


    tvSure.setOnClickListener(v -> {
      if (onOptionClickListener != null) {
        onOptionClickListener.onSureClick(UserProtocolDialog.this);
      }
    });

    tvExit.setOnClickListener(v -> {
      if (onOptionClickListener != null) {
        onOptionClickListener.onCancelClick(UserProtocolDialog.this);
      }
    });

    return view;
  }


  /**
   * Can be set before or after showing, because every handler reads the field when tapped.
   */
  public UserProtocolDialog setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
    this.onOptionClickListener = onOptionClickListener;
    return this;
  }

  public interface OnOptionClickListener {
    void onSureClick(UserProtocolDialog dialog);

    void onCancelClick(UserProtocolDialog dialog);

    void onServerClick(UserProtocolDialog dialog);

    void onSecretClick(UserProtocolDialog dialog);

  }

}
