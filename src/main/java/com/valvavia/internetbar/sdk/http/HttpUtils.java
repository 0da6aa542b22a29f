/*
 * Static request helpers for the SDK's server API. Each method fills a parameter map, builds the
 * full URL with buildUrl, passes the finished map to SignUtils.sign, then sends it through
 * XRetrofit as a GET or POST. Typed requests use a MyGsonCallback whose success handler casts the
 * page to ConnectPage, GameActivity or PayActivity, so the page passed in must be of that type.
 * Heartbeat, cancel-queue and cut requests use a StringCallback that only logs the raw body.
 */
package com.valvavia.internetbar.sdk.http;

import app.ui.vks.list.adapter.VksAdapter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.valvavia.internetbar.sdk.activity.GameActivity;
import com.valvavia.internetbar.sdk.activity.PayActivity;
import com.valvavia.internetbar.sdk.bean.ConnectServiceBean;
import com.valvavia.internetbar.sdk.bean.GameAreaBean;
import com.valvavia.internetbar.sdk.bean.VksList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ConnectPage;
import unnamed.EnvConfig;
import com.wj.android.http.XRetrofit;
import com.wj.android.http.BaseView;
import com.valvavia.internetbar.sdk.util.SignUtils;
import unnamed.StringCallback;

public class HttpUtils {

  /**
   * client_id is sent only when it is non-null and non-empty, and area_id only when it is
   * non-zero; game_id and level always go out. Example: clientId "", gameId 7, areaId 0 and level
   * 1 give {game_id=7, level=1} before signing.
   */
  public static void requestConnect(BaseView page, String clientId, int gameId, int areaId, int level) {
    Map<String, String> params = new HashMap<>();
    if (!TextUtils.isEmpty(clientId)) {
      params.put("client_id", clientId);
    }
    params.put("game_id", String.valueOf(gameId));
    if (areaId != 0) {
      params.put("area_id", String.valueOf(areaId));
    }
    params.put("level", String.valueOf(level));
    String url = buildUrl(ApiConfig.endpoints.connectPath());
    SignUtils.sign(params);
    XRetrofit.post(url, params, new MyGsonCallback<ResponseItem<ConnectServiceBean>>(page) {
      // On success the reply's data, a ConnectServiceBean, goes to the page's onConnectInfo, and
      // the cast fails if the page is not a ConnectPage.
      @Override
      public void onSuccess(ResponseItem<ConnectServiceBean> responseItem, BaseView page) {
        ((ConnectPage) page).onConnectInfo(responseItem.getData());
      }
    });
  }

  /**
   * Sends no parameters of its own, yet the empty map is still signed. respCode goes to the
   * callback's constructor, and the reply body is ignored: success only triggers the page's
   * refreshPcStatus.
   */
  public static void loopCurrentPc(BaseView page, final int respCode) {
    Map<String, String> params = new HashMap<>();
    String url = buildUrl(ApiConfig.endpoints.currentPcPath());
    SignUtils.sign(params);
    XRetrofit.get(url, params,
        new MyGsonCallback<ResponseItem<JsonObject>>(page, respCode) {
          @Override
          public void onSuccess(ResponseItem<JsonObject> response, BaseView page) {
            ((ConnectPage) page).refreshPcStatus();
          }
        });
  }

  /**
   * The whole ResponseItem, not just its data, is passed to onGameAreas, so the page reads the
   * list from the envelope itself.
   */
  public static void requestGameAreas(BaseView page, int gameId, final int respCode) {
    Map<String, String> params = new HashMap<>();
    params.put("game_id", String.valueOf(gameId));
    String url = buildUrl(ApiConfig.endpoints.gameAreasPath());
    SignUtils.sign(params);
    XRetrofit.get(url, params,
        new MyGsonCallback<ResponseItem<List<GameAreaBean>>>(page, respCode) {
          @Override
          public void onSuccess(ResponseItem<List<GameAreaBean>> response, BaseView page) {
            ((ConnectPage) page).onGameAreas(response);
          }
        });
  }

  /**
   * client_id is put even when null, since HashMap accepts null values. No page is involved, and
   * the reply is only logged.
   */
  public static void requestConnectHeartBeat(String clientId) {
    Map<String, String> params = new HashMap<>();
    params.put("client_id", clientId);
    String heartBeatPath = buildUrl(ApiConfig.endpoints.heartBeatPath());
    SignUtils.sign(params);
    XRetrofit.get(heartBeatPath, params, new StringCallback() {
      @Override
      public void onSuccess(String s) {
        Log.i("HttpUtils", "onSuccess: " + s);
      }
    });
  }

  /**
   * Same pattern as the heartbeat: one client_id parameter, signed, with the reply text only
   * logged.
   */
  public static void requestCancelQueue(String clientId) {
    Map<String, String> cancelItemMap = new HashMap<>();
    cancelItemMap.put("client_id", clientId);
    String url = buildUrl(ApiConfig.endpoints.cancelQueuePath());
    SignUtils.sign(cancelItemMap);
    XRetrofit.get(url, cancelItemMap, new StringCallback() {
      @Override
      public void onSuccess(String response) {
        Log.i("HttpUtils", "onSuccess: " + response);
      }
    });
  }

  /**
   * cut_type is passed through as given, with no check on its value, and the reply is only logged.
   */
  public static void requestConnectCut(String clientId, String cutType) {
    Map<String, String> params = new HashMap<>();
    params.put("client_id", clientId);
    params.put("cut_type", cutType);
    String cutPath = buildUrl(ApiConfig.endpoints.connectCutPath());
    SignUtils.sign(params);
    XRetrofit.get(cutPath, params, new StringCallback() {
      @Override
      public void onSuccess(String s) {
        Log.i("HttpUtils", "onSuccess: " + s);
      }
    });
  }

  /**
   * The reply's data is a VksList, and the whole envelope is given to
   * GameActivity.onVksListResponse.
   */
  public static void requestVirtualKeyData(BaseView page, String clientId) {
    Map<String, String> params = new HashMap<>();
    params.put("client_id", clientId);
    String url = buildUrl(ApiConfig.endpoints.virtualKeyPath());
    SignUtils.sign(params);
    XRetrofit.get(url, params, new MyGsonCallback<ResponseItem<VksList>>(page) {
      @Override
      public void onSuccess(ResponseItem<VksList> response, BaseView page) {
        ((GameActivity)page).onVksListResponse(response);
      }
    });
  }

  /**
   * default is always sent as "false", so this call never marks a new layout as default.
   * onVksSaved gets true, which tells an add apart from an update.
   */
  public static void requestAddVksData(BaseView page, String clientId, String vksName, String vksData) {
    Map<String, String> params = new HashMap<>();
    params.put("client_id", clientId);
    params.put("name", vksName);
    params.put("data", vksData);
    params.put("default", "false");
    String url = buildUrl(ApiConfig.endpoints.addVksPath());
    SignUtils.sign(params);
    XRetrofit.post(url, params, new MyGsonCallback<ResponseItem<JsonObject>>(page) {
      @Override
      public void onSuccess(ResponseItem<JsonObject> response, BaseView page) {
        ((GameActivity)page).onVksSaved(response,true);
      }
    });
  }

  /**
   * Carries the same fields as an add plus the layout's id, and reports to onVksSaved with false
   * so the page knows the save was an update.
   */
  public static void requestUpdateVksData(BaseView page, String clientId, String vksName, String vksData, int vksId) {
    Map<String, String> params = new HashMap<>();
    params.put("client_id", clientId);
    params.put("data", vksData);
    params.put("default", "false");
    params.put("id", String.valueOf(vksId));
    params.put("name", vksName);
    String vksUpdate = buildUrl(ApiConfig.endpoints.updateVksPath());
    SignUtils.sign(params);
    XRetrofit.post(vksUpdate, params, new MyGsonCallback<ResponseItem<JsonObject>>(page) {
      @Override
      public void onSuccess(ResponseItem<JsonObject> response, BaseView page) {
        ((GameActivity)page).onVksSaved(response,false);
      }
    });
  }

  /**
   * The adapter and list position are captured in the callback and passed to onVksDeleted together
   * with the reply once the server answers.
   */
  public static void requestDeleteVksData(BaseView page, String clientId, int vksId, final VksAdapter adapter,final int pos) {
    Map<String, String> params = new HashMap<>();
    params.put("client_id", clientId);
    params.put("id", String.valueOf(vksId));
    String vksDelete = buildUrl(ApiConfig.endpoints.deleteVksPath());
    SignUtils.sign(params);
    XRetrofit.get(vksDelete, params, new MyGsonCallback<ResponseItem<JsonObject>>(page) {
      @Override
      public void onSuccess(ResponseItem<JsonObject> response, BaseView page) {
        ((GameActivity)page).onVksDeleted(response,adapter,pos);
      }
    });
  }

  /**
   * The page must be a PayActivity. payType 4 is Alipay, 5 WeChat; the answer holds the order id
   * and the pay page's url.
   */
  public static void requestRecharge(BaseView page, String token, final int payType, double amount) {
    Map<String, String> params = new HashMap<>();
    params.put("access_token", token);
    params.put("pay_type", String.valueOf(payType));
    // String.valueOf on a double always writes a decimal part, so an amount of 10 is sent as
    // "10.0".
    params.put("amount", String.valueOf(amount));
    String url = buildUrl(ApiConfig.endpoints.rechargePath());
    SignUtils.sign(params);
    // Uses the ResponseItemApp envelope rather than ResponseItem. payType is captured from the
    // enclosing call and passed with the reply to loadPayUrl.
    XRetrofit.post(url, params, new MyGsonCallback<ResponseItemApp<JsonObject>>(page) {
      @Override
      public void onSuccess(ResponseItemApp<JsonObject> response, BaseView page) {
        ((PayActivity) page).loadPayUrl(payType, response);
      }
    });
  }

  /**
   * The page must be a PayActivity; the answer's status tells whether the order was paid.
   */
  public static void requestRechargeQuery(BaseView page, String token, int rechargeId, int respCode) {
    Map<String, String> params = new HashMap<>();
    params.put("access_token", token);
    params.put("id", String.valueOf(rechargeId));
    String url = buildUrl(ApiConfig.endpoints.rechargeQueryPath());
    SignUtils.sign(params);
    // respCode goes to the callback's constructor as in loopCurrentPc, and the reply goes whole to
    // handleQueryResult.
    XRetrofit.get(url, params, new MyGsonCallback<ResponseItemApp<JsonObject>>(page, respCode) {
      @Override
      public void onSuccess(ResponseItemApp<JsonObject> response, BaseView page) {
        ((PayActivity) page).handleQueryResult(response);
      }
    });
  }

  /**
   * Plain concatenation: no slash is added or removed between base and path.
   */
  public static String buildUrl(String path) {
    return String.format("%s%s", getBaseUrl(), path);
  }




  /**
   * Starts from the production URL and switches only when the stored environment value is exactly
   * "pre" or "qa"; "pro", null or any other value keeps production. TextUtils.equals accepts null,
   * so an unset key does not throw. Example: a stored "qa" makes buildUrl(p) return qaBaseUrl() +
   * p.
   */
  public static String getBaseUrl() {
    String result = ApiConfig.endpoints.prodBaseUrl();
    String targetEnv = EnvConfig.store.current().read(ApiConfig.endpoints.envKey());
    if (TextUtils.equals(targetEnv, "pro")) {
      result = ApiConfig.endpoints.prodBaseUrl();
    } else if (TextUtils.equals(targetEnv, "pre")) {
      result = ApiConfig.endpoints.preBaseUrl();
    } else if (TextUtils.equals(targetEnv, "qa")) {
      result = ApiConfig.endpoints.qaBaseUrl();
    }
    return result;
  }


}
