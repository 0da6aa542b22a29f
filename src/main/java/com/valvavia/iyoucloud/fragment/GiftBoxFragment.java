/*
 * Shows the points wallet: the user's avatar, name, points and VIP level, plus entries for
 * account, shop, daily sign-in, points guide, profile and lottery. refreshUi fills placeholders
 * when UserManager holds no token; otherwise it asks HttpUtils for user info, and handleUserInfo
 * saves that user and passes it to bindUser. onClick routes taps and sends users without a token
 * to MainActivity.clickSign on every entry except the points guide. A sign-in request ends in
 * handleSignResponse, which shows a dialog, marks the label as signed and reloads user info.
 */
package com.valvavia.iyoucloud.fragment;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.fragment.integral.IntegralAccountFragment;
import com.valvavia.iyoucloud.fragment.integral.IntegralShopFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ImageLoader;
import com.valvavia.iyoucloud.util.UserManager;

public class GiftBoxFragment extends BaseFragment {


    /**
     * View fields are assigned by GiftBoxFragment_ViewBinding and reset to null by its unbind, so
     * they can only be used between those two calls.
     */
    public CircleImageView mHeadImage;
    public TextView mGradeTv;
    public TextView mNick;
    public TextView mPointTv;
    public LinearLayout mIntegralChangeLl;
    public TextView mIntegralSignTv;
    public TextView mIntegralStrategyTv;
    public TextView mIntegralAccountTv;
    public LinearLayout mIntegralUserLl;
    public LinearLayout mIntegralLotteryLl;

    /**
     * Last user passed to bindUser. It stays null until user info has been bound, and the account
     * branch of onClick reads it.
     */
    public User user;
    /**
     * Dialog most recently built by showSignDialog; its buttons dismiss it through this field.
     */
    public AlertDialog signDialog;

    public static GiftBoxFragment newInstance() {
        GiftBoxFragment fragment = new GiftBoxFragment();
        return fragment;
    }

    @Override
    public void initContent() {

    }

    @Override
    public void refreshUi() {
        // An empty or null token counts as logged out, so placeholders replace any earlier user's
        // details.
        super.refreshUi();
        // 未登录时显示默认信息
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            mIntegralSignTv.setText("签到");
            ImageLoader.getInstance().loadDrawable(getContext(), R.drawable.profile, mHeadImage);
            mNick.setText("未知用户");
            mPointTv.setText("xxxx");
            mGradeTv.setText("");
        } else {
            loadUserInfo();
        }
    }

    public final void loadUserInfo() {
        HttpUtils.requestUserInfo(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_giftbox;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.integral_account_ll:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    try {
                        // Passes the nick as shown on screen, with the point, avatar and level of
                        // the bound user. Any exception raised while building these arguments,
                        // including one from a null user, is caught and printed, and no page
                        // opens.
                        start(IntegralAccountFragment.newInstance(mNick.getText().toString().trim(),
                                String.valueOf(user.getPoint()), user.getAvatar(), String.valueOf(user.getLevel())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.integral_change_ll:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    start(IntegralShopFragment.newInstance());
                }
                break;
            case R.id.integral_sign_tv:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    // The label text also serves as sign state. Once bindUser or
                    // handleSignResponse has set it to 已签到, further taps return without sending
                    // another request.
                    if ("已签到".equals(mIntegralSignTv.getText().toString()))
                        return;
                    HttpUtils.requestSign(this);
                }
                break;
            case R.id.integral_strategy_tv:
                // This is the only entry that opens without a token check.
                start(HtmlFragment.newInstance("https://portal.example//web/app/point_strategy.html", "积分攻略"));
                break;
            case R.id.integral_user_ll:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    ((MainActivity) getActivity()).clickPersonal();
                }
                break;
            case R.id.integral_lottery_ll:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    start(HtmlFragment.newInstance("https://portal.example//web/app/app_lottery.html", "积分转盘"));
                }
                break;
        }
    }

    /**
     * Saves the user through UserManager before binding, so the stored user matches what is shown.
     */
    public void handleUserInfo(ResponseItem<User> data) {
        UserManager.getInstance(getContext()).saveUser(data.getData());
        this.bindUser(data.getData());

    }

    /**
     * Avatar: a non-empty URL is loaded with the profile drawable as placeholder, and an empty one
     * shows the drawable alone. Name: an empty nickname falls back to display_name. Level 3 shows
     * as VIP3, and isSign picks the sign label.
     */
    public final void bindUser(final User user) {
        this.user = user;
        if (!TextUtils.isEmpty(user.getAvatar()))
            ImageLoader.getInstance().loadUrl(getContext(), user.getAvatar(), R.drawable.profile, mHeadImage);
        else
            ImageLoader.getInstance().loadDrawable(getContext(), R.drawable.profile, mHeadImage);
        if (TextUtils.isEmpty(user.getNickname())) {
            mNick.setText(user.getDisplay_name());
        } else {
            mNick.setText(user.getNickname());
        }
        mPointTv.setText(String.valueOf(user.getPoint()));
        mGradeTv.setText("VIP" + user.getLevel());
        if (user.isSign())
            mIntegralSignTv.setText("已签到");
        else
            mIntegralSignTv.setText("签到");
    }

    /**
     * On success, reads count, point and user_point from the data object. For example, 3, 5 and
     * 120 give a dialog showing day 3 of the streak, 今日积分+5 and 当前积分：120. The label switches to
     * 已签到 at once, so taps stop before the reload finishes. On failure, only the server message is
     * shown.
     */
    public void handleSignResponse(ResponseItem<JsonObject> resp) {
        if (resp.isSuccess()) {
            showSignDialog(resp.getData().get("count").getAsInt(), resp.getData().get("point").getAsInt(), resp.getData().get("user_point").getAsInt());
            mIntegralSignTv.setText("已签到");
            loadUserInfo();
        } else {
            showMessage(resp.getMessage());
        }
    }

    /**
     * Builds a cancelable dialog from custom_dialog_sign in MyDialogStyle; the close image and the
     * positive button both only dismiss it.
     */
    public void showSignDialog(int count, int todayPoint, int userPoint) {
        final AlertDialog.Builder tDialog = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle);
        View tDialogView = View.inflate(getContext(), R.layout.custom_dialog_sign, null);
        tDialog.setView(tDialogView);
        tDialog.setCancelable(true);
        //找到控件
        ImageView btnNegative = (ImageView) tDialogView.findViewById(R.id.common_dialog_cancel_button);
        Button btnPositive = (Button) tDialogView.findViewById(R.id.button_positive);
        TextView tvIntegral = (TextView) tDialogView.findViewById(R.id.tv_integral);
        TextView tvMessage = (TextView) tDialogView.findViewById(R.id.dialog_title);

        tvMessage.setText("签到成功！已连续第" + count + "天签到。");
        tvIntegral.setText("当前积分：" + userPoint);
        //为按钮设置单击事件
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signDialog.dismiss();
            }
        });
        //为按钮设置单击事件
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signDialog.dismiss();
            }
        });
        ((TextView) tDialogView.findViewById(R.id.dialog_message)).setText("今日积分+" + todayPoint);
        signDialog = tDialog.create();
        if (!signDialog.isShowing()) {
            signDialog.show();
        }
    }
}
