/*
 * Shows the splash layout and fades its root view from 30% to full opacity over three seconds.
 * When the fade ends it opens MainActivity and closes itself.
 */
package com.valvavia.iyoucloud.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;

/**
 * 欢迎页
 */
public class SplashActivity extends BaseActivity {

    public View mView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(3000);
        // The listener is attached after startAnimation; the animation only runs on later drawing
        // passes, so onAnimationEnd still reaches it.
        mView.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gotoMain();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void gotoMain() {
        openActivity(MainActivity.class);
        // Finishing takes the splash off the back stack, so pressing back in MainActivity does not
        // show it again.
        finish();
    }
}
