// Stand-in for Lottie's LottieAnimationView: an ImageView showing a
// LottieDrawable; lottie_rawRes / lottie_fileName, lottie_autoPlay and lottie_loop are read from the layout.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final LottieDrawable drawable = new LottieDrawable();
    private String imageAssetsFolder;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageDrawable(drawable);
        if (attrs == null) return;
        String app = "http://schemas.android.com/apk/res-auto";
        int raw = attrs.getAttributeResourceValue(app, "lottie_rawRes", 0);
        String file = attrs.getAttributeValue(app, "lottie_fileName");
        if (raw != 0) setAnimation(raw);
        else if (file != null) setAnimation(file);
        if (attrs.getAttributeBooleanValue(app, "lottie_loop", false)) setRepeatCount(LottieDrawable.INFINITE);
        if (attrs.getAttributeBooleanValue(app, "lottie_autoPlay", false)) playAnimation();
    }

    public void setAnimation(int rawRes) {
        LottieComposition c = LottieCompositionFactory.fromRawResSync(getContext(), rawRes).getValue();
        if (c != null) setComposition(c);
    }

    public void setAnimation(String assetName) {
        LottieComposition c = LottieCompositionFactory.fromAssetSync(getContext(), assetName).getValue();
        if (c != null) setComposition(c);
    }

    public void setComposition(LottieComposition composition) {
        drawable.setComposition(composition);
        setImageDrawable(null);
        setImageDrawable(drawable);
    }

    public LottieComposition getComposition() { return drawable.getComposition(); }
    public void setImageAssetsFolder(String folder) { imageAssetsFolder = folder; }
    public String getImageAssetsFolder() { return imageAssetsFolder; }
    public void playAnimation() { drawable.playAnimation(); }
    public void cancelAnimation() { drawable.cancelAnimation(); }
    public void pauseAnimation() { drawable.pauseAnimation(); }
    public void resumeAnimation() { drawable.resumeAnimation(); }
    public boolean isAnimating() { return drawable.isAnimating(); }
    public void setRepeatCount(int count) { drawable.setRepeatCount(count); }
    public int getRepeatCount() { return drawable.getRepeatCount(); }
    public void setRepeatMode(int mode) { drawable.setRepeatMode(mode); }
    public int getRepeatMode() { return drawable.getRepeatMode(); }
    public void setProgress(float progress) { drawable.setProgress(progress); }
    public float getProgress() { return drawable.getProgress(); }
    public long getDuration() { return drawable.getDuration(); }
    public float getMaxFrame() { return drawable.getMaxFrame(); }
    public void addAnimatorListener(Animator.AnimatorListener listener) { drawable.addAnimatorListener(listener); }
    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) { drawable.addAnimatorUpdateListener(listener); }
}
