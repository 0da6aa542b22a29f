/*
 * Base for the typed callbacks in HttpUtils: it rejects a reply whose envelope reports failure
 * before the body is converted, and forwards each parsed result with the requesting page to a
 * two-argument onSuccess.
 */
package com.valvavia.internetbar.sdk.http;

import com.google.gson.Gson;

import com.valvavia.sly.android.exception.ApiException;
import com.wj.android.http.GsonCallback;
import com.wj.android.http.BaseView;

public abstract class MyGsonCallback<T> extends GsonCallback<T> {

  public MyGsonCallback(BaseView page) {
    super(page);
  }

  public MyGsonCallback(BaseView page, int respCode) {
    super(page, respCode);
  }

  @Override
  public void onSuccess(T t) {
    // Passes the view inherited from GsonCallback, so subclasses get the page without keeping
    // their own reference.
    onSuccess(t, view);
  }

  /**
   * The parsed answer of a successful request, with the page that sent it.
   */
  public abstract void onSuccess(T t, BaseView page);

  @Override
  public String convertResponse(String response) {
    Gson gson = new Gson();
    ResponseItem responseItem = gson.fromJson(response, ResponseItem.class);
    // A failed envelope becomes an ApiException carrying errmsg and errcode, so the typed parse
    // never runs on it.
    if (!responseItem.isSuccess()) {
      throw new ApiException(responseItem.getErrmsg(), responseItem.getErrcode());
    }
    // Strip a null "data" entry so the typed parser does not see it
    String emptyNext = "\"data\":null,";
    // One of three forms is removed, tried in this order, so the surrounding commas stay valid
    // JSON. Example: {"errcode":0,"data":null,"errmsg":"ok"} loses "data":null, and keeps its
    // other keys. When data is last, its leading comma goes too. Text with spaces around the colon
    // matches none of the forms.
    if (response.contains(emptyNext)) {
      response = response.replace(emptyNext, "");
    } else {
      String emptyPrev = ",\"data\":null";
      String empty = "\"data\":null";
      if (response.contains(emptyPrev)) {
        response = response.replace(emptyPrev, "");
      } else if (response.contains(empty)) {
        response = response.replace(empty, "");
      }
    }

    return super.convertResponse(response);
  }



}
