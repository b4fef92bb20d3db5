package cn.dorsabex.oldpicrepair.view.picpreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that leaves multi-finger gestures to its pages (so pinch zoom works) and survives the
 * "pointerIndex out of range" that ViewPager throws with several fingers.
 */
public class MultiPointerViewPager extends ViewPager {

    public MultiPointerViewPager(Context context) {
        super(context);
    }

    public MultiPointerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
