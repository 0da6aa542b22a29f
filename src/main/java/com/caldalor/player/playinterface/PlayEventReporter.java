package com.caldalor.player.playinterface;

import android.content.Context;

import com.caldalor.player.playinterface.model.LogEntry;
import com.caldalor.player.playinterface.model.LogRecord;
import com.caldalor.player.playinterface.task.SendLogTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the steps of one play (request, start, first frame, errors, reconnects, stop) to the play
 * service's log, each with the play it belongs to.
 */
public class PlayEventReporter {
    public static final String EVENT_REQUEST_PLAY = "request_play";
    public static final String EVENT_REQUEST_SUCCESS = "request_success";
    public static final String EVENT_FIRST_FRAME = "first_frame";
    public static final String EVENT_STOP_PLAY = "stop_play";
    public static final String EVENT_PLAY_ERROR = "play_error";
    public static final String EVENT_START_ERROR = "start_error";
    public static final String EVENT_RECONNECT_START = "reconnect_start";
    public static final String EVENT_RECONNECT_SUCCESS = "reconnect_success";
    public static final String EVENT_DISCONNECT_ERROR = "disconnect_error";

    public boolean enable = true;
    public final Map<String, Object> playInfo = new LinkedHashMap<>();

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPlayInfo(String playId, String imgId, String padCode, String message) {
        playInfo.put("playId", playId);
        playInfo.put("imgId", imgId);
        playInfo.put("padCode", padCode);
        playInfo.put("message", message);
    }

    public void reportEvent(Context context, String event) {
        report(context, event, new LinkedHashMap<>());
    }

    public void reportPlayError(Context context, int errCode, int nativeErrType, int nativeErrCode, String errMessage) {
        report(context, EVENT_PLAY_ERROR, error(errCode, nativeErrType, nativeErrCode, errMessage));
    }

    public void reportStartError(Context context, boolean playReady, int errCode, int nativeErrType, int nativeErrCode, String errMessage) {
        Map<String, Object> values = error(errCode, nativeErrType, nativeErrCode, errMessage);
        values.put("playReady", playReady);
        report(context, EVENT_START_ERROR, values);
    }

    public void reportReconnectStart(Context context, int count, int errCode, int nativeErrType, int nativeErrCode, String errMessage) {
        Map<String, Object> values = error(errCode, nativeErrType, nativeErrCode, errMessage);
        values.put("count", count);
        report(context, EVENT_RECONNECT_START, values);
    }

    public void reportReconnectSuccess(Context context, int count) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("count", count);
        report(context, EVENT_RECONNECT_SUCCESS, values);
    }

    public void reportDisconnectError(Context context, int errCode, String errMessage) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("errCode", errCode);
        values.put("errMessage", errMessage);
        report(context, EVENT_DISCONNECT_ERROR, values);
    }

    private static Map<String, Object> error(int errCode, int nativeErrType, int nativeErrCode, String errMessage) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("errCode", errCode);
        values.put("nativeErrType", nativeErrType);
        values.put("nativeErrCode", nativeErrCode);
        values.put("errMessage", errMessage);
        return values;
    }

    /**
     * Nothing is sent while disabled or before a start gave the player a context.
     */
    private void report(Context context, String event, Map<String, Object> values) {
        if (!enable || context == null) {
            return;
        }
        values.putAll(playInfo);
        values.put("event", event);
        LogRecord record = new LogEntry();
        record.setDetail(values);
        List<LogRecord> data = new ArrayList<>();
        data.add(record);
        new SendLogTask(data).start(context);
    }
}
