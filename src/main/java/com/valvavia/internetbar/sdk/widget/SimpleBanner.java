package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A page-by-page picture guide: shows one picture at a time, a tap turns to the next, and a tap
 * on the last tells that the guide was looked over.
 */
public class SimpleBanner extends FrameLayout {
    public interface ImageLoader {
        void loadImage(Context context, int resId, ImageView imageView);

        void loadImage(Context context, String url, ImageView imageView);
    }

    public interface LookOverListener {
        void onLookOver();
    }

    public final ImageView imageView;
    public ImageLoader imageLoader;
    public LookOverListener lookOverListener;
    public int[] resIds = new int[0];
    public int page;

    public SimpleBanner(Context context) {
        this(context, null);
    }

    public SimpleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> next());
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setViewResIds(int... resIds) {
        this.resIds = resIds;
        page = 0;
        show();
    }

    public void setOnLookOverListener(LookOverListener listener) {
        lookOverListener = listener;
    }

    public void next() {
        if (page < resIds.length - 1) {
            page++;
            show();
        } else if (lookOverListener != null) {
            lookOverListener.onLookOver();
        }
    }

    private void show() {
        if (imageLoader != null && page < resIds.length) {
            imageLoader.loadImage(getContext(), resIds[page], imageView);
        }
    }
}
