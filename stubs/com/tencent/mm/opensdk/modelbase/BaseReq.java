// Stand-in for the WeChat open SDK: WeChat is not installed on this device, so nothing is sent and no payment is made.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
