// Stand-in for the XRetrofit HTTP library's GsonCallback: converts the body (convertResponse), parses
// it with Gson into the callback's type argument and hands it to onSuccess; failures go to the view.
package com.wj.android.http;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GsonCallback<T> {
    public final BaseView view;
    public final int method;

    public GsonCallback(BaseView view) {
        this(view, 0);
    }

    public GsonCallback(BaseView view, int method) {
        this.view = view;
        this.method = method;
    }

    public String convertResponse(String response) {
        return response;
    }

    public abstract void onSuccess(T t);

    void onStart() {
        if (view != null) view.start(method);
    }

    void onResponse(String body) {
        try {
            Type type = ((ParameterizedType) findGeneric(getClass())).getActualTypeArguments()[0];
            T t = new Gson().fromJson(convertResponse(body), type);
            onSuccess(t);
        } catch (RuntimeException e) {
            onError(e);
            return;
        }
        if (view != null) view.end(method);
    }

    void onError(Throwable e) {
        if (view != null) {
            view.end(method);
            view.error(e, method);
        }
    }

    private static Type findGeneric(Class<?> c) {
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0] instanceof java.lang.reflect.TypeVariable) {
            c = c.getSuperclass();
        }
        return c.getGenericSuperclass();
    }
}
