// Stand-in for PhotoView's PhotoView: a plain ImageView (no pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * This is the only constructor, so inflating PhotoView from XML fails here. The library's
     * class also takes an AttributeSet.
     */
    public PhotoView(Context context) {
        super(context);
    }
}
