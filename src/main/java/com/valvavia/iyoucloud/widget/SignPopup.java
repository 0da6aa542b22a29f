/*
 * Centered sign-in result popup filled from a JsonObject with count, point and user_point members.
 * onCreate asks calculateRedeemHours whether the user qualifies for a redeem offer and then picks
 * one of two layouts: an offer view with the cancel button hidden, or a plain view showing the
 * day's points. Tapping the confirm button calls an optional listener and dismisses, while cancel
 * only dismisses.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

import unnamed.TimeFormatter;
import com.valvavia.iyoucloud.util.UserManager;

public class SignPopup extends CenterPopupView implements View.OnClickListener{

    private SignClickListener clickListener;
    private JsonObject jsonData;

    public SignPopup(@NonNull Context context, JsonObject data) {
        super(context);
        this.jsonData = data;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.card_center_connect_width);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sign;
    }

    // 注册7天内连续签到达标时可兑换的代时券小时数，0表示不可兑换
    private int calculateRedeemHours(int continuousCount, int userPoint) {
        // The window is 1000*60*60*24*7 = 604,800,000 ms, which fits in an int; accounts older
        // than that get 0 whatever their streak.
        if(System.currentTimeMillis() - TimeFormatter.parseToMillis(UserManager.getInstance(getContext()).getUser().getRegistered_at()) > 1000 * 60 * 60 * 24 * 7) {
            return 0;
        }
        // The counts must match exactly: count 4 with 12 points gives 5, count 7 with 12 points
        // gives 0, and count 5 gives 0 at any score.
        if(continuousCount == 4 && userPoint >= 10) {
            return 5;
        } else if (continuousCount == 7 && userPoint >= 15) {
            return 8;
        } else {
            return 0;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Count and user_point must be present as numbers in the data, because get returns null
        // for a missing member and getAsInt would then throw.
        int redeemHours = calculateRedeemHours(jsonData.get("count").getAsInt(), jsonData.get("user_point").getAsInt());
        // Any positive result switches to the offer layout, so the confirm text and the point line
        // both depend on this value.
        if(redeemHours > 0) {
            findViewById(R.id.cancel_tv).setVisibility(View.GONE);
            findViewById(R.id.redeem_msg).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.sign_point)).setText(String.format("恭喜您已获得%d积分", jsonData.get("user_point").getAsInt()));
            ((TextView)findViewById(R.id.redeem_msg)).setText(String.format("（可以兑换%d小时代时劵）", redeemHours));
            ((TextView)findViewById(R.id.connect_tv)).setText("立即兑换");
        } else {
            findViewById(R.id.cancel_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.redeem_msg).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.connect_tv)).setText("查看");
            ((TextView)findViewById(R.id.sign_point)).setText(String.format("今日积分+%d", jsonData.get("point").getAsInt()));
        }
        ((TextView)findViewById(R.id.sign_msg)).setText(String.format("签到成功！已连续%d天签到", jsonData.get("count").getAsInt()));
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.connect_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;

            case R.id.connect_tv:
                if(clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
                break;
        }
    }

    public void setOnClickListener(SignClickListener listener) {
        this.clickListener = listener;
    }

    public interface SignClickListener {
        void onClick(View v);
    }
}
