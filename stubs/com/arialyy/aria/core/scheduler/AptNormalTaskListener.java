// Stand-in for Aria's AptNormalTaskListener: the base of the X$$DownloadListenerProxy classes that pass
// download callbacks to the @Download-annotated methods of the registered object X.
package com.arialyy.aria.core.scheduler;

public abstract class AptNormalTaskListener<T> {
    public void onWait(T task) { }
    public void onPre(T task) { }
    public void onTaskResume(T task) { }
    public void onTaskStart(T task) { }
    public void onTaskStop(T task) { }
    public void onTaskCancel(T task) { }
    public void onTaskFail(T task, Exception e) { }
    public void onTaskComplete(T task) { }
    public void onTaskRunning(T task) { }
    public void setListener(Object obj) { }
}
