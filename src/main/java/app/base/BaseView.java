package app.base;

/**
 * The owner of a request: a screen, popup or view that a callback reports back to. The request
 * code tells the owner which of its requests is meant. Kotlin code also names it CallbackTarget
 * (com.valvavia.sly.android.http.bf).
 */
public interface BaseView {

    /** Whether the owner shows its loading state while this request runs. */
    default boolean isLoadingEnable(int type) {
        return false;
    }

    /** The request was sent. */
    default void start(int type) {
    }

    /** The answer, good or bad, was handled. */
    default void end(int type) {
    }

    /** The request failed, or the backend answered with an error code. */
    default void error(Throwable e, int type) {
    }
}
