// Stand-in for Aria's AriaManager: holds the download settings.
package com.arialyy.aria.core;

import com.arialyy.aria.core.config.DownloadConfig;

public class AriaManager {
    static final AriaManager INSTANCE = new AriaManager();

    public DownloadConfig getDownloadConfig() {
        return DownloadConfig.INSTANCE;
    }
}
