/*
 * Runs a streamed game session: it reads session parameters from the launching Intent, starts
 * playback in the video view, and reacts to the player's scene and status callbacks. One Handler
 * drives three timed loops: hiding the loading overlay, periodic heartbeat requests, and a latency
 * readout on the floating button. These loops are cleared when playback starts, on reconnect, on
 * the stop status and on destroy. The floating button opens a menu for latency, returning to the
 * game, reconnecting and ending the session. Most fatal statuses go through showErrorAndExit,
 * which sends the cut request, notifies the listener and finishes.
 */
package com.valvavia.internetbar.sdk.activity;

import com.valvavia.internetbar.sdk.widget.FloatHomePopup;
import com.valvavia.internetbar.sdk.widget.CommonPopup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.haima.hmcp.beans.UserInfo;
import com.haima.hmcp.enums.ErrorType;
import com.haima.hmcp.enums.NetWorkState;
import com.haima.hmcp.listeners.HmcpPlayerListener;
import com.haima.hmcp.utils.StatusCallbackUtil;
import com.haima.hmcp.widgets.HmcpVideoView;
import com.lxj.xpopup.core.BasePopupView;
import com.valvavia.internetbar.sdk.R;
import com.valvavia.internetbar.sdk.bean.MachineBean;
import com.valvavia.internetbar.sdk.common.ConnectServiceListener;
import com.valvavia.internetbar.sdk.http.HttpUtils;
import com.valvavia.internetbar.sdk.utils.LogUtils;
import com.valvavia.internetbar.sdk.widget.FloatView;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.ImageLoader;
import unnamed.ListenerRegistry;

public final class HmActivity extends BaseActivity implements HmcpPlayerListener {
  // Handler 消息类型
  public final int msgHideLoading = 0x100;
  public final int msgHeartBeat = 0x101;
  public final int msgLatency = 0x102;

  /**
   * Session parameters copied from the Intent extras in initData; without extras the strings stay
   * null and playTime stays 0.
   */
  public String packageName;
  public int playTime;
  public String userId;
  public String userToken;
  public String appChannel;
  public String cToken;
  public String clientId;
  /**
   * -1 is both the initial value and the fallback when the extra is absent; the id is only used to
   * look up listener.
   */
  public int listenerId = -1;

  /**
   * Can be null when there are no extras or no registered entry, so each use checks it first.
   */
  public ConnectServiceListener listener;
  public HmcpVideoView mHmCpVideoView;
  public FrameLayout mLoadFl;
  public ImageView mLoading;
  public FloatView mFloatView;
  /**
   * Built on the first tap of the floating view and reused afterwards, so its click listener is
   * attached only once.
   */
  public FloatHomePopup menuView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_hm;
  }

  @Override
  public void initData() {
    // The extras must be read before startPlay, which copies these fields into the UserInfo and
    // the play Bundle.
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();

    if (bundle != null) {
      packageName = bundle.getString("package_name");
      playTime = bundle.getInt("play_time");
      userId = bundle.getString("user_id");
      userToken = bundle.getString("user_token");
      appChannel = bundle.getString("app_channel");
      cToken = bundle.getString("c_token");
      clientId = bundle.getString("client_id");
      listenerId = bundle.getInt("listener_id", -1);
      listener = ListenerRegistry.getListener(listenerId);
    }

    // Targets mLoading, which is assigned in initViews.
    ImageLoader.getInstance().loadDrawable(this, R.drawable.sdk_loading, mLoading);

    startPlay();
  }

  @Override
  public void initViews() {
    // The lifecycle forwards below call mHmCpVideoView without a null check, so they rely on this
    // lookup having succeeded.
    mHmCpVideoView = findViewById(R.id.gameView);
    mLoading = findViewById(R.id.load_image);
    mLoadFl = findViewById(R.id.load_fl);
    mFloatView = findViewById(R.id.float_view);
  }

  @Override
  public void initListeners() {
    mFloatView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (menuView == null) {
          menuView = new FloatHomePopup(HmActivity.this, 2);
          menuView.setOnClickListener(new FloatHomePopup.FloatClickListener() {
            @Override
            public void onClick(View view) {
              // id stays null when the popup reports no view, so none of the branches below runs.
              Integer id = null;
              if (view != null) {
                id = view.getId();
              }

              if (id != null && id == R.id.item_01) {
                // 当前网络延迟
                if (mHmCpVideoView != null) {
                  String delay =
                      String.format("当前实时视频延迟为：%dms", mHmCpVideoView.getVideoLatency());
                  HmActivity.this.showToast(delay);
                }
              } else if (id != null && id == R.id.item_02) {
                // 返回游戏画面
                if (mHmCpVideoView != null) {
                  mHmCpVideoView.backToGame();
                }
              } else if (id != null && id == R.id.item_03) {
                // 视频重连
                if (mHmCpVideoView != null) {
                  mHmCpVideoView.reconnection();

                  // Stops all three loops so no heartbeat or latency update runs during
                  // reconnection; the overlay returns and the float view hides until the next
                  // "play" scene reschedules them.
                  handler.removeMessages(msgLatency);
                  handler.removeMessages(msgHideLoading);
                  handler.removeMessages(msgHeartBeat);
                  ImageLoader.getInstance().loadDrawable(HmActivity.this, R.drawable.sdk_loading, mLoading);
                  mLoadFl.setVisibility(View.VISIBLE);
                  mFloatView.setVisibility(View.GONE);
                }
              } else if (id != null && id == R.id.item_04) {
                // 下机
                CommonPopup mConfirmPopup = new CommonPopup(HmActivity.this, "确认要下机退出吗？下机退出将会退出游戏。");
                mConfirmPopup.setOnClickListener(new CommonPopup.CommonClickListener() {
                  @Override
                  public void onClick(View view) {
                    if (mHmCpVideoView != null) {
                      // Releases the player, then sends the cut request for clientId; this branch
                      // does not call finish itself.
                      mHmCpVideoView.release();
                      HttpUtils.requestConnectCut(clientId, "1");
                    }
                  }
                });
                new DialogHelper.DialogBuilder(HmActivity.this).attach(mConfirmPopup);
                mConfirmPopup.show();
              }
            }
          });
        }
        // The same popup instance is attached and shown on every tap.
        BasePopupView popupView = menuView;
        new DialogHelper.DialogBuilder(HmActivity.this).attach(popupView);
        popupView.show();
      }
    });
  }

  public final void startPlay() {
    UserInfo userInfo = new UserInfo();
    userInfo.userId = userId;
    userInfo.userToken = userToken;
    mHmCpVideoView.setUserInfo(userInfo);

    String ext = "";
    mHmCpVideoView.setConfigInfo(ext);

    Bundle bundle = new Bundle();
    // play_time is multiplied by 1000 before it goes into the Bundle, e.g. 60 becomes 60000.
    bundle.putInt("playTime", playTime * 1000);
    bundle.putString("appName", packageName);
    bundle.putString("appChannel", appChannel);
    bundle.putString("cToken", cToken);

    mHmCpVideoView.play(bundle);
    Log.i("hm", "userId:" + userId + ",appName:" + packageName
        + ",appChannel:" + appChannel);
  }

  //////////////////////////////////////// HmcpPlayer ///////////////////////////////////////

  @Override
  public void onSceneChanged(String info) {
    Log.i("hm", "onSceneChanged:" + info);

    try {
      // Any parse error or exception below is caught at the end and only printed, so a malformed
      // scene leaves the screen unchanged.
      JSONObject object = new JSONObject(info);
      String sceneId = object.optString("sceneId");
      if (sceneId != null) {
        // Scene ids not listed here are ignored.
        switch (sceneId) {
          case "init":
            String initRes = "初始化中";
            LogUtils.file(initRes);

            break;
          case "wait":
            String errMsg3 = "排队中";
            LogUtils.file(errMsg3);

            break;
          case "mait":
            String errMsg2 = "云游戏维护中";
            showToast(errMsg2);
            break;
          case "play":
            LogUtils.file("开始游戏");

            // Clearing first keeps a repeated "play" scene from starting a second heartbeat or
            // latency loop; both restart 500 ms later.
            handler.removeMessages(msgLatency);
            handler.removeMessages(msgHideLoading);
            handler.removeMessages(msgHeartBeat);
            handler.sendEmptyMessageDelayed(msgHideLoading, 500);
            handler.sendEmptyMessageDelayed(msgHeartBeat, 500);

            break;
          case "stop":
            String errMsg = "游戏结束";
            showToast(errMsg);
            break;
          case "crst": // 开始切换码率
            // If extraInfo is absent, optJSONObject returns null and toString throws; the outer
            // catch absorbs it and nothing is logged for this scene.
            String switchRateRes2 = String.format("开始切换码率,%s",object.optJSONObject("extraInfo").toString());
            LogUtils.file(switchRateRes2);
            break;
          case "cred": // 切换码率完成
            String switchRateRes = String.format("切换码率完成,%s",object.optJSONObject("extraInfo").toString());
            LogUtils.file(switchRateRes);
            break;
          case "crtp":
            String switchRateRes3 = String.format("自动降低码率,%s",object.optJSONObject("extraInfo").toString());
            LogUtils.file(switchRateRes3);
            break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPlayStatus(int status, long timesNeeded, String info) {

  }

  @Override
  public void onError(ErrorType errorType, String info) {
    showErrorAndExit(info);
  }

  @Override
  public void HmcpPlayerStatusCallback(String jsonStr) {
    Log.i("hm", "HmcpPlayerStatusCallback:" + jsonStr);

    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      // optInt yields 0 when the status key is missing or not a number, and 0 matches no case.
      switch (jsonObject.optInt(StatusCallbackUtil.STATUS)) {
        // 开始播放
        case 1:
          mHmCpVideoView.play();
          break;
        // 成功获取队列
        case 13:
          // A missing data object throws here and is caught below, so neither the log nor the
          // toast happens.
          JSONObject data = jsonObject.optJSONObject("data");
          String message = data.optString("message");
          LogUtils.file(message);

          showToast(jsonObject.optJSONObject("data").optString("message"));
          break;

        // 请求串流地址
        case 14:
          String requestAccessStreamsRes = "获取流地址成功";
          LogUtils.file(requestAccessStreamsRes);

          break;
        // 开始播流
        case 2:
          LogUtils.file("开始播流");

          break;
        // 停止播放
        case 3:

          LogUtils.file("停止播放");

          // This path stops the loops and notifies the listener like showErrorAndExit, but sends
          // no cut request.
          handler.removeMessages(msgLatency);
          handler.removeMessages(msgHideLoading);
          handler.removeMessages(msgHeartBeat);

          if (this.listener != null) {
            this.listener.onServiceError(0, new MachineBean());
          }
          finish();
          break;

        // 4G 切换到 WIFI
        case 4:
          String netRes1 = "4g 切换到 wifi";
          LogUtils.file(netRes1);
          break;
        // WiFi 切换到 4G
        case 5:
          String netRes2 = "Wifi 切换到 4g";
          LogUtils.file(netRes2);
          break;
        // 网络断开
        case 6:
          String errMsg3 = "网络断开";
          showErrorAndExit(errMsg3);
          break;
        // 无可用设备
        case 7:
          String errMsg5 = "当前无设备可用，请稍后重试";
          showErrorAndExit(errMsg5);
          break;
        // 获取流地址失败
        case 23:
          String errMsg4 = "获取流地址超时";
          showErrorAndExit(errMsg4);
          break;
        // 排队人数过多
        case 10:
          String errMsg7 = "排队人数过多，请稍后重试";
          showErrorAndExit(errMsg7);
          break;
        // 游戏时长已到
        case 15:
          LogUtils.file("游戏时间到");
          if (mHmCpVideoView != null) {
            // The session is not ended here; restartGame receives 7200 * 1000 = 7,200,000 and the
            // loops keep running.
            mHmCpVideoView.restartGame(7200 * 1000);
          }
          break;
        // 返回游戏无操作
        case 11:
          String errMsg8 = "无操作时间超过配置";
          showErrorAndExit(errMsg8);
          break;
        // Token过期
        case 24:
          String errMsg9 = "Token过期，服务终止";
          showErrorAndExit(errMsg9);
          break;
        // 重连失败
        case 9:
          String errMsg10 = "重连失败";
          showErrorAndExit(errMsg10);
          break;
        // 重新连接
        case 8:
          String reconnectRes = "开始重新连接";
          LogUtils.file(reconnectRes);

          break;
        // 切换分辨率
        case 20:
          String resolutionSwitchRes = "切换分辨率";
          LogUtils.file(resolutionSwitchRes);

          break;
        // 播放器创建失败
        case 22:
          String errMsg12 = "播放器创建失败";
          showErrorAndExit(errMsg12);
          break;
        // 排队完成消息
        case 16:
          String requestEnterQueueRes6 = "排队完成消息";
          LogUtils.file(requestEnterQueueRes6);
          showToast(requestEnterQueueRes6);
          break;
        // 服务准备维护
        case 17:
          String requestEnterQueueRes7 = "服务准备维护";
          LogUtils.file(requestEnterQueueRes7);
          break;
        // 服务器开始维护
        case 18:
          String requestEnterQueueRes8 = "服务器开始维护";
          LogUtils.file(requestEnterQueueRes8);
          break;
        // 服务维护中
        case 19:
          String errMsg19 = "服务维护中";
          showErrorAndExit(errMsg19);
          break;
        // 服务连接错误
        case 29:
          String errMsg29 = "服务连接错误";
          showErrorAndExit(errMsg29);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onNetworkChanged(NetWorkState netStatus) {

  }

  @Override
  public void onPlayerError(String errorCode, String errorMsg) {
    // Only logs and toasts; unlike onError, the session keeps running.
    LogUtils.file("errorCode:" + errorCode + ",errorMsg:" + errorMsg);

    showToast("当前连接异常，请稍候重试");
  }

  @Override
  public void onExitQueue() {
    // Leaves without the cut request or listener notification that showErrorAndExit performs.
    finish();
  }

  @Override
  public void onSuccess() {
    LogUtils.file("onSuccess()");
  }

  @Override
  public void onMessage(com.haima.hmcp.beans.Message message) {

  }

  @Override
  public void onInputMessage(String gameMessage) {

  }

  /**
   * Shared exit path: toast, log only when the text is non-empty, cut request, listener error code
   * 0 with an empty MachineBean, then finish.
   */
  public final void showErrorAndExit(String errMsg) {
    showToast(errMsg);
    if (!TextUtils.isEmpty(errMsg)) {
      LogUtils.file(errMsg);
    }

    HttpUtils.requestConnectCut(clientId, "1");

    if (listener != null) {
      if (listener != null) {
        listener.onServiceError(0, new MachineBean());
      }
    }

    finish();
  }

  /**
   * Not calling super means the back key never closes this screen; leaving goes through the menu
   * or player callbacks.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  public void onDestroy() {
    // Removing pending messages stops the Handler from touching views or sending heartbeats after
    // the activity is gone.
    handler.removeMessages(msgLatency);
    handler.removeMessages(msgHideLoading);
    handler.removeMessages(msgHeartBeat);

    if (mHmCpVideoView != null) {
      mHmCpVideoView.onDestroy();
    }

    super.onDestroy();
  }

  @Override
  public void onPause() {
    // Each lifecycle step is forwarded to the video view before the superclass handles it.
    mHmCpVideoView.onPause();

    super.onPause();
  }

  @Override
  public void onResume() {
    mHmCpVideoView.onResume();

    super.onResume();
  }

  @Override
  public void onRestart() {
    mHmCpVideoView.onRestart(1000);

    super.onRestart();
  }

  @Override
  public void onStart() {
    mHmCpVideoView.onStart();

    super.onStart();
  }

  @Override
  public void onStop() {
    mHmCpVideoView.onStop();

    super.onStop();
  }

  @SuppressLint("HandlerLeak")
  public final Handler handler = new Handler() {

    @Override
    public void handleMessage(android.os.Message msg) {

      int what = msg.what;
      if (what == msgHideLoading) {
        // Clearing the drawable drops the loading animation, and the latency loop then starts
        // immediately rather than after a delay.
        mLoadFl.setVisibility(View.GONE);
        mLoading.setImageDrawable(null);

        mFloatView.setVisibility(View.VISIBLE);

        sendEmptyMessage(msgLatency);
      } else if (what == msgHeartBeat) {
        HttpUtils.requestConnectHeartBeat(clientId);
        // Reschedules itself every 3 * 60 * 1000 = 180000 ms (3 minutes) until the message is
        // removed.
        sendEmptyMessageDelayed(msgHeartBeat, 3 * 60 * 1000);
      } else if (what == msgLatency) {
        // Returning without rescheduling ends the latency loop for good.
        if (mHmCpVideoView == null) {
          return;
        }
        int latency = mHmCpVideoView.getVideoLatency();
        onUpdateNetworkDelay(latency);
        // Refreshes every 2 * 1000 = 2000 ms.
        sendEmptyMessageDelayed(msgLatency, 2 * 1000);
      }
    }
  };

  public final void onUpdateNetworkDelay(int latency) {

    // Three bands: below 100, 100 to 499, and 500 or more; e.g. 250 selects float_bg2 with the
    // text "250ms".
    if (latency < 100) {
      mFloatView.applyStyle(R.drawable.float_bg1, R.color.float_text_color1);
    } else if (latency >= 100 && latency < 500) {
      mFloatView.applyStyle(R.drawable.float_bg2, R.color.float_text_color2);
    } else {
      mFloatView.applyStyle(R.drawable.float_bg3, R.color.float_text_color3);
    }
    mFloatView.setDelayText(String.format("%dms", latency));
  }
}
