// Stand-in for AgentWeb (X5 flavour) on android.webkit.WebView.
package com.just.agentweb;

public abstract class BaseIndicatorSpec {
    public abstract void reset();

    public abstract void show();

    public abstract void hide();

    public abstract void setProgress(int newProgress);
}
