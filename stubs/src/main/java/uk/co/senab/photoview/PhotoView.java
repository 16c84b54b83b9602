/*
 * Small working replacement of PhotoView, written from the app's calls: an ImageView that reports
 * taps on its picture and beside it to an OnPhotoTapListener. It does not zoom.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A tap is a click: a finger lifted where it went down, or performClick (from accessibility or
 * code), which counts as a tap in the middle of the view.
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher mAttacher;
    private boolean mHasTouch;
    private float mTouchX;
    private float mTouchY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
        setClickable(true);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mHasTouch = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mHasTouch = true;
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float x = mHasTouch ? mTouchX : getWidth() / 2f;
        float y = mHasTouch ? mTouchY : getHeight() / 2f;
        mHasTouch = false;
        return mAttacher.onTap(x, y) || handled;
    }
}
