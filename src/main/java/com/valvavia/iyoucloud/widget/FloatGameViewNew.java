/*
 * Small frame view that inflates its own layout and exposes two setters: one loads a logo image
 * into a circular view and one shows an online-time text.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvavia.iyoucloud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ImageLoader;

public class FloatGameViewNew extends FrameLayout {

    private TextView onlineTimeView;
    private CircleImageView logoView;

    public FloatGameViewNew(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout as a child, so the findViewById
        // calls below can find its views; both setters depend on these lookups.
        LayoutInflater.from(context).inflate(R.layout.float_game_view_new, this);
        onlineTimeView = findViewById(R.id.fg_online_time);
        logoView = findViewById(R.id.fg_logo);
    }

    public void setGameLogo(String logo) {
        ImageLoader.getInstance().loadImage(getContext(), logo, R.drawable.icon_error, logoView);
    }

    public void setOnlineTime(String time) {
        onlineTimeView.setText(time);
    }
}
