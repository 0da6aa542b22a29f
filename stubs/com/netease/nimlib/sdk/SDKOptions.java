// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public boolean asyncInitSDK;
    public boolean disableAwake;
    public boolean sessionReadAck;
    public boolean reducedIM;
}
