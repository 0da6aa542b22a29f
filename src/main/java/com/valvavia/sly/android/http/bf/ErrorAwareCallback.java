package com.valvavia.sly.android.http.bf;

import app.base.BaseView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvavia.sly.android.activity.BaseActivity;
import com.valvavia.sly.android.fragment.BaseFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Base of the request callbacks. The answer text goes through convertResponse, is parsed by Gson
 * into T (the type argument a subclass gives), and is handed to onSuccess with the owner; a failed
 * request, or a parse error, goes to onFailure, which tells the owner through error(). The owner is
 * held weakly, so a closed screen is not kept alive by its pending requests.
 */
public abstract class ErrorAwareCallback<T> implements Callback<ResponseBody> {
    private final WeakReference<BaseView> target;
    protected final int requestCode;

    public ErrorAwareCallback(BaseView target) {
        this(target, 0);
    }

    public ErrorAwareCallback(BaseView target, int requestCode) {
        this.target = new WeakReference<>(target);
        this.requestCode = requestCode;
    }

    public BaseView targetView() {
        return target.get();
    }

    public abstract void onSuccess(T response, BaseView target) throws Exception;

    /** Turns the answer text into the JSON that is parsed into T. */
    public String convertResponse(String response) {
        return response;
    }

    /**
     * Whether the owner's loading state is shown for this request. A fragment whose host is not a
     * BaseActivity is not asked (it reads that host) and shows none.
     */
    protected boolean isLoadingEnable() {
        BaseView t = targetView();
        if (t instanceof BaseFragment && !(((BaseFragment) t).getActivity() instanceof BaseActivity)) {
            return false;
        }
        return t != null && t.isLoadingEnable(requestCode);
    }

    /** Called as the request is sent. */
    public void onStart() {
        BaseView t = targetView();
        if (t != null && isLoadingEnable()) {
            t.start(requestCode);
        }
    }

    /** Handles the answer text of a request that reached the backend. */
    public void onBody(Call<ResponseBody> call, String body) {
        T parsed;
        try {
            parsed = new Gson().fromJson(convertResponse(body), dataType());
        } catch (Throwable e) {
            onFailure(call, e);
            return;
        }
        try {
            onSuccess(parsed, targetView());
        } catch (Exception e) {
            onFailure(call, e);
            return;
        }
        onEnd();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        try {
            onBody(call, body.string());
        } catch (java.io.IOException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        BaseView owner = targetView();
        if (owner != null) {
            owner.error(t, requestCode);
        }
        onEnd();
    }

    private void onEnd() {
        BaseView t = targetView();
        if (t != null) {
            t.end(requestCode);
        }
    }

    /** T as the subclass chain gives it, with each type variable replaced by its argument. */
    protected Type dataType() {
        Map<TypeVariable<?>, Type> args = new HashMap<>();
        Class<?> c = getClass();
        while (c != null && c != ErrorAwareCallback.class) {
            Type s = c.getGenericSuperclass();
            Class<?> raw = c.getSuperclass();
            if (s instanceof ParameterizedType) {
                Type[] actual = ((ParameterizedType) s).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    args.put(vars[i], resolve(actual[i], args));
                }
            }
            c = raw;
        }
        Type t = args.get(ErrorAwareCallback.class.getTypeParameters()[0]);
        return t != null ? t : Object.class;
    }

    private static Type resolve(Type t, Map<TypeVariable<?>, Type> args) {
        if (t instanceof TypeVariable) {
            Type a = args.get(t);
            return a != null ? a : Object.class;
        }
        if (t instanceof WildcardType) {
            return resolve(((WildcardType) t).getUpperBounds()[0], args);
        }
        if (t instanceof GenericArrayType) {
            return TypeToken.getArray(resolve(((GenericArrayType) t).getGenericComponentType(), args)).getType();
        }
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            Type[] actual = p.getActualTypeArguments();
            Type[] resolved = new Type[actual.length];
            for (int i = 0; i < actual.length; i++) {
                resolved[i] = resolve(actual[i], args);
            }
            return TypeToken.getParameterized(p.getRawType(), resolved).getType();
        }
        return t;
    }
}
