/*
 * A centered popup that shows a price and flips between a payment face and a coupon-entry face.
 * Taps on the free, pay and coupon-confirm buttons go to an OnChargeClickListener, which receives
 * the dialog and so decides whether to close it. The two cancel buttons just dismiss. Flipping
 * rotates the whole content view about its Y axis and swaps the visible face halfway through, so
 * the two faces are never shown together.
 */
package cn.dorsabex.oldpicrepair.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class ChargeDialog extends BasePopupWindow implements View.OnClickListener {
  /**
   * Root of the inflated layout; the flip animations rotate this whole view, not just one face.
   */
  private View view;
  private EditText etCoupon;
  private TextView tvFree;
  private OnChargeClickListener onChargeClickListener;
  private TextView tvMoney;
  private View clPayView;
  private View clCouponView;

  public ChargeDialog(Context context, long price) {
    super(context);

    // tvMoney is only assigned in onCreateContentView, so the price is written only if the
    // superclass constructor has already inflated the content; otherwise it is skipped. The price
    // is in hundredths: 1990 becomes 19.9f, then the text "19.9" handed to amountFormat.
    if (tvMoney != null) {
      tvMoney.setText(StringUtils.amountFormat(String.valueOf(price / 100f)));
    }

    setPopupGravity(Gravity.CENTER);
  }

  @Override
  public View onCreateContentView() {
    view = createPopupById(R.layout.dialog_charge);
    tvFree = view.findViewById(R.id.tv_free_forever);
    tvMoney = view.findViewById(R.id.tv_money);
    clPayView = view.findViewById(R.id.cl_pay_view);
    clCouponView = view.findViewById(R.id.cl_coupon_view);

    View tvCancel = view.findViewById(R.id.tv_cancel);
    View tvCoupon = view.findViewById(R.id.tv_coupon);
    View tvPay = view.findViewById(R.id.tv_pay);
    View tvCancelCoupon = view.findViewById(R.id.tv_cancel_coupon);
    View tvCouponBack = view.findViewById(R.id.tv_back_pay);
    View tvCouponSure = view.findViewById(R.id.tv_sure);
    etCoupon = view.findViewById(R.id.et_coupon);
    View ivClear = view.findViewById(R.id.iv_clear);

    tvFree.setOnClickListener(this);

    tvCancel.setOnClickListener(this);
    tvCoupon.setOnClickListener(this);
    tvPay.setOnClickListener(this);
    tvCancelCoupon.setOnClickListener(this);
    tvCouponBack.setOnClickListener(this);
    tvCouponSure.setOnClickListener(this);
    ivClear.setOnClickListener(this);
    return view;
  }

  @Override
  public void showPopupWindow() {
    super.showPopupWindow();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_free_forever:
        // With no listener set, the free, pay and coupon-confirm taps do nothing and the dialog
        // stays open.
        if (onChargeClickListener != null) {
          onChargeClickListener.onGetFreeClicked(this);
        }
        break;
      case R.id.tv_coupon:
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0, 180).setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // At 90 degrees the view is edge-on, so swapping faces there hides the switch; the
            // check repeats on every later frame, which only reapplies the same visibility.
            if (value >= 90) {
              clPayView.setVisibility(View.GONE);
              clCouponView.setVisibility(View.VISIBLE);
            }
          }
        });
        animator.start();
        break;
      case R.id.tv_pay:
        if (onChargeClickListener != null) {
          onChargeClickListener.onPayClicked(this);
        }
        break;
      case R.id.tv_back_pay:
        ObjectAnimator animatorBack = ObjectAnimator.ofFloat(view, "rotationY", 180, 0).setDuration(800);
        animatorBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // The reverse flip runs from 180 to 0, so the pay face returns once the angle drops
            // back to edge-on.
            if (value <= 90) {
              clPayView.setVisibility(View.VISIBLE);
              clCouponView.setVisibility(View.GONE);
            }
          }
        });
        animatorBack.start();
        break;
      case R.id.tv_sure:
        if (onChargeClickListener != null) {
          // Passes the raw field text, untrimmed and possibly empty; checking the code is left to
          // the listener.
          onChargeClickListener.onCouponClicked(this, etCoupon.getText().toString());
        }
        break;
      case R.id.iv_clear:
        etCoupon.setText("");
        break;
      case R.id.tv_cancel:
        dismiss();
        break;

      case R.id.tv_cancel_coupon:
        dismiss();
        break;
    }
  }

  public void setOnChargeClickListener(OnChargeClickListener onChargeClickListener) {
    this.onChargeClickListener = onChargeClickListener;
  }

  public interface OnChargeClickListener {

    void onGetFreeClicked(ChargeDialog dialog);

    void onPayClicked(ChargeDialog dialog);

    void onCouponClicked(ChargeDialog dialog, String couponCode);

  }

}
