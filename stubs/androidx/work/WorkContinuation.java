// Stand-in for androidx.work.WorkContinuation: the work a chain begins with.
package androidx.work;

public class WorkContinuation {
    private final WorkManager manager;
    private final OneTimeWorkRequest request;

    WorkContinuation(WorkManager manager, OneTimeWorkRequest request) {
        this.manager = manager;
        this.request = request;
    }

    public Operation enqueue() {
        return manager.enqueue(request);
    }
}
