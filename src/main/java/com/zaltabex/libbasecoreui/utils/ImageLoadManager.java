/*
 * Sets a drawable resource on an image view directly, with no loading library.
 */
package com.zaltabex.libbasecoreui.utils;

import android.widget.ImageView;

/**
 * Loads pictures into image views.
 */
public class ImageLoadManager {

    public static void loadForImageView(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
