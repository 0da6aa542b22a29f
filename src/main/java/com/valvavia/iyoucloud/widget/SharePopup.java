/*
 * Bottom sheet with four share targets whose clicks go to one handler. The handler maps the tapped
 * view to a platform code from 1 to 4, passes it to an optional listener and closes the sheet. The
 * sheet's height is capped at half the screen height.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.valvavia.iyoucloud.R;

import unnamed.ScreenUtils;

public class SharePopup extends BottomPopupView implements View.OnClickListener {

    private ShareClickListener shareListener;

    public SharePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.5f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_share_view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_wx).setOnClickListener(this);
        findViewById(R.id.share_wb).setOnClickListener(this);
        findViewById(R.id.share_pyq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The code stays 0 when the view matches none of the four ids; onCreate registers only
        // those four, so a 0 can arise only from another caller of onClick.
        int sharePlatform = 0;
        switch (v.getId()) {
            case R.id.share_qq:
                // The codes follow the order of the cases (share_qq 1, share_wx 2, share_wb 3,
                // share_pyq 4), and listeners receive these numbers.
                sharePlatform = 1;
                break;

            case R.id.share_wx:
                sharePlatform = 2;
                break;

            case R.id.share_wb:
                sharePlatform = 3;
                break;

            case R.id.share_pyq:
                sharePlatform = 4;
                break;
        }

        // The listener runs before dismiss() for every target, and the popup closes even when no
        // listener is set.
        if(shareListener != null) {
            shareListener.onShareSelected(sharePlatform);
        }
        dismiss();
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        this.shareListener = listener;
    }

    public interface ShareClickListener {
        void onShareSelected(int platform);
    }
}
