// Stand-in for the XRetrofit HTTP library's BaseView: the page told when a request starts, ends or fails.
package com.wj.android.http;

public interface BaseView {
    void start(int type);

    void end(int type);

    void error(Throwable throwable, int type);
}
