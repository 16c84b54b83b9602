/*
 * Small working replacement of PhotoView's PhotoViewAttacher, written from the app's calls: finds
 * where an ImageView's picture is drawn and tells a tap listener whether a tap hit it.
 */
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Sorts taps on an ImageView into taps on its picture and taps beside it.
 */
public class PhotoViewAttacher {
    private final ImageView mImageView;
    private OnPhotoTapListener mOnPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    /**
     * Reports a tap at (x, y) in the view's coordinates; false when no listener is set.
     */
    public boolean onTap(float x, float y) {
        if (mOnPhotoTapListener == null) {
            return false;
        }
        RectF rect = getDisplayRect();
        if (rect != null && rect.contains(x, y)) {
            mOnPhotoTapListener.onPhotoTap(mImageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else {
            mOnPhotoTapListener.onOutsidePhotoTap();
        }
        return true;
    }

    /**
     * Where the picture is drawn, in the view's coordinates; null with no picture.
     */
    public RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        int left = mImageView.getPaddingLeft();
        int top = mImageView.getPaddingTop();
        RectF rect;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || mImageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
            // such a picture is stretched over the whole content area
            rect = new RectF(0, 0, mImageView.getWidth() - left - mImageView.getPaddingRight(),
                    mImageView.getHeight() - top - mImageView.getPaddingBottom());
        } else {
            rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mImageView.getImageMatrix().mapRect(rect);
        }
        rect.offset(left, top);
        return rect;
    }

    /**
     * Taps on the picture, with the tap's place as fractions (0 to 1) of the picture's width and
     * height, and taps on the view beside the picture.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
