package com.caldalor.player.playinterface.task;

import com.caldalor.player.playinterface.model.PlayConfig;
import com.caldalor.player.playinterface.model.PlayQueueInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Asks the play service for a device running the image (or app, pad, bind). The answer gives the
 * play id, the image, the device, the stream address (message), how long the play is kept alive, the renew
 * settings and the play levels; a start that has to wait in the queue fails with the queue's
 * place in its data.
 */
public class StartPlayTask extends NetworkTask {
    public String imgId;
    public final String appId;
    public final boolean enableQueue;
    public final String additionParams;
    public final String requestPadCode;
    public final String playBindId;

    public String playId;
    public String padCode;
    public String message;
    public int keepAliveSeconds;
    public boolean vipPlay;
    public int renewTipsTime;
    public int renewKeepTime;
    public int[] renewMinuteOptions;
    public List<PlayConfig> playConfigList;
    public PlayQueueInfo queueInfo;

    public StartPlayTask(String imgId, String appId, boolean enableQueue, String additionParams, String padCode, String playBindId) {
        this.imgId = imgId;
        this.appId = appId;
        this.enableQueue = enableQueue;
        this.additionParams = additionParams;
        this.requestPadCode = padCode;
        this.playBindId = playBindId;
        this.padCode = padCode;
    }

    @Override
    public String path() {
        return "/play/start";
    }

    @Override
    public void putParams(Map<String, String> params) {
        params.put("imgId", imgId);
        params.put("appId", appId);
        params.put("queue", String.valueOf(enableQueue));
        params.put("addition", additionParams);
        params.put("padCode", requestPadCode);
        params.put("bindId", playBindId);
    }

    @Override
    public void onData(JsonObject data, boolean success) {
        Gson gson = new Gson();
        if (!success) {
            if (data.has("queue")) {
                queueInfo = gson.fromJson(data.get("queue"), PlayQueueInfo.class);
            }
            return;
        }
        if (data.has("imgId")) {
            imgId = data.get("imgId").getAsString();
        }
        playId = data.get("playId").getAsString();
        padCode = data.get("padCode").getAsString();
        message = data.get("message").getAsString();
        keepAliveSeconds = data.get("keepAliveSeconds").getAsInt();
        vipPlay = data.has("vip") && data.get("vip").getAsBoolean();
        renewTipsTime = data.has("renewTipsTime") ? data.get("renewTipsTime").getAsInt() : 0;
        renewKeepTime = data.has("renewKeepTime") ? data.get("renewKeepTime").getAsInt() : 0;
        if (data.has("renewMinuteOptions")) {
            renewMinuteOptions = gson.fromJson(data.get("renewMinuteOptions"), int[].class);
        }
        if (data.has("playConfigs")) {
            playConfigList = Arrays.asList(gson.fromJson(data.get("playConfigs"), PlayConfig[].class));
        }
    }

    public String getImgId() {
        return imgId;
    }

    public String getMessage() {
        return message;
    }

    public String getPlayId() {
        return playId;
    }

    public String getPadCode() {
        return padCode;
    }

    public int getKeepAliveSeconds() {
        return keepAliveSeconds;
    }

    public boolean isVipPlay() {
        return vipPlay;
    }

    public int getRenewTipsTime() {
        return renewTipsTime;
    }

    public int getRenewKeepTime() {
        return renewKeepTime;
    }

    public int[] getRenewMinuteOptions() {
        return renewMinuteOptions;
    }

    public List<PlayConfig> getPlayConfigList() {
        return playConfigList;
    }

    public PlayQueueInfo getQueueInfo() {
        return queueInfo;
    }
}
