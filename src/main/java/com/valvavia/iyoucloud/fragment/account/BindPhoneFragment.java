/*
 * Binds a phone number to the account named by a bind token passed in the arguments. The user
 * first requests an SMS code, which may also require an image code; that request disables the
 * button and starts a 60-second countdown driven by a Handler. The user then submits the phone and
 * code, and on success the new access token is saved, the user profile is refreshed and the
 * fragment returns to the parent. sendState is set to 1 only while a send-code request is running,
 * and the overridden start, error, end and isProgressEnabled callbacks use it to tell that request
 * apart from the others.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.FourthFragment;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.CommonDialogBuilder;
import com.valvavia.iyoucloud.util.PhoneUtils;
import unnamed.NetworkUtils;
import com.valvavia.iyoucloud.util.UserManager;

public class BindPhoneFragment extends BaseFragment {

  /**
   * The token travels in the arguments bundle and is read back in onCreate, so it is still
   * available if the fragment is recreated.
   */
  public static BindPhoneFragment newInstance(String bindToken) {
    Bundle args = new Bundle();
    args.putString("bind_token", bindToken);
    BindPhoneFragment fragment = new BindPhoneFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public EditText mInputPhone;

  public EditText mAuthCode;

  public LinearLayout mLinerVcode;

  public EditText mVcode;

  public TextView mGetVcode;

  public TextView mGetAuthCode;

  public TextView mBindPhone;
  /**
   * This stays null when no arguments were supplied, and it is then sent as null with every
   * request.
   */
  public String bindToken;

  @Override
  public void initContent() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_bind_phone;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      bindToken = arguments.getString("bind_token");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removing the pending tick stops the countdown from writing to mGetAuthCode after the view is
    // gone.
    countdownHandler.removeMessages(256);
  }

  public void clickBack() {
    onBackPressed();
  }

  @Override
  public boolean onBackPressed() {
    removeSelf();
    FourthFragment parentFragment = (FourthFragment) getParentFragment();
    // The fragment removes itself first and then asks the parent, which must be a FourthFragment,
    // to go back to the account tab.
    parentFragment.onReturnToAccountTab();
    return true;
  }

  /**
   * This holds the seconds left before the get-code button is enabled again. Setting it to 0
   * elsewhere ends the countdown on the next tick.
   */
  public int countdownSeconds = 60;
  @Override
  public void start(int what) {
    // Only a send-code request starts the countdown, and the base start is not called here, so the
    // bind request shows its progress through the explicit super.start(-1) in submitBindPhone.
    if (sendState == 1) {
      countdownSeconds = 60;
      countdownHandler.sendEmptyMessage(256);
    }
  }

  @Override
  public boolean isProgressEnabled(int what) {
    // While no code send is running this returns true; during a send it defers to the base class
    // with sendState.
    if (sendState != 1) {
      return true;
    } else {
      return super.isProgressEnabled(sendState);
    }
  }

  @Override
  public void error(Throwable e, int what) {
    // If a code send fails, setting the countdown to 0 makes the next tick enable the button
    // again; any other failed request ends its progress through the base end.
    super.error(e, sendState);
    if (sendState == 1) {
      countdownSeconds = 0;
    } else {
      super.end(sendState);
    }
  }

  @Override
  public void end(int what) {
    // This only resets the state; the base end is called by the result handlers themselves with
    // super.end(-1).
    sendState = -1;
  }

  /**
   * This is 1 from the moment requestAuthCode sets it until end() or a failed send result, and -1
   * otherwise.
   */
  public int sendState = -1;

  public void clickGetAuthCode() {
    requestAuthCode();
  }

  public void clickBindPhone() {
    submitBindPhone();
  }

  public final void submitBindPhone() {
    if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
      showMessage(getResources().getString(R.string.input_phone));
      return;
    }
    if (TextUtils.isEmpty(mAuthCode.getText().toString())) {
      showMessage(getResources().getString(R.string.input_auth_code));
      return;
    }
    if (mLinerVcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mVcode.getText().toString())) {
      showMessage(getResources().getString(R.string.input_auth_vcode));
      return;
    }

    if (mLinerVcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mVcode.getText().toString())) {
      showMessage(getResources().getString(R.string.input_auth_vcode));
      return;
    }
    // The base start is called directly because the override above would ignore a request while
    // sendState is not 1.
    super.start(-1);
    HttpUtils.requestBindPhone(this, bindToken, mInputPhone.getText().toString(), mAuthCode.getText().toString());
  }

  public String captchaId;

  public final void requestAuthCode() {
    if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
      showMessage(getResources().getString(R.string.input_phone));
      return;
    }

    if (!PhoneUtils.isPhoneNumber(mInputPhone.getText().toString())) {
      showMessage(getResources().getString(R.string.input_phone_not_right));
      return;
    }

    if (mLinerVcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mVcode.getText().toString())) {
      showMessage(getResources().getString(R.string.input_auth_vcode));
      return;
    }

    // sendState is set before the request goes out, so the start() callback sees 1 and begins the
    // countdown. The button is also disabled so that it cannot trigger a second send.
    sendState = 1;
    mGetAuthCode.setEnabled(false);
    // The argument after captchaId is 2 when the image-code row is visible and 1 otherwise.
    if (mLinerVcode.getVisibility() == View.VISIBLE) {
      HttpUtils.requestBindSendCode(this, bindToken, mInputPhone.getText().toString(), mVcode.getText().toString(), captchaId, 2, 3);
    } else {
      HttpUtils.requestBindSendCode(this, bindToken, mInputPhone.getText().toString(), mVcode.getText().toString(), captchaId, 1, 3);
    }
  }

  /**
   * This does the same as requestAuthCode but passes 4 instead of 3 as the last argument. It runs
   * only from the dialog's continue button, after the server has reported that the number is
   * already bound.
   */
  public final void requestAuthCodeAfterConfirm() {
    if (TextUtils.isEmpty(mInputPhone.getText().toString())) {
      showMessage(getResources().getString(R.string.input_phone));
      return;
    }

    if (!PhoneUtils.isPhoneNumber(mInputPhone.getText().toString())) {
      showMessage(getResources().getString(R.string.input_phone_not_right));
      return;
    }

    if (mLinerVcode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mVcode.getText().toString())) {
      showMessage(getResources().getString(R.string.input_auth_vcode));
      return;
    }

    sendState = 1;
    mGetAuthCode.setEnabled(false);
    if (mLinerVcode.getVisibility() == View.VISIBLE) {
      HttpUtils.requestBindSendCode(this, bindToken, mInputPhone.getText().toString(), mVcode.getText().toString(), captchaId, 2, 4);
    } else {
      HttpUtils.requestBindSendCode(this, bindToken, mInputPhone.getText().toString(), mVcode.getText().toString(), captchaId, 1, 4);
    }
    sendState = 1;
    mGetAuthCode.setEnabled(false);
  }

  public final void requestImageVcode() {
    // The image code arrives in onVcodeLoaded.
    HttpUtils.requestVcode(this, 0);
  }

  public void onClick() {
    requestImageVcode();
  }

  /**
   * Each 256 message shows the remaining seconds, decrements them and posts the next tick after
   * 1000 ms. Starting from 60, the label shows 60 down to 1, and the tick after that finds 0 and
   * enables the button with the retry text, about 60 s after the start.
   */
  public Handler countdownHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 256) {
        if (countdownSeconds == 0) {
          mGetAuthCode.setEnabled(true);
          mGetAuthCode.setText(getResources().getString(R.string.retrieve_text));
        } else {
          mGetAuthCode.setText(String.format(getResources().getString(R.string.count_down), countdownSeconds));
          countdownSeconds--;

          sendEmptyMessageDelayed(256, 1000);
        }
      }
    }
  };

  public void onVcodeLoaded(ResponseItem<JsonObject> responseItem) {
    if (responseItem.isSuccess()) {
      // The captcha id is stored because every later send-code request passes it. The image comes
      // back as base64 and is shown as the background of the image-code view.
      captchaId = responseItem.getData().get("id").getAsString();
      mGetVcode.setBackground(new BitmapDrawable(NetworkUtils.base64ToBitmap(responseItem.getData().get("image").getAsString())));
    } else {
      showMessage(responseItem.getMessage());
    }
  }

  // 该账号已绑定其他第三方账号，是否继续修改
  public void onSendCodeResult(ResponseItem<BaseBean> responseItem) {
    if (responseItem.isSuccess()) {
      showMessage(getResources().getString(R.string.send_code_success));
    } else {
      // For this code the countdown stops and the dialog lets the user either change the number or
      // continue.
      if (20126 == responseItem.getCode()) {
        showBoundDialog("该账号已绑定其他第三方账号");
        countdownSeconds = 0;
      } else {
        countdownSeconds = 0;
        sendState = -1;
        showMessage(responseItem.getMessage());

        // For these two codes the image-code row is revealed and a fresh image is requested, so
        // the next send includes the image code.
        if (responseItem.getCode() == 20125 || responseItem.getCode() == 20128) {
          mLinerVcode.setVisibility(View.VISIBLE);
          requestImageVcode();
        }
      }
    }
  }

  public void onBindPhoneResult(ResponseItem<BaseBean> responseItem) {
    if (responseItem.isSuccess()) {
      super.end(-1);
      // The new token is saved before the refresh request that uses it. The fragment then leaves,
      // and the parent is asked to reselect its tab after onBackPressed has already switched it to
      // the account tab.
      UserManager.getInstance(MainApplication.getInstance()).saveToken(responseItem.getData().getAccess_token());
      HttpUtils.requestRefreshUser(this, responseItem.getData().getAccess_token());
      onBackPressed();
      FourthFragment parentFragment = (FourthFragment) getParentFragment();
      parentFragment.onTabReselected();
    } else {
      showMessage(responseItem.getMessage());
      super.end(-1);
    }
  }

  public void onUserRefreshed(ResponseItem<User> responseItem) {
    if (responseItem.isSuccess()) {
      super.end(-1);
      UserManager.getInstance(MainApplication.getInstance()).saveUser(responseItem.getData());
      ((MainActivity) activity).refreshSignButton();

      // The text is taken from the application rather than from this fragment, which was removed
      // in onBindPhoneResult before this refresh result arrives.
      showMessage(MainApplication.getInstance().getString(R.string.bind_phone_success));
    } else {
      showMessage(responseItem.getMessage());
      super.end(-1);
    }
  }

  public void showBoundDialog(String message) {
    CommonDialogBuilder commonDialogBuilder = new CommonDialogBuilder(activity);
    commonDialogBuilder.setTitle("");
    commonDialogBuilder.setMessage(message);
    commonDialogBuilder.setDoubleButton(true);
    // The dialog cannot be dismissed without a choice: the negative button clears the number and
    // focuses it for editing, and the positive button sends the code again with the confirmation
    // variant.
    commonDialogBuilder.setCancelable(false);

    commonDialogBuilder.setNegativeButton("修改手机号", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        mInputPhone.setText("");
        mInputPhone.setFocusable(true);
        mInputPhone.setFocusableInTouchMode(true);
        mInputPhone.requestFocus();
      }
    });

    commonDialogBuilder.setPositiveButton("继续绑定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        // 继续绑定
        requestAuthCodeAfterConfirm();
      }
    });

    // The dialog is not shown when the activity is finishing, because there would be no live
    // window to attach it to.
    if (!activity.isFinishing()) {
      commonDialogBuilder.create().show();
    }
  }
}
