package cn.dorsabex.oldpicrepair.view.picpreview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image page of the preview: shows a local file or a remote entry, zooms with two fingers
 * (1x to 4x around the fingers) and reports a single tap to the OnPhotoTapListener.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    /** Longest decoded side for local files, to keep big photos out of memory trouble. */
    private static final int MAX_DECODE_SIZE = 2048;

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private ScaleType fitScaleType;
    private float scale = 1f;
    private float tapX;
    private float tapY;
    private OnPhotoTapListener onPhotoTapListener;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // Zoom starts from what the fitting scale type shows now.
                    fitScaleType = getScaleType();
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Back at 1x: the fitting scale type takes over again.
                if (scale <= 1f && getScaleType() == ScaleType.MATRIX) {
                    setScaleType(fitScaleType);
                }
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tapX = e.getX();
                tapY = e.getY();
                performClick();
                return true;
            }
        });
    }

    /**
     * path is a local file, or "<url>_&&_..._url" for a remote image (the part before the first
     * "_&&_" is loaded).
     */
    public void setImage(Context context, String path) {
        if (path.endsWith("_url")) {
            Glide.with(context).load(path.split("_&&_")[0]).into(this);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            tapDetector.onTouchEvent(event);
        }
        return true;
    }

    /** A tap (or an accessibility click) goes to the OnPhotoTapListener. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (onPhotoTapListener != null) {
            onPhotoTapListener.onPhotoTap(this, tapX, tapY);
        }
        return true;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    public interface OnPhotoTapListener {
        /** x and y are the tap's position in the view, in pixels. */
        void onPhotoTap(View view, float x, float y);
    }
}
