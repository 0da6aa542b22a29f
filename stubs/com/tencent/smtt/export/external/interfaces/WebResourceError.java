// Stand-in for the Tencent X5 (TBS) web kernel: the system android.webkit.WebView does the work.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
