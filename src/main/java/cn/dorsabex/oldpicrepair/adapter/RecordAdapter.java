/*
 * Shows saved repair records in a list. For each RecordInfo row it formats the create time, loads
 * the original and repaired cached pictures into two image views with Glide, and sends delete and
 * preview taps to one optional OnOptionClickListener. The listener is read when a tap happens, so
 * it can be set before or after rows are bound.
 */
package cn.dorsabex.oldpicrepair.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.database.RecordInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordAdapter extends BaseQuickAdapter<RecordInfo, BaseViewHolder> {

    /**
     * One formatter serves every row. SimpleDateFormat keeps internal state, and in this class it
     * is only used from convert.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private OnOptionClickListener onOptionClickListener;

    public RecordAdapter(int layoutResId, List<RecordInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordInfo item) {
        // The stored paths are wrapped as File objects so Glide reads them from local storage; a
        // missing or unreadable file shows icon_error instead.
        File originPicFile = new File(item.getOriginCacheUri());
        File resultPicFile = new File(item.getRepairedCacheUri());

        // The create time is epoch milliseconds held as a string; a non-numeric value makes
        // Long.parseLong throw NumberFormatException and binding of this row fails.
        helper.setText(R.id.tv_time, simpleDateFormat.format(new Date(Long.parseLong(item.getCreateTime()))));

        Glide.with(getContext()).load(originPicFile).error(R.drawable.icon_error).into((ImageView) helper.getView(R.id.iv_origin_pic));
        Glide.with(getContext()).load(resultPicFile).error(R.drawable.icon_error).into((ImageView) helper.getView(R.id.iv_result_pic));

        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionClickListener != null) {
                    // The position is read at tap time, so it follows moves made since binding; it
                    // is RecyclerView.NO_POSITION (-1) while the item is being removed.
                    onOptionClickListener.onDeleteClicked(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.iv_origin_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionClickListener != null) {
                    // The path comes from the item captured when the row was bound, not from a
                    // fresh read of the list.
                    onOptionClickListener.onOriginPicPreview(item.getOriginCacheUri());
                }
            }
        });
        helper.getView(R.id.iv_result_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionClickListener != null) {
                    onOptionClickListener.onRepairPicPreview(item.getRepairedCacheUri());
                }
            }
        });
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    public interface OnOptionClickListener {
        void onDeleteClicked(int position);

        void onOriginPicPreview(String path);

        void onRepairPicPreview(String path);
    }
}
