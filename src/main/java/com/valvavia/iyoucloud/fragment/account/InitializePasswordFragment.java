/*
 * Lets a signed-in user set an initial password or skip doing so. submitPassword checks both
 * fields locally, then sends the current user's uid and both passwords through HttpUtils, and
 * onSetPasswordResponse handles the reply. A successful reply, confirming the skip dialog and the
 * back button each close the fragment and call onTabReselected on the parent. The parent must
 * therefore be a FourthFragment for those casts to work.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.fragment.FourthFragment;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.CommonDialogBuilder;
import com.valvavia.iyoucloud.util.PhoneUtils;

import com.valvavia.iyoucloud.util.UserManager;

public class InitializePasswordFragment extends BaseFragment {

    public EditText mInputPassword;
    public EditText mInputConfirmPassword;
    public TextView mTvSkip;


    public static InitializePasswordFragment newInstance() {
        Bundle args = new Bundle();
        InitializePasswordFragment fragment = new InitializePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_password;
    }

    @Override
    public void initContent() {

    }

    /**
     * On failure the fragment stays open and shows the server message.
     */
    public void onSetPasswordResponse(ResponseItem<BaseBean> response) {
        if (response.isSuccess()) {
            showMessage(getResources().getString(R.string.setting_password_success));
            navigateBack();
            ((FourthFragment)getParentFragment()).onTabReselected();
        } else {
            showMessage(response.getMessage());
        }
    }

    /**
     * Shows a cancelable confirmation with an empty title that a tap outside does not dismiss.
     * Confirming closes the fragment the same way the back button does; cancelling only dismisses
     * the dialog.
     */
    public void showSkipDialog(String message) {
        CommonDialogBuilder builder = new CommonDialogBuilder(getActivity());
        builder.setTitle("");
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                navigateBack();
                ((FourthFragment)getParentFragment()).onTabReselected();
            }
        });

        // Skips showing the dialog when the activity is already finishing.
        if (!getActivity().isFinishing()) {
            builder.create().show();
        }
    }

    public void clickBack() {
        navigateBack();
        ((FourthFragment)getParentFragment()).onTabReselected();
    }

    public void clickConfirm() {
        submitPassword();
    }

    public void clickSkip() {
        showSkipDialog(getString(R.string.skip_setting_password));
    }

    /**
     * Stops at the first failure and shows a message. The checks run in this order: empty
     * password, bad password format, empty confirmation, bad confirmation format, then a mismatch
     * between the two.
     */
    public final void submitPassword() {
        if (TextUtils.isEmpty(mInputPassword.getText().toString())) {
            showMessage(getResources().getString(R.string.input_password));
            return;
        }

        if (!PhoneUtils.isValidPassword(mInputPassword.getText().toString())){
            showMessage("密码应为6-16字组成，支持字母（区分大小写）、数字、下划线");
            return;
        }

        if (TextUtils.isEmpty(mInputConfirmPassword.getText().toString())) {
            showMessage(getResources().getString(R.string.input_password_again));
            return;
        }

        if (!PhoneUtils.isValidPassword(mInputConfirmPassword.getText().toString())){
            showMessage("密码应为6-16字组成，支持字母（区分大小写）、数字、下划线");
            return;
        }

        if (!mInputPassword.getText().toString().equals(mInputConfirmPassword.getText().toString())) {
            showMessage(getResources().getString(R.string.input_password_err));
            return;
        }

        // The uid comes from the user held by UserManager, so a user must be loaded before this
        // runs.
        HttpUtils.requestInitializePassword(this, UserManager.getInstance(MainApplication.getInstance()).getUser().getUid(),
                mInputPassword.getText().toString(),
                mInputConfirmPassword.getText().toString());
    }

    /**
     * Only closes the fragment. Callers that also need the parent refreshed call onTabReselected
     * themselves.
     */
    @Override
    public boolean navigateBack() {
        closeFragment();
        return true;
    }
}
