package com.caldalor.player.playinterface.task;

import java.util.Map;

/**
 * Asks the play service to end the play playId and free its device.
 */
public class UnbindTask extends NetworkTask {
    public final String playId;

    public UnbindTask(String playId) {
        this.playId = playId;
    }

    @Override
    public String path() {
        return "/play/unbind";
    }

    @Override
    public void putParams(Map<String, String> params) {
        params.put("playId", playId);
    }
}
