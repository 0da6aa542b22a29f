// Stand-in for the NetEase NIM SDK (IM) mix-push part: no vendor push service is reached.
package com.netease.nimlib.sdk.mixpush;

import com.huawei.hms.push.HmsMessageService;

public class HWPushMessageService extends HmsMessageService {
}
