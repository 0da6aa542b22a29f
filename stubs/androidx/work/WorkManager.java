// Stand-in for androidx.work.WorkManager: runs the app's workers on a background executor, each after its initial
// delay (periodic ones again every interval, retried ones after a backoff), and tells their state through LiveData.
package androidx.work;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static final String TAG = "WorkManager";
    private static final long BACKOFF_MILLIS = 30_000L;
    private static WorkManager instance;

    private final Context appContext;
    private final Configuration configuration;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, r -> {
        Thread t = new Thread(r, "WorkManager");
        t.setDaemon(true);
        return t;
    });
    private final Map<UUID, Job> jobs = new HashMap<>();
    private final Map<UUID, MutableLiveData<WorkInfo>> liveData = new HashMap<>();
    private static final Operation DONE = new Operation() {
    };

    private final class Job implements Runnable {
        final WorkRequest request;
        volatile WorkInfo.State state = WorkInfo.State.ENQUEUED;
        int attempts;
        ScheduledFuture<?> future;

        Job(WorkRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            if (state.isFinished()) return;
            ListenableWorker.Result result;
            try {
                ListenableWorker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(appContext, new WorkerParameters(request.inputData));
                update(this, WorkInfo.State.RUNNING);
                result = worker.runWork();
            } catch (Throwable e) {
                log(Log.ERROR, "Work " + request.workerClass.getName() + " failed: " + e);
                result = ListenableWorker.Result.failure();
            }
            if (state == WorkInfo.State.CANCELLED) return;
            attempts++;
            if (result instanceof ListenableWorker.Result.Retry) {
                update(this, WorkInfo.State.ENQUEUED);
                schedule(this, BACKOFF_MILLIS << Math.min(attempts - 1, 10));
            } else if (request.intervalMillis() > 0) {
                update(this, WorkInfo.State.ENQUEUED);
                schedule(this, request.intervalMillis());
            } else {
                update(this, result instanceof ListenableWorker.Result.Success ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED);
            }
        }
    }

    private WorkManager(Context appContext, Configuration configuration) {
        this.appContext = appContext;
        this.configuration = configuration;
    }

    public static WorkManager getInstance(Context context) {
        synchronized (WorkManager.class) {
            if (instance == null) {
                Context app = context.getApplicationContext();
                Configuration config = app instanceof Configuration.Provider
                        ? ((Configuration.Provider) app).getWorkManagerConfiguration()
                        : new Configuration.Builder().build();
                instance = new WorkManager(app, config);
            }
            return instance;
        }
    }

    private void log(int priority, String message) {
        if (priority >= configuration.getMinimumLoggingLevel()) Log.println(priority, TAG, message);
    }

    public Operation enqueue(WorkRequest request) {
        return enqueue(Collections.singletonList(request));
    }

    public Operation enqueue(List<? extends WorkRequest> requests) {
        for (WorkRequest r : requests) {
            Job job = add(r);
            schedule(job, r.initialDelayMillis);
        }
        return DONE;
    }

    public WorkContinuation beginWith(OneTimeWorkRequest request) {
        return new WorkContinuation(this, request);
    }

    public Operation cancelWorkById(UUID id) {
        Job job;
        synchronized (this) {
            job = jobs.get(id);
        }
        if (job != null && !job.state.isFinished()) {
            if (job.future != null) job.future.cancel(false);
            update(job, WorkInfo.State.CANCELLED);
        }
        return DONE;
    }

    public LiveData<WorkInfo> getWorkInfoByIdLiveData(UUID id) {
        synchronized (this) {
            MutableLiveData<WorkInfo> data = liveData.get(id);
            if (data == null) {
                Job job = jobs.get(id);
                data = job == null ? new MutableLiveData<>() : new MutableLiveData<>(new WorkInfo(job.state));
                liveData.put(id, data);
            }
            return data;
        }
    }

    private synchronized Job add(WorkRequest r) {
        Job job = new Job(r);
        jobs.put(r.id, job);
        return job;
    }

    private void schedule(Job job, long delayMillis) {
        job.future = executor.schedule(job, delayMillis, TimeUnit.MILLISECONDS);
    }

    private void update(Job job, WorkInfo.State state) {
        MutableLiveData<WorkInfo> data;
        synchronized (this) {
            job.state = state;
            data = liveData.get(job.request.id);
        }
        if (data != null) data.postValue(new WorkInfo(state));
    }
}
