/*
 * Full-screen tutorial that pages through five fixed drawables in a SimpleBanner and closes from
 * its close_tv view. onCreate gives the banner an image loader backed by ImageLoadHelper and then
 * hands it the drawable ids. Creating the popup also records in preferences that the tutorial was
 * shown.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.valvavia.internetbar.sdk.R;

import app.base.util.helper.ImageLoadHelper;
import app.base.util.helper.PreferenceHelper;

/*
 * Description : 教程全屏弹窗
 */
public class CourseFullScreenPopup extends FullScreenPopupView {

    public CourseFullScreenPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.course_fullscreen_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        SimpleBanner course_banner = findViewById(R.id.course_banner);
        // The banner asks this loader for each page, and both resource ids and URLs are routed to
        // ImageLoadHelper.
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
        course_banner.setViewResIds(R.drawable.course_one, R.drawable.course_two, R.drawable.course_three
                , R.drawable.course_four, R.drawable.course_five);
        // Stores false under first_course at creation rather than on close, so the flag is cleared
        // even if the user leaves at once.
        PreferenceHelper.getInstance().putBoolean("first_course", false);
    }
}
