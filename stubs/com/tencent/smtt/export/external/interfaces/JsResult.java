// Stand-in for the Tencent X5 (TBS) web kernel: the system android.webkit.WebView does the work.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    protected final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        result.confirm();
    }

    public void cancel() {
        result.cancel();
    }
}
