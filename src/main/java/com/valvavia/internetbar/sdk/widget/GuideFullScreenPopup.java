/*
 * Full-screen guide that pages through eight fixed drawables in a SimpleBanner. The popup
 * registers itself as the banner's LookOverListener. When the banner reports that the pages were
 * looked over, the popup passes that to its own listener and closes. It has no close button and
 * writes no preference.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.valvavia.internetbar.sdk.R;

import app.base.util.helper.ImageLoadHelper;

/**
 * Description : 引导全屏弹窗
 */
public class GuideFullScreenPopup extends FullScreenPopupView implements SimpleBanner.LookOverListener {
    /**
     * Optional. When null, looking over the pages just closes the popup.
     */
    public SimpleBanner.LookOverListener lookOverListener;

    public GuideFullScreenPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.guide_fullscreen_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SimpleBanner course_banner = findViewById(R.id.course_banner);
        course_banner.setImageLoader(new SimpleBanner.ImageLoader() {
            @Override
            public void loadImage(Context context, int resId, ImageView imageView) {
                ImageLoadHelper.getInstance().loadResource(context, resId, imageView);
            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                ImageLoadHelper.getInstance().loadUrl(context, url, imageView);
            }
        });
        course_banner.setViewResIds(R.drawable.guid_02, R.drawable.guid_03, R.drawable.guid_04
                , R.drawable.guid_05, R.drawable.guid_06, R.drawable.guid_07, R.drawable.guid_08, R.drawable.guid_09);
        course_banner.setOnLookOverListener(this);
    }

    /**
     * The listener runs before dismiss.
     */
    @Override
    public void onLookOver() {
        if (lookOverListener != null) {
            lookOverListener.onLookOver();
        }
        dismiss();
    }

    /**
     * Takes the same interface as SimpleBanner, so a caller can reuse one handler.
     */
    public void setOnLookOverListener(SimpleBanner.LookOverListener listener) {
        this.lookOverListener = listener;
    }
}
