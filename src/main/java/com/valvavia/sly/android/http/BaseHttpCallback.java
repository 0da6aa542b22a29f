package com.valvavia.sly.android.http;

import app.base.BaseView;
import com.valvavia.sly.android.http.bf.ErrorAwareCallback;

/** A request callback under the name some callers use; it works as ErrorAwareCallback. */
public abstract class BaseHttpCallback<T> extends ErrorAwareCallback<T> {
    public BaseHttpCallback(BaseView target, int requestCode) {
        super(target, requestCode);
    }
}
