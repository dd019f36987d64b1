/*
 * Stand-in for the image carousel com.youth.banner 1.4.x (not served): how the banner shows one
 * image; the caller loads the image into the view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
