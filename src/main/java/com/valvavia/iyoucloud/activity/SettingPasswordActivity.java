/*
 * Runs the screen where a signed-in user sets a password or skips doing so. The password button
 * runs submitPassword, which checks for a current user and validates both fields in a fixed order.
 * Only then does it send the password and confirmation with the user's token through AccountApi.
 * handleSetPasswordResult reports the outcome and, on success, moves to MainActivity. Skip asks
 * for confirmation in a dialog whose positive button also opens MainActivity, while the back
 * controls just finish the screen.
 */
package com.valvavia.iyoucloud.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.AccountApi;
import unnamed.CommonDialogBuilder;
import com.valvavia.iyoucloud.util.PhoneUtils;
import com.valvavia.iyoucloud.util.UserManager;

public class SettingPasswordActivity extends BaseActivity {
    @BindView(R.id.input_password)
    EditText mInputPassword;
    @BindView(R.id.input_confirm_password)
    EditText mInputConfirmPassword;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @OnClick({R.id.imgv_back_login, R.id.tv_back})
    void clickLaterOn() {
        finish();
    }

    @OnClick(R.id.tv_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_skip)
    void clickSkip() {
        showConfirmDialog(getString(R.string.skip_setting_password));
    }

    @OnClick(R.id.bind_phone)
    void clickBindPhone() {
        submitPassword();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean shouldShowLoading(int loaderId) {
        return true;
    }

    private void submitPassword() {
        // Without a current user there is no token to send, so the login screen is opened and
        // nothing is validated.
        if (UserManager.getInstance(this).getUser() == null) {
            LoginActivity.start(this);
            return;
        }
        // Checks run top to bottom and only the first failing one shows a toast: empty password,
        // bad format, empty confirmation, bad confirmation format, then mismatch. For example, two
        // well-formed but different entries pass the first four checks and show
        // input_password_err, with no request sent.
        if (TextUtils.isEmpty(mInputPassword.getText().toString())) {
            showToast(getResources().getString(R.string.input_password));
        } else if (!PhoneUtils.isValidPassword(mInputPassword.getText().toString())) {
            showToast("密码应为6-16字组成，支持字母（区分大小写）、数字、下划线");
        } else if (TextUtils.isEmpty(mInputConfirmPassword.getText().toString())) {
            showToast(getResources().getString(R.string.input_password_again));
        } else if (!PhoneUtils.isValidPassword(mInputConfirmPassword.getText().toString())) {
            showToast("密码应为6-16字组成，支持字母（区分大小写）、数字、下划线");
        } else if (!mInputPassword.getText().toString().equals(mInputConfirmPassword.getText().toString())) {
            showToast(getResources().getString(R.string.input_password_err));
        } else {
            AccountApi.setPassword(this, UserManager.getInstance(this).getToken(), mInputPassword.getText().toString(), mInputConfirmPassword.getText().toString());
        }
    }

    //设置密码监听
    public void handleSetPasswordResult(ResponseItem<BaseBean> responseItem) {
        // end(0) runs on both branches. On success the toast is shown before MainActivity starts
        // and this screen finishes with a fade-out.
        if (responseItem.isSuccess()) {
            end(0);
            showToast(getResources().getString(R.string.setting_password_success));

            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, android.R.anim.fade_out);
            finish();
        } else {
            showToast(responseItem.getMessage());
            end(0);
        }
    }

    public void showConfirmDialog(String message) {
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(this);
        getResources();
        dialogBuilder.setTitle("");
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogBuilder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(SettingPasswordActivity.this, MainActivity.class));
                        overridePendingTransition(0, android.R.anim.fade_out);
                        finish();
                    }
                });
        // The dialog is only created and shown while this activity is not finishing, since showing
        // a window for a finishing activity can fail.
        if (!SettingPasswordActivity.this.isFinishing()) {
            dialogBuilder.create().show();
        }
    }
}
