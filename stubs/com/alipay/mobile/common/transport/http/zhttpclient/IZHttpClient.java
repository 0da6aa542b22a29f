// Stands in for the mPaaS DTN adapter's client interface: e() takes the changed config, initialize() starts it.
package com.alipay.mobile.common.transport.http.zhttpclient;

public interface IZHttpClient {
    void e();

    void initialize();
}
