/*
 * Pages a ViewPager through a list of image strings, building one zoomable image view per entry up
 * front and reusing those views as pages are attached and detached. instantiateItem and
 * destroyItem only add or remove the prebuilt view for a position, so the view itself is the page
 * key and isViewFromObject can compare by identity. A tap on any image goes to one shared
 * listener, which may be set after construction because the tap handler reads the field only when
 * a tap happens.
 */
package cn.dorsabex.oldpicrepair.view.picpreview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PicPreviewAdapter extends PagerAdapter {

    private List<ZoomImageView> zoomImageViewArrayList = new ArrayList<>();
    private List<String> uriStrList;
    private OnPicPreviewClickListener onPicPreviewClickListener;

    /**
     * Views are built for every entry here, one per index in list order, so page position i always
     * shows list entry i.
     */
    public PicPreviewAdapter(Context context, List<String> list) {
        this.uriStrList = list;
        for (int i = 0; i < list.size(); i++) {
            ZoomImageView zoomImageView = new ZoomImageView(context);
            zoomImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            zoomImageView.setImage(context, list.get(i));
            zoomImageViewArrayList.add(zoomImageView);
            // The null check lets taps be ignored until setOnPicPreviewClickListener has been
            // called.
            zoomImageView.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // 图片被点击
                    if (onPicPreviewClickListener != null) {
                        onPicPreviewClickListener.onPicPreviewClick();
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        return uriStrList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(zoomImageViewArrayList.get(position));
    }

    /**
     * The same view object is returned as the page key, which is what the identity check in
     * isViewFromObject relies on.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(zoomImageViewArrayList.get(position));
        return zoomImageViewArrayList.get(position);
    }

    public void setOnPicPreviewClickListener(OnPicPreviewClickListener onPicPreviewClickListener) {
        this.onPicPreviewClickListener = onPicPreviewClickListener;
    }

    public interface OnPicPreviewClickListener {
        void onPicPreviewClick();
    }
}
