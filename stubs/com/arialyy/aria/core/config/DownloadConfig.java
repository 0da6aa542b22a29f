// Stand-in for Aria's DownloadConfig: the number of downloads run at once and of retries after a failure
// are used; the speed limit (0 = none), blocks (off) and speed conversion (on) are what the engine does anyway.
package com.arialyy.aria.core.config;

public class DownloadConfig {
    public static final DownloadConfig INSTANCE = new DownloadConfig();
    public volatile int maxTaskNum = 2;
    public volatile int reTryNum = 0;

    public DownloadConfig setMaxTaskNum(int maxTaskNum) { this.maxTaskNum = Math.max(1, maxTaskNum); return this; }
    public DownloadConfig setReTryNum(int reTryNum) { this.reTryNum = Math.max(0, reTryNum); return this; }
    public DownloadConfig setMaxSpeed(int maxSpeed) { return this; }
    public DownloadConfig setUseBlock(boolean useBlock) { return this; }
    public DownloadConfig setConvertSpeed(boolean convertSpeed) { return this; }
}
