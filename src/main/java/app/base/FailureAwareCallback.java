package app.base;

import com.valvavia.sly.android.http.bf.ErrorAwareCallback;

/** A request callback under the name some callers use; it works as ErrorAwareCallback. */
public abstract class FailureAwareCallback<T> extends ErrorAwareCallback<T> {
    public FailureAwareCallback(BaseView target, int requestCode) {
        super(target, requestCode);
    }
}
