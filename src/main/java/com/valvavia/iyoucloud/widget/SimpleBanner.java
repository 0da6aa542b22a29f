package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

/**
 * A banner showing its images one at a time (with the title of each, when given), moving on every
 * three seconds while attached; a tap reports the shown item's index.
 */
public class SimpleBanner extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int item);
    }

    private static final long INTERVAL = 3000;
    private final ImageView image;
    private final TextView title;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!urls.isEmpty()) show((current + 1) % urls.size());
            handler.postDelayed(this, INTERVAL);
        }
    };
    private ImageLoader imageLoader;
    private List<String> urls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int current;
    private OnBannerItemClickListener listener;

    public SimpleBanner(Context context) {
        this(context, null);
    }

    public SimpleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            if (listener != null && !urls.isEmpty()) listener.onBannerItemClick(current);
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setTitles(List<String> titles) {
        this.titles = new ArrayList<>(titles);
    }

    public void setViewUrls(List<String> urls) {
        this.urls = new ArrayList<>(urls);
        show(0);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    private void show(int index) {
        if (urls.isEmpty()) return;
        current = index;
        if (imageLoader != null) imageLoader.displayImage(getContext(), urls.get(index), image);
        title.setText(index < titles.size() ? titles.get(index) : "");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
