package com.valvavia.internetbar.sdk.http;

import com.google.gson.Gson;

import com.valvavia.sly.android.exception.ApiException;
import unnamed.BaseCallback;
import unnamed.Page;

/**
 * Checks the response envelope before typed parsing; an unsuccessful envelope throws ApiException
 * with errmsg and errcode.
 */
public abstract class MyGsonCallback<T> extends BaseCallback<T> {

  public MyGsonCallback(Page page) {
    super(page);
  }

  public MyGsonCallback(Page page, int respCode) {
    super(page, respCode);
  }

  @Override
  public String convertResponse(String response) {
    Gson gson = new Gson();
    ResponseItem responseItem = gson.fromJson(response, ResponseItem.class);
    if (!responseItem.isSuccess()) {
      throw new ApiException(responseItem.getErrmsg(), responseItem.getErrcode());
    }
    // Strip a null "data" entry so the typed parser does not see it
    String emptyNext = "\"data\":null,";
    // The form with the trailing comma is tried first so the result stays valid, e.g.
    // {"data":null,"errcode":0} becomes {"errcode":0}, with no comma left behind.
    if (response.contains(emptyNext)) {
      response = response.replace(emptyNext, "");
    } else {
      String empty = "\"data\":null";
      if (response.contains(empty)) {
        response = response.replace(empty, "");
      }
    }

    return super.convertResponse(response);
  }



}
