/*
 * Centered popup that shows an image and, for one data type, an action button, both driven by a
 * Gson JsonObject given at construction. Close only dismisses. The action button passes the view
 * and the data's type to an optional listener and then dismisses.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

import unnamed.ImageLoader;

public class SignAdsPopup extends CenterPopupView implements View.OnClickListener {
    private SignAdsClickListener clickListener;
    private JsonObject jsonData;

    /**
     * The data must hold string members named image and type, because Gson's get returns null for
     * a missing member and getAsString would then throw in onCreate.
     */
    public SignAdsPopup(@NonNull Context context, JsonObject data) {
        super(context);
        this.jsonData = data;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.lg_close).setOnClickListener(this);
        findViewById(R.id.sign_ads).setOnClickListener(this);
        ImageView imageView = findViewById(R.id.sign_img);
        TextView adsTextView = findViewById(R.id.sign_ads);

        ImageLoader.getInstance().loadImage(getContext(), jsonData.get("image").getAsString(), imageView);
        // Only type sign shows the button; for any other type it is GONE and cannot be tapped, so
        // a tap reaches the click branch only with type sign.
        if(TextUtils.equals(jsonData.get("type").getAsString(), "sign")) {
            adsTextView.setVisibility(View.VISIBLE);
            adsTextView.setText("我要签到");
        } else {
            adsTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lg_close:
                dismiss();
                break;

            case R.id.sign_ads:
                if(clickListener != null) {
                    clickListener.onSignAdsClick(v, jsonData.get("type").getAsString());
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sign_ads;
    }

    public void setOnClickListener(SignAdsClickListener listener) {
        this.clickListener = listener;
    }

    public interface SignAdsClickListener {
        void onSignAdsClick(View view, String type);
    }
}
