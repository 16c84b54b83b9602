/*
 * Small working replacement of the RichText library, written from the app's calls: shows an HTML
 * string in a TextView through Android's Html.fromHtml, with its <img> pictures loaded by Glide.
 */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.HashMap;
import java.util.Map;

/**
 * RichText.fromHtml(html).into(textView). The text is shown at once, with Android's placeholder for
 * each picture; as each picture arrives the text is set again with it, scaled down to the
 * TextView's width when wider.
 */
public class RichText {
    private final String mHtml;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        show(textView, new HashMap<String, Drawable>());
    }

    /**
     * images maps each picture address to its drawable, or to null while it is loading.
     */
    private void show(final TextView textView, final Map<String, Drawable> images) {
        textView.setText(Html.fromHtml(mHtml, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(final String source) {
                if (images.containsKey(source)) {
                    return images.get(source);
                }
                images.put(source, null);
                Glide.with(textView.getContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        if (max > 0 && width > max) {
                            height = height * max / width;
                            width = max;
                        }
                        Drawable picture = new BitmapDrawable(textView.getResources(), bitmap);
                        picture.setBounds(0, 0, width, height);
                        images.put(source, picture);
                        show(textView, images);
                    }
                });
                return null;
            }
        }, null));
    }
}
