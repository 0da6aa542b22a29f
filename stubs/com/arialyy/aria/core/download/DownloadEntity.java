// Stand-in for Aria's DownloadEntity: one download (url, file, extend field, progress).
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.common.AbsEntity;

public class DownloadEntity extends AbsEntity {
    String url;
    String filePath;

    public String getUrl() { return url; }
    public String getFilePath() { return filePath; }

    @Override
    public String getKey() {
        return url;
    }
}
