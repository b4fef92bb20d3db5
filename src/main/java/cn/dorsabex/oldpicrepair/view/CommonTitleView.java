/*
 * Inflates the title layout straight into this RelativeLayout and reads the ctvTitle attribute
 * once, in the constructor. The back icon's handler looks the listener up at click time, so a
 * listener set after construction still takes effect, and clicks before any is set do nothing.
 */
package cn.dorsabex.oldpicrepair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.databinding.ViewCommonTitleBinding;

/**
 * Title bar built from view_common_title. The title comes from the ctvTitle attribute or
 * setTvTitle; the back icon calls the OnCommonTitleBackClickListener.
 */
public class CommonTitleView extends RelativeLayout {

    private final ViewCommonTitleBinding binding;
    private OnCommonTitleBackClickListener onCommonTitleBackClickListener;

    public CommonTitleView(Context context) {
        // With null attrs, obtainStyledAttributes yields no value for ctvTitle, so the title is
        // null and the layout's text stays.
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCommonTitleBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        String title = a.getString(R.styleable.CommonTitleView_ctvTitle);
        // Recycled right after the read, because a TypedArray must not be used once it is
        // returned.
        a.recycle();
        // Without the attribute, the layout's own title text stays.
        if (title != null) {
            setTvTitle(title);
        }
        binding.ivBack.setOnClickListener(v -> {
            if (onCommonTitleBackClickListener != null) {
                onCommonTitleBackClickListener.onBackClick();
            }
        });
    }

    public void setTvTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setOnCommonTitleBackClickListener(OnCommonTitleBackClickListener listener) {
        // Passing null makes back-icon clicks do nothing.
        this.onCommonTitleBackClickListener = listener;
    }

    public interface OnCommonTitleBackClickListener {
        void onBackClick();
    }
}
