// Stand-in for Aria's HttpNormalTarget: controls an existing download.
package com.arialyy.aria.core.download;

public class HttpNormalTarget {
    private final DownloadEntity entity;

    HttpNormalTarget(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    public void stop() {
        if (entity != null) DownloadReceiver.stop(entity);
    }

    public void resume() {
        if (entity != null) DownloadReceiver.start(entity, true);
    }

    public void cancel() {
        cancel(false);
    }

    public void cancel(boolean removeFile) {
        if (entity != null) DownloadReceiver.remove(entity, removeFile);
    }

    public void removeRecord() {
        if (entity != null) DownloadReceiver.remove(entity, false);
    }
}
