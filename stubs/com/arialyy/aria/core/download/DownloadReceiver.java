// Stand-in for Aria's DownloadReceiver and download engine. Records are kept in SharedPreferences (JSON);
// each download runs on a worker thread with OkHttp, resuming a partial file with a Range request.
// Callbacks go, on the main thread, to the X$$DownloadListenerProxy of each registered object X (the
// classes Aria's annotation processor makes from the @Download methods).
package com.arialyy.aria.core.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.config.DownloadConfig;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadReceiver {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Map<Long, DownloadEntity> ENTITIES = new LinkedHashMap<>();
    private static final Map<Object, AptNormalTaskListener<DownloadTask>> LISTENERS = new LinkedHashMap<>();
    private static SharedPreferences prefs;
    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    public static synchronized void init(Context context) {
        if (prefs != null) return;
        prefs = context.getApplicationContext().getSharedPreferences("aria_downloads", Context.MODE_PRIVATE);
        List<DownloadEntity> saved = new Gson().fromJson(prefs.getString("entities", "[]"), new TypeToken<List<DownloadEntity>>() { }.getType());
        for (DownloadEntity e : saved) {
            if (e.getState() == AbsEntity.STATE_RUNNING || e.getState() == AbsEntity.STATE_WAIT) e.setState(AbsEntity.STATE_STOP);
            ENTITIES.put(e.getId(), e);
        }
    }

    static synchronized void save() {
        if (prefs != null) prefs.edit().putString("entities", new Gson().toJson(new ArrayList<>(ENTITIES.values()))).apply();
    }

    @SuppressWarnings("unchecked")
    public void register() {
        try {
            Class<?> proxy = Class.forName(obj.getClass().getName() + "$$DownloadListenerProxy");
            AptNormalTaskListener<DownloadTask> listener = (AptNormalTaskListener<DownloadTask>) proxy.getDeclaredConstructor().newInstance();
            listener.setListener(obj);
            synchronized (LISTENERS) {
                LISTENERS.put(obj, listener);
            }
        } catch (ReflectiveOperationException e) {
            // No @Download methods on obj: nothing to call back.
        }
    }

    public void unRegister() {
        synchronized (LISTENERS) {
            LISTENERS.remove(obj);
        }
    }

    interface Event {
        void fire(AptNormalTaskListener<DownloadTask> l, DownloadTask task);
    }

    static void post(DownloadEntity entity, Event event) {
        DownloadTask task = new DownloadTask(entity);
        MAIN.post(() -> {
            List<AptNormalTaskListener<DownloadTask>> ls;
            synchronized (LISTENERS) {
                ls = new ArrayList<>(LISTENERS.values());
            }
            for (AptNormalTaskListener<DownloadTask> l : ls) event.fire(l, task);
        });
    }

    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(url);
    }

    public HttpNormalTarget load(long id) {
        synchronized (DownloadReceiver.class) {
            return new HttpNormalTarget(ENTITIES.get(id));
        }
    }

    public synchronized DownloadEntity getFirstDownloadEntity(String url) {
        synchronized (DownloadReceiver.class) {
            for (DownloadEntity e : ENTITIES.values()) if (e.getKey() != null && e.getKey().equals(url)) return e;
        }
        return null;
    }

    public List<DownloadEntity> getTaskList() {
        synchronized (DownloadReceiver.class) {
            return ENTITIES.isEmpty() ? null : new ArrayList<>(ENTITIES.values());
        }
    }

    public List<DownloadEntity> getAllCompleteTask() {
        List<DownloadEntity> list = new ArrayList<>();
        synchronized (DownloadReceiver.class) {
            for (DownloadEntity e : ENTITIES.values()) if (e.isComplete()) list.add(e);
        }
        return list;
    }

    public void stopAllTask() {
        for (DownloadEntity e : all()) if (e.getState() == AbsEntity.STATE_RUNNING || e.getState() == AbsEntity.STATE_WAIT) stop(e);
    }

    public void resumeAllTask() {
        for (DownloadEntity e : all()) if (e.getState() == AbsEntity.STATE_STOP || e.getState() == AbsEntity.STATE_FAIL) start(e, true);
    }

    private static List<DownloadEntity> all() {
        synchronized (DownloadReceiver.class) {
            return new ArrayList<>(ENTITIES.values());
        }
    }

    static long create(String url, String filePath, String extendField) {
        DownloadEntity e = new DownloadEntity();
        synchronized (DownloadReceiver.class) {
            long id = 1;
            for (long k : ENTITIES.keySet()) id = Math.max(id, k + 1);
            e.setId(id);
            e.url = url;
            e.filePath = filePath;
            e.setStr(extendField);
            ENTITIES.put(id, e);
        }
        save();
        start(e, false);
        return e.getId();
    }

    static void stop(DownloadEntity e) {
        e.setState(AbsEntity.STATE_STOP);
        save();
        post(e, AptNormalTaskListener::onTaskStop);
    }

    static void remove(DownloadEntity e, boolean removeFile) {
        e.setState(AbsEntity.STATE_CANCEL);
        synchronized (DownloadReceiver.class) {
            ENTITIES.remove(e.getId());
        }
        if (removeFile && e.getFilePath() != null) new File(e.getFilePath()).delete();
        save();
        post(e, AptNormalTaskListener::onTaskCancel);
    }

    static void start(DownloadEntity e, boolean resume) {
        if (e.getState() == AbsEntity.STATE_RUNNING) return;
        e.setState(AbsEntity.STATE_WAIT);
        post(e, AptNormalTaskListener::onWait);
        int max = DownloadConfig.INSTANCE.maxTaskNum;
        if (EXECUTOR.getMaximumPoolSize() != max) {
            if (max > EXECUTOR.getCorePoolSize()) EXECUTOR.setMaximumPoolSize(max);
            EXECUTOR.setCorePoolSize(max);
            EXECUTOR.setMaximumPoolSize(max);
        }
        EXECUTOR.execute(() -> run(e, resume, DownloadConfig.INSTANCE.reTryNum));
    }

    private static void run(DownloadEntity e, boolean resume, int retries) {
        if (e.getState() != AbsEntity.STATE_WAIT) return;
        e.setState(AbsEntity.STATE_RUNNING);
        post(e, AptNormalTaskListener::onPre);
        post(e, resume ? AptNormalTaskListener::onTaskResume : AptNormalTaskListener::onTaskStart);
        File file = new File(e.getFilePath());
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long have = file.exists() ? file.length() : 0;
            Request.Builder rb = new Request.Builder().url(e.getUrl());
            if (have > 0) rb.header("Range", "bytes=" + have + "-");
            try (Response response = HTTP.newCall(rb.build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new Exception("HTTP " + response.code());
                boolean append = response.code() == 206;
                if (!append) have = 0;
                long length = response.body().contentLength();
                e.setFileSize(length < 0 ? -1 : have + length);
                e.setCurrentProgress(have);
                long last = System.currentTimeMillis(), lastBytes = have;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                    byte[] buf = new byte[16384];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (e.getState() != AbsEntity.STATE_RUNNING) return;
                        out.write(buf, 0, n);
                        e.setCurrentProgress(e.getCurrentProgress() + n);
                        long now = System.currentTimeMillis();
                        if (now - last >= 1000) {
                            e.setSpeed((e.getCurrentProgress() - lastBytes) * 1000 / (now - last));
                            last = now;
                            lastBytes = e.getCurrentProgress();
                            post(e, AptNormalTaskListener::onTaskRunning);
                        }
                    }
                }
            }
            if (e.getFileSize() < 0) e.setFileSize(e.getCurrentProgress());
            e.setState(AbsEntity.STATE_COMPLETE);
            e.setComplete(true);
            save();
            post(e, AptNormalTaskListener::onTaskComplete);
        } catch (Exception ex) {
            if (e.getState() != AbsEntity.STATE_RUNNING) return;
            if (retries > 0) {
                e.setState(AbsEntity.STATE_WAIT);
                run(e, true, retries - 1);
                return;
            }
            e.setState(AbsEntity.STATE_FAIL);
            save();
            post(e, (l, t) -> l.onTaskFail(t, ex));
        }
    }
}
