// Stand-in for the NetEase NIM SDK (IM) mix-push part: no vendor push service is reached.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
        NIMPushClient.handler = handler;
    }

    public static MixPushMessageHandler getMixPushMessageHandler() {
        return handler;
    }
}
