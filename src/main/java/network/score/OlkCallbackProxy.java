package network.score;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Implements the vendor's callback interface, known only at run time, by handing each of its calls to
 * the ScoreCallback method of the same name.
 */
public class OlkCallbackProxy implements InvocationHandler {
    public final ScoreCallback callback;

    public OlkCallbackProxy(ScoreCallback callback) {
        this.callback = callback;
    }

    public Object createProxy(Class<?> callbackClass) {
        return Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class<?>[]{callbackClass}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        for (Method target : ScoreCallback.class.getMethods()) {
            if (target.getName().equals(method.getName())
                    && target.getParameterTypes().length == (args == null ? 0 : args.length)) {
                return target.invoke(callback, args);
            }
        }
        return null;
    }
}
