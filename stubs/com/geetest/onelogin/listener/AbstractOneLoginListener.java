// Stand-in for the Geetest OneLogin (carrier one-tap login) SDK: this device has no carrier pre-fetch, so every request answers a failure and the app falls back to its own login page.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
