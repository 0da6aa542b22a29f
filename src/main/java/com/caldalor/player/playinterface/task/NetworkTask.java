package com.caldalor.player.playinterface.task;

import android.content.Context;
import android.os.AsyncTask;

import com.caldalor.player.playinterface.SWPlayLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request to the play service: a form POST of the app's credentials and the task's fields to
 * the service's base URL (the system property SERVER_PROPERTY) plus the task's path. The answer
 * is {"code", "msg", "data"}; code 0 is success. The listener hears the result on the main thread.
 */
public abstract class NetworkTask extends AsyncTask<Void, Void, Boolean> {
    public static final String SERVER_PROPERTY = "swplay.server";

    public interface NetworkListener {
        void onNetworkSuccess(NetworkTask task);

        void onNetworkError(NetworkTask task, String errMessage);
    }

    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public NetworkListener listener;
    public int errorCode;
    public String errorMessage;

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void start(Context context) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public abstract String path();

    public abstract void putParams(Map<String, String> params);

    /**
     * Reads the data of an answer; for an error answer too, as it may tell more.
     */
    public void onData(JsonObject data, boolean success) {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            errorCode = -1;
            errorMessage = "play server not set";
            return false;
        }
        Map<String, String> params = new LinkedHashMap<>();
        putIfSet(params, "appKey", SWPlayLoader.getAppKey());
        putIfSet(params, "channel", SWPlayLoader.getAppChannel());
        putIfSet(params, "uuid", SWPlayLoader.getUUID());
        putIfSet(params, "token", SWPlayLoader.getToken());
        putParams(params);
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(server + path()).post(body.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                errorCode = response.code();
                errorMessage = "HTTP " + response.code();
                return false;
            }
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            errorCode = answer.get("code").getAsInt();
            errorMessage = answer.has("msg") ? answer.get("msg").getAsString() : null;
            boolean success = errorCode == 0;
            if (answer.has("data") && answer.get("data").isJsonObject()) {
                onData(answer.getAsJsonObject("data"), success);
            }
            return success;
        } catch (Exception e) {
            errorCode = -1;
            errorMessage = e.getMessage();
            return false;
        }
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onNetworkSuccess(this);
        } else {
            listener.onNetworkError(this, errorMessage);
        }
    }
}
