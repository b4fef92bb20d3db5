// Stand-in for BasePopup 2.x's razerdp.basepopup.BasePopupWindow (not served in 2.x form; 3.x has
// no onCreateContentView): a full-screen dimmed popup over android.widget.PopupWindow, with only
// the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * The window's content view is a FrameLayout dim layer holding the subclass's content view at
 * getPopupGravity(). The content view is built by onCreateContentView() inside this constructor,
 * so subclasses can read their views right after super(context).
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final FrameLayout root;
    private final View contentView;
    private final Host popup;
    private int popupGravity = Gravity.CENTER;
    private boolean allowDismissWhenTouchOutside = true;
    private boolean backPressEnable = true;
    private boolean closing;
    private Runnable pendingShow;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> {
            if (allowDismissWhenTouchOutside) {
                dismiss();
            }
        });
        contentView = onCreateContentView();
        // Taps on the content itself must not fall through to the dim layer.
        contentView.setClickable(true);
        root.addView(contentView);
        popup = new Host(root);
    }

    protected abstract View onCreateContentView();

    /** Inflates layoutId with the dim layer as parent (for its LayoutParams), not attached. */
    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    /** Shows over the whole window of the Activity that getContext() belongs to. */
    public void showPopupWindow() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context");
        }
        show(((Activity) c).getWindow().getDecorView());
    }

    /** Shows over the whole window that anchor belongs to. */
    public void showPopupWindow(View anchor) {
        show(anchor.getRootView());
    }

    private void show(final View parent) {
        if (isShowing()) {
            return;
        }
        if (parent.getWindowToken() == null) {
            // Not attached yet (e.g. called from onCreate): show as soon as it is.
            pendingShow = new Runnable() {
                @Override
                public void run() {
                    if (pendingShow == this) {
                        pendingShow = null;
                        show(parent);
                    }
                }
            };
            parent.post(pendingShow);
            return;
        }
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = popupGravity;
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    /** With animateDismiss and a dismiss animation, the window closes when the animation ends. */
    public void dismiss(boolean animateDismiss) {
        if (pendingShow != null) {
            pendingShow = null;
            dispatchDismiss();
            return;
        }
        if (!popup.isShowing() || closing) {
            return;
        }
        Animation animation = animateDismiss ? onCreateDismissAnimation() : null;
        if (animation == null) {
            popup.close();
            return;
        }
        closing = true;
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        root.postDelayed(popup::close, animation.computeDurationHint());
    }

    /** True from showPopupWindow() until dismissed, including while a show waits for attachment. */
    public boolean isShowing() {
        return pendingShow != null || popup.isShowing();
    }

    public Context getContext() {
        return context;
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    /** Applied when the popup is shown. */
    public void setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        allowDismissWhenTouchOutside = allow;
    }

    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
    }

    /** Color of the dim layer around the content. */
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * Called on the back key while showing; the key never reaches the Activity. Dismisses when
     * back press is enabled.
     */
    public boolean onBackPressed() {
        if (!backPressEnable) {
            return false;
        }
        dismiss();
        return true;
    }

    /** Called whenever the popup is dismissed, before the OnDismissListener. */
    public void onDismiss() {
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private void dispatchDismiss() {
        onDismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public abstract void onDismiss();
    }

    /**
     * The PopupWindow's own decor view calls dismiss() for the back key (and the system back
     * callback); that request goes to onBackPressed(). This class closes through close().
     */
    private final class Host extends PopupWindow {
        Host(View view) {
            super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            setOnDismissListener(BasePopupWindow.this::dispatchDismiss);
        }

        @Override
        public void dismiss() {
            onBackPressed();
        }

        void close() {
            closing = false;
            super.dismiss();
            contentView.clearAnimation();
        }
    }
}
