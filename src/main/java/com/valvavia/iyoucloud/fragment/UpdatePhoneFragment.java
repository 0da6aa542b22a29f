/*
 * Screen for changing the account's phone number. It needs codes sent to the old phone (request id
 * 1) and to the new phone (request id 2). Each request starts its own 60-second countdown on the
 * shared handler, using message 256 or 257. error() can end either countdown early. On success the
 * new number is written into the stored user, both countdowns are cancelled, and the screen pops.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.ChannelUtils;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 更换手机号
 */

public class UpdatePhoneFragment extends BaseFragment{

  public EditText mInputOldCode;

  public EditText mInputNewPhone;

  public EditText mInputNewCode;

  public TextView mGetOldCode;

  public EditText mInputOldPhone;

  public TextView mGetNewCode;

  /**
   * Filled from the arguments, or from the text box when getting the old code with the field still
   * editable. It is the value sent with both the old-code request and the final update.
   */
  public String oldPhone;

  /**
   * The two counters are independent, so both countdowns can run at once. start() resets each one
   * to 60 for its own request id.
   */
  public int oldCountDown = 60;

  public int newCountDown = 60;

  public Handler countDownHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what){
        // Message 256 drives the old-phone button and 257 the new-phone button. Each tick shows
        // the value, decrements it and reposts itself after one second until the value is 0, then
        // re-enables its button.
        case 256:
          if(oldCountDown==0){
            mGetOldCode.setEnabled(true);
            mGetOldCode.setText(getResources().getString(R.string.retrieve_text));
          }else{
            mGetOldCode.setText(String.format(getResources().getString(R.string.count_down),oldCountDown));
            oldCountDown--;
            sendEmptyMessageDelayed(256, 1000);
          }
          break;
        case 257:
          if(newCountDown==0){
            mGetNewCode.setEnabled(true);
            mGetNewCode.setText(getResources().getString(R.string.retrieve_text));
          }else{
            mGetNewCode.setText(String.format(getResources().getString(R.string.count_down),newCountDown));
            newCountDown--;
            sendEmptyMessageDelayed(257, 1000);
          }
          break;
      }
    }
  };

  public static UpdatePhoneFragment newInstance(String oldPhone){
    Bundle args = new Bundle();
    args.putString("old_phone", oldPhone);
    UpdatePhoneFragment fragment = new UpdatePhoneFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle b = getArguments();
    if(b!=null){
      oldPhone = b.getString("old_phone");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_update_phone;
  }

  @Override
  public void initContent(){
    if(TextUtils.isEmpty(oldPhone)){

    }else{
      mInputOldPhone.setText(ChannelUtils.maskPhone(oldPhone));
      mInputOldPhone.setEnabled(false);
    }
  }

  public void clickBack(){
    onBackPressedSupport();
  }


  public void clickGetOldCode(){
    // A disabled field means a phone was passed in, and the field shows only its masked form.
    // oldPhone is then kept as passed. Otherwise the typed text replaces it before sending.
    if(mInputOldPhone.isEnabled()){
      oldPhone = mInputOldPhone.getText().toString();
    }
    HttpUtils.requestSendOldCode(this, oldPhone, 1);
  }

  public void clickGetNewCode(){
    // An empty new phone gets an inline error on the field, and no request or countdown starts.
    if(TextUtils.isEmpty(mInputNewPhone.getText())){
      mInputNewPhone.setError(getResources().getString(R.string.input_phone));
    }else{
      HttpUtils.requestSendNewCode(this, mInputNewPhone.getText().toString(), 2);
    }
  }

  public void clickOk(){
    // The checks run in field order, and the first empty field stops with its toast. submitUpdate
    // runs only when the old code, new phone and new code are all non-empty.
    if(TextUtils.isEmpty(mInputOldCode.getText())){
      showToast(getResources().getString(R.string.input_old_code));
    }else if(TextUtils.isEmpty(mInputNewPhone.getText())){
      showToast(getResources().getString(R.string.input_new_phone));
    }else if(TextUtils.isEmpty(mInputNewCode.getText())){
      showToast(getResources().getString(R.string.input_new_code));
    }else
    {
      submitUpdate();
    }
  }

  public final void submitUpdate(){
    HttpUtils.requestUpdatePhone(this, oldPhone, mInputOldCode.getText().toString(), mInputNewPhone.getText().toString(), mInputNewCode.getText().toString());
  }

  public void onOldCodeSent(){
    showToast(getResources().getString(R.string.send_code_success));
  }

  public void onUpdatePhoneSuccess(ResponseItem<JsonObject> response){
    countDownHandler.removeMessages(256);
    countDownHandler.removeMessages(257);
    // The user record is read, changed and saved back through UserManager, so the new number
    // persists beyond this screen.
    User user = UserManager.getInstance(getContext()).getUser();
    user.setCellphone(mInputNewPhone.getText().toString());
    UserManager.getInstance(getContext()).saveUser(user);
    showToast(getResources().getString(R.string.update_phone_success));
    onBackPressedSupport();
  }

  @Override
  public boolean isProgressEnabled(int requestId) {
    switch (requestId){
      // Request id 0 always shows progress. Ids 1 and 2, and any others, defer to the base class.
      case 0:
        return true;
      default:
        return super.isProgressEnabled(requestId);
    }
  }

  @Override
  public void start(int requestId) {
    super.start(requestId);
    switch (requestId){
      case 1:
        oldCountDown = 60;
        mGetOldCode.setEnabled(false);
        countDownHandler.sendEmptyMessage(256);
        break;
      case 2:
        newCountDown = 60;
        mGetNewCode.setEnabled(false);
        countDownHandler.sendEmptyMessage(257);
        break;
    }
  }

  @Override
  public void end(int requestId) {
    super.end(requestId);
  }

  @Override
  public void error(Throwable throwable, int requestId) {
    super.error(throwable, requestId);
    // Zeroing the matching counter lets that button's next tick re-enable it. The other countdown
    // keeps running.
    if(requestId==1){
      oldCountDown = 0;
    }else if(requestId==2){
      newCountDown = 0;
    }
  }

  @Override
  public boolean onBackPressedSupport() {
    // Both countdowns are cancelled before popping, so no tick fires for a screen that has left
    // the stack.
    if(countDownHandler!=null){
      countDownHandler.removeMessages(256);
      countDownHandler.removeMessages(257);
    }

    pop();
    return true;
  }
}
