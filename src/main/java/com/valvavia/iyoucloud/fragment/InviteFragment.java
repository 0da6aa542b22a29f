/*
 * Shows the invitation rules and shares an invitation link. initContent calls requestRules, which
 * hands this fragment to HttpUtils.requestUserInviteRule, and showRules fills four rule TextViews
 * from a response's data object. clickInvite builds the link from the logged-in user's invitation
 * code and the app channel, and passes it to NetworkUtils.share.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.ChannelHelper;
import unnamed.NetworkUtils;
import com.valvavia.iyoucloud.util.UserManager;

public class InviteFragment extends BaseFragment {


    public InviteFragment() {
    }

    @BindView(R.id.rule1)
    public TextView mRule1;
    @BindView(R.id.rule2)
    public TextView mRule2;
    @BindView(R.id.rule3)
    public TextView mRule3;
    @BindView(R.id.rule6)
    public TextView mRule6;


    @OnClick(R.id.back_tv)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.invite_tv)
    public void clickInvite() {
        User user = UserManager.getInstance(getContext()).getUser();
        // Example: code "ABC" and channel "c1" give the share base followed by
        // ?invitation_code=ABC&source_code=c1; with no user logged in, the code is empty.
        String link = String.format("%s?invitation_code=%s&source_code=" + ChannelHelper.getChannel(MainApplication.getInstance()),
                "https://m.cloudgame.example/share", user == null ? "" : user.getInvitation_code());
        // The null second argument matches the share call in HtmlFragment's bridge.
        NetworkUtils.share(getContext(), null, "限量新手礼包", link,
                "http://download.cloudgame.example/mobile_resource/o_1drptlc3m1i7d8tl108s9cv1p0ta.jpg", "随乐游，随时随地玩游戏");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite;
    }

    /**
     * Takes no parameters, so the argument bundle stays empty.
     */
    public static InviteFragment newInstance() {
        Bundle args = new Bundle();
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent() {
        requestRules();
    }

    public final void requestRules() {
        HttpUtils.requestUserInviteRule(this);
    }

    public void showRules(ResponseItem<JsonObject> item) {
        // data must hold start_at, end_at, play_time, play_time_unit and most_get; JsonObject.get
        // returns null for a missing key, and the chained getAs call then throws.
        mRule1.setText(String.format(getResources().getString(R.string.rule_01), item.getData().get("start_at").getAsString(), item.getData().get("end_at").getAsString()));
        // play_time_unit 1 gives 小时 (hours) and any other value gives 分钟 (minutes); for example,
        // play_time 2 with unit 1 fills rule_02 with 2 and 小时.
        mRule2.setText(String.format(getResources().getString(R.string.rule_02), item.getData().get("play_time").getAsInt(), (item.getData().get("play_time_unit").getAsInt() == 1 ? "小时" : "分钟")));
        // rule_03 takes the same time and unit pair twice.
        mRule3.setText(String.format(getResources().getString(R.string.rule_03), item.getData().get("play_time").getAsInt(), (item.getData().get("play_time_unit").getAsInt() == 1 ? "小时" : "分钟"),item.getData().get("play_time").getAsInt(), (item.getData().get("play_time_unit").getAsInt() == 1 ? "小时" : "分钟")));
        mRule6.setText(String.format(getResources().getString(R.string.rule_06), item.getData().get("most_get").getAsInt()));
    }

    @Override
    public boolean onBackPressed() {
        // Back leaves this screen and reports the press as handled.
        popFragment();
        return true;
    }
}
