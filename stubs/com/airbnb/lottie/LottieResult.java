// Stand-in for Lottie's LottieResult: a composition or the error.
package com.airbnb.lottie;

public class LottieResult<V> {
    private final V value;
    private final Throwable exception;

    LottieResult(V value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }

    public V getValue() { return value; }
    public Throwable getException() { return exception; }
}
