// Stand-in for androidx.work.WorkContinuation: work requests run one after another.
package androidx.work;

import java.util.ArrayList;
import java.util.List;

public class WorkContinuation {
    private final WorkManager manager;
    private final List<OneTimeWorkRequest> requests = new ArrayList<>();

    WorkContinuation(WorkManager manager, OneTimeWorkRequest first) {
        this.manager = manager;
        requests.add(first);
    }

    public WorkContinuation then(OneTimeWorkRequest next) {
        requests.add(next);
        return this;
    }

    public Operation enqueue() {
        return manager.enqueueChain(new ArrayList<>(requests));
    }
}
