package com.caldalor.player.playinterface.task;

import java.util.Map;

/**
 * Asks the play service to close the stream of the play playId.
 */
public class DisconnectTask extends NetworkTask {
    public final String playId;

    public DisconnectTask(String playId) {
        this.playId = playId;
    }

    @Override
    public String path() {
        return "/play/disconnect";
    }

    @Override
    public void putParams(Map<String, String> params) {
        params.put("playId", playId);
    }
}
