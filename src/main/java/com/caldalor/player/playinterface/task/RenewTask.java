package com.caldalor.player.playinterface.task;

import java.util.Map;

/**
 * Asks the play service to keep the play playId alive for another while.
 */
public class RenewTask extends NetworkTask {
    public final String playId;

    public RenewTask(String playId) {
        this.playId = playId;
    }

    @Override
    public String path() {
        return "/play/renew";
    }

    @Override
    public void putParams(Map<String, String> params) {
        params.put("playId", playId);
    }
}
