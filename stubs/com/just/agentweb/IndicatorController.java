// Stand-in for AgentWeb (X5 flavour) on android.webkit.WebView.
package com.just.agentweb;

/** Drives the loading indicator from the page progress; without an indicator nothing shows. */
public class IndicatorController {
    private BaseIndicatorSpec mBaseIndicatorSpec;

    IndicatorController(BaseIndicatorSpec spec) {
        mBaseIndicatorSpec = spec;
    }

    public BaseIndicatorSpec offerIndicator() {
        return mBaseIndicatorSpec;
    }

    public void progress(int newProgress) {
        BaseIndicatorSpec spec = mBaseIndicatorSpec;
        if (spec == null) return;
        if (newProgress == 0) spec.reset();
        else if (newProgress < 100) {
            spec.show();
            spec.setProgress(newProgress);
        } else {
            spec.setProgress(newProgress);
            spec.hide();
        }
    }
}
