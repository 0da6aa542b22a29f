package com.valvavia.sly.android.http;

import com.valvavia.sly.android.http.bf.CallbackTarget;
import com.valvavia.sly.android.http.bf.ErrorAwareCallback;

/** A request callback under the name some callers use; it works as ErrorAwareCallback. */
public abstract class BaseHttpCallback<T> extends ErrorAwareCallback<T> {
    public BaseHttpCallback(CallbackTarget target, int requestCode) {
        super(target, requestCode);
    }
}
