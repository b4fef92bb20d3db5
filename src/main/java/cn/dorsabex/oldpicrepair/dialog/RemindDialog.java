/*
 * A centered message popup with a title, a body and two button layouts: a single confirm button,
 * or a row holding a second confirm button and a cancel button. Setting a cancel listener switches
 * to the row layout. The chained setters write straight into views bound in onCreateContentView,
 * so they work only once the content has been inflated.
 */
package cn.dorsabex.oldpicrepair.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class RemindDialog extends BasePopupWindow {
    private TextView tvTitle;
    private TextView tvContent;
    private LinearLayout llBtnContainer;
    private TextView tvSure;
    /**
     * Confirm button inside the two-button row; tvSure is the one shown alone.
     */
    private TextView tvSure_;
    private TextView tvCancel;
    private OnSureClickListener onSureClickListener;
    private OnCancelClickListener onCancelClickListener;

    public RemindDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);

    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_remind);
        tvTitle = view.findViewById(R.id.tv_content_title);
        tvContent = view.findViewById(R.id.tv_content01);
        llBtnContainer = view.findViewById(R.id.ll_btn);
        tvSure_ = view.findViewById(R.id.tv_sure_);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm just closes the popup; with one, closing is the
                // listener's job.
                if (onSureClickListener == null) {
                    dismiss();
                } else {
                    onSureClickListener.onSureClicked(RemindDialog.this);
                }
            }
        });

        tvSure_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureClickListener == null) {
                    dismiss();
                } else {
                    onSureClickListener.onSureClicked(RemindDialog.this);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button closes nothing by itself; only the listener can dismiss.
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClicked(RemindDialog.this);
                }
            }
        });
        return view;
    }


    public RemindDialog setMessage(String title, String message) {
        // An empty title hides the title view, and a later non-empty title does not make it
        // visible again here.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // With no message, the title text moves into the body: setMessage("Saved", "") hides the
        // title and shows "Saved" as the content.
        if (StringUtils.isEmpty(message)) {
            tvTitle.setVisibility(View.GONE);
            tvContent.setText(title);
        } else {
            tvContent.setText(message);
        }

        return this;
    }

    public RemindDialog setSureBtnText(String text) {
        // Both confirm buttons get the text, so it holds in either layout.
        tvSure.setText(text);
        tvSure_.setText(text);
        return this;
    }

    public RemindDialog setCancelBtnText(String text) {
        tvCancel.setText(text);
        return this;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public RemindDialog setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
        return this;
    }

    public RemindDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        // Registering a cancel listener is what swaps to the row layout; the single confirm button
        // is hidden.
        llBtnContainer.setVisibility(View.VISIBLE);
        tvSure.setVisibility(View.GONE);
        return this;
    }

    public interface OnSureClickListener {

        void onSureClicked(RemindDialog dialog);

    }

    public interface OnCancelClickListener {
        void onCancelClicked(RemindDialog dialog);
    }
}
