// Stand-in for androidx.work.WorkRequest: which worker to run, with what input, after what delay.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class WorkRequest {
    final UUID id;
    final Class<? extends ListenableWorker> workerClass;
    final Data inputData;
    final long initialDelayMillis;

    WorkRequest(Builder<?, ?> b) {
        id = b.id;
        workerClass = b.workerClass;
        inputData = b.inputData;
        initialDelayMillis = b.initialDelayMillis;
    }

    public UUID getId() {
        return id;
    }

    /** Milliseconds between runs, or 0 for a one-time request. */
    long intervalMillis() {
        return 0;
    }

    public abstract static class Builder<B extends Builder<B, W>, W extends WorkRequest> {
        final UUID id = UUID.randomUUID();
        final Class<? extends ListenableWorker> workerClass;
        Data inputData = Data.EMPTY;
        long initialDelayMillis;

        Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        @SuppressWarnings("unchecked")
        public B setInputData(Data inputData) {
            this.inputData = inputData;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setInitialDelay(long duration, TimeUnit timeUnit) {
            initialDelayMillis = timeUnit.toMillis(duration);
            return (B) this;
        }

        public abstract W build();
    }
}
