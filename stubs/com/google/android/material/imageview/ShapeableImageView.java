// Stand-in for material's ShapeableImageView: an ImageView (its shape comes from its outline).
package com.google.android.material.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapeableImageView extends ImageView {
    public ShapeableImageView(Context context) { super(context); }
    public ShapeableImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public ShapeableImageView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
