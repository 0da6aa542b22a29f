package com.valvavia.analytics.android.sdk;

public interface IOAIDGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
