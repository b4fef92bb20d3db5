/*
 * Gives every row a bottom offset of 10dp converted to pixels; instances come only from Builder,
 * which takes no settings.
 */
package cn.dorsabex.oldpicrepair.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps list rows apart with a 10dp gap below each row.
 */
public class EasyItemDecoration extends RecyclerView.ItemDecoration {

    private static final float GAP_DP = 10f;

    private EasyItemDecoration() {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // At density 2.0 the gap is round(20.0) = 20 px; at 1.5 it is 15 px.
        outRect.set(0, 0, 0, Math.round(GAP_DP * view.getResources().getDisplayMetrics().density));
    }

    public static class Builder {
        public EasyItemDecoration build() {
            return new EasyItemDecoration();
        }
    }
}
