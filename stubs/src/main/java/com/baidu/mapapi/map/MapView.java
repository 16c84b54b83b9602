/* Plain stand-in for the Baidu map SDK (a map renderer with a remote tile service): a plain view, no tiles. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Draws a plain background with the position dot and the markers. A tap gives the point under it to
 * the map's click listener (a click with no touch gives the centre).
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = -1;
    private float touchY = -1;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub; the SDK's MapView resumes drawing the map here.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub; the SDK's MapView pauses drawing the map here.
     */
    public void onPause() {
    }

    /**
     * Only drops the overlays, while the SDK's MapView frees the map's resources here.
     */
    public void onDestroy() {
        map.overlays.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        float x = touchX < 0 ? getWidth() / 2f : touchX;
        float y = touchY < 0 ? getHeight() / 2f : touchY;
        touchX = -1;
        touchY = -1;
        map.click(x, y);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat colour instead of map tiles, which the SDK's MapView loads and draws.
        canvas.drawColor(0xFFE4ECD8);
        float unit = getResources().getDisplayMetrics().density;
        MyLocationData me = map.myLocationData;
        if (map.myLocationEnabled && me != null) {
            LatLng point = new LatLng(me.latitude, me.longitude);
            paint.setColor(0xFF2F6FE0);
            canvas.drawCircle(map.xOf(point), map.yOf(point), 8 * unit, paint);
        }
        for (OverlayOptions overlay : map.overlays) {
            if (!(overlay instanceof MarkerOptions) || ((MarkerOptions) overlay).position == null) {
                continue;
            }
            MarkerOptions marker = (MarkerOptions) overlay;
            float x = map.xOf(marker.position);
            float y = map.yOf(marker.position);
            Drawable icon = null;
            if (marker.icon != null) {
                try {
                    icon = getContext().getDrawable(marker.icon.resourceId);
                } catch (Resources.NotFoundException e) {
                    icon = null;
                }
            }
            if (icon == null) {
                paint.setColor(0xFFD32F2F);
                canvas.drawCircle(x, y, 10 * unit, paint);
                continue;
            }
            int half = (int) (icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() / 2f : 12 * unit);
            int height = (int) (icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 24 * unit);
            // The marker's foot stands on the point.
            icon.setBounds((int) x - half, (int) y - height, (int) x + half, (int) y);
            icon.draw(canvas);
        }
    }
}
