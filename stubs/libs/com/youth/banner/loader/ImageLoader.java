// Stand-in for youth Banner 1.4.x's ImageLoader: loads the image of one slide (a plain ImageView)
// in displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
