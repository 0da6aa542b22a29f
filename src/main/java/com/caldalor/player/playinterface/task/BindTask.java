package com.caldalor.player.playinterface.task;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Binds a cloud device to this user, by a bind id or by a package; the answer's uuid is the bind.
 */
public class BindTask extends NetworkTask {
    public final String deviceId;
    public final String bindId;
    public final String bindPackage;
    public final int bindType;
    public String bindResult;

    public BindTask(String deviceId, String bindId, String bindPackage, int bindType) {
        this.deviceId = deviceId;
        this.bindId = bindId;
        this.bindPackage = bindPackage;
        this.bindType = bindType;
    }

    public String getBindResult() {
        return bindResult;
    }

    @Override
    public String path() {
        return "/play/bind";
    }

    @Override
    public void putParams(Map<String, String> params) {
        params.put("deviceId", deviceId);
        params.put("bindId", bindId);
        params.put("package", bindPackage);
        params.put("bindType", String.valueOf(bindType));
    }

    @Override
    public void onData(JsonObject data, boolean success) {
        if (success && data.has("uuid")) {
            bindResult = data.get("uuid").getAsString();
        }
    }
}
