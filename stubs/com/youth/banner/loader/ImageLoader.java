/**
 * Stand-in for Banner 1.4's ImageLoader: makes the view of one banner page and shows an image in
 * it. Subclasses do the loading.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {
    /**
     * Shows the image at path (whatever the app put in the image list) in the page view.
     */
    public abstract void displayImage(Context context, Object path, View imageView);

    /**
     * The view of one page.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
