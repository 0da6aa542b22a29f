package com.caldalor.player.playinterface.task;

import com.caldalor.player.playinterface.model.LogRecord;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Sends play log records to the play service, as JSON in the field "data".
 */
public class SendLogTask extends NetworkTask {
    public final List<LogRecord> records;

    public SendLogTask(List<LogRecord> records) {
        this.records = records;
    }

    @Override
    public String path() {
        return "/play/log";
    }

    @Override
    public void putParams(Map<String, String> params) {
        params.put("data", new Gson().toJson(records));
    }
}
