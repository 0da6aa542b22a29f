package app.base;

import com.valvavia.sly.android.http.bf.ErrorAwareCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * A request callback without an owning screen: the parsed answer goes to onSuccess(T), a failed
 * request or unreadable answer to onFailure(Throwable).
 */
public abstract class SimpleFailureAwareCallback<T> extends ErrorAwareCallback<T> {
    public SimpleFailureAwareCallback() {
        super(null);
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable throwable);

    @Override
    public void onSuccess(T response, BaseView target) {
        onSuccess(response);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onFailure(t);
    }
}
