/*
 * Wraps the buy-pro layout. It holds a title view and four numbered price rows; each row has a
 * LinearLayout container plus price, origin-price and date texts. It also holds remind,
 * charge-remind, coupon, pay, protocol, subtitle and thanks texts. inflate creates the layout
 * detached and hands the root to bind. bind looks up all twenty-four views by id in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first absent id.
 * Fields are final and set once, so one binding describes one inflated tree.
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
import cn.dorsabex.oldpicrepair.view.CommonTitleView;

/**
 * Implementing ViewBinding lets generic code reach the inflated root through getRoot without
 * knowing this class.
 */
public final class ActivityBuyProBinding implements ViewBinding {
    /**
     * The top of the inflated tree; it is exposed only through getRoot, not as a public field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTitleView ctvTitle;

    /**
     * The four row containers are numbered 01 to 04. Each shares its suffix with the tvPrice,
     * tvPriceOrigin and tvDate views of the same number.
     */
    @NonNull
    public final LinearLayout llPrice01;

    @NonNull
    public final LinearLayout llPrice02;

    @NonNull
    public final LinearLayout llPrice03;

    @NonNull
    public final LinearLayout llPrice04;

    @NonNull
    public final TextView tvChargeRemind;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvDate01;

    @NonNull
    public final TextView tvDate02;

    @NonNull
    public final TextView tvDate03;

    @NonNull
    public final TextView tvDate04;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvPayProtocol;

    @NonNull
    public final TextView tvPaySubTitle;

    @NonNull
    public final TextView tvPaymentThanks;

    /**
     * Each row has a current price and an origin price as two separate views, bound from the ids
     * tv_price_NN and tv_price_NN_origin.
     */
    @NonNull
    public final TextView tvPrice01;

    @NonNull
    public final TextView tvPrice01Origin;

    @NonNull
    public final TextView tvPrice02;

    @NonNull
    public final TextView tvPrice02Origin;

    @NonNull
    public final TextView tvPrice03;

    @NonNull
    public final TextView tvPrice03Origin;

    @NonNull
    public final TextView tvPrice04;

    @NonNull
    public final TextView tvPrice04Origin;

    @NonNull
    public final TextView tvRemind;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every view for null. The arguments are stored as given.
     */
    private ActivityBuyProBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleView ctvTitle,
            @NonNull LinearLayout llPrice01, @NonNull LinearLayout llPrice02,
            @NonNull LinearLayout llPrice03, @NonNull LinearLayout llPrice04,
            @NonNull TextView tvChargeRemind, @NonNull TextView tvCoupon,
            @NonNull TextView tvDate01, @NonNull TextView tvDate02, @NonNull TextView tvDate03,
            @NonNull TextView tvDate04, @NonNull TextView tvPay, @NonNull TextView tvPayProtocol,
            @NonNull TextView tvPaySubTitle, @NonNull TextView tvPaymentThanks,
            @NonNull TextView tvPrice01, @NonNull TextView tvPrice01Origin,
            @NonNull TextView tvPrice02, @NonNull TextView tvPrice02Origin,
            @NonNull TextView tvPrice03, @NonNull TextView tvPrice03Origin,
            @NonNull TextView tvPrice04, @NonNull TextView tvPrice04Origin,
            @NonNull TextView tvRemind) {
        this.rootView = rootView;
        this.ctvTitle = ctvTitle;
        this.llPrice01 = llPrice01;
        this.llPrice02 = llPrice02;
        this.llPrice03 = llPrice03;
        this.llPrice04 = llPrice04;
        this.tvChargeRemind = tvChargeRemind;
        this.tvCoupon = tvCoupon;
        this.tvDate01 = tvDate01;
        this.tvDate02 = tvDate02;
        this.tvDate03 = tvDate03;
        this.tvDate04 = tvDate04;
        this.tvPay = tvPay;
        this.tvPayProtocol = tvPayProtocol;
        this.tvPaySubTitle = tvPaySubTitle;
        this.tvPaymentThanks = tvPaymentThanks;
        this.tvPrice01 = tvPrice01;
        this.tvPrice01Origin = tvPrice01Origin;
        this.tvPrice02 = tvPrice02;
        this.tvPrice02Origin = tvPrice02Origin;
        this.tvPrice03 = tvPrice03;
        this.tvPrice03Origin = tvPrice03Origin;
        this.tvPrice04 = tvPrice04;
        this.tvPrice04Origin = tvPrice04Origin;
        this.tvRemind = tvRemind;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityBuyProBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against, and the
        // result is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyProBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets the parent supply LayoutParams. It also makes inflate
        // return the layout root instead of the parent, and bind needs that root.
        View root = inflater.inflate(R.layout.activity_buy_pro, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyProBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the same order as the constructor's arguments. Each one writes id before
        // its check, so a break leaves id on the first missing view.
        missingId: {
            id = R.id.ctv_title;
            CommonTitleView ctvTitle = rootView.findViewById(id);
            if (ctvTitle == null) {
                break missingId;
            }

            id = R.id.ll_price_01;
            LinearLayout llPrice01 = rootView.findViewById(id);
            if (llPrice01 == null) {
                break missingId;
            }

            id = R.id.ll_price_02;
            LinearLayout llPrice02 = rootView.findViewById(id);
            if (llPrice02 == null) {
                break missingId;
            }

            id = R.id.ll_price_03;
            LinearLayout llPrice03 = rootView.findViewById(id);
            if (llPrice03 == null) {
                break missingId;
            }

            id = R.id.ll_price_04;
            LinearLayout llPrice04 = rootView.findViewById(id);
            if (llPrice04 == null) {
                break missingId;
            }

            // If both tv_charge_remind and tv_pay are absent, the exception names
            // tv_charge_remind, because it is checked earlier and the lookups stop at the first
            // miss.
            id = R.id.tv_charge_remind;
            TextView tvChargeRemind = rootView.findViewById(id);
            if (tvChargeRemind == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            TextView tvCoupon = rootView.findViewById(id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_date_01;
            TextView tvDate01 = rootView.findViewById(id);
            if (tvDate01 == null) {
                break missingId;
            }

            id = R.id.tv_date_02;
            TextView tvDate02 = rootView.findViewById(id);
            if (tvDate02 == null) {
                break missingId;
            }

            id = R.id.tv_date_03;
            TextView tvDate03 = rootView.findViewById(id);
            if (tvDate03 == null) {
                break missingId;
            }

            id = R.id.tv_date_04;
            TextView tvDate04 = rootView.findViewById(id);
            if (tvDate04 == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = rootView.findViewById(id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_pay_protocol;
            TextView tvPayProtocol = rootView.findViewById(id);
            if (tvPayProtocol == null) {
                break missingId;
            }

            id = R.id.tv_pay_sub_title;
            TextView tvPaySubTitle = rootView.findViewById(id);
            if (tvPaySubTitle == null) {
                break missingId;
            }

            id = R.id.tv_payment_thanks;
            TextView tvPaymentThanks = rootView.findViewById(id);
            if (tvPaymentThanks == null) {
                break missingId;
            }

            // The four price texts and their origin texts are checked in pairs, row by row, after
            // all four date texts.
            id = R.id.tv_price_01;
            TextView tvPrice01 = rootView.findViewById(id);
            if (tvPrice01 == null) {
                break missingId;
            }

            id = R.id.tv_price_01_origin;
            TextView tvPrice01Origin = rootView.findViewById(id);
            if (tvPrice01Origin == null) {
                break missingId;
            }

            id = R.id.tv_price_02;
            TextView tvPrice02 = rootView.findViewById(id);
            if (tvPrice02 == null) {
                break missingId;
            }

            id = R.id.tv_price_02_origin;
            TextView tvPrice02Origin = rootView.findViewById(id);
            if (tvPrice02Origin == null) {
                break missingId;
            }

            id = R.id.tv_price_03;
            TextView tvPrice03 = rootView.findViewById(id);
            if (tvPrice03 == null) {
                break missingId;
            }

            id = R.id.tv_price_03_origin;
            TextView tvPrice03Origin = rootView.findViewById(id);
            if (tvPrice03Origin == null) {
                break missingId;
            }

            id = R.id.tv_price_04;
            TextView tvPrice04 = rootView.findViewById(id);
            if (tvPrice04 == null) {
                break missingId;
            }

            id = R.id.tv_price_04_origin;
            TextView tvPrice04Origin = rootView.findViewById(id);
            if (tvPrice04Origin == null) {
                break missingId;
            }

            // tv_remind is the last required view; reaching the return means all twenty-four
            // lookups succeeded.
            id = R.id.tv_remind;
            TextView tvRemind = rootView.findViewById(id);
            if (tvRemind == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityBuyProBinding((LinearLayout) rootView, ctvTitle, llPrice01,
                    llPrice02, llPrice03, llPrice04, tvChargeRemind, tvCoupon, tvDate01, tvDate02,
                    tvDate03, tvDate04, tvPay, tvPayProtocol, tvPaySubTitle, tvPaymentThanks,
                    tvPrice01, tvPrice01Origin, tvPrice02, tvPrice02Origin, tvPrice03,
                    tvPrice03Origin, tvPrice04, tvPrice04Origin, tvRemind);
        }
        // Reached only through a break. The id is turned into its full resource name so the
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
