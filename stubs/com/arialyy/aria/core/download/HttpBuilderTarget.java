// Stand-in for Aria's HttpBuilderTarget: the settings of a new download; create() records and starts it.
package com.arialyy.aria.core.download;

public class HttpBuilderTarget {
    private final String url;
    private String filePath, extendField;

    HttpBuilderTarget(String url) {
        this.url = url;
    }

    public HttpBuilderTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public HttpBuilderTarget setExtendField(String extendField) {
        this.extendField = extendField;
        return this;
    }

    public long create() {
        return DownloadReceiver.create(url, filePath, extendField);
    }
}
