// Stand-in for Aria's DownloadTask: what the download callbacks get.
package com.arialyy.aria.core.task;

import com.arialyy.aria.core.download.DownloadEntity;

public class DownloadTask {
    private final DownloadEntity entity;

    public DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getEntity() { return entity; }
    public String getKey() { return entity.getKey(); }
    public int getPercent() { return entity.getPercent(); }
    public long getSpeed() { return entity.getSpeed(); }
    public String getConvertSpeed() { return entity.getConvertSpeed(); }
    public String getFilePath() { return entity.getFilePath(); }
}
