// Stand-in for androidx.work.ListenableWorker: a unit of background work that the WorkManager creates with
// (Context, WorkerParameters) and runs.
package androidx.work;

import android.content.Context;

import java.util.UUID;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters params;
    private volatile boolean stopped;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.params = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return params.getId();
    }

    public final Data getInputData() {
        return params.getInputData();
    }

    public final int getRunAttemptCount() {
        return params.getRunAttemptCount();
    }

    public final boolean isStopped() {
        return stopped;
    }

    public void onStopped() {
    }

    final void stop() {
        stopped = true;
        onStopped();
    }

    /** Does the work on the calling (background) thread. */
    abstract Result runWork();

    public abstract static class Result {
        Result() {
        }

        public static Result success() {
            return new Success(Data.EMPTY);
        }

        public static Result success(Data outputData) {
            return new Success(outputData);
        }

        public static Result failure() {
            return new Failure(Data.EMPTY);
        }

        public static Result failure(Data outputData) {
            return new Failure(outputData);
        }

        public static Result retry() {
            return new Retry();
        }

        public Data getOutputData() {
            return Data.EMPTY;
        }

        public static final class Success extends Result {
            private final Data output;

            Success(Data output) {
                this.output = output;
            }

            @Override
            public Data getOutputData() {
                return output;
            }
        }

        public static final class Failure extends Result {
            private final Data output;

            Failure(Data output) {
                this.output = output;
            }

            @Override
            public Data getOutputData() {
                return output;
            }
        }

        public static final class Retry extends Result {
        }
    }
}
