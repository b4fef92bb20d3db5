package cn.dorsabex.oldpicrepair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.databinding.ViewCustomKeyValueBinding;

/**
 * A key/value row built from view_custom_key_value_. The key comes from the ckvKey attribute or
 * setKey. Once it has a click listener the whole row is one button.
 */
public class CustomKeyValueView extends FrameLayout {

    private final ViewCustomKeyValueBinding binding;

    public CustomKeyValueView(Context context) {
        this(context, null);
    }

    public CustomKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCustomKeyValueBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomKeyValueView);
        String key = a.getString(R.styleable.CustomKeyValueView_ckvKey);
        a.recycle();
        if (key != null) {
            setKey(key);
        }
    }

    public void setKey(String key) {
        binding.tvKey.setText(key);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Clickable children of the row must not swallow the row's click.
        return hasOnClickListeners() || super.onInterceptTouchEvent(ev);
    }
}
